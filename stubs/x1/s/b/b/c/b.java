// Stand-in for the security SDK's report request class: sends a GET to the report URL on its own
// thread and marks CesManager.requestSucceeded when the server answers 2xx. The meaning of the
// two int arguments and the object is unknown; they are not sent.
package x1.s.b.b.c;

import android.content.Context;

import com.welvarix.sys.ces.CesManager;

import java.net.HttpURLConnection;
import java.net.URL;

public final class b {
  private final String url;

  public b(Context context, String url) {
    this.url = url;
  }

  public void a(int type, int mode, Object extra) {
    new Thread(() -> {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int code = connection.getResponseCode();
        connection.disconnect();
        if (code / 100 == 2) {
          CesManager.requestSucceeded = true;
        }
      } catch (Exception e) {
        // A failed report leaves the flag unset, so the caller tries again.
      }
    }).start();
  }
}

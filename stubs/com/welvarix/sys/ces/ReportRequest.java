// Stand-in for the security SDK's report request class: sends a GET to the report URL on its own
// thread and marks CesManager.requestSucceeded when the server answers 2xx. The meaning of the
// two int arguments and the object is unknown; they are not sent.
package com.welvarix.sys.ces;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;

public final class ReportRequest {
  private final String url;

  public ReportRequest(Context context, String url) {
    this.url = url;
  }

  public void send(int type, int mode, Object extra) {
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

package offer.wall.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import offer.wall.sdk.util.callback.AdIdCallback;

/**
 * Fetches the Google advertising id off the main thread and hands it back on the main thread.
 */
public class AdvertisingHelper {
  /**
   * 1 when the user limits ad tracking, 0 when not, -1 before a fetch or after a failed one.
   */
  public static int status = -1;

  public static void fetchAdvertisingId(final Context context, final AdIdCallback callback) {
    final Handler handler = new Handler(Looper.getMainLooper());
    // getAdvertisingIdInfo blocks and throws on the main thread, hence the new thread.
    new Thread(new Runnable() {
      @Override
      public void run() {
        String id = null;
        try {
          AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
          id = info.getId();
          status = info.isLimitAdTrackingEnabled() ? 1 : 0;
        } catch (Exception e) {
          status = -1;
          ErrorLogger.log(e);
        }
        final String adId = id;
        // The callback runs on the main thread, after status is set.
        handler.post(new Runnable() {
          @Override
          public void run() {
            callback.onResult(adId);
          }
        });
      }
    }).start();
  }
}

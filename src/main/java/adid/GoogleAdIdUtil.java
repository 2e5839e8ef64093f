package adid;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the device's Google advertising id; call it off the main thread.
 */
public final class GoogleAdIdUtil {
    private GoogleAdIdUtil() {}

    public static String getGoogleAdId(Context context) throws Exception {
        // Failures from Google Play services reach the caller as exceptions; nothing is caught
        // here.
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}

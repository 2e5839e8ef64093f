/*
 * Holds device and user identity values and fills two of them on demand. loadAdvertisingId reads
 * the advertising id, and getUserId returns a user id kept in a preferences store, creating and
 * saving a random UUID the first time.
 */
package ads.client.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import ad.util.PrefsStore;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

public final class DeviceInfo {
    public int connectionCode;
    public String advertisingId = "";
    public String platform;
    public String userId;
    public String testModeId = "";
    public String sdkKey;
    public int statusCode;

    /**
     * AdvertisingIdClient blocks and must not be called on the main thread. Any failure is logged
     * and advertisingId keeps its old value, empty at first. Returns this for chaining.
     */
    public final DeviceInfo loadAdvertisingId(Context context) {
        try {
            advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext()).getId();
            Log.w("TEST_MODE_ID", "Add TEST_MODE_ID: " + advertisingId + " to admin panel in order to use TEST_MODE");
        } catch (Throwable e) {
            Logger.error("retrieveAdvertising", e);
        }

        return this;
    }

    /**
     * Kept in userId after the first success. A random UUID is created and saved with apply, which
     * writes asynchronously, when the stored value is missing or empty. On an exception the trace
     * is printed and the current userId is returned; while it is still null, the next call tries
     * again.
     */
    public String getUserId() {
        if (userId == null) {
            try {
                ServiceLocator locator = ServiceLocator.getInstance();

                if (locator.store == null) {
                    locator.store = new PrefsStore(AdSdk.appContext, "personaly_store");
                }

                userId = locator.store.prefs.getString("userId", null);

                if (TextUtils.isEmpty(userId)) {
                    userId = UUID.randomUUID().toString();
                    if (locator.store == null) {
                        locator.store = new PrefsStore(AdSdk.appContext, "personaly_store");
                    }

                    SharedPreferences.Editor editor = locator.store.prefs.edit();
                    editor.putString("userId", userId);
                    editor.apply();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return userId;
    }
}

/*
 * Resolves an identifier on behalf of a StartActivity and saves it in the shared PrefStore
 * preferences under one fixed key. The Play advertising id is tried first and gets the package
 * name appended. If that id is null or empty, or the lookup throws, the device id from AppUtils is
 * written instead, so each of the three branches writes the same key.
 */
package app.ui.click;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorlavik.moneys.activity.StartActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.settings.PrefStore;
import app.util.AppUtils;

public final class AdIdFetchTask implements Runnable {
    public final StartActivity activity;

    public AdIdFetchTask(StartActivity startActivity) {
        this.activity = startActivity;
    }

    // stores the advertising id, or a device id when none is available
    @Override // java.lang.Runnable
    public final void run() {
        StartActivity activity = this.activity;
        PrefStore store = PrefStore.INSTANCE;
        try {
            // getAdvertisingIdInfo blocks while it talks to Play services, so run has to execute
            // off the main thread.
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
            String id;
            if (advertisingIdInfo != null) {
                id = advertisingIdInfo.getId();
            } else {
                id = null;
            }
            if (!TextUtils.isEmpty(id)) {
                // Example: an advertising id of abc is stored as abc-com.dorlavik.moneys.
                String value = id + "-com.dorlavik.moneys";
                SharedPreferences.Editor editor = store.prefs.edit();
                editor.putString("G5YT76HY4", value);
                // apply writes to disk in the background, but readers of the same
                // SharedPreferences instance see the new value at once.
                editor.apply();
            } else {
                String value = AppUtils.getDeviceId(activity);
                SharedPreferences.Editor editor = store.prefs.edit();
                editor.putString("G5YT76HY4", value);
                editor.apply();
            }
        } catch (Exception e) {
            // No advertising id to be had (no Play services): the device id stands in, as above.
            SharedPreferences.Editor editor = store.prefs.edit();
            editor.putString("G5YT76HY4", AppUtils.getDeviceId(activity));
            editor.apply();
        }
    }
}

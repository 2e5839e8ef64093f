/*
 * Builds the in-app purchase report's URL, keyed by the AppKey held in ConfigStore, and its JSON
 * body.
 */
package com.mibera.sdk.core;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The IAP report's url (the app's key added) and body.
 */
public final class IapUtils {

    private IapUtils() {}

    public static String buildIapUrl(final String iapUrl) {
        return iapUrl + "?key=" + Uri.encode((String) ConfigStore.Holder.INSTANCE.get("AppKey"));
    }

    public static byte[] buildIapParams(final int type, final String currency, final String iap, final String systime) {
        try {
            // The body is a JSON object with keys type, cur, iap and ts, encoded as UTF-8 bytes.
            return new JSONObject().put("type", type).put("cur", currency).put("iap", iap).put("ts", systime)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            // Callers get null instead of an exception.
            return null;
        }
    }
}

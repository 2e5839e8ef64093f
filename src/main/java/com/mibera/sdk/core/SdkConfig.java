package com.mibera.sdk.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's config from the mediation server: its IAP report url and its placements per ad type.
 */
public class SdkConfig {

    /** The mediation server's config url, a setting: runs and tests point it at the stand-in. */
    public static String url = "http://127.0.0.1:8790/mibera/config";

    public static class Api {
        private final String iap;

        Api(final String iap) {
            this.iap = iap;
        }

        public String getIapUrl() {
            return iap;
        }
    }

    public Api api;
    public final List<String> interstitials = new ArrayList<>();
    public final List<String> videos = new ArrayList<>();

    static SdkConfig parse(final String json) throws JSONException {
        final JSONObject object = new JSONObject(json);
        final SdkConfig config = new SdkConfig();
        // optString gives empty text when "iap" is missing, while a missing "api" object throws.
        config.api = new Api(object.getJSONObject("api").optString("iap"));
        // Both arrays are required; if either is missing, parse throws and no config is returned.
        addAll(config.interstitials, object.getJSONArray("interstitial"));
        addAll(config.videos, object.getJSONArray("video"));
        return config;
    }

    private static void addAll(final List<String> to, final JSONArray from) throws JSONException {
        for (int i = 0; i < from.length(); i++) {
            // Order and duplicates are kept as listed; AdLoader only asks whether a key appears.
            to.add(from.getString(i));
        }
    }
}

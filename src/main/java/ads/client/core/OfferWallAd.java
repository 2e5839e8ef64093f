/*
 * Keeps one offer wall object per placement id in a static map and opens that wall as an activity.
 * open initialises the SDK when it has no instance yet, then fetches or creates the placement's
 * object and starts OfferWallActivity with the placement id as the "OfferWallAd" extra. getContent
 * builds the wall's page address from the production URL, the placement id, the SDK key and the
 * user id.
 */
package ads.client.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.reward.ui.ThrowableHandler;

import ly.persona.sdk.OfferWallActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The offer wall of one placement: a page of the ad backend for this app and user.
 */
public class OfferWallAd extends AdBase<OfferWallAd, ThrowableHandler> {
    public static final Map<String, OfferWallAd> instances = new HashMap<>();

    public static synchronized OfferWallAd getInstance(String placementId) {
        // A null id shares the entry of the empty id, so getInstance(null) and getInstance("")
        // return the same object, and isReady is false for it.
        if (placementId == null) {
            placementId = "";
        }
        OfferWallAd instance = instances.get(placementId);
        if (instance == null) {
            instance = new OfferWallAd();
            instance.placementId = placementId;
            instances.put(placementId, instance);
        }
        return instance;
    }

    /**
     * Opens the offer wall of a placement, initialising the SDK with the app's key first if needed.
     */
    public static void open(Context context, String sdkKey, String placementId) {
        if (AdSdk.instance == null) {
            AdSdk.initialize(context, sdkKey);
        }
        getInstance(placementId).show(context);
    }

    public void show(Context context) {
        Intent intent = new Intent(context, OfferWallActivity.class);
        intent.putExtra("OfferWallAd", placementId);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
        // start the wall.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isReady() {
        return AdSdk.isInitialized() && !TextUtils.isEmpty(placementId);
    }

    @Override
    public String getContent() {
        return Uri.parse(Environment.PROD.url + "/offerwall/" + placementId).buildUpon()
                .appendQueryParameter("appId", AdSdk.config.sdkKey)
                .appendQueryParameter("userId", AdSdk.config.getUserId())
                .build().toString();
    }
}

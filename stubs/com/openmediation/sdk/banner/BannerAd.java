/*
 * Stand-in for OpenMediation's banner (the SDK is not served; com.mibera's AdSdk has no banner):
 * loadAd hands the listener a plain grey placeholder view. It shows no real ad and pays nothing.
 */
package com.openmediation.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BannerAd {
    private final Context context;
    private final String placementId;
    private final BannerAdListener listener;

    public BannerAd(Context context, String placementId, BannerAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        view.setWidth((int) (320 * density));
        view.setHeight((int) (50 * density));
        view.setOnClickListener(v -> listener.onBannerAdClicked(placementId));
        listener.onBannerAdLoaded(placementId, view);
    }
}

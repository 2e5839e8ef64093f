/*
 * Stand-in for the IronSource SDK (not served): init makes the offer wall available when there is an
 * app key; showing it opens the plain offer-wall screen and reports opened and closed, or a show
 * failure when it is not available. It pays nothing.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import offerwall.OutsideWallActivity;

public final class IronSource {
    private static OfferwallListener listener;
    private static String userId;
    private static Activity activity;
    private static boolean available;

    private IronSource() {}

    public static void setOfferwallListener(OfferwallListener offerwallListener) {
        listener = offerwallListener;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void init(Activity initActivity, String appKey) {
        activity = initActivity;
        available = !TextUtils.isEmpty(appKey);
        if (listener != null) {
            listener.onOfferwallAvailable(available);
        }
    }

    public static void showOfferwall() {
        if (!available) {
            if (listener != null) {
                listener.onOfferwallShowFailed(new IronSourceError(509, "Offerwall is not available"));
            }
            return;
        }
        OfferwallListener shown = listener;
        OutsideWallActivity.open(activity, "IronSource", userId, () -> {
            if (shown != null) {
                shown.onOfferwallClosed();
            }
        });
        if (shown != null) {
            shown.onOfferwallOpened();
        }
    }
}

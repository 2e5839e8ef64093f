/*
 * Stand-in for ayeT-Studios' SDK (not served): init needs an app key and reports the (empty)
 * balance or the failure; the offer wall opens the plain offer-wall screen once initialised. It
 * pays nothing.
 */
package com.ayetstudios.publishersdk;

import android.app.Application;
import android.text.TextUtils;

import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback;
import com.ayetstudios.publishersdk.messages.SdkUserBalance;

import offerwall.OutsideWallActivity;

public final class AyetSdk {
    private static String userId;

    private AyetSdk() {}

    public static void init(Application application, String user, UserBalanceCallback callback, String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            userId = null;
            callback.initializationFailed();
            return;
        }
        userId = user;
        callback.userBalanceInitialized(new SdkUserBalance());
    }

    public static void showOfferwall(Application application, String adSlot) {
        if (userId != null) {
            OutsideWallActivity.open(application, "ayeT " + adSlot, userId, null);
        }
    }
}

/*
 * Stand-in for AdGate Media's SDK (not served): loading needs a wall code and a user and answers
 * success or failure; showing a loaded wall opens the plain offer-wall screen and reports its
 * closing. It pays nothing.
 */
package com.adgatemedia.sdk.classes;

import android.content.Context;
import android.text.TextUtils;

import com.adgatemedia.sdk.network.OnOfferWallLoadFailed;
import com.adgatemedia.sdk.network.OnOfferWallLoadSuccess;

import offerwall.OutsideWallActivity;

public final class AdGateMedia {
    private static final AdGateMedia INSTANCE = new AdGateMedia();
    private String wallCode;
    private String userId;

    public interface OnOfferWallClosed {
        void onOfferWallClosed();
    }

    public static AdGateMedia getInstance() {
        return INSTANCE;
    }

    public void loadOfferWall(Context context, String code, String user, OnOfferWallLoadSuccess success,
                              OnOfferWallLoadFailed failed) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(user)) {
            wallCode = null;
            failed.onOfferWallLoadFailed("A wall code and a user id are required");
            return;
        }
        wallCode = code;
        userId = user;
        success.onOfferWallLoadSuccess();
    }

    /** Shows the last loaded wall; nothing when none loaded. */
    public void showOfferWall(Context context, OnOfferWallClosed closed) {
        if (wallCode != null) {
            OutsideWallActivity.open(context, "AdGate " + wallCode, userId, closed::onOfferWallClosed);
        }
    }
}

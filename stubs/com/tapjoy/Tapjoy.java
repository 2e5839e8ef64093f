/*
 * Stand-in for the Tapjoy SDK (not served): connect answers the listener (failure without an SDK
 * key), and a placement shows the plain offer-wall screen. It pays nothing.
 */
package com.tapjoy;

import android.content.Context;
import android.text.TextUtils;

import offerwall.OutsideWallActivity;

public final class Tapjoy {
    private static String userId;
    private static boolean connected;

    private Tapjoy() {}

    public static void setUserID(String id) {
        userId = id;
    }

    public static void connect(Context context, String sdkKey, TJConnectListener listener) {
        connected = !TextUtils.isEmpty(sdkKey);
        if (connected) {
            listener.onConnectSuccess();
        } else {
            listener.onConnectFailure();
        }
    }

    /** Shows the named placement; nothing before a successful connect. */
    public static void showPlacement(Context context, String placement) {
        if (connected) {
            OutsideWallActivity.open(context, "Tapjoy " + placement, userId, null);
        }
    }
}

/*
 * Stand-in for Google Mobile Ads' MobileAds (the SDK is not served): only the call the app makes.
 * It starts no ads; it reports a finished start to the listener, as the SDK would.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Reports completion synchronously, unlike Google's SDK.
            listener.onInitializationComplete(new InitializationStatus() {});
        }
    }
}

/*
 * Stand-in for OpenMediation's OmAds (the SDK is not served): it loads no ads. init answers the
 * callback as the SDK would: an error without an app key, success otherwise.
 */
package com.openmediation.sdk;

import com.openmediation.sdk.utils.error.Error;

public final class OmAds {
    public enum AD_TYPE { INTERSTITIAL, REWARDED_VIDEO }

    private OmAds() {}

    public static void init(InitConfiguration configuration, InitCallback callback) {
        if (configuration.appKey == null || configuration.appKey.isEmpty()) {
            callback.onError(new Error("empty app key"));
            return;
        }
        callback.onSuccess();
    }
}

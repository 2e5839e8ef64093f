/*
 * Stand-in for the listener type of Xiaomi's GetApps install-referrer library (not served), which
 * AppsFlyer names. Only the type is here: AppsFlyer finds no GetApps client, as on any other device,
 * and skips that referrer.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}

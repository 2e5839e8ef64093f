package com.mibera.sdk.core;

/**
 * Where a failed request ends: logged.
 */
public class ErrorCallback {

    /**
     * Override to act on failures; the default only logs them.
     */
    public void onError(String error) {
        SdkLogger.error("request failed: " + error);
    }
}

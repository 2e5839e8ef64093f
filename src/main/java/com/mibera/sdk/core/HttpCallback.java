package com.mibera.sdk.core;

/**
 * Gets the body of a request answered with 200, on the main thread.
 */
public interface HttpCallback {
    /**
     * Gets the body text decoded as UTF-8; it may be empty.
     */
    void onSuccess(String response);
}

/*
 * Writes the SDK's log under one tag: errors are always logged, info only when enabled is set or
 * init was called with debug true. The application passed to init is ignored.
 */
package com.mibera.sdk.core;

import android.app.Application;
import android.util.Log;

/**
 * The SDK's log: errors always, info only when logging is enabled or in debug.
 */
public final class SdkLogger {

    private SdkLogger() {}

    private static final String TAG = "MiberaSdk";
    public static boolean enabled;
    private static boolean debug;

    public static void init(Application application, boolean debug) {
        SdkLogger.debug = debug;
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void info(String message) {
        if (enabled || debug) {
            Log.i(TAG, message);
        }
    }
}

package com.seldara.android.internal;

import android.util.Log;

/**
 * Writes the SDK's error messages to the Android log.
 */
public final class Logger {
    private Logger() {
    }

    public static void error(String message, Throwable throwable) {
        // All SDK errors share one log tag; the throwable's stack trace is logged too.
        Log.e("SeldaRa", message, throwable);
    }
}

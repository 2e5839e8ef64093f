/*
 * Sends each message to the Android log at the level matching the method and/or to standard
 * streams, each output gated by its own static flag.
 */
package ads.client.core;

import android.util.Log;

/**
 * The SDK's log: to the Android log when androidLogEnabled, to standard output when
 * customLogEnabled. AdSdk.initialize turns both off.
 */
public final class Logger {
    public static final String TAG = "AdSdk";
    public static boolean androidLogEnabled = true;
    public static boolean customLogEnabled;

    public static void log(String tag, String message) {
        if (androidLogEnabled) Log.d(tag, message);
        // debug and verbose both end here, so they log at debug level.
        if (customLogEnabled) customLog(tag, message, false);
    }

    public static void debug(String message) {
        log(TAG, message);
    }

    public static void verbose(String tag, String message) {
        log(tag, message);
    }

    public static void info(String tag, String message) {
        if (androidLogEnabled) Log.i(tag, message);
        if (customLogEnabled) customLog(tag, message, false);
    }

    public static void warn(String message) {
        if (androidLogEnabled) Log.w(TAG, message);
        if (customLogEnabled) customLog(TAG, message, false);
    }

    public static void error(String message) {
        if (androidLogEnabled) Log.e(TAG, message);
        if (customLogEnabled) customLog(TAG, message, true);
    }

    public static void error(String tag, Throwable t) {
        // A null exception message is logged as "null", and the stack trace is attached.
        if (androidLogEnabled) Log.e(tag, String.valueOf(t.getMessage()), t);
        if (customLogEnabled) customLog(tag, Log.getStackTraceString(t), true);
    }

    /**
     * Error messages go to standard error, all others to standard output.
     */
    public static void customLog(String tag, String message, boolean isError) {
        (isError ? System.err : System.out).println(tag + ": " + message);
    }
}

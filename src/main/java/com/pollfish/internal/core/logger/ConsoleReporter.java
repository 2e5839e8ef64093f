package com.pollfish.internal.core.logger;

import android.util.Log;

import com.pollfish.internal.core.Result;

/**
 * A [Reporter] instance that logs reports through [Log].
 */
public final class ConsoleReporter implements Reporter {

    public static final String TAG = "Pollfish";

    /**
     * Logs using one of the [Log] log functions based on type.
     *
     * @see Reporter.report
     */
    @Override
    public void report(Report.Type type, String message, Result.Error error) {
        // The error argument is never logged; only the message reaches logcat, and a type not
        // listed here logs nothing.
        switch (type) {
            case INFO:
                Log.i(TAG, message);
                break;
            case DEBUG:
                Log.d(TAG, message);
                break;
            case ERROR:
                Log.e(TAG, message);
                break;
            case FATAL:
                // FATAL maps to Log.wtf, which on some Android configurations may terminate the
                // process rather than just log.
                Log.wtf(TAG, message);
                break;
            case WARNING:
                Log.w(TAG, message);
                break;
        }
    }
}

/*
 * Maps the SDK's error codes to Error objects with a fixed message: 101 and 105 for init, 301 for
 * a show with no ready ad; any other code gets a generic message.
 */
package com.mibera.sdk.utils.error;

import com.openmediation.sdk.utils.error.Error;

/**
 * Builds the SDK's errors from their codes.
 */
public final class ErrorBuilder {

    private ErrorBuilder() {}

    public static Error build(int code) {
        switch (code) {
            case 101:
                return new Error(code, "Init failed: the mediation server gave no config");
            case 105:
                return new Error(code, "Init failed: context is null");
            case 301:
                return new Error(code, "Show failed: no ad is ready");
            default:
                return new Error(code, "Unknown error");
        }
    }
}

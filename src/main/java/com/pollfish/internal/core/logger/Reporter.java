package com.pollfish.internal.core.logger;

import com.pollfish.internal.core.Result;

/**
 * Somewhere reports go: the console, the SDK's error server.
 */
public interface Reporter {

    /**
     * Called by PollfishLogger once per message, at every level.
     */
    void report(Report.Type type, String message, Result.Error error);
}

package com.seldara.android.internal;

/**
 * Supplies the id of the current wall session, or null before one is opened.
 */
public interface SessionProvider {
    /**
     * Null until a session exists, so callers must allow for it.
     */
    String getSessionId();
}

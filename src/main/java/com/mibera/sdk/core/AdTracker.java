package com.mibera.sdk.core;

import android.content.Context;

/**
 * Holds the application context for tracking; nothing else of it is called.
 */
public final class AdTracker {

    private AdTracker() {}

    public static final class Holder {
        public static final AdTracker INSTANCE = new AdTracker();
    }

    /**
     * Null until init runs; it keeps whatever context init is given.
     */
    public Context context;

    public void init(Context context) {
        this.context = context;
    }
}

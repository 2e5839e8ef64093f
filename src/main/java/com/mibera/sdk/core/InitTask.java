package com.mibera.sdk.core;

import android.content.Context;

/**
 * Runs the last init step on the main thread when init was called from another thread.
 */
public class InitTask implements Runnable {

    private final Context context;
    private final String appKey;

    public InitTask(final Context context, final String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        // Hands the same context and key to init again, now on the main thread.
        SdkInitializer.init(context, appKey);
    }
}

package com.seldara.android.internal;

import android.content.Context;

/**
 * The app's settings for the wall: its app id and the debug flag, one instance per process.
 */
public final class AppConfig {
    /**
     * The creator ignores the context; the first caller's context only satisfies SingletonHolder.
     */
    private static final SingletonHolder<AppConfig, Context> instanceHolder = new SingletonHolder<>(context -> new AppConfig());
    public volatile int appId;
    public volatile boolean debug;

    private AppConfig() {
    }

    public static AppConfig getInstance(Context context) {
        return instanceHolder.getInstance(context);
    }
}

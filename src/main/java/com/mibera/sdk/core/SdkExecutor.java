/*
 * Gathers the SDK's shared runtime: the application, one worker thread for requests, posts to the
 * main looper, the clock, request builders and a default HTTP callback that only logs the answer.
 * reportEvent counts the event id and key in AdStats and drops the extra.
 */
package com.mibera.sdk.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's application, its worker thread for requests and its posts to the main thread.
 */
public final class SdkExecutor {

    private SdkExecutor() {}

    public static Application application;

    /**
     * One thread runs requests one at a time in the order they were submitted; as a daemon it
     * never keeps the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mibera-sdk");
        thread.setDaemon(true);
        return thread;
    });

    public static void reportEvent(int eventId, String key, Object extra) {
        AdStats.Holder.INSTANCE.add(eventId, key);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static HttpCallback getHttpCallback() {
        return response -> SdkLogger.info("server answered: " + response);
    }

    public static HttpRequest.Builder newRequestBuilder() {
        return new HttpRequest.Builder();
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}

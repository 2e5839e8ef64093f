/*
 * Keeps one volatile connected flag that BaseRequest reads before each request. start reads the
 * current state from the application context, then registers a single receiver for connectivity
 * broadcasts, each of which recomputes the flag. Until start runs, the flag is false and every
 * request fails at once.
 */
package com.mibera.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Follows the connectivity broadcasts; requests fail at once while there is no network.
 */
public final class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private NetworkMonitor() {}

    /**
     * Written by the broadcast receiver and read by request threads, so volatile makes each new
     * value visible across threads.
     */
    private volatile boolean connected;
    private BroadcastReceiver receiver;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        update(SdkExecutor.application);
        // Repeated start calls refresh the flag but register the receiver only once.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    update(context);
                }
            };
            SdkExecutor.application.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private void update(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing manager or no active network both count as disconnected.
        connected = info != null && info.isConnected();
    }

    public boolean isConnected() {
        return connected;
    }
}

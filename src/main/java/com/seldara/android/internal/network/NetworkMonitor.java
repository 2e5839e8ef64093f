/*
 * Tells registered listeners whether the device is connected each time the system broadcasts a
 * connectivity change, through a single instance obtained from getInstance. The broadcast receiver
 * is registered on the application context only while at least one listener exists. The first
 * addListener registers it, and removing the last listener unregisters it. isConnected answers on
 * demand from the active network, independently of the listeners.
 */
package com.seldara.android.internal.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.seldara.android.internal.SingletonHolder;

import java.util.ArrayList;
import java.util.List;

public final class NetworkMonitor {
    public final class ConnectivityReceiver extends BroadcastReceiver {
        private ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = false;
            NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
            if (networkInfo != null) {
                // The broadcast's NetworkInfo is used only for its type; the current state for
                // that type is read from ConnectivityManager.
                networkInfo = connectivityManager.getNetworkInfo(networkInfo.getType());
            }
            if (networkInfo != null && networkInfo.isConnected()) {
                connected = true;
            }
            // Every listener gets one call per broadcast, even when the state has not changed
            // since the last one.
            for (ConnectivityListener connectivityListener : listeners) {
                if (connected) {
                    connectivityListener.onConnected();
                } else {
                    connectivityListener.onDisconnected();
                }
            }
        }
    }

    public interface ConnectivityListener {
        void onConnected();

        void onDisconnected();
    }

    private static final SingletonHolder<NetworkMonitor, Context> instanceHolder = new SingletonHolder<>(context -> new NetworkMonitor(context));
    private final Context appContext;
    private final ConnectivityManager connectivityManager;
    private final List<ConnectivityListener> listeners = new ArrayList();
    private final ConnectivityReceiver receiver = new ConnectivityReceiver();

    private NetworkMonitor(Context context) {
        this.appContext = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager) appContext.getSystemService("connectivity");
    }

    @NonNull
    public static NetworkMonitor getInstance(@NonNull Context context) {
        return instanceHolder.getInstance(context);
    }

    public void addListener(@NonNull ConnectivityListener connectivityListener) {
        // Only the first listener triggers registration. The list allows duplicates, so a listener
        // added twice is notified twice and needs two removals.
        if (this.listeners.isEmpty()) {
            this.appContext.registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        this.listeners.add(connectivityListener);
    }

    public boolean isConnected() {
        NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void removeListener(@NonNull ConnectivityListener connectivityListener) {
        // remove returns false for an unknown listener, so unregisterReceiver runs only when a
        // real removal leaves the list empty.
        if (this.listeners.remove(connectivityListener) && this.listeners.isEmpty()) {
            this.appContext.unregisterReceiver(this.receiver);
        }
    }
}

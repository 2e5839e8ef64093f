/*
 * Fetches the advertising info from AdvertisingIdProvider on first use and derives the tracking
 * flag and the id from that cached result. Separately, it keeps a random UUID in private
 * preferences as a stable user id for the install.
 */
package com.seldara.android.internal.advertising;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import java.util.UUID;

/**
 * The advertising id and tracking flag (read once, blocking) and the install's own user id, kept in
 * preferences.
 */
public final class AdvertisingIdManager {
    private final Context appContext;
    private final AdvertisingIdProvider provider;
    private AdvertisingIdProvider.AdvertisingIdInfo info;

    public AdvertisingIdManager(Context context) {
        appContext = context.getApplicationContext();
        provider = new AdvertisingIdProvider(context);
    }

    @WorkerThread
    private synchronized AdvertisingIdProvider.AdvertisingIdInfo getInfo() {
        // Fetched once per manager; synchronized so concurrent callers wait for one blocking
        // fetch.
        if (info == null) {
            info = provider.getAdvertisingInfo();
        }
        return info;
    }

    @WorkerThread
    public boolean isAdTrackingEnabled() {
        // Inverts the limit flag: limit on means tracking off.
        return !getInfo().isLimitAdTrackingEnabled();
    }

    @WorkerThread
    public String getAdvertisingId() {
        return getInfo().getId();
    }

    public synchronized String getUserId() {
        SharedPreferences prefs = appContext.getSharedPreferences("seldara", Context.MODE_PRIVATE);
        String userId = prefs.getString("uid", null);
        // The first call creates and stores a UUID; apply writes in the background, but later
        // reads in the process already see the new value.
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("uid", userId).apply();
        }
        return userId;
    }
}

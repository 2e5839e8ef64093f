/*
 * Lazily creates one advertising id provider from a weakly held context and keeps it in a static
 * field, so every later provide call returns the same instance. inject or update must set the
 * context before the first provide call.
 */
package com.pollfish.internal.data.advertising;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class AdvertisingIdProviderFactory {

    public static final AdvertisingIdProviderFactory INSTANCE = new AdvertisingIdProviderFactory();

    private static WeakReference<Context> contextWeakReference;
    private static GoogleAdvertisingIdProvider advertisingIdProvider;

    private AdvertisingIdProviderFactory() {
    }

    public final void inject(final Context context) {
        contextWeakReference = new WeakReference<Context>(context);
    }

    public final AdvertisingIdProvider provide() {
        // If the context has been collected, nothing is created, null is returned and a later call
        // tries again.
        if (advertisingIdProvider == null) {
            Context context = contextWeakReference.get();
            if (context != null) {
                advertisingIdProvider = new GoogleAdvertisingIdProvider(context);
            }
        }
        return advertisingIdProvider;
    }

    public final void update(Context context) {
        contextWeakReference = new WeakReference<Context>(context);
        if (advertisingIdProvider != null) {
            advertisingIdProvider.update(context);
        }
    }
}

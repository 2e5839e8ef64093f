/*
 * Builds domain repositories from data stores, an advertising id provider and a context that
 * inject keeps in static fields, so inject must run before any provide call. Most provide methods
 * return a new repository per call, but the device specs repository is built once and cached, and
 * update later forwards a new context to it.
 */
package com.pollfish.internal.data;

import android.content.Context;

import com.pollfish.internal.data.advertising.AdvertisingIdProvider;
import com.pollfish.internal.data.advertising.AdvertisingRepositoryImpl;
import com.pollfish.internal.data.asset.AssetDataStore;
import com.pollfish.internal.data.asset.AssetRepositoryImpl;
import com.pollfish.internal.data.configuration.PollfishConfigurationDataStore;
import com.pollfish.internal.data.configuration.PollfishConfigurationRepositoryImpl;
import com.pollfish.internal.data.device.DeviceSpecsRepositoryImpl;
import com.pollfish.internal.data.framework.FrameworkInfoRepositoryImpl;
import com.pollfish.internal.domain.advertising.AdvertisingRepository;
import com.pollfish.internal.domain.assets.AssetRepository;
import com.pollfish.internal.domain.configuration.PollfishConfigurationRepository;
import com.pollfish.internal.domain.device.DeviceSpecsRepository;
import com.pollfish.internal.domain.framework.FrameworkInfoRepository;

import java.lang.ref.WeakReference;

public final class RepositoryFactory {

    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    private static PollfishConfigurationDataStore pollfishConfigurationApiDataSource;
    private static AssetDataStore assetApiDataSource;
    private static AssetDataStore assetLocalDataSource;
    private static WeakReference<Context> contextWeakReference;
    private static AdvertisingIdProvider advertisingIdProvider;
    private static DeviceSpecsRepositoryImpl deviceSpecsRepositoryImpl;

    private RepositoryFactory() {
    }

    public final void inject(PollfishConfigurationDataStore pollfishConfigurationApiDataSource,
               AssetDataStore assetApiDataSource, AssetDataStore assetLocalDataSource,
               AdvertisingIdProvider advertisingIdProvider, Context context) {
        RepositoryFactory.pollfishConfigurationApiDataSource = pollfishConfigurationApiDataSource;
        RepositoryFactory.assetApiDataSource = assetApiDataSource;
        RepositoryFactory.assetLocalDataSource = assetLocalDataSource;
        RepositoryFactory.advertisingIdProvider = advertisingIdProvider;

        // Only a weak reference is kept, so the factory does not keep the context alive; if it is
        // collected before the device specs repository is first built, that repository cannot be
        // built.
        RepositoryFactory.contextWeakReference = new WeakReference<>(context);
    }

    public final PollfishConfigurationRepository providePollfishConfigurationRepository() {
        return new PollfishConfigurationRepositoryImpl(pollfishConfigurationApiDataSource);
    }

    public final AssetRepository provideAssetRepository() {
        return new AssetRepositoryImpl(assetLocalDataSource, assetApiDataSource);
    }

    public final AdvertisingRepository provideAdvertisingRepository() {
        return new AdvertisingRepositoryImpl(advertisingIdProvider);
    }

    public final DeviceSpecsRepository provideDeviceSpecsRepository() {
        // Builds the single cached instance lazily: once it exists, later calls return it without
        // reading the context. If the weakly held context has been collected, nothing is cached,
        // null is returned and the next call tries again.
        if (deviceSpecsRepositoryImpl == null) {
            Context context = contextWeakReference.get();
            if (context != null) {
                deviceSpecsRepositoryImpl = new DeviceSpecsRepositoryImpl(context);
            }
        }

        return deviceSpecsRepositoryImpl;
    }

    public final FrameworkInfoRepository provideFrameworkInfoRepository() {
        return new FrameworkInfoRepositoryImpl();
    }

    /**
     * Only refreshes an already built device specs repository and does nothing before the first
     * build; unlike inject, it does not replace the weakly held context, so a later first build
     * still uses the injected one.
     */
    public final void update(Context context) {
        if (deviceSpecsRepositoryImpl != null) {
            deviceSpecsRepositoryImpl.update(context);
        }
    }
}

/*
 * Hands out data stores built around an API service and a cache that inject keeps in static
 * fields. Each provide method builds a new store on every call from whatever the fields hold at
 * that moment, so inject must run first; before it, the stores receive null.
 */
package com.pollfish.internal.data;

import com.pollfish.internal.data.api.ApiService;
import com.pollfish.internal.data.asset.AssetApiDataStore;
import com.pollfish.internal.data.asset.AssetDataStore;
import com.pollfish.internal.data.asset.AssetLocalDataStore;
import com.pollfish.internal.data.cache.PollfishCache;
import com.pollfish.internal.data.configuration.PollfishConfigurationApiDataStore;
import com.pollfish.internal.data.configuration.PollfishConfigurationDataStore;

public final class DataStoreFactory {

    public static final DataStoreFactory INSTANCE = new DataStoreFactory();

    private static ApiService apiService;
    private static PollfishCache cache;

    private DataStoreFactory() {
    }

    public final void inject(ApiService apiService, PollfishCache cache) {
        DataStoreFactory.apiService = apiService;
        DataStoreFactory.cache = cache;
    }

    public final PollfishConfigurationDataStore providePollfishConfigurationDataStore() {
        return new PollfishConfigurationApiDataStore(apiService);
    }

    public final AssetDataStore provideAssetApiDataStore() {
        return new AssetApiDataStore(apiService);
    }

    /**
     * Unlike the two stores above, this one is built from the cache, not the API service.
     */
    public final AssetDataStore provideAssetLocalDataStore() {
        return new AssetLocalDataStore(cache);
    }
}

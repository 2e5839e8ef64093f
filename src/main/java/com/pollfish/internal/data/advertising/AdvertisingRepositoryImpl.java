package com.pollfish.internal.data.advertising;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.domain.advertising.AdvertisingRepository;

/**
 * An implementation of [AdvertisingRepository] that provides the advertising id and the boolean flag
 * for the opt out status.
 *
 * @constructor Constructs an instance of [AdvertisingRepositoryImpl] with an [AdvertisingIdProvider] instance.
 */
public final class AdvertisingRepositoryImpl implements AdvertisingRepository {

    /**
     * Results come straight from this provider with no caching or transformation in this class.
     */
    private final AdvertisingIdProvider advertisingIdProvider;

    public AdvertisingRepositoryImpl(AdvertisingIdProvider advertisingIdProvider) {
        this.advertisingIdProvider = advertisingIdProvider;
    }

    /**
     * Retrieves the advertising id by the provided [AdvertisingIdProvider].
     *
     * @see AdvertisingRepository.retrieveAdvertisingId
     */
    @Override
    public final Result<String> retrieveAdvertisingId() {
        // Each call queries the provider again; a failure is returned as a Result rather than
        // thrown by this method.
        return advertisingIdProvider.getAdvertisingId();
    }

    /**
     * Retrieves the opt out flag by the provided [AdvertisingIdProvider].
     *
     * @see AdvertisingRepository.retrieveOptOutFlag
     */
    @Override
    public final Result<Boolean> retrieveOptOutFlag() {
        // True means the user limited ad tracking; the value is passed through unchanged from the
        // provider.
        return advertisingIdProvider.isLimitAdTrackingEnabled();
    }
}

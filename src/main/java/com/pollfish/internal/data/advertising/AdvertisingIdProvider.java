package com.pollfish.internal.data.advertising;

import com.pollfish.internal.core.Result;

/**
 * Reads the device's advertising id and ad tracking setting. Blocking: call off the main thread.
 */
public interface AdvertisingIdProvider {

    Result<String> getAdvertisingId();

    /**
     * Failures come back as a Result error.
     */
    Result<Boolean> isLimitAdTrackingEnabled();
}

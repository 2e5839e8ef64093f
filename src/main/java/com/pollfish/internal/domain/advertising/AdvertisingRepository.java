package com.pollfish.internal.domain.advertising;

import com.pollfish.internal.core.Result;

/**
 * The device's advertising id and the user's opt-out of ad tracking.
 */
public interface AdvertisingRepository {

    Result<String> retrieveAdvertisingId();

    /**
     * Only Success(false) lets the advertising id be sent; true or an error leaves it out.
     */
    Result<Boolean> retrieveOptOutFlag();
}

package com.pollfish.internal.domain.endpoint;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.model.EndpointParams;

import kotlin.Unit;

/**
 * Sends a call to an endpoint of the survey server.
 */
public interface Endpoint {

    /**
     * Only the outcome matters: success carries no value.
     */
    Result<Unit> sendToServer(EndpointParams endpointParams);
}

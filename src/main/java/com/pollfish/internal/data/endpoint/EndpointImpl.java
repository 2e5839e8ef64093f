/*
 * Encodes endpoint parameters into a JSON body and sends it with the endpoint through the API
 * service, returning that service's Result.
 */
package com.pollfish.internal.data.endpoint;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.data.api.ApiService;
import com.pollfish.internal.data.api.schema.EndpointRequestSchema;
import com.pollfish.internal.domain.endpoint.Endpoint;
import com.pollfish.internal.model.EndpointParams;

import kotlin.Unit;

public final class EndpointImpl implements Endpoint {
    private final ApiService apiService;

    public EndpointImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Result<Unit> sendToServer(EndpointParams endpointParams) {
        // Any exception, whether from encoding or from the API call itself, becomes an encode
        // error holding the endpoint and its params.
        try { // in case of encode error
            return apiService.sendToServer(endpointParams.getEndpoint(),
                    new EndpointRequestSchema(endpointParams).toJsonObject().toString());
        } catch (Exception exception) {
            return new Result.Error.EndpointRequestEncode(endpointParams.getEndpoint(), endpointParams.getParams());
        }
    }
}

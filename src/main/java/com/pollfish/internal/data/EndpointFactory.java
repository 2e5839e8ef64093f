/*
 * Builds endpoints around an API service that inject keeps in a static field; provideEndpoint
 * creates a new endpoint per call, so inject must come first or the endpoint receives null.
 */
package com.pollfish.internal.data;

import com.pollfish.internal.data.api.ApiService;
import com.pollfish.internal.data.endpoint.EndpointImpl;
import com.pollfish.internal.domain.endpoint.Endpoint;

public final class EndpointFactory {

    public static final EndpointFactory INSTANCE = new EndpointFactory();

    private static ApiService apiService;

    private EndpointFactory() {
    }

    public final void inject(ApiService apiService) {
        EndpointFactory.apiService = apiService;
    }

    public final Endpoint provideEndpoint() {
        return new EndpointImpl(apiService);
    }
}

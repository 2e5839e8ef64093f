/*
 * Serves configuration lookups by handing each request's parameters straight to the data store
 * given at construction and returning its Result unchanged, with no caching or error mapping of
 * its own.
 */
package com.pollfish.internal.data.configuration;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.domain.configuration.PollfishConfigurationRepository;
import com.pollfish.internal.model.PollfishConfiguration;
import com.pollfish.internal.model.PollfishConfigurationRequestParams;

public final class PollfishConfigurationRepositoryImpl implements PollfishConfigurationRepository {
    /**
     * The only collaborator; every fetch goes through it.
     */
    private final PollfishConfigurationDataStore pollfishConfigurationDataSource;

    public PollfishConfigurationRepositoryImpl(PollfishConfigurationDataStore pollfishConfigurationDataSource) {
        this.pollfishConfigurationDataSource = pollfishConfigurationDataSource;
    }

    @Override
    public Result<PollfishConfiguration> fetchPollfishConfiguration(
            PollfishConfigurationRequestParams params) {
        return pollfishConfigurationDataSource.fetchPollfishConfiguration(params);
    }
}

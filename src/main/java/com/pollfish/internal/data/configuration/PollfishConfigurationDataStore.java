/*
 * Fetches the survey configuration for the given request params; PollfishConfigurationApiDataStore
 * answers it through ApiService.
 */
package com.pollfish.internal.data.configuration;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.model.PollfishConfiguration;
import com.pollfish.internal.model.PollfishConfigurationRequestParams;

public interface PollfishConfigurationDataStore {

    Result<PollfishConfiguration> fetchPollfishConfiguration(PollfishConfigurationRequestParams params);
}

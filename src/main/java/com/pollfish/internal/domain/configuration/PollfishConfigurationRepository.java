/*
 * Domain-side source of the survey configuration; FetchPollfishOverlayParamsUseCase calls it and
 * passes any error on unchanged.
 */
package com.pollfish.internal.domain.configuration;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.model.PollfishConfiguration;
import com.pollfish.internal.model.PollfishConfigurationRequestParams;

public interface PollfishConfigurationRepository {

    Result<PollfishConfiguration> fetchPollfishConfiguration(PollfishConfigurationRequestParams params);
}

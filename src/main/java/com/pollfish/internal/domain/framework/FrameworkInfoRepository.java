/*
 * Supplies the SDK's name, version and flavour for requests.
 */
package com.pollfish.internal.domain.framework;

import com.pollfish.internal.model.FrameworkInfo;

public interface FrameworkInfoRepository {

    FrameworkInfo retrieveFrameworkInfo();
}

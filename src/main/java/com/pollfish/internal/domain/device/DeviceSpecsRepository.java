package com.pollfish.internal.domain.device;

import com.pollfish.internal.model.DeviceSpecs;

public interface DeviceSpecsRepository {

    /**
     * The current time in UTC, ISO 8601.
     */
    String getCurrentUtcTimestamp();

    /**
     * App version fields may be null when the package info cannot be read.
     */
    DeviceSpecs retrieveDeviceSpecs();
}

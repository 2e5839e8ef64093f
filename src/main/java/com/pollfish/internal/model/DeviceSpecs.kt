package com.pollfish.internal.model

/**
 * The app and device facts that go into requests and error reports.
 */
data class DeviceSpecs(
    val applicationName: String?,
    val applicationId: String?,
    val applicationVersion: String?,
    val applicationBuild: String?,
    val deviceDescription: String,
    val board: String?,
    val manufacturer: String,
    val architecture: String?,
    val orientation: String,
    val isEmulator: Boolean,
    val operatingSystemVersion: String?
)

/**
 * Name, version and flavour of this SDK build.
 */
data class FrameworkInfo(val sdkName: String, val sdkVersionName: String, val sdkVersion: Int, val flavour: String)

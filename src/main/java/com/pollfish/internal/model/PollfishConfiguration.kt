package com.pollfish.internal.model

/**
 * What the survey server sends for a start: the survey page, its assets, and how to show them.
 */
data class PollfishConfiguration(
    val content: String,
    val assets: List<Asset>,
    val clearCache: Boolean,
    val videoColor: String
)

/**
 * What the start flow hands on once the survey is ready.
 */
data class PollfishOverlayParams(val pollfishConfiguration: PollfishConfiguration)

/**
 * What the SDK tells the survey server when it asks for a survey.
 */
data class PollfishConfigurationRequestParams(
    val apiKey: String,
    val platform: String,
    val sdkVersion: String,
    val deviceDescription: String,
    val operatingSystemVersion: String?
)

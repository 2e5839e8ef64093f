package com.pollfish.internal.model

/**
 * A call the survey page asks the SDK to send to an endpoint of the survey server.
 */
data class SendToServerParams(
    val configuration: SdkConfiguration,
    val endpoint: String,
    val params: Map<String, String>
)

/**
 * The values sent with every endpoint call.
 */
data class BaseParams(val apiKey: String, val advertisingId: String?, val sdkVersion: String, val timestamp: String)

/**
 * An endpoint call ready to send: the page's params and the base params.
 */
data class EndpointParams(val endpoint: String, val params: Map<String, String>, val baseParams: BaseParams)

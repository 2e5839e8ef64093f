package com.pollfish.internal.data.api.schema

import com.pollfish.internal.ext.putIfPresent
import com.pollfish.internal.model.EndpointParams
import org.json.JSONObject

/**
 * The JSON body of an endpoint call: the base params and the page's params.
 */
class EndpointRequestSchema(private val endpointParams: EndpointParams) {

    /**
     * Built fresh each call. advertising_id and params go in through putIfPresent, the other keys
     * through put.
     */
    fun toJsonObject(): JSONObject = JSONObject().apply {
        val baseParams = endpointParams.baseParams
        put("endpoint", endpointParams.endpoint)
        put("api_key", baseParams.apiKey)
        putIfPresent("advertising_id", baseParams.advertisingId)
        put("sdk_version", baseParams.sdkVersion)
        put("timestamp", baseParams.timestamp)
        putIfPresent("params", endpointParams.params)
    }
}

/*
 * Turns the request params into a JSON string, sends it through ApiService.fetchConfiguration, and
 * parses the JSON answer into a PollfishConfiguration. Transport errors pass through unchanged; a
 * body that is not JSON or lacks a required key becomes Result.Error.ExceptionCaught.
 */
package com.pollfish.internal.data.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.ext.getBooleanOrNull
import com.pollfish.internal.ext.getStringOrNull
import com.pollfish.internal.ext.iterator
import com.pollfish.internal.ext.putIfPresent
import com.pollfish.internal.model.Asset
import com.pollfish.internal.model.AssetType
import com.pollfish.internal.model.PollfishConfiguration
import com.pollfish.internal.model.PollfishConfigurationRequestParams
import org.json.JSONException
import org.json.JSONObject

/**
 * Asks the survey server for a survey and reads its answer.
 */
class PollfishConfigurationApiDataStore(private val apiService: ApiService) : PollfishConfigurationDataStore {

    override fun fetchPollfishConfiguration(params: PollfishConfigurationRequestParams): Result<PollfishConfiguration> {
        // sdk_version carries the version name string; os_version may be null, so it goes through
        // putIfPresent.
        val request = JSONObject()
            .put("api_key", params.apiKey)
            .put("platform", params.platform)
            .put("sdk_version", params.sdkVersion)
            .put("device", params.deviceDescription)
            .apply { putIfPresent("os_version", params.operatingSystemVersion) }
        return when (val result = apiService.fetchConfiguration(request.toString())) {
            is Result.Success -> try {
                // Both JSONObject(result.data) and parse throw JSONException on malformed text or
                // a missing required key; only that exception becomes an error here.
                Result.Success(parse(JSONObject(result.data)))
            } catch (e: JSONException) {
                Result.Error.ExceptionCaught(e)
            }
            is Result.Error -> result
        }
    }

    /**
     * Only content is required; missing assets, clear_cache or video_color give an empty list,
     * false and "#FFFFFF".
     */
    private fun parse(json: JSONObject): PollfishConfiguration {
        val assets = mutableListOf<Asset>()
        json.optJSONArray("assets")?.let { array ->
            for (asset in array) {
                // Each entry needs cache_path, url and an integer type; one bad entry fails the
                // whole parse instead of being skipped.
                assets += Asset(asset.getString("cache_path"), asset.getString("url"), AssetType.byValue(asset.getInt("type")))
            }
        }
        return PollfishConfiguration(
            json.getString("content"),
            assets,
            json.getBooleanOrNull("clear_cache") ?: false,
            json.getStringOrNull("video_color") ?: "#FFFFFF"
        )
    }
}

/*
 * Turns a Report into the nested JSON the SDK's error server takes: top-level culprit, message,
 * environment, level, timestamp and exception, plus one nested object each for sdk, device, os,
 * app, params, tags and user. JSON keys differ from the Kotlin names in places, such as level for
 * type and ip_address for the user's ip, so both sides must change together.
 */
package com.pollfish.internal.data.api.schema

import com.pollfish.internal.core.logger.Report
import org.json.JSONObject
import java.util.Locale

/**
 * The JSON body of an error report.
 */
class ReportSchema(private val report: Report) {

    fun toJsonObject(): JSONObject = with(report) {
        JSONObject()
            .put("culprit", culprit)
            .put("message", message)
            .put("environment", environment.value)
            .put("level", type.name.lowercase(Locale.US))
            .put("timestamp", timestamp)
            .put("sdk", JSONObject().put("name", sdkName).put("version", sdkVersionName))
            .put(
                "device", JSONObject()
                    .put("description", device.description)
                    .put("board", device.board)
                    .put("manufacturer", device.manufacturer)
                    .put("architecture", device.architecture)
                    .put("orientation", device.orientation)
                    .put("emulator", device.emulator)
            )
            .put("os", JSONObject().put("name", operatingSystem.name).put("version", operatingSystem.version))
            .put(
                "app", JSONObject()
                    .put("name", app.name).put("id", app.id).put("version", app.version).put("build", app.build)
            )
            .put(
                "params", JSONObject()
                    .put("release_mode", params.releaseMode)
                    .put("rewarded_mode", params.rewardedMode)
                    .put("offerwall_mode", params.offerwallMode)
                    .put("indicator_position", params.indicatorPosition.name)
                    .put("indicator_padding", params.indicatorPadding)
                    .put("custom_layout", params.customLayout)
                    .put("platform", params.platform)
            )
            .put("exception", exceptionValue.value)
            .put(
                "tags", JSONObject()
                    .put("api_key", tags.apiKey).put("sdk_version", tags.sdkVersion).put("flavour", tags.flavour)
            )
            .put("user", JSONObject().put("id", user.id).put("ip_address", user.ip))
    }
}

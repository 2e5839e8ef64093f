/*
 * Report and its part classes are plain holders for one error report, filled elsewhere and turned
 * into JSON by ReportSchema; Type doubles as the report level there.
 */
package com.pollfish.internal.core.logger

import com.pollfish.builder.Position
import com.pollfish.internal.core.Result

/**
 * One error report as the SDK's error server takes it, with its parts below.
 */
class Report(
    val culprit: String,
    val message: String,
    val environment: Environment,
    val type: Type,
    val sdkName: String,
    val sdkVersionName: String,
    val timestamp: String,
    val device: Device,
    val operatingSystem: OperatingSystem,
    val app: App,
    val params: Params,
    val exceptionValue: ExceptionValue,
    val tags: Tags,
    val user: User
) {
    /**
     * The names matter: ReportSchema lowercases them for the level field, so renaming a constant
     * changes what the server receives.
     */
    enum class Type { INFO, DEBUG, ERROR, FATAL, WARNING }
}

class App(val name: String, val id: String, val version: String, val build: String)

class Device(
    val description: String,
    val board: String,
    val manufacturer: String,
    val architecture: String,
    val orientation: String,
    val emulator: Boolean
)

class OperatingSystem(val name: String, val version: String)

class ExceptionValue(val value: String)

class Tags(val apiKey: String, val sdkVersion: String, val flavour: String)

class User(val id: String, val ip: String)

/**
 * Mirrors the SDK configuration the report was made under; ReportSchema writes indicatorPosition
 * by its enum name.
 */
class Params(
    val releaseMode: Boolean,
    val rewardedMode: Boolean,
    val offerwallMode: Boolean,
    val indicatorPosition: Position,
    val indicatorPadding: Int,
    val customLayout: Boolean,
    val platform: String
)

/**
 * What ReportErrorUseCase logs: the level and the error.
 */
class ReporterParams(val type: Report.Type, val error: Result.Error)

package com.pollfish.internal.model

import com.pollfish.builder.Position

/**
 * How the app set the SDK up.
 *
 * @property isOverlay true when the survey opens in its own activity over the app, false when it
 * opens over a layout of the app's.
 */
data class SdkConfiguration(
    val apiKey: String,
    val releaseMode: Boolean,
    val rewardedMode: Boolean,
    val offerwallMode: Boolean,
    val isOverlay: Boolean,
    val indicatorPosition: Position,
    val indicatorPadding: Int,
    val platform: String
)

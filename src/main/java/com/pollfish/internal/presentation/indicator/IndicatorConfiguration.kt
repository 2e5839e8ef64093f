package com.pollfish.internal.presentation.indicator

import com.pollfish.builder.Position

/**
 * The configuration of the indicator. It specifies its position within the panel and the padding with its
 * surroundings.
 *
 * @property position The gravity of the indicator.
 * @property padding The padding with the surroundings.
 */
data class IndicatorConfiguration(val position: Position, val padding: Int)

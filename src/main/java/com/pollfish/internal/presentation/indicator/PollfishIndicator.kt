package com.pollfish.internal.presentation.indicator

/**
 * The small badge that opens the survey panel when tapped.
 */
interface PollfishIndicator

/*
 * Draws the indicator as a plain green square added over the activity's content, placed by the
 * configured position and padding. A tap sets surveyPanelVisibility to true, which the panels
 * observing it use to open.
 */
package com.pollfish.internal.presentation.indicator

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.pollfish.builder.Position
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.ext.dpToPx
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

/**
 * The indicator over the activity's content, at the configured corner or side; a tap opens the
 * survey panel.
 */
@SuppressLint("ViewConstructor")
internal class PollfishIndicatorOverlay(
    context: Context,
    private val viewModel: PollfishViewModel,
    @Suppress("UNUSED_PARAMETER") eventBus: EventBus,
    configuration: IndicatorConfiguration
) : View(context), PollfishIndicator {

    init {
        setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32))
        setOnClickListener { viewModel.surveyPanelVisibility.value = true }
        // A 40dp square; the padding becomes a margin on all four sides, so padding 8 puts it 8dp
        // from both edges of its corner.
        val size = dpToPx(SIZE_DP)
        val params = FrameLayout.LayoutParams(size, size, gravity(configuration.position))
        val padding = dpToPx(configuration.padding)
        // Attached only when the context is an Activity; any other context leaves the view built
        // but unshown.
        params.setMargins(padding, padding, padding, padding)
        (context as? Activity)?.addContentView(this, params)
    }

    /**
     * START and END follow layout direction, so the left positions sit on the right in a
     * right-to-left layout.
     */
    private fun gravity(position: Position) = when (position) {
        Position.TOP_LEFT -> Gravity.TOP or Gravity.START
        Position.MIDDLE_LEFT -> Gravity.CENTER_VERTICAL or Gravity.START
        Position.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
        Position.TOP_RIGHT -> Gravity.TOP or Gravity.END
        Position.MIDDLE_RIGHT -> Gravity.CENTER_VERTICAL or Gravity.END
        Position.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
    }

    private companion object {
        const val SIZE_DP = 40
    }
}

package com.pollfish.internal.presentation.fullscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.pollfish.BuildConfig
import com.pollfish.internal.core.Result
import com.pollfish.internal.core.event.Event
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.observable.Observable
import com.pollfish.internal.ext.runOnUiThread
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel
import com.pollfish.internal.presentation.viewmodel.ViewRequestEvent

@SuppressLint("ViewConstructor")
internal class PollfishVideoFullScreenPanel(
    context: Context,
    private val view: View,
    private val viewModel: PollfishViewModel,
    private val eventBus: EventBus
) : FrameLayout(context), VideoFullScreenPanel {

    /**
     * The observer of fullscreen panel visibility which dispatches the correct actions based on the new visibility
     * value.
     */
    private val visibilityObserver = object : Observable.Callback<Boolean> {
        override fun onValueChanged(value: Boolean?) {
            // A null value changes nothing; only true or false switch the panel.
            value?.let {
                if (it) {
                    showVideoFullScreenPanel()
                } else {
                    hideVideoFullScreenPanel()
                }
            }
        }
    }

    /**
     * Stores the initial screen orientation: the activity's own until a show saves the one it locks
     * over, so a hide before any show leaves the orientation unchanged.
     */
    private var originalScreenOrientation =
        (context as? Activity)?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * The event bus subscriber for [ViewRequestEvent]s. If it handles one of the events
     * [ViewRequestEvent.PollfishViewsHideRequest] or
     * [ViewRequestEvent.PollfishViewsDestructionRequestEvent], it dismisses the view and removes it from the activity
     * view hierarchy.
     */
    private val eventBusSubscriber = object : Observable.Callback<Event> {
        override fun onValueChanged(event: Event?) {
            // Other events on the bus are ignored.
            when (event) {
                is ViewRequestEvent.PollfishViewsHideRequest,
                is ViewRequestEvent.PollfishViewsDestructionRequestEvent -> {
                    hideVideoFullScreenPanel()
                }
            }
        }
    }

    init {
        if (BuildConfig.DEBUG) {
            // The fixed id is set only in debug builds.
            this.id = 20000427
        }

        // The panel and the wrapped view both take the video color; a color string that parseColor
        // cannot read throws here during construction.
        viewModel.pollfishConfiguration?.also {
            setBackgroundColor(Color.parseColor(it.videoColor))
            view.setBackgroundColor(Color.parseColor(it.videoColor))
        } ?: viewModel.reportError(
            Report.Type.ERROR,
            Result.Error.NullPollfishConfiguration(viewModel.toString())
        )

        // Listeners stay registered until the panel is hidden, which unregisters them.
        registerListeners()
    }

    /**
     * Registers on [eventBus] and [viewModel].
     */
    private fun registerListeners() {
        viewModel.fullScreenPanelVisibility.subscribe(visibilityObserver)
        eventBus.subscribe(eventBusSubscriber)
    }

    /**
     * Restores orientation to the initial value.
     */
    private fun restoreAndUnlockOrientation() {
        (context as Activity).requestedOrientation = originalScreenOrientation
    }

    /**
     * Locks orientation before the fullscreen panel is showed.
     */
    private fun saveAndLockOrientation() {
        // Saves whatever orientation the activity currently requests, so hiding can put it back;
        // the panel's context must be an Activity or the cast throws.
        originalScreenOrientation = (context as Activity).requestedOrientation
        (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    /**
     * Unregisters from [eventBus] and [viewModel].
     */
    private fun unregisterListeners() {
        viewModel.fullScreenPanelVisibility.unsubscribe(visibilityObserver)
        eventBus.unsubscribe(eventBusSubscriber)
    }

    override fun hideVideoFullScreenPanel() {
        // Orientation is restored and listeners dropped before the UI-thread removal runs, so
        // later visibility or bus events no longer reach this panel once hiding starts.
        restoreAndUnlockOrientation()
        unregisterListeners()
        this@PollfishVideoFullScreenPanel.runOnUiThread {
            this@PollfishVideoFullScreenPanel.removeView(view)
            // The panel may never have been attached, so a missing parent is skipped.
            this@PollfishVideoFullScreenPanel.parent?.let { panelParent ->
                (panelParent as ViewGroup).removeView(this@PollfishVideoFullScreenPanel)
            }
        }
    }

    override fun showVideoFullScreenPanel() {
        saveAndLockOrientation()
        this.runOnUiThread {
            try {
                // The wrapped view may still hang under a parent from an earlier show; addView
                // throws if it already has one.
                if (view.parent != null) {
                    this.removeView(view)
                }

                addView(view)

                // Detaching from any previous parent first lets showing twice re-add the panel
                // without an exception from addContentView.
                if (this.parent != null) {
                    (this.parent as ViewGroup).removeView(this@PollfishVideoFullScreenPanel)
                }

                (this.context as Activity).addContentView(
                    this,
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                )
            } catch (e: Exception) {
                // On failure the orientation lock is still released, since the panel never reached
                // the screen to be hidden later.
                viewModel.reportAndDismiss(Result.Error.UncaughtException(e))
                restoreAndUnlockOrientation()
            }
        }
    }

    /**
     * Returns the [View] which has been wrapped by the [PollfishVideoFullScreenPanel].
     *
     * @return The [View] which has been wrapped
     */
    fun getVideoView(): View = view
}

package com.pollfish.internal.presentation.viewmodel

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.observable.Observable
import com.pollfish.internal.model.PollfishConfiguration
import com.pollfish.internal.model.SdkConfiguration

/**
 * The survey's state, and what the views tell the SDK.
 */
interface PollfishViewModel {

    /**
     * Idle until the start flow succeeds. A close, a failed load or a new start goes back to Idle.
     */
    sealed class State {
        object Idle : State()

        /** A survey was fetched and saved; the panel may open. */
        object Ready : State()
    }

    val state: State
    val pollfishConfiguration: PollfishConfiguration?
    val surveyPanelVisibility: Observable<Boolean>
    val fullScreenPanelVisibility: Observable<Boolean>
    val eventBus: EventBus

    /** Runs the start flow; once it succeeds the survey page is preloaded. */
    fun start()

    /** The preloaded survey page finished loading, or failed to. */
    fun onSurveyLoaded(loaded: Boolean)

    fun sendToServer(endpoint: String, params: Map<String, String>)

    fun closeSurvey()

    fun reportError(type: Report.Type, error: Result.Error)

    /**
     * Reports the error, hides the views and closes the survey, in that order.
     */
    fun reportAndDismiss(error: Result.Error)

    fun onPollfishOpened()

    fun onEnterVideoFullScreen()

    fun onExitVideoFullScreen()

    fun updateConfiguration(sdkConfiguration: SdkConfiguration)
}

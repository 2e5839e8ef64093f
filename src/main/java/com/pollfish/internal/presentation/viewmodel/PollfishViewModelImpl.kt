/*
 * Holds the survey's state and drives it through the Interactor's use cases. start runs the start
 * flow; on success it stores the configuration, moves to Ready and posts a panel-creation request,
 * and onSurveyLoaded then opens the panel by setting surveyPanelVisibility, which views observe.
 * Closing, dismissing and a failed load return the state to Idle; errors go to the report use
 * case.
 */
package com.pollfish.internal.presentation.viewmodel

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.logger.ReporterParams
import com.pollfish.internal.core.observable.Observable
import com.pollfish.internal.domain.Interactor
import com.pollfish.internal.model.PollfishConfiguration
import com.pollfish.internal.model.SdkConfiguration
import com.pollfish.internal.model.SendToServerParams
import kotlin.concurrent.thread

internal class PollfishViewModelImpl(
    private val interactor: Interactor,
    private var configuration: SdkConfiguration,
    override val eventBus: EventBus
) : PollfishViewModel {

    override var state: PollfishViewModel.State = PollfishViewModel.State.Idle
        private set
    override var pollfishConfiguration: PollfishConfiguration? = null
        private set
    override val surveyPanelVisibility = Observable(false)
    override val fullScreenPanelVisibility = Observable(false)

    override fun start() {
        // An open survey is closed before a new start, so the old panel hides before a new one is
        // requested.
        if (surveyPanelVisibility.value == true) {
            closeSurvey()
        }
        // Idle until the flow succeeds, so a page that finishes loading meanwhile does not open
        // the panel.
        state = PollfishViewModel.State.Idle
        interactor.startFlow(configuration) { result ->
            when (result) {
                is Result.Success -> {
                    pollfishConfiguration = result.data.pollfishConfiguration
                    state = PollfishViewModel.State.Ready
                    eventBus.post(ViewRequestEvent.PollfishSurveyPanelCreationRequestEvent)
                }
                is Result.Error -> reportError(Report.Type.ERROR, result)
            }
        }
    }

    override fun onSurveyLoaded(loaded: Boolean) {
        if (!loaded) {
            // The load error is already reported; the preloaded page goes.
            state = PollfishViewModel.State.Idle
            eventBus.post(ViewRequestEvent.PollfishViewsDestructionRequestEvent)
        } else if (state == PollfishViewModel.State.Ready && surveyPanelVisibility.value != true) {
            surveyPanelVisibility.value = true
        }
    }

    /**
     * Uses the configuration held at call time, so updateConfiguration affects only later calls.
     */
    override fun sendToServer(endpoint: String, params: Map<String, String>) =
        interactor.sendToServer(SendToServerParams(configuration, endpoint, params)) { result ->
            if (result is Result.Error) reportError(Report.Type.ERROR, result)
        }

    override fun closeSurvey() {
        state = PollfishViewModel.State.Idle
        surveyPanelVisibility.value = false
    }

    override fun reportError(type: Report.Type, error: Result.Error) {
        val params = ReporterParams(type, error)
        if (type == Report.Type.FATAL) {
            // The app is crashing: the report goes before the crash is passed on. It is sent from
            // another thread (this may be the main one), waiting a few seconds at most.
            thread { interactor.reportError.execute(params) }.join(FATAL_REPORT_WAIT_MS)
        } else {
            // A non-fatal report gets an empty callback, so whether sending succeeded is ignored.
            interactor.reportError(params) {}
        }
    }

    override fun reportAndDismiss(error: Result.Error) {
        reportError(Report.Type.ERROR, error)
        // The hide request reaches panels on the event bus before closeSurvey sets the state to
        // Idle and the visibility to false.
        eventBus.post(ViewRequestEvent.PollfishViewsHideRequest)
        closeSurvey()
    }

    override fun onPollfishOpened() {
        // The app registers no survey listener in this build: there is no one to tell.
    }

    override fun onEnterVideoFullScreen() {
        fullScreenPanelVisibility.value = true
    }

    override fun onExitVideoFullScreen() {
        fullScreenPanelVisibility.value = false
    }

    override fun updateConfiguration(sdkConfiguration: SdkConfiguration) {
        configuration = sdkConfiguration
    }

    private companion object {
        const val FATAL_REPORT_WAIT_MS = 5_000L
    }
}

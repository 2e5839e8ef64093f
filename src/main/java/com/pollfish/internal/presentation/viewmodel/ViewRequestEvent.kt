package com.pollfish.internal.presentation.viewmodel

import com.pollfish.internal.core.event.Event

/**
 * What the view model asks of the views; ViewManager handles exactly these four.
 */
sealed class ViewRequestEvent : Event {
    object PollfishSurveyPanelCreationRequestEvent : ViewRequestEvent()
    object PollfishIndicatorCreationRequestEvent : ViewRequestEvent()
    object PollfishViewsDestructionRequestEvent : ViewRequestEvent()
    /**
     * Hide and destruction both make a survey panel hide itself and leave its parent.
     */
    object PollfishViewsHideRequest : ViewRequestEvent()
}

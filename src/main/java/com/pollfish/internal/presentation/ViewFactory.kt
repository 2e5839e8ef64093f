/*
 * Builds the presentation components (preloading web view, indicator overlay, survey panels and
 * view manager) from a view model, event bus and indicator configuration held as singleton state.
 * Callers must run one of the inject overloads first, because every provider reads the lateinit
 * fields and would throw UninitializedPropertyAccessException otherwise. Each provider returns a
 * new instance on every call. The toast and alert helpers are built fresh from the context of the
 * web view or panel being created.
 */
package com.pollfish.internal.presentation;

import android.content.Context;
import android.view.ViewGroup;

import com.pollfish.internal.core.event.EventBus;
import com.pollfish.internal.presentation.alert.PollfishAlertHelper;
import com.pollfish.internal.presentation.alert.PollfishAlertHelperImpl;
import com.pollfish.internal.presentation.indicator.IndicatorConfiguration;
import com.pollfish.internal.presentation.indicator.PollfishIndicator;
import com.pollfish.internal.presentation.indicator.PollfishIndicatorOverlay;
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanel;
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelOnTopOfActivity;
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelOnTopOfView;
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelPosition;
import com.pollfish.internal.presentation.toast.PollfishToastHelper;
import com.pollfish.internal.presentation.toast.PollfishToastHelperImpl;
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel;
import com.pollfish.internal.presentation.web.PollfishWebViewImpl;
import com.pollfish.internal.presentation.web.PreLoadingWebView;

object ViewFactory {

  private lateinit var viewModel: PollfishViewModel
  private lateinit var indicatorConfiguration: IndicatorConfiguration
  private lateinit var eventBus: EventBus

  /**
   * Sets all three dependencies, which the indicator, panel and view manager providers need
   * because they pass the event bus on.
   */
  fun inject(
    indicatorConfiguration: IndicatorConfiguration,
    viewModel: PollfishViewModel,
    eventBus: EventBus
  ) {
    this.indicatorConfiguration = indicatorConfiguration
    this.viewModel = viewModel
    this.eventBus = eventBus
  }

  /**
   * Leaves eventBus untouched, so it keeps whatever an earlier three-argument call set; if there
   * was none, providers that read it throw.
   */
  fun inject(
    indicatorConfiguration: IndicatorConfiguration,
    viewModel: PollfishViewModel
  ) {
    this.indicatorConfiguration = indicatorConfiguration
    this.viewModel = viewModel
  }

  fun providePreloadingWebView(context: Context): PreLoadingWebView =
    PreLoadingWebView(context, viewModel)

  fun providePollfishIndicator(context: Context): PollfishIndicator =
    PollfishIndicatorOverlay(context, viewModel, eventBus, indicatorConfiguration)

  fun provideWebView(context: Context): PollfishWebViewImpl =
    PollfishWebViewImpl(context, viewModel, providePollfishToastHelper(context))

  /**
   * The activity-attached panel gets its placement from the configured indicator position through
   * PollfishSurveyPanelPosition.fromIndicatorPosition.
   */
  fun providePollfishSurveyPanel(context: Context): PollfishSurveyPanel =
    PollfishSurveyPanelOnTopOfActivity(
      context,
      viewModel,
      eventBus,
      PollfishSurveyPanelPosition.fromIndicatorPosition(indicatorConfiguration.position),
      providePollfishAlertHelper(context)
    )

  /**
   * The view-attached panel takes no position and builds its alert helper from the user layout's
   * context.
   */
  fun providePollfishSurveyPanel(userLayout: ViewGroup): PollfishSurveyPanelOnTopOfView =
    PollfishSurveyPanelOnTopOfView(
      userLayout,
      viewModel,
      eventBus,
      providePollfishAlertHelper(userLayout.context)
    )

  // Prefers the custom layout when one is given, otherwise falls back to the activity mode
  fun provideViewManager(context: Context, viewGroup: ViewGroup?) =
    viewGroup?.let { provideViewManager(it) } ?: provideViewManager(context)

  private fun providePollfishToastHelper(context: Context): PollfishToastHelper =
    PollfishToastHelperImpl(context)

  private fun providePollfishAlertHelper(context: Context): PollfishAlertHelper =
    PollfishAlertHelperImpl(context)

  /**
   * Each private overload picks the ViewManager constructor that fixes its mode: a Context gives
   * ACTIVITY and a ViewGroup gives CUSTOM_LAYOUT.
   */
  private fun provideViewManager(context: Context) =
    ViewManager(viewModel, eventBus, context)

  private fun provideViewManager(viewGroup: ViewGroup) =
    ViewManager(viewModel, eventBus, viewGroup)
}

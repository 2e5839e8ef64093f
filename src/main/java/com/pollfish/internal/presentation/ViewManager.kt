/*
 * Turns view requests from the event bus and survey panel visibility changes from the view model
 * into concrete views, in one of two modes fixed at construction. A creation request builds a
 * preloading web view and subscribes to visibility. When visibility turns true while the view
 * model is Ready, ACTIVITY mode launches PollfishOverlayActivity, and CUSTOM_LAYOUT mode replaces
 * the preloading web view with a panel on the user layout. Contexts, layouts and the web view are
 * held only through weak references, so a step does nothing once its target has been collected.
 * Listening starts at construction and ends with stopListening.
 */
package com.pollfish.internal.presentation;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.pollfish.internal.PollfishOverlayActivity;
import com.pollfish.internal.core.event.Event;
import com.pollfish.internal.core.event.EventBus;
import com.pollfish.internal.core.observable.Observable;
import com.pollfish.internal.ext.runOnUiThread;
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel;
import com.pollfish.internal.presentation.viewmodel.ViewModelFactory;
import com.pollfish.internal.presentation.viewmodel.ViewRequestEvent;
import com.pollfish.internal.presentation.web.PreLoadingWebView;

import java.lang.ref.WeakReference;

class ViewManager {

  enum class Mode {
    CUSTOM_LAYOUT,
    ACTIVITY
  }

  private val viewModel: PollfishViewModel
  private val eventBus: EventBus

  private lateinit var mode: Mode
  /**
   * Weak, so this class does not keep the web view alive; null means no preloading view is
   * tracked.
   */
  private var preLoadingWebView: WeakReference<PreLoadingWebView>? = null

  /**
   * In CUSTOM_LAYOUT mode this starts as null and is filled from the layout's context when the web
   * view or panel is created, or by updateShowContext.
   */
  private var contextWeakReference: WeakReference<Context>? = null
  private var userLayoutWeakReference: WeakReference<ViewGroup>? = null

  private val surveyPanelVisibilityObserver = object : Observable.Callback<Boolean> {
    override fun onValueChanged(value: Boolean?) {
      // Only a true value acts; false, null or any state other than Ready is ignored. For example,
      // true arriving before Ready does nothing, and the view appears only on a later true.
      if (value == true && viewModel.state is PollfishViewModel.State.Ready) {
        when (mode) {
          Mode.ACTIVITY -> startPollfishOverlayActivity()
          Mode.CUSTOM_LAYOUT -> {
            destroyPreloadingWebView()
            createSurveyPanelOnTopOfView()
          }
        }
      }
    }
  }

  private val eventBusSubscriber = object : Observable.Callback<Event> {
    override fun onValueChanged(value: Event?) {
      (value as? ViewRequestEvent)?.let {
        routeToView(it)
      }
    }
  }

  internal constructor(
    viewModel: PollfishViewModel,
    eventBus: EventBus,
    context: Context
  ) : this(viewModel, eventBus) {
    this.contextWeakReference = WeakReference(context)
    this.mode = Mode.ACTIVITY
  }

  internal constructor(
    viewModel: PollfishViewModel,
    eventBus: EventBus,
    viewGroup: ViewGroup
  ) : this(viewModel, eventBus) {
    this.userLayoutWeakReference = WeakReference(viewGroup)
    this.mode = Mode.CUSTOM_LAYOUT
  }

  /**
   * Both public constructors delegate here, so every instance listens from construction until
   * stopListening is called.
   */
  private constructor(viewModel: PollfishViewModel, eventBus: EventBus) {
    this.viewModel = viewModel
    this.eventBus = eventBus
    startListening()
  }

  private fun createPollfishIndicator() {
    // Only the factory call's side effect is used; the returned indicator is not kept. In
    // CUSTOM_LAYOUT mode nothing happens until a context has been stored.
    this@ViewManager.contextWeakReference?.get()?.let {
      ViewFactory.providePollfishIndicator(it)
    }
  }

  private fun createPreloadingWebView() {
    // Tears down any earlier preloading web view first, so at most one is tracked at a time.
    destroyPreloadingWebView()
    when (mode) {
      Mode.ACTIVITY ->
        this@ViewManager.contextWeakReference?.get()?.let { context ->
          context.runOnUiThread {
            val webView = ViewFactory.providePreloadingWebView(context)
            this@ViewManager.preLoadingWebView = WeakReference(webView)
            subscribeToVisibility()
          }
        }

      Mode.CUSTOM_LAYOUT ->
        this@ViewManager.userLayoutWeakReference?.get()?.let { userLayout ->
          userLayout.runOnUiThread {
            val webView = ViewFactory.providePreloadingWebView(userLayout.context)
            this@ViewManager.preLoadingWebView = WeakReference(webView)
            // Stores the layout's context so that subscribeToVisibility, which requires a live
            // contextWeakReference, can subscribe in this mode.
            this@ViewManager.contextWeakReference = WeakReference(userLayout.context)
            subscribeToVisibility()
          }
        }
    }
  }

  private fun createSurveyPanelOnTopOfView() {
    // ACTIVITY-mode instances have no user layout, so the guard makes this a no-op for them.
    if (mode == Mode.CUSTOM_LAYOUT) {
      userLayoutWeakReference?.get()?.let { userLayout ->
        ViewFactory.providePollfishSurveyPanel(userLayout)
        contextWeakReference = WeakReference(userLayout.context)
      }
    }
  }

  private fun destroyPreloadingWebView() {
    // The reference is cleared right after destroy is scheduled. If the web view was already
    // collected, the now empty reference is left in place.
    preLoadingWebView?.get()?.let {
      it.runOnUiThread {
        it.destroy()
      }
      preLoadingWebView = null
    }
  }

  private fun routeToView(viewRequest: ViewRequestEvent) {
    // Destruction and hide requests are handled the same way: both only tear down the preloading
    // web view and leave the indicator and panels alone.
    when (viewRequest) {
      ViewRequestEvent.PollfishSurveyPanelCreationRequestEvent -> createPreloadingWebView()
      ViewRequestEvent.PollfishIndicatorCreationRequestEvent -> createPollfishIndicator()
      ViewRequestEvent.PollfishViewsDestructionRequestEvent -> destroyPreloadingWebView()
      ViewRequestEvent.PollfishViewsHideRequest -> destroyPreloadingWebView()
    }
  }

  private fun startListening() {
    viewModel.surveyPanelVisibility.subscribe(surveyPanelVisibilityObserver)
    viewModel.surveyPanelVisibility.isSubscribed(surveyPanelVisibilityObserver)
    eventBus.subscribe(eventBusSubscriber)
    eventBus.isSubscribed(eventBusSubscriber)
  }

  private fun startPollfishOverlayActivity() {
    contextWeakReference?.get()?.let {
      val intent = Intent(it, PollfishOverlayActivity::class.java)
      it.startActivity(intent)
      // The preloading web view is released only after startActivity is called, and only while the
      // context is still alive.
      destroyPreloadingWebView()
    }
  }

  /**
   * Removes both subscriptions made at construction; subscribeToVisibility can add the visibility
   * one again later.
   */
  fun stopListening() {
    viewModel.surveyPanelVisibility.unsubscribe(surveyPanelVisibilityObserver)
    eventBus.unsubscribe(eventBusSubscriber)
  }

  /**
   * Replaces the context used to launch the overlay activity, to create the indicator and to gate
   * subscribeToVisibility.
   */
  fun updateShowContext(context: Context) {
    this.contextWeakReference = WeakReference(context)
  }

  // Re-subscribes to the panel visibility only while a context is still alive
  internal fun subscribeToVisibility() {
    if (contextWeakReference != null && contextWeakReference?.get() != null) {
      // Checks isSubscribed first so that repeated creation requests do not add the observer
      // again.
      if (!ViewModelFactory.INSTANCE.viewModel.surveyPanelVisibility.isSubscribed(surveyPanelVisibilityObserver)) {
        ViewModelFactory.INSTANCE.viewModel.surveyPanelVisibility.subscribe(surveyPanelVisibilityObserver)
      }
    }
  }

}

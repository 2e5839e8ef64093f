/*
 * Builds the survey panel: a hidden RelativeLayout holding a FrameLayout container, sized from the
 * subclass's width and height percentages of the screen, with the web view filling it. It listens
 * to the event bus from construction and hides on a views-hide or views-destruction event;
 * subclasses add listeners, attach and show the panel, and add to what hiding does. Hiding is
 * final: it unsubscribes and detaches the panel.
 */
package com.pollfish.internal.presentation.surveypanel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pollfish.internal.core.event.Event;
import com.pollfish.internal.core.event.EventBus;
import com.pollfish.internal.core.observable.Observable;
import com.pollfish.internal.presentation.ViewFactory;
import com.pollfish.internal.presentation.alert.PollfishAlertHelper;
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel;
import com.pollfish.internal.presentation.viewmodel.ViewRequestEvent;
import com.pollfish.internal.presentation.web.PollfishWebViewImpl;

/**
 * A survey panel: the survey web view in a container sized by the subclass's percentages. It
 * starts hidden; the subclass attaches and shows it, and it goes when the survey closes or the
 * views are to be hidden.
 */
@SuppressLint("ViewConstructor")
public abstract class PollfishSurveyPanelBaseView extends RelativeLayout implements PollfishSurveyPanel {

    private final PollfishViewModel viewModel;
    private final EventBus eventBus;
    private final PollfishWebViewImpl webView;
    private final FrameLayout surveyPanelContainer;

    /**
     * A null or false value hides the panel; only true shows it.
     */
    private final Observable.Callback<Boolean> visibilityObserver = visible -> {
        if (Boolean.TRUE.equals(visible)) {
            showSurveyPanel();
        } else {
            hideSurveyPanel();
        }
    };

    private final Observable.Callback<Event> eventBusSubscriber = event -> {
        if (event instanceof ViewRequestEvent.PollfishViewsHideRequest
                || event instanceof ViewRequestEvent.PollfishViewsDestructionRequestEvent) {
            hideSurveyPanel();
        }
    };

    public PollfishSurveyPanelBaseView(Context context, PollfishViewModel viewModel, EventBus eventBus,
                                       PollfishAlertHelper alertHelper) {
        super(context);
        this.viewModel = viewModel;
        this.eventBus = eventBus;
        // Starts GONE so nothing shows until a subclass's showSurveyPanel makes it visible.
        setVisibility(View.GONE);

        webView = ViewFactory.INSTANCE.provideWebView(context);
        surveyPanelContainer = new FrameLayout(context);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Sizes are taken once, in pixels, with integer division: a 1080 pixel wide screen at 90
        // percent gives a 972 pixel container.
        surveyPanelContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                metrics.widthPixels * getWidthPercentage() / 100,
                metrics.heightPixels * getHeightPercentage() / 100));
        surveyPanelContainer.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Called from the constructor, so a subclass's overrides of registerListeners and the
        // percentage getters run before the subclass's own fields are set and may use only state
        // set here.
        registerListeners();
    }

    public abstract int getHeightPercentage();

    public abstract int getWidthPercentage();

    public abstract void refreshUi();

    public void registerListeners() {
        eventBus.subscribe(eventBusSubscriber);
    }

    public void unregisterListeners() {
        eventBus.unsubscribe(eventBusSubscriber);
    }

    /**
     * Subclasses attach the panel and make it visible; nothing comes before that here.
     */
    public void showSurveyPanel() {
    }

    /**
     * A hidden panel is done with: it stops listening and leaves its parent.
     */
    protected void hideSurveyPanel() {
        // Listeners go first, so no later event or visibility change reaches a panel that is being
        // removed.
        unregisterListeners();
        setVisibility(View.GONE);
        // A panel that was never attached only turns GONE.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public View getSurveyPanelContainer() {
        return surveyPanelContainer;
    }

    public PollfishViewModel getViewModel() {
        return viewModel;
    }

    public Observable.Callback<Boolean> getVisibilityObserver() {
        return visibilityObserver;
    }

    public PollfishWebViewImpl getWebView() {
        return webView;
    }
}

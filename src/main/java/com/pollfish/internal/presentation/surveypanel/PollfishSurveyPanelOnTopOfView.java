/*
 * A survey panel that fills its parent at 100% width and height and attaches itself to the given
 * root view group when shown. registerListeners and unregisterListeners pair the base listeners
 * with subscribing and unsubscribing the visibility observer to the view model's panel visibility.
 * Construction first rebuilds the container child, then shows the panel right away if the
 * visibility value is already TRUE. Back presses are ignored.
 */
package com.pollfish.internal.presentation.surveypanel;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pollfish.internal.core.event.EventBus;
import com.pollfish.internal.presentation.alert.PollfishAlertHelper;
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel;
import com.pollfish.internal.presentation.web.PollfishWebViewImpl;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ViewConstructor")
public final class PollfishSurveyPanelOnTopOfView extends PollfishSurveyPanelBaseView {

    private final ViewGroup rootView;

    @Override
    public int getHeightPercentage() {
        return 100;
    }

    @Override
    public int getWidthPercentage() {
        return 100;
    }

    /**
     * Removing before adding keeps the container from being added twice, since addView throws when
     * a child already has a parent.
     */
    @Override
    public void refreshUi() {
        removeView(getSurveyPanelContainer());
        addView(getSurveyPanelContainer());
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        getViewModel().getSurveyPanelVisibility().subscribe(getVisibilityObserver());
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        getViewModel().getSurveyPanelVisibility().unsubscribe(getVisibilityObserver());
    }

    @Override
    public void showSurveyPanel() {
        super.showSurveyPanel();
        // The block runs only while the panel isn't visible, so repeated calls don't attach it to
        // rootView again or repeat the open callbacks.
        if (getVisibility() != View.VISIBLE) {
            rootView.addView(this, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            setVisibility(View.VISIBLE);
            PollfishWebViewImpl webView = getWebView();
            // The web view may be absent, in which case only the view model is told the panel
            // opened.
            if (webView != null) {
                webView.panelOpened();
            }
            getViewModel().onPollfishOpened();
            // Asks rootView to lay out again so the newly attached full-size child is measured and
            // placed.
            rootView.requestLayout();
        }
    }

    /**
     * Back presses leave the panel open.
     */
    @Override
    public void onBackPressed() {
        // ignore.
    }

    public PollfishSurveyPanelOnTopOfView(ViewGroup rootView,
                                          PollfishViewModel viewModel,
                                          EventBus eventBus,
                                          PollfishAlertHelper alertHelper) {
        super(rootView.getContext(), viewModel, eventBus, alertHelper);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(alertHelper, "alertHelper");

        this.rootView = rootView;

        // The container is placed before any possible show below, so an immediately shown panel
        // already has its content.
        refreshUi();

        // Intrinsics.areEqual treats a null value as not TRUE, so with a null or FALSE value the
        // panel is not attached here.
        if (Intrinsics.areEqual(viewModel.getSurveyPanelVisibility().getValue(), Boolean.TRUE)) {
            showSurveyPanel();
        }
    }
}

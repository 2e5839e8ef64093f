/*
 * Makes the survey panel the whole content of its activity: the container takes 90 percent of the
 * width and the full height, aligned left or right by position. Besides the event bus it follows
 * surveyPanelVisibility, showing on true and, on false, hiding and finishing the activity. The
 * context must be an Activity, as showing and hiding cast it to one.
 */
package com.pollfish.internal.presentation.surveypanel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pollfish.internal.core.event.EventBus;
import com.pollfish.internal.presentation.alert.PollfishAlertHelper;
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel;

/**
 * The survey panel as the content of the overlay activity, on the indicator's side. Closing it
 * finishes the activity.
 */
@SuppressLint("ViewConstructor")
public final class PollfishSurveyPanelOnTopOfActivity extends PollfishSurveyPanelBaseView {

    private final PollfishSurveyPanelPosition position;

    public PollfishSurveyPanelOnTopOfActivity(Context context, PollfishViewModel viewModel, EventBus eventBus,
                                              PollfishSurveyPanelPosition position,
                                              PollfishAlertHelper alertHelper) {
        super(context, viewModel, eventBus, alertHelper);
        this.position = position;

        // Places the container before the first show; registerListeners already ran from the base
        // constructor.
        refreshUi();

        // An activity opened with no survey to show closes at once.
        if (Boolean.TRUE.equals(viewModel.getSurveyPanelVisibility().getValue())) {
            showSurveyPanel();
        } else {
            hideSurveyPanel();
        }
    }

    @Override
    public int getHeightPercentage() {
        return 100;
    }

    @Override
    public int getWidthPercentage() {
        return 90;
    }

    @Override
    public void refreshUi() {
        View container = getSurveyPanelContainer();
        // removeView has no effect when the container is not yet a child, and addView needs it to
        // have no parent; position is final, so repeat calls add the same rule.
        removeView(container);
        ((RelativeLayout.LayoutParams) container.getLayoutParams()).addRule(
                position == PollfishSurveyPanelPosition.LEFT ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
        addView(container);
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
        // The panel starts GONE, so the first true attaches it; later true values while visible do
        // nothing.
        if (getVisibility() != View.VISIBLE) {
            ((Activity) getContext()).setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setVisibility(View.VISIBLE);
            getWebView().panelOpened();
            getViewModel().onPollfishOpened();
        }
    }

    @Override
    protected void hideSurveyPanel() {
        super.hideSurveyPanel();
        ((Activity) getContext()).finish();
    }

    /**
     * Back closes the survey.
     */
    @Override
    public void onBackPressed() {
        // closeSurvey sets the visibility to false, which reaches the visibility observer, hides
        // the panel and finishes the activity.
        getViewModel().closeSurvey();
    }
}

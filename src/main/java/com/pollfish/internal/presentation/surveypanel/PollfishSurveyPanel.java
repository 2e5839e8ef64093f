package com.pollfish.internal.presentation.surveypanel;

/**
 * The panel that shows the survey page.
 */
public interface PollfishSurveyPanel {

    /**
     * In the overlay activity this closes the survey, and that finishes the activity.
     */
    void onBackPressed();
}

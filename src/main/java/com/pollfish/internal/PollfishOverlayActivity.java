package com.pollfish.internal;

import android.app.Activity;
import android.os.Bundle;

import com.pollfish.internal.presentation.ViewFactory;
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanel;

/**
 * The activity the survey panel opens in, over the app. The panel makes itself the content when
 * the survey is to be shown and finishes the activity when the survey closes.
 */
public final class PollfishOverlayActivity extends Activity {

    private PollfishSurveyPanel surveyPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The panel is made with this activity so it can set the content and finish it.
        surveyPanel = ViewFactory.INSTANCE.providePollfishSurveyPanel(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity by itself; the panel decides.
        surveyPanel.onBackPressed();
    }
}

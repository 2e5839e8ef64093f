/*
 * A click listener for a reward dialog. On click it requests a type-1 reward for the stored task
 * id, logs a click_event with the current time in milliseconds to Firebase Analytics, and
 * dismisses the dialog. The request has only started at that point; its result arrives later
 * through the presenter's rewardObserver.
 */
package app.reward.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class RewardClickListener implements View.OnClickListener {

    public final RewardPresenter presenter;
    public final int taskId;
    public final FirebaseAnalytics analytics;
    public final Dialog dialog;

    public RewardClickListener(RewardPresenter presenter, int taskId, FirebaseAnalytics analytics, Dialog dialog) {
        this.presenter = presenter;
        this.taskId = taskId;
        this.analytics = analytics;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        presenter.getReward(1, (taskId));
        Bundle params = new Bundle();
        params.putLong("click_time", System.currentTimeMillis());
        params.putString("receive_click", "receive_click");
        analytics.logEvent("click_event", params);
        dialog.dismiss();
    }
}

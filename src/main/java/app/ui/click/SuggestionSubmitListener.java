/*
 * Submits the feedback form of a SuggestionActivity when the suggestion, email and name fields are
 * all non-empty. Those values and the optional phone are copied into a SuggestionBean, a progress
 * indicator is shown, and upSuggestion is called on the io scheduler, with the presenter's
 * suggestionObserver getting the result on the main thread. If the stored boolean flag is set, a
 * log with code 38 goes the same way to uplogObserver. A missing required field shows a toast and
 * sends nothing.
 */
package app.ui.click;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.activity.SuggestionActivity;
import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.SuggestionBean;

import app.network.ApiClient;
import app.reward.ui.SuggestionPresenter;
import app.settings.PrefStore;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

public final class SuggestionSubmitListener implements View.OnClickListener {
    public final SuggestionActivity activity;

    public SuggestionSubmitListener(SuggestionActivity suggestionActivity) {
        this.activity = suggestionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String name = activity.edit_name.getText().toString();
        // phone is not checked, so an empty string is sent unchanged.
        String phone = activity.edit_phone.getText().toString();
        String email = activity.edit_email.getText().toString();
        String suggestion = activity.edit_suggestion.getText().toString();
        if (!TextUtils.isEmpty(suggestion) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(name)) {
            SuggestionBean bean = new SuggestionBean();
            bean.content = suggestion;
            bean.email = email;
            bean.name = name;
            bean.phoneNum = phone;
            // This listener does not hide the progress indicator again on any path.
            activity.showProgress(true, "loading...");
            SuggestionPresenter presenter = (SuggestionPresenter) activity.getPresenter();
            Observable<AskBean> request = ApiClient.getApi().upSuggestion(bean.name, bean.email, bean.phoneNum, bean.content);
            // One io Scheduler serves both requests; each subscription runs on its own and neither
            // waits for the other.
            Scheduler scheduler = Schedulers.io();
            request.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(presenter.suggestionObserver);
            if (PrefStore.INSTANCE.prefs.getBoolean("GH6YT54TR4", false)) {
                ApiClient.getApi().upLog(38, 0).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(presenter.uplogObserver);
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.screens_feedback_incomplete), Toast.LENGTH_SHORT).show();
        }
    }
}

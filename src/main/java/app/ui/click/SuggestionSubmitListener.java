package app.ui.click;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorlavik.moneys.activity.SuggestionActivity;
import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.SuggestionBean;

import app.main.base.api.ApiClient;
import app.reward.ui.SuggestionPresenter;
import app.settings.PrefStore;

/**
 * Validates the suggestion form and submits it.
 */
public final class SuggestionSubmitListener implements View.OnClickListener {
    public final SuggestionActivity activity;

    public SuggestionSubmitListener(SuggestionActivity suggestionActivity) {
        this.activity = suggestionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SuggestionActivity activity = this.activity;
        String name = activity.edit_name.getText().toString();
        String phone = activity.edit_phone.getText().toString();
        String email = activity.edit_email.getText().toString();
        String suggestion = activity.edit_suggestion.getText().toString();
        // Name, email and suggestion are required, while phone may be empty.
        if (!TextUtils.isEmpty(suggestion) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(name)) {
            SuggestionBean bean = new SuggestionBean();
            bean.content = suggestion;
            bean.email = email;
            bean.name = name;
            bean.phoneNum = phone;
            // The progress indicator is shown before the request, and the observer has to clear
            // it.
            activity.showProgress(true, "loading...");
            SuggestionPresenter presenter = (SuggestionPresenter) activity.getPresenter();
            j2.a.e<AskBean> request = ApiClient.getService().upSuggestion(bean.name, bean.email, bean.phoneNum, bean.content);
            // The same scheduler is reused for the optional log upload below.
            j2.a.h_2 scheduler = j2.a.o.a.a_3;
            request.e(scheduler).a(j2.a.j.a.a.a()).c(presenter.suggestionObserver);
            // A log entry is uploaded only when this pref flag is set; it defaults to false.
            if (PrefStore.INSTANCE.prefs.getBoolean("GH6YT54TR4", false)) {
                ApiClient.getService().upLog(38, 0).e(scheduler).a(j2.a.j.a.a.a()).c(presenter.logObserver);
            }
        } else {
            Toast.makeText(activity, activity.getString(2131886461), 0).show();
        }
    }
}

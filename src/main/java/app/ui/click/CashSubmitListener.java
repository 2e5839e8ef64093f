/*
 * Builds a cash-out request from the CashActivity form and posts it with ApiClient's getUse2; the
 * reply reaches the EarnPresenter's requestObserver on the main thread. An empty account field
 * stops everything with a toast before anything else is read or sent. When type is not 1, the
 * typed pay_method text replaces any payMethod chosen earlier. A log with code 29 follows when the
 * stored boolean flag is set.
 */
package app.ui.click;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.activity.CashActivity;

import java.util.HashMap;

import app.util.PrefsHelper;
import app.network.ApiClient;
import app.reward.ui.EarnPresenter;
import app.settings.PrefStore;
import app.util.AppUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class CashSubmitListener implements View.OnClickListener {
    public final CashActivity activity;

    public CashSubmitListener(CashActivity cashActivity) {
        this.activity = cashActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String account = activity.pay_account.getEditableText().toString();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(activity, R.string.screens_account_required, Toast.LENGTH_SHORT).show();
        } else {
            // For type 1, payMethod keeps whatever the radio group listener last set.
            if (activity.type != 1) {
                activity.payMethod = activity.pay_method.getEditableText().toString();
            }
            String phoneNumber = activity.contact_number.getEditableText().toString();
            String contactAccount = activity.contact_account.getEditableText().toString();
            String contactWay = activity.contact_way.getEditableText().toString();
            HashMap map = new HashMap<>();
            // money becomes text by appending it to a builder from PrefsHelper that starts empty.
            map.put("money", PrefsHelper.newBuilder("").append(activity.money).toString());
            map.put("data", account);
            map.put("phone_number", phoneNumber);
            map.put("contact_account", contactAccount);
            map.put("contact_way", contactWay);
            map.put("receiver_way", activity.payMethod);
            // Concatenating with an empty string sends the version as text whatever type
            // getVersion returns.
            map.put("version", "" + AppUtils.getVersion(activity));
            EarnPresenter presenter = (EarnPresenter) activity.getPresenter();
            // The request runs on a background scheduler and the result is delivered to the
            // presenter's requestObserver.
            ApiClient.getApi().getUse2(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(presenter.requestObserver);
            // The log does not wait for the request; it is sent right after subscribing, whatever
            // the reply turns out to be.
            if (PrefStore.INSTANCE.prefs.getBoolean("GH6YT54TR4", false)) {
                ((EarnPresenter) activity.getPresenter()).upLogs(29, 0);
            }
        }
    }
}

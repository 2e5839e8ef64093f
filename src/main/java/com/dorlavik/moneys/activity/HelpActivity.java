/*
 * Finds the user's country, authenticates with it, then takes an optional promo code before
 * opening MainActivity. initView sends a location request into the presenter's info observer;
 * onGetInfo and onLocationError both ask the presenter for the country list. onCountriesFetched
 * either logs in with the located country or shows a picker whose OK button logs in with the
 * chosen one. login saves the country to PrefStore and posts it to the auth endpoint; onLoggedIn
 * reveals view_dialog, whose confirm button registers the typed code or goes straight to data
 * fetching. retrieveMarathon ends the screen.
 */
package com.dorlavik.moneys.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.base.BaseActivity;
import com.dorlavik.moneys.bean.CountriesBean;
import com.dorlavik.moneys.bean.InfoBean;
import com.dorlavik.moneys.bean.SignBean;
import com.dorlavik.moneys.iface.IBase;
import com.dorlavik.moneys.iface.IRecommend;

import java.util.HashMap;
import java.util.List;

import app.settings.Endpoints;
import app.settings.PrefStore;
import app.ui.click.HelpChoiceListener;
import app.ui.click.HelpPrivacyListener;
import app.network.ApiClient;
import app.reward.ui.RecommendPresenter;
import app.util.ClickGuard;
import app.util.AppUtils;
import app.util.PrefsHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HelpActivity extends BaseActivity implements IRecommend.PromoView {

    /**
     * Index of the country picked in the dialog; -1 makes onCountryChosen do nothing. It starts at
     * Java's default of 0, which matches the item the picker preselects.
     */
    public int choice;

    @BindView(R.id.editText)
    public EditText editText;
    /**
     * Set only by onGetInfo; while it is null, onCountriesFetched shows the picker instead of
     * logging in directly.
     */
    public InfoBean mInfo;

    @BindView(R.id.privacy)
    public TextView privacy;
    public RecommendPresenter recommendPresenter;

    @BindView(R.id.view_dialog)
    public LinearLayout view_dialog;

    @Override
    public void initContentView() {
        setContentView(R.layout.home_help);
    }

    public RecommendPresenter createPresenter() {
        return new RecommendPresenter(this);
    }

    @Override
    public IBase initPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recommendPresenter = (RecommendPresenter) getPresenter();
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // may touch views; the progress shown next is hidden by onError, retrieveMarathon or
        // onLoggedIn.
        ApiClient.getApi().getLocation(Endpoints.apiUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(recommendPresenter.infoObserver);
        showProgress(true, "loading...");

        privacy.setOnClickListener(new HelpPrivacyListener(this));
        privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
    }



    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sure) {
            // ignore a second tap on the same button within one second
            long now = System.currentTimeMillis();
            long lastClickTime = ClickGuard.lastClickTime;
            boolean fastClick;
            // ClickGuard's static fields are shared across screens. Example: taps at 10000 ms and
            // 10500 ms, where the second is ignored and does not move lastClickTime, so a tap at
            // 11000 ms (difference 1000, not below 1000) goes through. A stored time for another
            // id never blocks this button.
            if (ClickGuard.lastClickId == R.id.btn_sure && lastClickTime > 0L && now - lastClickTime < 1000L) {
                fastClick = true;
            } else {
                ClickGuard.lastClickTime = now;
                ClickGuard.lastClickId = R.id.btn_sure;
                fastClick = false;
            }
            if (!fastClick) {
                pointClick();
            }
        }
    }


    @Override
    public void onGetInfo(InfoBean info) {
        PrefStore prefStore = PrefStore.INSTANCE;
        prefStore.prefs.getString("FG6Y643R", "token");
        mInfo = info;
        // Key G5YT76HY4 falls back to the device id when unset; login sends the same value as
        // email.
        recommendPresenter.getCounty(prefStore.prefs.getString("G5YT76HY4", AppUtils.getDeviceId(this)));
    }

    @Override
    public void onLocationError() {
        recommendPresenter.getCounty(PrefStore.INSTANCE.prefs.getString("G5YT76HY4", AppUtils.getDeviceId(this)));
    }

    @Override
    public void onCountriesFetched(List<CountriesBean.countrytBean> countries) {
        if (mInfo != null) {
            String country_name = mInfo.country;
            String countryCode = mInfo.countryCode;
            if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(country_name)) {
                int country_id = 0;
                // Matching is by English name, ignoring case, and the last match wins. With no
                // match, country_id stays 0 and login still proceeds with the located name and
                // code.
                for (int i = 0; i < countries.size(); i++) {
                    if (country_name.equalsIgnoreCase(countries.get(i).getCountry_name_en()))
                        country_id = countries.get(i).getId();
                }
                login(country_id, countryCode, country_name);
            } else {
                showSingDialog(countries);
            }
        } else {
            showSingDialog(countries);
        }
    }

    @Override
    public void onError() {
        hideProgress();
        showToast(R.string.home_error);
        // After the error toast, the home-screen intent takes the user out of the app and this
        // activity finishes; a failure to start it is swallowed.
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.HOME");
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.toString();
        }
    }


    @Override
    public void retrieveMarathon(SignBean data) {
        try {
            hideProgress();
            // A null result still finishes the screen, just without opening MainActivity; the
            // SignBean travels as a Parcelable under marathonItem.
            if (data != null) {
                Intent intent = new Intent(this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("marathonItem", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            this.finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPromoConfirmed() {
        recommendPresenter.startFetchingData();
    }

    private void pointClick() {
        String code = editText.getText().toString();
        // An empty promo field skips registration and goes straight to data fetching, the same
        // step onPromoConfirmed runs.
        if (!TextUtils.isEmpty(code)) {
            ApiClient.getApi().registerPromo(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(recommendPresenter.promoObserver);
        } else {
            recommendPresenter.startFetchingData();
        }
    }

    private void showSingDialog(List<CountriesBean.countrytBean> countriestList) {
        String[] items = new String[countriestList.size()];
        for (int i = 0; i < countriestList.size(); i++)
            items[i] = countriestList.get(i).getCountry_name_en();
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(HelpActivity.this);
        alertBuilder.setIcon(R.mipmap.home_launcher);
        alertBuilder.setTitle(R.string.home_choose_country);
        // Item 0 starts checked. The OK handler reads choice rather than which, because for the
        // positive button which is the button code, not an item index.
        alertBuilder.setSingleChoiceItems(items, 0, new HelpChoiceListener(this));
        alertBuilder.setPositiveButton("OK", (dialog, which) -> onCountryChosen(countriestList, dialog, which));
        alertBuilder.show();
    }

    public void onCountryChosen(List countriesList, DialogInterface dialog, int which) {
        if (choice != -1) {
            int country_id = ((CountriesBean.countrytBean) countriesList.get(choice)).getId();
            String country_name = ((CountriesBean.countrytBean) countriesList.get(choice)).getCountry_name_en();
            showProgress(true, "loading...");
            // Only the picker path stores the id under F4TY767G, and it logs in with an empty
            // country code.
            PrefsHelper.putInt(PrefStore.INSTANCE.prefs, "F4TY767G", country_id);
            login(country_id, "", country_name);
        }
    }

    /**
     * Writes the code, name and id (as a string) to three preference keys. It then sends the same
     * values, plus the stored username (empty by default) and email, in the auth request whose
     * response goes to the presenter's user observer.
     */
    private void login(int country_id, String country_simple, String country_name) {
        PrefStore prefStore = PrefStore.INSTANCE;
        String deviceId = AppUtils.getDeviceId(this);
        String email = prefStore.prefs.getString("G5YT76HY4", deviceId);
        String username = prefStore.prefs.getString("DEF4GY53", "");
        PrefsHelper.putString(prefStore.prefs, "H4T5U7F", country_simple);
        SharedPreferences.Editor editor = prefStore.prefs.edit();
        editor.putString("YI87U56", country_name);
        editor.apply();
        SharedPreferences.Editor idEditor = prefStore.prefs.edit();
        idEditor.putString("F4TG6B", country_id + "");
        idEditor.apply();
        HashMap<String, String> body = new HashMap<>();
        body.put("username", username);
        body.put("email", email);
        body.put("country_id", country_id + "");
        body.put("country_simple", country_simple);
        body.put("country_name", country_name);
        ApiClient.getApi().auth(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(recommendPresenter.userObserver);
    }

    @Override
    public void onLoggedIn(boolean iSLogined) {
        hideProgress();
        view_dialog.setVisibility(View.VISIBLE);
    }
}

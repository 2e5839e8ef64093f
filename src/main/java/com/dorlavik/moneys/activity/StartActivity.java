/*
 * Launch screen that decides where the app goes first. A copy started on top of an existing task
 * closes itself in initContentView. Otherwise initView counts launches, may run AdIdFetchTask on a
 * background thread, and then either opens HelpActivity when no token is stored or fires the
 * marathon, auth and flag-dependent log requests through ContentPresenter's observers. When a
 * SignBean arrives, retrieveMarathon stores two values from it, cancels the pending fallback and
 * hands the data to MainActivity.
 */
package com.dorlavik.moneys.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.base.BaseActivity;
import com.dorlavik.moneys.bean.SignBean;
import com.dorlavik.moneys.iface.IBase;
import com.dorlavik.moneys.iface.IContent;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.AppUtils;
import app.network.ApiClient;
import app.ui.click.AdIdFetchTask;
import app.settings.PrefStore;
import app.reward.ui.ContentPresenter;
import app.util.ActivityHandler;
import app.util.PrefsHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class StartActivity extends BaseActivity implements IContent.ReiewContent {
    /**
     * Holds the delayed mRunnable; retrieveMarathon removes it, so the fallback runs only if data
     * has not arrived first.
     */
    private ActivityHandler mHandler = new ActivityHandler(this);
    public Runnable mRunnable = () -> gotoFirstLogin();
    public SignBean signBean;

    /**
     * Passes the data as the Parcelable extra "marathonItem" with FLAG_ACTIVITY_NEW_TASK; with
     * null data nothing is started, but this screen still finishes, and any exception is
     * swallowed.
     */
    private void goToMainActivity(SignBean data) {
        try {
            if (data != null) {
                Intent intent = new Intent(this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("marathonItem", data);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        } catch (Exception unused) {
        }
    }

    /**
     * Starts HelpActivity without finishing this screen.
     */
    private void gotoFirstLogin() {
        startActivity(new Intent(this, HelpActivity.class));
    }

    public ContentPresenter createPresenter() {
        return new ContentPresenter(this);
    }

    public void getAAID() {
        // Runs the fetch only while the string under key G5YT76HY4 is empty or absent; the same
        // key later supplies the email sent to auth.
        if (TextUtils.isEmpty(PrefStore.INSTANCE.prefs.getString("G5YT76HY4", ""))) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new AdIdFetchTask(this));
            // Its thread ends once the task has run.
            executor.shutdown();
        }
    }

    @Override
    public void initContentView() {
        // isTaskRoot is false when this screen was launched into a task that already holds
        // activities, so such a launch closes at once.
        if (!isTaskRoot()) {
            finish();
        } else {
            setContentView(R.layout.home_start);
        }
    }

    public IBase initPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {
        // The closing second launch (initContentView) goes no further.
        if (isFinishing()) {
            return;
        }
        getAAID();
        PrefStore instance = PrefStore.INSTANCE;
        // Launch counter that reads 0 when absent, so the first launch stores 1, the next 2, and
        // so on.
        int launchCount = instance.prefs.getInt("G35566BF", 0) + 1;
        PrefsHelper.putInt(instance.prefs, "G35566BF", launchCount);
        String token = instance.prefs.getString("FG6Y643R", "");
        // No stored login token means first run, so no network calls are made.
        if (TextUtils.isEmpty(token)) {
            gotoFirstLogin();
        } else {

            // The presenter must exist by now; requireNonNull turns a missing one into an
            // immediate NullPointerException rather than a failure inside subscribe.
            ContentPresenter contentPresenter = (ContentPresenter) getPresenter();
            Objects.requireNonNull(contentPresenter);
            // Each request runs on the io scheduler and delivers its reply on the main thread; the
            // requests are independent, so their replies may come in any order.
            ApiClient.getApi().getMarathon().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(contentPresenter.marathonObserver);
            // The auth body holds username, email, country_id, country_simple and country_name,
            // each read from preferences. When a key is absent, email falls back to
            // AppUtils.getDefaultEmail, country_id to "0", and the others to empty strings.
            HashMap<String, String> map = new HashMap<>();
            String userName = instance.prefs.getString("DEF4GY53", "");
            map.put("username", userName);
            String defaultEmail = AppUtils.getDefaultEmail(this);
            String userMail = instance.prefs.getString("G5YT76HY4", defaultEmail);
            map.put("email", userMail);
            String countryId = instance.prefs.getString("F4TG6B", "0");
            map.put("country_id", countryId);
            String countrySimple = instance.prefs.getString("H4T5U7F", "");
            map.put("country_simple", countrySimple);
            String countryName = instance.prefs.getString("YI87U56", "");
            map.put("country_name", countryName);
            ApiClient.getApi().auth(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(contentPresenter.registerObserver);
            if (instance.prefs.getBoolean("GH6YT54TR4", false)) {
                ApiClient.getApi().upLog(31, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(contentPresenter.logObserver);
                // Fall back to the first-login screen if no marathon data arrives in time
                mHandler.postDelayed(mRunnable, 4000L);
            }
        }
    }

    /**
     * Any presenter error closes the launch screen.
     */
    public void onError() {
        finish();
    }

    /**
     * Receives a SignBean, and null is ignored, leaving any fallback pending. Otherwise it stores
     * contact_reward as an int and is_guide as a boolean (true only for 1, so 0 or 2 give false)
     * before opening MainActivity.
     */
    public void retrieveMarathon(SignBean data) {
        if (data != null) {
            this.signBean = data;
            PrefStore instance = PrefStore.INSTANCE;
            int contact_reward = data.getContact_reward();
            SharedPreferences.Editor edit = instance.prefs.edit();
            edit.putInt("TG5645R43R", contact_reward);
            edit.apply();
            boolean showGuide = data.getIs_guide() == 1;
            SharedPreferences.Editor edit2 = instance.prefs.edit();
            edit2.putBoolean("U8I755TG", showGuide);
            edit2.apply();
            int number_week = this.signBean.getNumber_week();
            this.signBean.getTitle();
            int length = this.signBean.getSign_status().length;
            this.mHandler.removeCallbacks(this.mRunnable);
            goToMainActivity(this.signBean);
        }
    }
}

/*
 * Settings menu screen: tapping a row opens another screen and, when a stored boolean flag is on,
 * also reports the tap through the EarnPresenter. initContentView supplies the layout, and
 * initPresenter creates the EarnPresenter with this activity as its view. initView attaches the
 * click handlers and caches that presenter, fetched back through getPresenter(), as earnsI.
 * onClick depends on earnsI being set before any tap.
 */
package com.dorlavik.moneys.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlavik.moneys.base.BaseActivity;
import com.dorlavik.moneys.bean.UpBean;
import com.dorlavik.moneys.iface.IBase;
import com.dorlavik.moneys.iface.IEarn;
import com.dorlavik.moneys.R;

import app.settings.PrefStore;
import app.reward.ui.EarnPresenter;

public class SettingActivity extends BaseActivity implements View.OnClickListener, IEarn.StartView {
    @BindView(R.id.ll_contact)
    public LinearLayout ll_contact;
    @BindView(R.id.ll_money)
    public LinearLayout ll_money;
    @BindView(R.id.ll_privacy)
    public LinearLayout ll_privacy;
    @BindView(R.id.ll_suggestion)
    public LinearLayout ll_suggestion;
    @BindView(R.id.ll_version)
    public LinearLayout ll_version;
    @BindView(R.id.title)
    public TextView titlebar;
    /**
     * Set in initView from getPresenter(); onClick dereferences it whenever the flag is on, so it
     * must be assigned before a row can be tapped.
     */
    public EarnPresenter earnsI;

    /**
     * Sets the title text and the click listeners; every row shares this activity as its listener,
     * and onClick tells them apart by view id.
     */
    private void setListen() {
        titlebar.setText(R.string.settings);
        ll_contact.setOnClickListener(this);
        ll_privacy.setOnClickListener(this);
        ll_suggestion.setOnClickListener(this);
        ll_version.setOnClickListener(this);
        ll_money.setOnClickListener(this);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public void back(View view) {
        finish();
    }

    public void initContentView() {
        setContentView(R.layout.screens_setting);
    }

    public IBase initPresenter() {
        return new EarnPresenter(this);
    }

    @Override
    public void initView() {
        setListen();
        // Only the first call fetches the presenter, so a repeated initView keeps the same
        // instance.
        if (this.earnsI == null) {
            this.earnsI = (EarnPresenter) getPresenter();
        }
    }

    public void onClick(View view) {
        // Each handled row follows the same pattern: open its screen first, then, only when the
        // boolean under key GH6YT54TR4 is true (false when absent), call upLogs with that row's
        // own code and 0.
        PrefStore instance = PrefStore.INSTANCE;
        switch (view.getId()) {
            case R.id.ll_contact:
                KeepActivity.startActivity(this);
                if (instance.prefs.getBoolean("GH6YT54TR4", false)) {
                    this.earnsI.upLogs(20, 0);
                    return;
                }
                return;
            case R.id.ll_money:
                WinkActivity.startActivity(this);
                if (instance.prefs.getBoolean("GH6YT54TR4", false)) {
                    this.earnsI.upLogs(19, 0);
                    return;
                }
                return;
            case R.id.ll_privacy:
                PrivateActivity.startActivity(this);
                if (instance.prefs.getBoolean("GH6YT54TR4", false)) {
                    this.earnsI.upLogs(21, 0);
                    return;
                }
                return;
            case R.id.ll_suggestion:
                SuggestionActivity.startActivity(this);
                if (instance.prefs.getBoolean("GH6YT54TR4", false)) {
                    this.earnsI.upLogs(22, 0);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Empty callbacks required by IEarn.StartView; presenter errors and progress are not shown on
     * this screen.
     */
    public void onError() {
    }

    public void showProgress(UpBean message) {
    }
}

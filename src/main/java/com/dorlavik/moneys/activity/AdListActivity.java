/*
 * Shows one offer passed in the intent and sends its two reward claims through AdDetailPresenter,
 * which answers through the DetailTaskView callbacks below. startActivity puts the OfferBean under
 * the "offer" extra and initView reads it back, so the screen needs that extra to be set.
 */
package com.dorlavik.moneys.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.base.BaseActivity;
import com.dorlavik.moneys.bean.OfferBean;
import com.dorlavik.moneys.iface.IAdDetail;
import com.dorlavik.moneys.iface.IBase;

import app.reward.ui.AdDetailPresenter;
import app.util.AppUtils;

/**
 * One task: what it asks and pays. Install opens the task's link, or claims the install reward
 * once the app is there; the daily button claims the reward for keeping it.
 */
public class AdListActivity extends BaseActivity implements IAdDetail.DetailTaskView {
    public OfferBean offer;

    public static void startActivity(Context context, OfferBean offer) {
        Intent intent = new Intent(context, AdListActivity.class);
        intent.putExtra("offer", offer);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.home_ad_detail);
    }

    @Override
    public IBase initPresenter() {
        return new AdDetailPresenter(this);
    }

    @Override
    public void initView() {
        offer = getIntent().getParcelableExtra("offer");
        AdDetailPresenter presenter = (AdDetailPresenter) getPresenter();
        ((TextView) findViewById(R.id.title)).setText(offer.title);
        ((TextView) findViewById(R.id.content)).setText(offer.description);
        ((TextView) findViewById(R.id.Earning)).setText("+" + offer.award);
        // The install check runs on each tap, so after the user installs the app from the tracking
        // link and comes back, the same button claims the install reward instead of opening the
        // link again.
        findViewById(R.id.home_detail_install).setOnClickListener(v -> {
            if (AppUtils.isAppInstalled(this, offer.package_name)) {
                presenter.getInstallCash(offer.id);
            } else {
                AppUtils.openUrl(this, offer.tracking_link);
            }
        });
        findViewById(R.id.home_detail_active).setOnClickListener(v -> presenter.getActiveReward(offer.id));
    }

    /**
     * Both reward callbacks show the same toast with the points; the screen does not reload the
     * offer afterwards.
     */
    @Override
    public void tasksRewarded(float points) {
        showToast(getString(R.string.home_reward, String.valueOf(points)));
    }

    @Override
    public void activeRewarded(float points) {
        showToast(getString(R.string.home_reward, String.valueOf(points)));
    }

    @Override
    public void onError() {
        showToast(R.string.home_error);
    }
}

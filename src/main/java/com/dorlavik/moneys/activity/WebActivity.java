/*
 * Loads a given url in a WebView under a given title and, once the screen has stayed open 15
 * seconds, requests a reward tied to the page id. startActivity packs url, title and id as extras;
 * initView reads them, starts the page and schedules a one-shot Timer. back, the timer task and
 * onDestroy share openTime, id and timer: back asks for confirmation before 15 seconds have
 * passed, and onDestroy cancels any pending timer.
 */
package com.dorlavik.moneys.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.base.BaseActivity;
import com.dorlavik.moneys.iface.FriendContract;
import com.dorlavik.moneys.iface.IBase;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import app.util.AppUtils;
import app.network.ApiClient;
import app.ui.click.EmptyDialogClickListener;
import app.ui.click.WebExitDialogListener;
import app.reward.ui.FriendPresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WebActivity extends BaseActivity implements FriendContract.FriendView {

    /**
     * Default id when the extra is absent; with this value the timer task skips the reward
     * request.
     */
    public static final int NO_ID = 0;

    public int id;

    @BindView(R.id.title)
    public TextView titlebar;
    @BindView(R.id.h5_webView)
    public WebView mWebView;
    public long openTime;
    public Timer timer;

    /**
     * Runs the request on the io scheduler and delivers the result to FriendPresenter's
     * h5RewardObserver on the main thread.
     */
    private void getH5reward(int i) {
        FriendPresenter friendPresenter = (FriendPresenter) getPresenter();
        Objects.requireNonNull(friendPresenter);
        ApiClient.getApi().getH5Reward(i).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(friendPresenter.h5RewardObserver);
    }

    public static void startActivity(Context context, String link, String name, int i) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("url", link);
        intent.putExtra("id", i);
        context.startActivity(intent);
    }

    public void back(View view) {
        // Example: pressed 9 seconds after opening, the difference of 9000 is under 15000, so the
        // exit dialog appears; at 15 seconds or later the screen just closes.
        if (System.currentTimeMillis() - this.openTime < 15000) {
            showDialog();
        } else {
            finish();
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.screens_web);
    }

    public IBase initPresenter() {
        return new FriendPresenter(this);
    }

    @Override
    public void initView() {
        try {
            this.openTime = System.currentTimeMillis();
            Intent intent = getIntent();
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            // A missing id gives NO_ID, which the timer task checks before claiming.
            this.id = intent.getIntExtra("id", NO_ID);
            if (!TextUtils.isEmpty(title)) {
                this.titlebar.setText(title);
            }
            if (!TextUtils.isEmpty(url)) {
                AppUtils.loadUrl(this.mWebView, url);
            } else {
                // Without a url the screen closes; the timer below is still scheduled, and
                // onDestroy cancels it.
                finish();
            }
            // Reuses an existing timer; a cancelled Timer rejects new tasks, so this relies on
            // initView running once per instance.
            if (this.timer == null) {
                this.timer = new Timer();
            }
            // Claim the page reward once it has stayed open for 15 seconds
            this.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so the request is only started
                    // here, and its result is observed on the main thread.
                    if (WebActivity.this.id != 0) {
                        WebActivity.this.getH5reward(WebActivity.this.id);
                    }
                    // Cancelling from inside the task ends the timer thread after this single run.
                    WebActivity.this.timer.cancel();
                }
            }, 15000);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onDestroy() {
        // A page closed before its 15 seconds claims no reward.
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onError() {
    }

    @Override
    public void rewardH5(final float price) {
        showToast(R.string.screens_h5_reward);
    }

    /**
     * Yes is handled by a WebExitDialogListener given this activity, and No by the shared
     * EmptyDialogClickListener instance; a failure while building or showing the dialog is
     * swallowed, so the screen stays open.
     */
    public void showDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.screens_exit_title);
            builder.setMessage(R.string.screens_exit_message);
            builder.setPositiveButton("Yes", new WebExitDialogListener(this));
            builder.setNegativeButton("No", EmptyDialogClickListener.INSTANCE);
            builder.show();
        } catch (Exception e) {
            e.toString();
        }
    }
}

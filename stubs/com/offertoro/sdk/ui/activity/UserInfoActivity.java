/*
 * Stand-in for the wall's user-info screen (the outside SDK's, not served): loads the user's currency
 * and offers through offer.task.UserInfoLoader, which fills these views.
 */
package com.offertoro.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import offer.task.UserInfoLoader;
import offer.wall.sdk.error.ErrorInfo;
import offer.wall.sdk.model.type.WallType;
import offer.wall.sdk.ui.adapter.ProfileAdapter;

public class UserInfoActivity extends Activity {
    public TextView currencyView;
    public TextView currencyTitleView;
    public ProfileAdapter adapter = new ProfileAdapter();
    public View progressView;
    public View contentView;
    public TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        progressView = new ProgressBar(this);
        root.addView(progressView);
        errorView = new TextView(this);
        errorView.setVisibility(View.GONE);
        root.addView(errorView);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setVisibility(View.GONE);
        currencyTitleView = new TextView(this);
        content.addView(currencyTitleView);
        currencyView = new TextView(this);
        content.addView(currencyView);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        content.addView(list);
        contentView = content;
        root.addView(content);
        setContentView(root);

        UserInfoLoader loader = new UserInfoLoader();
        loader.wallType = WallType.SDK_WALL;
        loader.new LoadTask(new UserInfoListener(this)).execute(OfferToroWallActivity.offersUrl());
    }

    public void showError(ErrorInfo error, View errorView) {
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        ((TextView) errorView).setText(error.getMessage());
    }

    /** The loader's listener; activity is the screen it fills. */
    public static class UserInfoListener implements UserInfoLoader.LoadListener {
        public final UserInfoActivity activity;

        public UserInfoListener(UserInfoActivity activity) {
            this.activity = activity;
        }
    }
}

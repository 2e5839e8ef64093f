/*
 * Feedback form with name, email, phone and suggestion fields and a submit button. The submission
 * itself is handled by a SuggestionSubmitListener created with this activity. SuggestionPresenter
 * reports back through updateUI or onError. Both callbacks hide the progress indicator, show a
 * toast and close the screen.
 */
package com.dorlavik.moneys.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.base.BaseActivity;
import com.dorlavik.moneys.iface.IBase;
import com.dorlavik.moneys.iface.ISuggestion;

import app.ui.click.SuggestionSubmitListener;
import app.reward.ui.SuggestionPresenter;

public class SuggestionActivity extends BaseActivity implements ISuggestion.AppSuggestionView {
    @BindView(R.id.commit)
    public Button button;
    @BindView(R.id.edit_email)
    public EditText edit_email;
    @BindView(R.id.edit_name)
    public EditText edit_name;
    @BindView(R.id.edit_phone)
    public EditText edit_phone;
    @BindView(R.id.edit_suggestion)
    public EditText edit_suggestion;
    @BindView(R.id.title)
    public TextView title;

    /**
     * Called from initView after the layout is set, so the bound title and button already exist.
     */
    private void init() {
        this.title.setText(getString(R.string.screens_feedback_title));
        this.button.setOnClickListener(new SuggestionSubmitListener(this));
    }

    private static Intent intentof(Context context) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        return intent;
    }

    public static void startActivity(Context context) {
        Intent intent = intentof(context);
        context.startActivity(intent);
    }

    public void back(View view) {
        finish();
    }

    /**
     * initPresenter delegates here; the presenter is created with this activity as its view.
     */
    public SuggestionPresenter createPresenter() {
        return new SuggestionPresenter(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.screens_suggestion);
    }

    public IBase initPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {
        init();
    }

    /**
     * Every outcome ends the screen: after the error toast the user has to reopen the form to try
     * again.
     */
    public void onError() {
        hideProgress();
        showToast(R.string.screens_feedback_error);
        finish();
    }

    public void updateUI() {
        hideProgress();
        Toast.makeText(this, getString(R.string.screens_feedback_sent), Toast.LENGTH_SHORT).show();
        finish();
    }
}

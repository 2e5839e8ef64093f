package com.dorlavik.moneys.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;

import v1.b.c;

/**
 * Binds the settings rows; the ids here must stay equal to the case values in
 * SettingActivity.onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        target.ll_contact = c.b(source, 2131362227, "field 'll_contact'", LinearLayout.class);
        target.ll_money = c.b(source, 2131362228, "field 'll_money'", LinearLayout.class);
        target.ll_privacy = c.b(source, 2131362230, "field 'll_privacy'", LinearLayout.class);
        target.ll_version = c.b(source, 2131362236, "field 'll_version'", LinearLayout.class);
        target.ll_suggestion = c.b(source, 2131362232, "field 'll_suggestion'", LinearLayout.class);
        target.titlebar = c.b(source, R.id.title, "field 'titlebar'", TextView.class);
    }

}

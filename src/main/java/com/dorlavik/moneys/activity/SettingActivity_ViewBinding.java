/*
 * Fills SettingActivity's five row fields and its title field from the source view, matching ids
 * to the @BindView declarations. For titlebar the id is title, so the field name and the id
 * differ. Each lookup checks the view's type and fails with the field's name if the id is absent.
 * unbind does nothing.
 */
package com.dorlavik.moneys.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.dorlavik.moneys.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        target.ll_contact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'll_contact'", LinearLayout.class);
        target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
        target.ll_privacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'll_privacy'", LinearLayout.class);
        target.ll_version = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'll_version'", LinearLayout.class);
        target.ll_suggestion = Utils.findRequiredViewAsType(source, R.id.ll_suggestion, "field 'll_suggestion'", LinearLayout.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebar'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}

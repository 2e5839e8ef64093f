package com.dorlavik.moneys.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlavik.moneys.R;

/**
 * Binds HelpActivity's fields and routes taps on btn_sure through a debouncing listener to
 * onClick.
 */
public class HelpActivity_ViewBinding implements Unbinder {
    public View clickView;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.view_dialog = Utils.findRequiredViewAsType(source, R.id.view_dialog, "field 'view_dialog'", LinearLayout.class);
        target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", TextView.class);
        // btn_sure is only looked up for its click handler, so the activity has no field for it.
        this.clickView = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        this.clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}

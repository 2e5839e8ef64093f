/*
 * Wires PrivateActivity's three @BindView fields to their views by id, looking each one up in the
 * given source view and checking its type; unbind leaves the fields as they are.
 */
package com.dorlavik.moneys.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.moneys.R;

public class PrivateActivity_ViewBinding implements Unbinder {
    @UiThread
    public PrivateActivity_ViewBinding(PrivateActivity target, View source) {
        // Each lookup fails if the id is missing or the view has another type, and the error names
        // the field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.FrameLayout, "field 'mFrameLayout'", FrameLayout.class);
        target.bar_back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'bar_back'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}

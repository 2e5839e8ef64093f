/*
 * Connects WinkActivity's @BindView fields to views under a root view, each by the same id its
 * annotation names.
 */
package com.dorlavik.moneys.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dorlavik.moneys.R;

import butterknife.internal.Utils;

public class WinkActivity_ViewBinding implements Unbinder {
    @UiThread
    public WinkActivity_ViewBinding(WinkActivity target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'mFrameLayout'", FrameLayout.class);
        target.bar_back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'bar_back'", ImageView.class);
        target.bar_rule = Utils.findRequiredViewAsType(source, R.id.bar_rule, "field 'bar_rule'", ImageView.class);
        target.Payouts_rel = Utils.findRequiredViewAsType(source, R.id.Payouts_rel, "field 'Payouts_rel'", RecyclerView.class);
        target.History_rel = Utils.findRequiredViewAsType(source, R.id.History_rel, "field 'History_rel'", RecyclerView.class);
        target.top_contact = Utils.findRequiredViewAsType(source, R.id.top_contact, "field 'top_contact'", RecyclerView.class);
        target.History_text = Utils.findRequiredViewAsType(source, R.id.History_text, "field 'History_text'", TextView.class);
        target.withdrawal_nodata = Utils.findRequiredViewAsType(source, R.id.withdrawal_nodata, "field 'withdrawal_nodata'", ImageView.class);
        target.Payouts_text = Utils.findRequiredViewAsType(source, R.id.Payouts_text, "field 'Payouts_text'", TextView.class);
    }
    @Override
    public void unbind() {
    
    }
    
}

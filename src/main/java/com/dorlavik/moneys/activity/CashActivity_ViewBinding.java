/*
 * Fills CashActivity's view fields from an inflated layout. The constructor looks up each view by
 * resource id under the given source view and casts it to the field's type. If an id is missing or
 * the view has another type, the lookup throws an IllegalStateException whose message uses the
 * quoted field description. Fields after the failing lookup stay unset. Construction must happen
 * on the UI thread, after the layout holding these ids has been inflated into source.
 */
package com.dorlavik.moneys.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.moneys.R;

public class CashActivity_ViewBinding implements Unbinder {
    @UiThread
    public CashActivity_ViewBinding(CashActivity target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.show_money = Utils.findRequiredViewAsType(source, R.id.show_money, "field 'show_money'", TextView.class);
        target.select_pay = Utils.findRequiredViewAsType(source, R.id.select_pay, "field 'select_pay'", LinearLayout.class);
        target.pay_way = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'pay_way'", RadioGroup.class);
        target.all_pay = Utils.findRequiredViewAsType(source, R.id.all_pay, "field 'all_pay'", LinearLayout.class);
        target.pay_method = Utils.findRequiredViewAsType(source, R.id.pay_method, "field 'pay_method'", EditText.class);
        target.pay_account = Utils.findRequiredViewAsType(source, R.id.pay_account, "field 'pay_account'", EditText.class);
        target.more_info = Utils.findRequiredViewAsType(source, R.id.more_info, "field 'more_info'", AppCompatButton.class);
        target.other_info = Utils.findRequiredViewAsType(source, R.id.other_info, "field 'other_info'", LinearLayout.class);
        target.contact_way = Utils.findRequiredViewAsType(source, R.id.contact_way, "field 'contact_way'", EditText.class);
        target.contact_account = Utils.findRequiredViewAsType(source, R.id.contact_account, "field 'contact_account'", EditText.class);
        target.contact_number = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contact_number'", EditText.class);
        target.sure_button = Utils.findRequiredViewAsType(source, R.id.sure_button, "field 'sure_button'", AppCompatButton.class);
        // The field recyclerView reads the view with id bottom_recyclerview, so renaming either
        // the id or the field has to be matched here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.notice_desc = Utils.findRequiredViewAsType(source, R.id.notice_desc, "field 'notice_desc'", TextView.class);
    }

    /**
     * unbind releases nothing, so the activity keeps these view references after it is called.
     */
    @Override
    public void unbind() {
    }
}

/*
 * Collects pay and contact details for a withdrawal of the amount passed in the intent, under
 * "value", "type" and the contact list "data", and leaves the submit to CashSubmitListener, with
 * EarnPresenter as the presenter. The presenter's reply arrives in showProgress, which shows the
 * server's message in a dialog, or in onError, which shows a toast; both hide the progress first.
 * The radio, toggle, submit and contact listeners are separate classes built with this activity.
 */
package com.dorlavik.moneys.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.adapter.PicAdapter;
import com.dorlavik.moneys.adapter.SelfDecoration;
import com.dorlavik.moneys.base.BaseActivity;
import com.dorlavik.moneys.bean.TouchBean;
import com.dorlavik.moneys.bean.UpBean;
import com.dorlavik.moneys.iface.IBase;
import com.dorlavik.moneys.iface.IEarn;

import java.util.List;

import app.reward.ui.EarnPresenter;
import app.ui.click.CashDialogDismissListener;
import app.ui.click.CashItemClickListener;
import app.ui.click.CashItemCloseListener;
import app.ui.click.CashPayMethodListener;
import app.ui.click.CashSubmitListener;
import app.ui.click.CashToggleInfoListener;

/**
 * Cash-out form for one amount picked on the withdraw screen. Type 0 takes a typed pay method,
 * type 1 one of the two in the radio group; the reply of the request shows in a dialog.
 */
public class CashActivity extends BaseActivity implements IEarn.StartView {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.show_money)
    public TextView show_money;
    @BindView(R.id.select_pay)
    public LinearLayout select_pay;
    @BindView(R.id.pay_way)
    public RadioGroup pay_way;
    @BindView(R.id.all_pay)
    public LinearLayout all_pay;
    @BindView(R.id.pay_method)
    public EditText pay_method;
    @BindView(R.id.pay_account)
    public EditText pay_account;
    @BindView(R.id.more_info)
    public AppCompatButton more_info;
    @BindView(R.id.other_info)
    public LinearLayout other_info;
    @BindView(R.id.contact_way)
    public EditText contact_way;
    @BindView(R.id.contact_account)
    public EditText contact_account;
    @BindView(R.id.contact_number)
    public EditText contact_number;
    @BindView(R.id.sure_button)
    public AppCompatButton sure_button;
    @BindView(R.id.bottom_recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.notice_desc)
    public TextView notice_desc;

    public String payMethod;
    public int type;
    /**
     * The amount from the "value" extra, also shown in show_money with a dollar sign.
     */
    public float money;
    public List<TouchBean> mTouchBeanList;

    @Override
    public void initContentView() {
        setContentView(R.layout.screens_cash);
    }

    @Override
    public IBase initPresenter() {
        return new EarnPresenter(this);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Missing extras give money 0 and type 0, so the screen falls back to the layout with the
        // typed pay method.
        money = intent.getFloatExtra("value", 0f);
        type = intent.getIntExtra("type", 0);
        mTouchBeanList = intent.getParcelableArrayListExtra("data");
        title.setText(R.string.screens_withdraw);
        show_money.setText(money + "$");
        // Type 1 picks the method from the radio group, PayPal first; type 0 has it typed in.
        if (type == 1) {
            all_pay.setVisibility(View.GONE);
            pay_way.setOnCheckedChangeListener(new CashPayMethodListener(this));
            // The listener is attached before the check, so that the check can report PayPal to it
            // as the starting choice.
            pay_way.check(R.id.paypal);
        } else {
            select_pay.setVisibility(View.GONE);
        }
        more_info.setOnClickListener(new CashToggleInfoListener(this));
        sure_button.setOnClickListener(new CashSubmitListener(this));
        // The contact row is built only when the intent carried a non-empty list; otherwise the
        // recycler view is left without a layout manager or adapter.
        if (mTouchBeanList != null && mTouchBeanList.size() > 0) {
            PicAdapter picAdapter = new PicAdapter(this, R.layout.screens_pic_item, mTouchBeanList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new SelfDecoration(5, 16));
            recyclerView.setAdapter(picAdapter);
            picAdapter.setOnItemClickListener(new CashItemClickListener(this));
        }
    }

    /**
     * Shows the server's reply to the cash-out request, with the contacts; a tap on a contact
     * closes the screen, the close button only the dialog.
     */
    @Override
    public void showProgress(UpBean data) {
        // hideProgress comes first so the progress indicator does not stay over the reply dialog.
        hideProgress();
        // Inflating with a null parent is usual for a dialog's view, since the AlertDialog
        // supplies the window it goes in.
        View view = LayoutInflater.from(this).inflate(R.layout.screens_cash_result, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        ((TextView) view.findViewById(R.id.screens_result_msg)).setText(data.msg);
        view.findViewById(R.id.screens_result_close).setOnClickListener(new CashDialogDismissListener(dialog));
        // The same contact list as the screen's row is shown again in the dialog, and
        // CashItemCloseListener gets the dialog as well as the list, so a contact tap can act on
        // both.
        if (mTouchBeanList != null && mTouchBeanList.size() > 0) {
            RecyclerView contacts = view.findViewById(R.id.screens_result_contacts);
            PicAdapter picAdapter = new PicAdapter(this, R.layout.screens_pic_item, mTouchBeanList);
            contacts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            contacts.setAdapter(picAdapter);
            picAdapter.setOnItemClickListener(new CashItemCloseListener(this, mTouchBeanList, dialog));
        }
        dialog.show();
    }

    @Override
    public void onError() {
        hideProgress();
        showToast(R.string.screens_cash_error);
    }

    /**
     * back is public with a View parameter, the signature a layout's android:onClick attribute
     * needs; it only finishes the activity.
     */
    public void back(View view) {
        finish();
    }
}

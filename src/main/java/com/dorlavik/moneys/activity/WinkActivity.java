/*
 * Withdrawal screen that shows payout amounts, past withdrawals and a row of contact icons, and
 * opens a rules dialog and a payment-choice dialog. Each onResume shows a progress indicator and
 * starts three API requests on the io scheduler, each subscribed with an observer held on the
 * presenter and observed on the main thread. The ICash.StartView callbacks below (upBalanceUI,
 * PayoutUpdata, showContact, onError) each hide that progress, and the first three rebuild or
 * refill a list or toast a server message. Tapping an amount checks a balance kept in preferences
 * before opening the payment dialog, which reuses the contact list saved by showContact.
 */
package com.dorlavik.moneys.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.adapter.PaysetAdapter;
import com.dorlavik.moneys.adapter.PicAdapter;
import com.dorlavik.moneys.adapter.SelfDecoration;
import com.dorlavik.moneys.adapter.SimbAdapter;
import com.dorlavik.moneys.base.BaseActivity;
import com.dorlavik.moneys.bean.MokenBean;
import com.dorlavik.moneys.bean.TouchBean;
import com.dorlavik.moneys.bean.WinBean;
import com.dorlavik.moneys.iface.IBase;
import com.dorlavik.moneys.iface.ICash;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;

import app.network.ApiClient;
import app.ui.click.WinkCashNavListener;
import app.ui.click.WinkCashTypeListener;
import app.ui.click.WinkDialogCancelListener;
import app.ui.click.WinkItemClickListener;
import app.ui.click.WinkItemCopyListener;
import app.ui.click.WinkShowDialogListener;
import app.reward.ui.CashPresenter;
import app.settings.PrefStore;

/**
 * 提现界面
 */
public class WinkActivity extends BaseActivity implements ICash.StartView {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.fl_banner)
    public FrameLayout mFrameLayout;
    @BindView(R.id.bar_back)
    public ImageView bar_back;
    @BindView(R.id.bar_rule)
    public ImageView bar_rule;
    @BindView(R.id.Payouts_rel)
    public RecyclerView Payouts_rel;
    @BindView(R.id.History_rel)
    public RecyclerView History_rel;
    @BindView(R.id.top_contact)
    public RecyclerView top_contact;
    public int amountA = 0;
    public PaysetAdapter paysetAdapter;
    public SimbAdapter simbAdapter;
    //History
    @BindView(R.id.History_text)
    public TextView History_text;
    @BindView(R.id.withdrawal_nodata)
    public ImageView withdrawal_nodata;
    public PicAdapter picAdapter;
    /**
     * Last non-empty contact list passed to showContact; null until one arrives, and read by the
     * payment dialog to fill its own contact row.
     */
    public List<TouchBean> mTouchBeanList;
    /**
     * Set to this activity in initView; the rules dialog reads its strings through it, so it must
     * be set before that dialog opens.
     */
    public Context mContext;
    @BindView(R.id.Payouts_text)
    public TextView Payouts_text;
    /**
     * Assigned in onResume from getPresenter; the amount click handler calls upLogs on it, so it
     * stays null until the first onResume.
     */
    public CashPresenter cashPresenter;
    /**
     * Point cost of the last tapped amount: rate times amount, truncated to int by the cast. With
     * rate 100 and amount 1.5 it is 150; with rate 3 and amount 0.5 it is 1.
     */
    public int select_point;

    public static void startActivity(Context cx) {
        cx.startActivity(intentof(cx));
    }

    private static Intent intentof(Context cx) {
        return new Intent(cx, WinkActivity.class);
    }

    /**
     * Sets up the title bar and gives both the payout and history lists a one-column grid, so
     * their rows stack vertically. No adapters are set here; they come later from the data
     * callbacks. The rules icon is made visible and its click listener gets this activity.
     */
    @SuppressLint({"ResourceAsColor", "UseCompatLoadingForDrawables"})
    @Override
    public void initView() {
        mContext = this;
        title.setText(R.string.screens_withdraw);
        title.setTextColor(getResources().getColor(R.color.screens_wink_title));
        title.setTextSize(18);
        bar_back.setImageDrawable(getDrawable(R.drawable.screens_wink_back));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        Payouts_rel.setLayoutManager(gridLayoutManager);
        bar_rule.setVisibility(View.VISIBLE);
        bar_rule.setOnClickListener(new WinkShowDialogListener(this));

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 1);
        History_rel.setLayoutManager(gridLayoutManager1);

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.screens_wink);
    }

    /**
     * onResume casts getPresenter() to CashPresenter, so this must keep returning that type or the
     * cast fails.
     */
    @Override
    public IBase initPresenter() {
        return new CashPresenter(this);
    }

    @Override
    public void showContact(List<TouchBean> tbList) {
        try {
            // Runs before the list work, so the progress is hidden even if the code below throws.
            hideProgress();
            // A null or empty list changes nothing: earlier contacts stay on screen and
            // mTouchBeanList keeps its last value.
            if (tbList != null && tbList.size() > 0) {
                mTouchBeanList = tbList;
                // The first non-empty list builds the adapter, a horizontal layout and the spacing
                // decoration once. Later lists only replace the adapter's data, so decorations
                // don't pile up on top_contact.
                if (picAdapter == null) {
                    picAdapter = new PicAdapter(this, R.layout.screens_pic_item, tbList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    // 5 is the top and bottom inset and 16 the left and right inset, in pixels, so
                    // neighbouring icons end up 32 pixels apart.
                    top_contact.addItemDecoration(new SelfDecoration(5, 16));  //这个数字大 图标间隔的距离就大
                    top_contact.setLayoutManager(layoutManager);
                    top_contact.setAdapter(picAdapter);
                    picAdapter.setOnItemClickListener(new WinkItemCopyListener(this));
                } else {
                    // Keeps the same adapter and layout and only swaps the rows it shows.
                    picAdapter.getData().clear();
                    picAdapter.addData(tbList);
                }

            }
        } catch (Exception exception) {
            exception.toString();
        }
    }

    @Override
    public void upBalanceUI(MokenBean mb) {
        hideProgress();
        if (mb.getStatus() == 1) {
            showToast(mb.getMsg());
        } else if (mb.getStatus() == 0) {
            if (mb.getNominals().size() == 0) {
                withdrawal_nodata.setVisibility(View.VISIBLE);
                return;
            } else {
                withdrawal_nodata.setVisibility(View.GONE);
            }
            Payouts_text.setVisibility(View.VISIBLE);
            paysetAdapter = new PaysetAdapter(getContext(), mb);
            Payouts_rel.setAdapter(paysetAdapter);
            // Set after setAdapter but before the rows bind. PaysetAdapter only attaches click
            // listeners to rows bound while this listener is set.
            paysetAdapter.setOnItemClickListener(new PaysetAdapter.OnItemClickListener() {

                @Override
                public void onNominalSelected(View view, int position) {
                    // The adapter shows this same list in order, so the row position indexes
                    // straight into it.
                    float money = mb.getNominals().get(position);
                    select_point = (int) (mb.getRate() * money);
                    // The balance is kept in preferences as a string under a fixed key and parsed
                    // here; a missing entry counts as 0.
                    float balance = Float.parseFloat(PrefStore.INSTANCE.prefs.getString("G4T53FF", "0"));
                    // Example: balance 120 and select_point 150 give -30, so the low-balance toast
                    // shows; a balance of 150 or more opens the payment dialog for that amount.
                    if (balance - select_point >= 0.0f)
                        showDialog(money);
                    else
                        Toast.makeText(getContext(), R.string.screens_balance_low, Toast.LENGTH_SHORT).show();

                    // Runs whether or not the dialog opened: when the stored flag is true, the
                    // presenter's upLogs gets code 28 and the point cost.
                    if (PrefStore.INSTANCE.prefs.getBoolean("GH6YT54TR4", false)) {
                        cashPresenter.upLogs(28, select_point);
                    }
                }
            });
        }
    }

    @Override
    public void PayoutUpdata(WinBean bean) {
        hideProgress();
        if (bean.getStatus() == 0) {
            // The heading is only ever made visible here, never hidden again, so it stays shown
            // after a later empty result.
            if (bean.getData().size() != 0)
                History_text.setVisibility(View.VISIBLE);
            simbAdapter = new SimbAdapter(getContext(), bean);
            History_rel.setAdapter(simbAdapter);
            // The interface declares no methods, but passing a non-null instance is what makes
            // SimbAdapter attach its click and long-click listeners while binding rows.
            simbAdapter.setOnItemClickListener(new SimbAdapter.OnItemClickListener() {

            });
        } else if (bean.getStatus() == 1) {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void onError() {
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        showProgress(false, "loading...");
        cashPresenter = (CashPresenter) getPresenter();
        Observable<MokenBean> withdraw = ApiClient.getApi().getWithdraw();
        // One io scheduler is shared by the three requests, and each is observed on the main
        // thread so its observer runs there.
        Scheduler scheduler = Schedulers.io();
        withdraw.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(cashPresenter.balanceObserver);
        // Withdrawal History
        ApiClient.getApi().getPayout().subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(cashPresenter.payoutObserver);
        //Contact Info
        ApiClient.getApi().getContact().subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(cashPresenter.contactObserver);
    }

    /**
     * Click to back
     *
     * @param view the clicked view
     */
    public void back(View view) {
        finish();
    }

    /**
     * Show dialog
     */
    public void showDialog() {
        // The dialog is shown first and its window content is replaced afterwards. The views are
        // looked up only after setContentView, since before that the ids aren't in the dialog.
        // With setCancelable(false) the back key and outside taps don't dismiss it; the only
        // listener set here is the button's, which is given the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.screens_wink_rules);
            window.setGravity(Gravity.LEFT);
            window.getLayoutInflater();
            window.setWindowAnimations(R.style.screens_dialog_anim);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Full width, and the screen behind is dimmed to half.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            attributes.dimAmount = 0.5f;
            window.setAttributes(attributes);// 设置生效

            TextView message = dialog.findViewById(R.id.message);
            Button btn_edit = dialog.findViewById(R.id.btn_edit);
            ((TextView) dialog.findViewById(R.id.textView2)).setText(mContext.getString(R.string.screens_rules_title));
            message.setText(mContext.getResources().getString(R.string.screens_rules_text));
            btn_edit.setOnClickListener( new WinkDialogCancelListener( dialog ) );
            message.setMovementMethod(LinkMovementMethod.getInstance()); // Can hyperlink text

        }
    }

    private void showDialog(float money) {
        // Inflated with a null parent because the dialog provides its own container through
        // setView.
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.screens_wink_pay, null);
        Dialog mdialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(true)
                .create();

        // Unlike the rules dialog, this one closes on the back key or on a tap outside it.
        mdialog.setCanceledOnTouchOutside(true);
        AppCompatButton btn_alipay = dialogView.findViewById(R.id.btn_alipay);
        AppCompatButton btn_paytm = dialogView.findViewById(R.id.btn_paytm);
        // Both payment buttons' listeners get this activity, the chosen amount and the dialog.
        btn_alipay.setOnClickListener( new WinkCashTypeListener( this , money ,mdialog ) );
        btn_paytm.setOnClickListener( new WinkCashNavListener( this , money ,mdialog ) );
        RecyclerView top_contact_dialog = dialogView.findViewById(R.id.top_contact_dialog);

        // The contact row is filled only if contacts have already arrived; otherwise it stays
        // empty.
        if (mTouchBeanList != null && mTouchBeanList.size() > 0) {
            // A separate adapter over the same contact list, so this row gets its own item
            // listener, different from the one on the screen's row.
            PicAdapter dialogAdapter = new PicAdapter(this, R.layout.screens_pic_item, mTouchBeanList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            top_contact_dialog.addItemDecoration(new SelfDecoration(5, 16));  //这个数字大 图标间隔的距离就大
            top_contact_dialog.setLayoutManager(layoutManager);
            top_contact_dialog.setAdapter(dialogAdapter);
            dialogAdapter.setOnItemClickListener( new WinkItemClickListener( this ) );
        }

        mdialog.show();

    }

}

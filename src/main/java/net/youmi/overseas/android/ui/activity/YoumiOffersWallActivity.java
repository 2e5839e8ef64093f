/*
 * Hosts an offer wall screen whose drawer switches between a task list fragment and a task record
 * fragment, each added lazily into fl_content and afterwards toggled with hide and show. selectTab
 * keeps the two drawer entries' selected state and text colours in step, and that selected state
 * also records the current tab: the click handlers and onCoinsLoaded read isSelected to decide
 * whether to act. loadOffers builds a device and account parameter map from stored preferences and
 * Build fields and sends it through the API service on an IO thread. Results arrive on the main
 * thread at an OffersSubscriber bound to a new OffersPresenter, which reports back through the
 * OffersWallView callbacks here to set the title, attach the task list or show error states.
 * onDestroy detaches the view and disposes the pending request.
 */
package net.youmi.overseas.android.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.base.YoumiBaseActivity;
import net.youmi.overseas.android.ui.fragment.YoumiAdsListFragment;
import net.youmi.overseas.android.ui.fragment.YoumiUserTaskRecordListFragment;
import net.youmi.overseas.android.view.YoumiEmptyView;

import contract.OffersWallPresenter;
import contract.OffersWallView;

import sdk.offers.core.base.App;

import net.youmi.overseas.android.utils.AppConfig;
import net.youmi.overseas.android.ui.dialog.NetErrDialog;

import mvp.OffersPresenter;
import mvp.OffersSubscriber;

import app.util.AppUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

public class YoumiOffersWallActivity extends YoumiBaseActivity implements OffersWallView {
    public DrawerLayout drawerLayout;
    public ImageView navMenuButton;
    public ImageView closeButton;
    public TextView titleView;
    public LinearLayout taskNavLayout;
    public ImageView taskNavIcon;
    public TextView taskNavText;
    public ImageView taskNavArrow;
    public LinearLayout recordNavLayout;
    public ImageView recordNavIcon;
    public TextView recordNavText;
    public ImageView recordNavArrow;
    public YoumiEmptyView emptyView;

    /**
     * Set only by the two error callbacks and never reset here, so switching back to the task tab
     * restores the error view; the record tab always hides it.
     */
    public boolean showEmptyView = false;

    /**
     * Null until first needed; once added, a fragment is kept and only hidden or shown. Either one
     * may exist without the other.
     */
    public YoumiAdsListFragment adsListFragment;
    public YoumiUserTaskRecordListFragment taskRecordListFragment;

    /**
     * Assigned in loadOffers; onDestroy casts it back to OffersPresenter to detach the view and
     * cancel the request.
     */
    public OffersWallPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_youmi_offers_wall;
    }

    @Override
    public void initView() {
        setStatusBarColor(Color.TRANSPARENT);
        drawerLayout = findViewById(R.id.dl_main);
        navMenuButton = findViewById(R.id.iv_nav_menu);
        closeButton = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
        emptyView = findViewById(R.id.empty_view);

        taskNavLayout = findViewById(R.id.ll_task_nav);
        taskNavIcon = findViewById(R.id.iv_task_nav);
        taskNavText = findViewById(R.id.tv_task_nav);
        taskNavArrow = findViewById(R.id.iv_task_arrow_nav);
        recordNavLayout = findViewById(R.id.ll_record_nav);
        recordNavIcon = findViewById(R.id.iv_record_nav);
        recordNavText = findViewById(R.id.tv_record_nav);
        recordNavArrow = findViewById(R.id.iv_record_arrow_nav);

        // Marks the task entry as current without adding any fragment. Because that entry is then
        // already selected, clicking it only closes the drawer, so the task list first appears
        // through onCoinsLoaded.
        selectTab(0);

        navMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button toggles the drawer rather than only opening it.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        closeButton.setOnClickListener(this::onCloseClick);

        taskNavLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 任务大厅
                if (taskNavLayout.isSelected())
                {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                }

                selectTab(0);
                // Added once and then reused, so later switches only hide and show and the
                // fragment keeps its state.
                if (adsListFragment == null)
                {
                    adsListFragment = new YoumiAdsListFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_content, adsListFragment).commit();
                }

                // The hide/show step runs only if the record fragment was ever added; before that,
                // the task list is the only child of the container.
                if (taskRecordListFragment != null && taskRecordListFragment.isAdded())
                    getSupportFragmentManager().beginTransaction().hide(taskRecordListFragment).show(adsListFragment).commit();

                drawerLayout.closeDrawer(GravityCompat.START);
                // Restores an error state that was hidden while the record tab was shown.
                emptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
                // Uses the stored currency name, or an empty string if none is stored.
                titleView.setText(getString(R.string.youmi_earn_coins, AppConfig.getInstance().prefs.getString("youmi_currency_name", "")));
            }
        });

        recordNavLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 明细
                if (recordNavLayout.isSelected())
                {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                }

                selectTab(1);
                if (taskRecordListFragment == null)
                {
                    taskRecordListFragment = new YoumiUserTaskRecordListFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_content, taskRecordListFragment).commit();
                }

                if (adsListFragment != null && adsListFragment.isAdded())
                    getSupportFragmentManager().beginTransaction().hide(adsListFragment).show(taskRecordListFragment).commit();

                drawerLayout.closeDrawer(GravityCompat.START);
                // The record tab hides the error view whatever showEmptyView holds.
                emptyView.setVisibility(View.GONE);
                titleView.setText(getString(R.string.youmi_user_id_format, AppConfig.getInstance().prefs.getString("youmi_user_id", "")));
            }
        });
    }

    @Override
    public void loadOffers() {
        // A fresh presenter per call; its view link and disposable are what onDestroy later
        // clears.
        OffersPresenter offersPresenter = new OffersPresenter();
        presenter = offersPresenter;
        offersPresenter.view = this;
        offersPresenter.onAttach();
        // Each preference value missing from storage is sent as an empty string.
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", AppConfig.getInstance().prefs.getString("youmi_aid", ""));
        params.put("osv", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("brand", Build.BRAND);
        params.put("device_name", Build.DEVICE);
        params.put("gaid", AppConfig.getInstance().prefs.getString("youmi_gaid", ""));
        // android_id is read from Settings.System with the App context, which is used
        // here without a null check, unlike the package name below.
        params.put("android_id", Settings.System.getString(App.context.getContentResolver(), "android_id"));
        Context appContext = App.context;
        params.put("package", appContext != null ? appContext.getPackageName() : "");
        params.put("third_uid", AppConfig.getInstance().prefs.getString("youmi_third_uid", ""));
        // Storing the disposable lets onDestroy cancel the request if the screen closes first.
        offersPresenter.disposable = AppUtils.getApiService().loadConfig(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new OffersSubscriber(offersPresenter));
    }

    /**
     * 0 selects the task entry and any other value selects the record entry. The chosen entry's
     * layout, icon and arrow are set selected and the other entry's cleared, and the text colours
     * swap: selectTab(1) makes the record text white and the task text gray.
     */
    public final void selectTab(int menu) {
        if (menu == 0) {
            taskNavLayout.setSelected(true);
            taskNavIcon.setSelected(true);
            taskNavArrow.setSelected(true);
            taskNavText.setTextColor(getResources().getColor(R.color.youmi_white));

            recordNavLayout.setSelected(false);
            recordNavIcon.setSelected(false);
            recordNavArrow.setSelected(false);
            recordNavText.setTextColor(getResources().getColor(R.color.youmi_gray_99));
        } else {
            taskNavLayout.setSelected(false);
            taskNavIcon.setSelected(false);
            taskNavArrow.setSelected(false);
            taskNavText.setTextColor(getResources().getColor(R.color.youmi_gray_99));

            recordNavLayout.setSelected(true);
            recordNavIcon.setSelected(true);
            recordNavArrow.setSelected(true);
            recordNavText.setTextColor(getResources().getColor(R.color.youmi_white));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // drop the view and cancel the pending request
        OffersPresenter offersPresenter = (OffersPresenter) presenter;
        offersPresenter.view = null;
        Disposable disposable = offersPresenter.disposable;
        // Null when no request was stored or it was already cleared.
        if (disposable != null) {
            disposable.dispose();
            offersPresenter.disposable = null;
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public void showNetErrDialog() {
        NetErrDialog dialog = new NetErrDialog(activity);
        dialog.messageView.setText(dialog.context.getString(R.string.youmi_common_no_network));
        dialog.show();
    }

    @Override
    public void showNetErr5003(int errCode) {
        // Acts only on exactly -5003; any other code leaves the screen unchanged.
        if (errCode == -5003) {
            emptyView.setListStatusContent(getString(R.string.youmi_net_err_code_5003));
            emptyView.setListStatusImg(R.mipmap.ic_error);
            emptyView.setVisibility(View.VISIBLE);
            // Remembered so that returning to the task tab shows this error again.
            showEmptyView = true;
        }
    }

    @Override
    public void showNetErr501(int errCode) {
        // Acts only on exactly -501; any other code is ignored.
        if (errCode == -501) {
            emptyView.setListStatusContent(getString(R.string.youmi_net_err_code_501));
            emptyView.setListStatusImg(R.mipmap.ic_error);
            emptyView.setVisibility(View.VISIBLE);
            showEmptyView = true;
        }
    }

    @Override
    public void onCoinsLoaded(String currencyName) {
        // 已经在记录tab了
        if (recordNavLayout.isSelected())
            return;

        // The title takes the currency name passed in, not the stored preference.
        titleView.setText(getString(R.string.youmi_earn_coins, currencyName));
        // When this method returns early, the task list is not added here; the next switch to the
        // task tab adds it instead.
        if (adsListFragment == null)
        {
            adsListFragment = new YoumiAdsListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, adsListFragment).commit();
        }

        // Only needed if the record fragment was added earlier and would otherwise stay visible
        // above the task list.
        if (taskRecordListFragment != null && taskRecordListFragment.isAdded())
        {
            getSupportFragmentManager().beginTransaction().hide(taskRecordListFragment).show(adsListFragment).commit();
        }
    }
}

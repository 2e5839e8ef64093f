/*
 * Shows the list of contact channels and acts on a tapped entry according to its type. initView
 * requests the contacts through the presenter's contact observer, and showContact builds the list
 * once. Taps go to onItemChildClick, which is throttled to one action per five seconds and, when
 * the GH6YT54TR4 flag is set, sends a log request afterwards. startActivity(Context) is a static
 * helper that opens this screen.
 */
package com.dorlavik.moneys.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.adapter.KeepAdapter;
import com.dorlavik.moneys.adapter.SelfDecoration;
import com.dorlavik.moneys.base.BaseActivity;
import com.dorlavik.moneys.bean.TouchBean;
import com.dorlavik.moneys.iface.IBase;
import com.dorlavik.moneys.iface.ISelf;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import app.settings.PrefStore;
import app.network.ApiClient;
import app.reward.ui.ContactPresenter;
import app.util.AppUtils;
import io.reactivex.schedulers.Schedulers;

public class KeepActivity extends BaseActivity implements ISelf.StartView {

    public Context context;
    /**
     * Time of the last handled tap in milliseconds; 0 lets the first tap through.
     */
    private long lastClickTime;
    public KeepAdapter keepAdapter;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public ContactPresenter selfPresenter;

    @BindView(R.id.title)
    public TextView textView;
    public List<TouchBean> touchBeanList;

    @Override
    public void initContentView() {
        setContentView(R.layout.screens_keep);
    }

    @Override
    public IBase initPresenter() {
        return new ContactPresenter(this);
    }

    @Override
    public void initView() {
        lastClickTime = 0;
        context = this;
        textView.setText(getString(R.string.screens_contact_title));
        initData();
    }

    @Override
    public void onError() {
        hideProgress();
    }

    private void initData() {
        showProgress(false, "loading...");
        selfPresenter = (ContactPresenter) getPresenter();
        if (selfPresenter != null) {
            ApiClient.getApi().getContact().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(selfPresenter.contactObserver);
        }
    }

    @Override
    public void showContact(List<TouchBean> contacts) {
        hideProgress();
        // A null or empty list leaves the screen as it is. The adapter, layout manager and
        // decoration are created only for the first non-empty list; later lists replace
        // touchBeanList but not the adapter, so the decoration is never added twice.
        if (contacts != null) {
            if (contacts.size() > 0) {
                touchBeanList = contacts;
                if (keepAdapter == null) {
                    keepAdapter = new KeepAdapter(this, R.layout.screens_keep_item, contacts);
                    LinearLayoutManager manager = new LinearLayoutManager(getContext());
                    manager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.addItemDecoration(new SelfDecoration(10, 2));
                    recyclerView.setAdapter(keepAdapter);
                    // The listener captures this first list, so type 2 and 3 entries read from it
                    // while type 0 and 1 entries read touchBeanList.
                    keepAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(contacts, adapter, view, position));
                }
            }
        }
    }

    public void onItemChildClick(List data, BaseQuickAdapter adapter, View view, int position) {

        // Example: a tap at 20000 ms is handled, one at 23000 ms is ignored without moving
        // lastClickTime, and one at 25000 ms is handled. The throttle covers every type and the
        // log call below.
        if (System.currentTimeMillis() - lastClickTime < 5000L) return;
        lastClickTime = System.currentTimeMillis();

        int type = touchBeanList.get(position).type;
        // Type 0 copies contact_way to the clipboard. Type 1 opens contact_url if packName is
        // installed and otherwise sends the user to the store page. Type 2 passes contact_way to
        // AppUtils.openContact, and type 3 opens contact_url as a link. Other types only reach the
        // log step.
        if (type == 0) {
            try {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", touchBeanList.get(position).contact_way);
                clipboard.setPrimaryClip(clip);
                showToast(context.getString(R.string.screens_copied));
            } catch (Exception e) {
                e.toString();
            }

        } else if (type == 1) {
            boolean isInstall = AppUtils.isAppInstalled(this, touchBeanList.get(position).packName);

            if (isInstall) {
                try {
                    String str = touchBeanList.get(position).contact_url;
                    Intent intent = new Intent(Intent.ACTION_VIEW);// 打开任意网页地址
                    Uri url = Uri.parse(str);
                    intent.setData(url);
                    startActivity(intent);
                } catch (Exception e) {
                    e.toString();
                }
            } else {
                showToast(getString(R.string.screens_app_missing));
                String packName = touchBeanList.get(position).packName;
                AppUtils.openMarket(context, packName);
            }
        } else if (type == 2) {
            String contact = ((TouchBean) data.get(position)).contact_way;
            AppUtils.openContact(context, contact);

        } else if (type == 3) {
            AppUtils.openUrl(context, ((TouchBean) data.get(position)).contact_url);
        }
        // The log goes out for any handled tap, whether or not the action above succeeded, with
        // the fixed first argument 23 and the contact's id.
        if (PrefStore.INSTANCE.prefs.getBoolean("GH6YT54TR4", false)) {
            int id = touchBeanList.get(position).id;
            ApiClient.getApi().upLog(23, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(selfPresenter.uplogObserver);
        }
    }

    public void back(View view) {
        finish();
    }

    private static Intent intentof(Context context) {
        Intent intent = new Intent(context, KeepActivity.class);
        return intent;
    }

    public static void startActivity(Context context) {
        context.startActivity(intentof(context));
    }

    @Override
    public void h5Rewarded(float cashvalue) {
    }

}

/*
 * Dispatches on TouchBean type the same way as CashItemClickListener, but reads the beans from a
 * list passed in at construction. For type 1 it hands both the URL and the package to
 * AppUtils.openInApp. After the branch it dismisses the dialog and finishes the CashActivity. This
 * also happens when the type matches no branch or the clipboard copy fails, so a single pick
 * closes the whole flow.
 */
package app.ui.click;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.activity.CashActivity;
import com.dorlavik.moneys.bean.TouchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import app.util.AppUtils;

public final class CashItemCloseListener implements OnItemClickListener {
    public final CashActivity activity;
    public final Dialog dialog;
    /**
     * Raw List whose elements are cast to TouchBean on every access; an element of any other type
     * throws ClassCastException.
     */
    public final List items;

    public CashItemCloseListener(CashActivity activity, List items, Dialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position must be a valid index into items, which has to match what the adapter shows.
        int type = ((TouchBean) items.get(position)).type;
        if (type == 0) {
            try {
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Label", ((TouchBean) items.get(position)).contact_way));
                activity.showToast(activity.getString(R.string.screens_copied));
            } catch (Exception e) {
                e.toString();
            }
        } else if (type == 1) {
            if (AppUtils.isAppInstalled(activity, ((TouchBean) items.get(position)).packName)) {
                AppUtils.openInApp(activity, ((TouchBean) items.get(position)).contact_url, ((TouchBean) items.get(position)).packName);
            } else {
                activity.showToast(activity.getString(R.string.screens_app_missing));
                AppUtils.openMarket(activity, ((TouchBean) items.get(position)).packName);
            }
        } else if (type == 2) {
            AppUtils.openContact(activity, ((TouchBean) items.get(position)).contact_way);
        } else if (type == 3) {
            AppUtils.openUrl(activity, ((TouchBean) items.get(position)).contact_url);
        }
        // Runs after every branch that returns normally, so the dialog closes before the activity
        // finishes.
        dialog.dismiss();
        activity.finish();
    }
}

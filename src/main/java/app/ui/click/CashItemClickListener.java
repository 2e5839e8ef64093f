/*
 * Handles taps on a CashActivity contact list by reading the tapped TouchBean from the activity's
 * mTouchBeanList at the adapter position. The bean's type picks the action: 0 copies contact_way
 * to the clipboard and shows a toast. 1 views contact_url when the app named by packName is
 * installed, and otherwise shows a toast and opens the market for that package. 2 passes
 * contact_way to AppUtils.openContact, and 3 passes contact_url to AppUtils.openUrl. Any other
 * type does nothing.
 */
package app.ui.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.activity.CashActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.util.AppUtils;

public final class CashItemClickListener implements OnItemClickListener {
    public final CashActivity activity;

    public CashItemClickListener(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mTouchBeanList directly, so the list must hold the same items, in the
        // same order, as the adapter.
        int type = activity.mTouchBeanList.get(position).type;
        if (type == 0) {
            try {
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Label", activity.mTouchBeanList.get(position).contact_way));
                activity.showToast(activity.getString(R.string.screens_copied));
            } catch (Exception e) {
                // A failed copy is swallowed and the confirmation toast is skipped.
                e.toString();
            }
        } else if (type == 1) {
            if (AppUtils.isAppInstalled(activity, activity.mTouchBeanList.get(position).packName)) {
                try {
                    String contact_url = activity.mTouchBeanList.get(position).contact_url;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The intent names no package, so the system chooses the handler for the URL;
                    // the install check only decides whether the market is offered instead.
                    intent.setData(Uri.parse(contact_url));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.toString();
                }
            } else {
                activity.showToast(activity.getString(R.string.screens_app_missing));
                AppUtils.openMarket(activity, activity.mTouchBeanList.get(position).packName);
            }
        } else if (type == 2) {
            AppUtils.openContact(activity, activity.mTouchBeanList.get(position).contact_way);
        } else if (type == 3) {
            AppUtils.openUrl(activity, activity.mTouchBeanList.get(position).contact_url);
        }
    }
}

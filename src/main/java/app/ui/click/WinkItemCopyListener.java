/*
 * Handles taps on a WinkActivity contact list with the same type dispatch as
 * WinkItemClickListener. For type 1 it uses AppUtils.openInApp with both the URL and the package.
 * After the branch, when the stored boolean flag is set, it logs code 27 through the activity's
 * cashPresenter with the tapped bean's id. This happens for every type, including unmatched ones.
 */
package app.ui.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.activity.WinkActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.settings.PrefStore;
import app.util.AppUtils;

public final class WinkItemCopyListener implements OnItemClickListener {
    public final WinkActivity activity;

    public WinkItemCopyListener(WinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position must be a valid index into mTouchBeanList; it is read again for each field
        // below.
        int type = activity.mTouchBeanList.get(position).type;
        if (type == 0) {
            try {
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Label", activity.mTouchBeanList.get(position).contact_way));
                activity.showToast(activity.getString(R.string.screens_copied));
            } catch (Exception e) {
                // A failed copy is swallowed, but the log step below still runs.
                e.toString();
            }
        } else if (type == 1) {
            if (AppUtils.isAppInstalled(activity, activity.mTouchBeanList.get(position).packName)) {
                AppUtils.openInApp(activity, activity.mTouchBeanList.get(position).contact_url, activity.mTouchBeanList.get(position).packName);
            } else {
                activity.showToast(activity.getString(R.string.screens_app_missing));
                AppUtils.openMarket(activity, activity.mTouchBeanList.get(position).packName);
            }
        } else if (type == 2) {
            AppUtils.openContact(activity, activity.mTouchBeanList.get(position).contact_way);
        } else if (type == 3) {
            AppUtils.openUrl(activity, activity.mTouchBeanList.get(position).contact_url);
        }
        if (PrefStore.INSTANCE.prefs.getBoolean("GH6YT54TR4", false)) {
            // The bean is looked up by position again, so the id sent belongs to the tapped entry.
            activity.cashPresenter.upLogs(27, activity.mTouchBeanList.get(position).id);
        }
    }
}

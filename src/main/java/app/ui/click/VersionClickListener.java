/*
 * Handles the update button of a version dialog by sending the user to this app's store listing or
 * to a download url. Every branch then dismisses the dialog and reports upinfo(37, 0).
 */
package app.ui.click;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.dorlavik.moneys.activity.MainActivity;
import com.dorlavik.moneys.bean.VersionBean;

import app.util.AppUtils;

public final class VersionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final VersionBean version;
    public final AlertDialog dialog;

    public VersionClickListener(MainActivity activity, VersionBean version, AlertDialog dialog) {
        this.activity = activity;
        this.version = version;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        VersionBean version = this.version;
        AppCompatDialog dialog = this.dialog;
        // open_type 1 goes straight to the store page. Otherwise a non-empty url is tried first,
        // and a null or empty url also falls back to the store page.
        if (version.getOpen_type() == 1) {
            AppUtils.openMarket(activity, activity.getPackageName());
            dialog.dismiss();
        } else if (!TextUtils.isEmpty(version.getUrl())) {
            // fall back to the store page when the url cannot be opened
            if (!AppUtils.openUrl(activity, version.getUrl())) {
                AppUtils.openMarket(activity, activity.getPackageName());
            }
            dialog.dismiss();
        } else {
            AppUtils.openMarket(activity, activity.getPackageName());
            dialog.dismiss();
        }

        activity.upinfo(37, 0);
    }
}

/*
 * Handles a click in a guide dialog. It first updates preference values under the keys G56454FD
 * and fifj93tn3. It then opens the guide according to push_type, reports upinfo(39, type) and
 * dismisses the dialog. A click at position 0 records the current time and resets the count to 1;
 * a click at any other position increments the stored count.
 */
package app.ui.click;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.activity.MainActivity;
import com.dorlavik.moneys.activity.WebActivity;
import com.dorlavik.moneys.bean.GuideBean;
import com.dorlavik.moneys.bean.PartnerBean;

import app.util.PrefsHelper;
import app.settings.PrefStore;
import app.util.AppUtils;

public final class GuideClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int position;
    public final GuideBean guide;
    public final AlertDialog dialog;
    public GuideClickListener(MainActivity activity, int position, GuideBean guide, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.guide = guide;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        int position = this.position;
        GuideBean guide = this.guide;
        AppCompatDialog dialog = this.dialog;
        PrefStore store = PrefStore.INSTANCE;
        // Position 0 restarts the count regardless of its earlier value. For example, a stored 3
        // becomes 1, and a later click at position 2 makes it 2.
        if (position == 0) {
            String time = AppUtils.currentTime();
            PrefsHelper.putString(store.prefs, "G56454FD", time);
            PrefsHelper.putInt(store.prefs, "fifj93tn3", 1);
        } else {
            // A missing key reads as 0, so the first click at a non-zero position stores 1.
            int count = store.prefs.getInt("fifj93tn3", 0) + 1;
            PrefsHelper.putInt(store.prefs, "fifj93tn3", count);
        }

        // push_type 0 opens push_url through AppUtils.openUrl, 1 opens it inside WebActivity with
        // the guide title, and 2 forwards the activity's firstPartner if one is present. Any other
        // value opens nothing, but it is still reported and the dialog still closes.
        int type = guide.push_type;
        if (type == 0) {
            AppUtils.openUrl(activity, guide.push_url);
        } else if (type == 1) {
            WebActivity.startActivity(activity, guide.push_url, activity.getString(R.string.home_guide_title), 0);
        } else if (type == 2) {
            PartnerBean responseItem = activity.firstPartner;
            if (responseItem != null)
                activity.partenerClick(responseItem);
        }

        activity.upinfo(39, type);
        dialog.dismiss();
    }
}

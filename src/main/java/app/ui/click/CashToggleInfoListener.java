/*
 * Switches the other_info section of a CashActivity between visible and gone and gives more_info
 * the matching open or closed background.
 */
package app.ui.click;

import android.view.View;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.activity.CashActivity;

public final class CashToggleInfoListener implements View.OnClickListener {
    public final CashActivity activity;

    public CashToggleInfoListener(CashActivity cashActivity) {
        this.activity = cashActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only VISIBLE counts as shown, so an INVISIBLE section is made visible on the next tap.
        if (activity.other_info.getVisibility() == View.VISIBLE) {
            activity.other_info.setVisibility(View.GONE);
            activity.more_info.setBackgroundResource(R.drawable.screens_more_closed);
        } else {
            activity.other_info.setVisibility(View.VISIBLE);
            activity.more_info.setBackgroundResource(R.drawable.screens_more_open);
        }
    }
}

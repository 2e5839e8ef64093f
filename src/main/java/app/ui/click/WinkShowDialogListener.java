/*
 * Any click on the attached view calls WinkActivity.showDialog; the view itself is ignored.
 */
package app.ui.click;

import android.view.View;

import com.dorlavik.moneys.activity.WinkActivity;

public final class WinkShowDialogListener implements View.OnClickListener {
    public final WinkActivity activity;

    public WinkShowDialogListener(WinkActivity winkActivity) {
        this.activity = winkActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.showDialog();
    }
}

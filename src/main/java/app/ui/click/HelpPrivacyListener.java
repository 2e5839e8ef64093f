/*
 * Opens the privacy screen from HelpActivity through PrivateActivity.startActivity, using the
 * activity as context and ignoring the clicked view.
 */
package app.ui.click;

import android.view.View;

import com.dorlavik.moneys.activity.HelpActivity;
import com.dorlavik.moneys.activity.PrivateActivity;

public final class HelpPrivacyListener implements View.OnClickListener {
    public final HelpActivity activity;

    public HelpPrivacyListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrivateActivity.startActivity(activity);
    }
}

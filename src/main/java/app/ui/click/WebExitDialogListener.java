/*
 * Confirms leaving a WebActivity: cancels its timer, clears the field, then finishes the activity.
 */
package app.ui.click;

import android.content.DialogInterface;

import com.dorlavik.moneys.activity.WebActivity;

public final class WebExitDialogListener implements DialogInterface.OnClickListener {
    public final WebActivity activity;

    public WebExitDialogListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // timer must be non-null here, because cancel is called on it without a check.
        activity.timer.cancel();
        activity.timer = null;
        activity.finish();
    }
}

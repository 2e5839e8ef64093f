package app.ui.click;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorlavik.moneys.activity.MainActivity;

/**
 * Shares the prefix string plus shareText through a chooser, then closes the dialog and reports
 * it.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final String shareText;

    public ShareClickListener(MainActivity mainActivity, String str, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.shareText = str;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        String shareText = this.shareText;
        Dialog dialog = this.dialog;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", activity.getString(2131886133) + shareText);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(268435456);
            activity.startActivity(Intent.createChooser(intent, activity.getString(2131886421)));
            // Event 10 is reported only after the chooser starts, because an exception skips both
            // the cancel and the report.
            dialog.cancel();
            activity.upinfo(10, 0);
        } catch (Exception e) {
            e.toString();
        }
    }
}

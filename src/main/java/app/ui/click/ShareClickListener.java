/*
 * Shares an invite as plain text through the system chooser, using the invite prefix string
 * followed by shareText. It then cancels the dialog and reports code 10 through
 * MainActivity.upinfo.
 */
package app.ui.click;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.activity.MainActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final String shareText;

    public ShareClickListener(MainActivity mainActivity, String shareText, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.shareText = shareText;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.home_invite_prefix) + shareText);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.home_share_title)));
            // The cancel and the report share the try with startActivity, so if starting the
            // chooser throws, the dialog stays open and nothing is reported.
            dialog.cancel();
            activity.upinfo(10, 0);
        } catch (Exception e) {
            e.toString();
        }
    }
}

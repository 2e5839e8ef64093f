/*
 * Copies an invite text to the system clipboard on click. The clip label and prefix come from
 * string resources and the given text is appended. The listener then shows a confirmation toast,
 * cancels the dialog and calls the activity's upinfo with 9 and 0.
 */
package app.ui.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.activity.MainActivity;

public final class CopyClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String text;
    public final AlertDialog dialog;
    public CopyClickListener(MainActivity activity, String text, AlertDialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Any exception, such as a null clipboard service, silently stops the remaining steps, so
        // a failed copy leaves the dialog open and upinfo uncalled.
        try {
            ClipboardManager manager = (ClipboardManager) activity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText(activity.getResources().getString(R.string.home_clip_label),
                    activity.getString(R.string.home_invite_prefix) + text);
            manager.setPrimaryClip(data);
            String msg = activity.getResources().getString(R.string.home_copied);
            activity.showToast(msg);
            dialog.cancel();
            activity.upinfo(9, 0);
        } catch (Exception e) {
            e.toString();
        }
    }
}

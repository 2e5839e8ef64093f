package app.ui.click;

import android.app.Dialog;
import android.view.View;

import com.dorlavik.moneys.activity.MainActivity;

/**
 * Click handler that closes the dialog it was built with.
 */
public final class MainDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public MainDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // The read has no effect on the dismiss that follows.
        int initFlag = MainActivity.initFlag;
        dialog.dismiss();
    }
}

/*
 * Cancels the stored AlertDialog on any click; unlike dismiss, cancel also runs the dialog's
 * cancel listener if one is set.
 */
package app.ui.click;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class WinkDialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public WinkDialogCancelListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.cancel();
    }
}

/*
 * View click listener that dismisses the Dialog given at construction; the clicked view is not
 * used.
 */
package app.ui.click;

import android.app.Dialog;
import android.view.View;

public final class MainDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public MainDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

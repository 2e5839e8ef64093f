/*
 * A dialog-button listener that closes the dialog, then requests the stored permissions for the
 * stored activity with request code 2. The activity's permission-result callback must check for
 * that code.
 */
package app.reward.ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import java.util.List;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final List permissions;
    public final Activity activity;

    public PermissionRequestListener(List permissions, Activity activity) {
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The raw List must contain only Strings; any other element makes toArray throw
        // ArrayStoreException.
        ActivityCompat.requestPermissions(activity, (String[]) permissions.toArray(new String[permissions.size()]), 2);
    }
}

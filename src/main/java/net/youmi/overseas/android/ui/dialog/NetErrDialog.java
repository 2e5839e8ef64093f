package net.youmi.overseas.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import net.youmi.overseas.android.R;

/**
 * Tells the user a request did not get through; the button closes it.
 */
public class NetErrDialog extends Dialog {
    public Context context;
    public TextView messageView;

    public NetErrDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.youmi_dialog_net_err);
        // The caller sets the text through messageView after construction; the layout must hold
        // the message and tv_confirm ids.
        messageView = findViewById(R.id.message);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}

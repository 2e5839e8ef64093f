/*
 * Fills in the task set on the task field and wires its buttons only when shown, so task and
 * detailListener must be set before show. Its confirm button collects the task's permissions not
 * yet granted. If any remain and a listener is set, the listener explains and requests them while
 * the dialog stays open. Otherwise the dialog closes and the task's url opens in another app.
 */
package net.youmi.overseas.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.youmi.overseas.android.R;
import sdk.offers.core.base.data.model.Task;

/**
 * One task's details. Its button opens the task's link once the permissions the task needs are
 * granted; until then it asks the host to explain and request them. The close button goes back.
 */
public class TaskDetailDialog extends Dialog {
    public Task task;
    public DetailListener detailListener;

    public interface DetailListener {
        void showPermissionAlertDialog(List<String> permissions, int position);

        void back();
    }

    public TaskDetailDialog(Context context) {
        super(context);
        setContentView(R.layout.youmi_dialog_task_detail);
    }

    @Override
    public void show() {
        Glide.with(getContext()).load(task.getLogoUrl()).placeholder(R.mipmap.ic_loading_default).error(R.mipmap.ic_loading_default)
                .into((ImageView) findViewById(R.id.iv_task_logo));
        ((TextView) findViewById(R.id.tv_task_name)).setText(task.getName());
        ((TextView) findViewById(R.id.tv_task_content)).setText(task.getContent());
        ((TextView) findViewById(R.id.tv_offer_coin)).setText(task.getCoin());
        // Listeners are set again on each show, replacing the earlier ones, so a reused dialog
        // acts on its current task.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> start());
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            if (detailListener != null) {
                detailListener.back();
            }
        });
        super.show();
    }

    private void start() {
        List<String> missing = new ArrayList<>();
        if (task.permissions != null) {
            for (String permission : task.permissions) {
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (!missing.isEmpty() && detailListener != null) {
            // Request code 0; the dialog stays open here, so a later tap checks the permissions
            // again.
            detailListener.showPermissionAlertDialog(missing, 0);
            return;
        }
        // Closed before leaving, so it is gone when the user comes back.
        dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(task.url));
        // NEW_TASK lets the view intent start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            // If no app can open the url, the failure is only printed; the dialog is already
            // closed.
            e.printStackTrace();
        }
    }
}

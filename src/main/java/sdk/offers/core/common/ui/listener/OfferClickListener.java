package sdk.offers.core.common.ui.listener;

import android.view.View;

import net.youmi.overseas.android.ui.adapter.TaskAdapter;
import sdk.offers.core.base.data.model.Task;

/**
 * A tap on a task row: asks the adapter's listener to show the task's details.
 */
public class OfferClickListener implements View.OnClickListener {
    private final TaskAdapter adapter;
    private final Task task;

    public OfferClickListener(TaskAdapter adapter, Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after the row was bound still gets the tap.
        if (adapter.offerListener != null) {
            adapter.offerListener.showTaskDetailDialog(task);
        }
    }
}

/*
 * Callbacks a task list screen gets: loaded tasks, an error code, or one task's details.
 */
package task.ui;

import java.util.List;

import mvp.BaseView;
import sdk.offers.core.base.data.model.Task;

public interface TaskListView extends BaseView
{
    void showTaskListSuccess(List<Task> items);

    void showTaskListError(int errCode);

    void showTaskDetailDialog(Task item);
}

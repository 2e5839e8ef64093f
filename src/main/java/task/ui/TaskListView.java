package task.ui;

import java.util.List;

import mvp.BaseView;
import youmi.offers.data.model.TaskInfo;

/**
 * View callbacks for loading the task list and showing one task's details.
 */
public interface TaskListView extends BaseView
{
    void showTaskListSuccess(List<TaskInfo> items);

    void showTaskListError(int i);

    void showTaskDetailDialog(TaskInfo item);
}

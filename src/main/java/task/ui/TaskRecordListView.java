package task.ui;

import java.util.List;

import mvp.BaseView;
import youmi.offers.data.model.TaskRecord;

/**
 * View callbacks that report the result of loading task records.
 */
public interface TaskRecordListView extends BaseView
{
    void showTaskRecordListSuccess(List<TaskRecord> recordList);

    void showTaskRecordListError(int i);
}

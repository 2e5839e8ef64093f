/*
 * Callbacks for a task record list screen: the loaded records, or an int error code.
 */
package task.ui;

import java.util.List;

import mvp.BaseView;
import sdk.offers.core.base.data.model.TaskRecord;

public interface TaskRecordListView extends BaseView
{
    void showTaskRecordListSuccess(List<TaskRecord> recordList);

    void showTaskRecordListError(int errCode);
}

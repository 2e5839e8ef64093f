/*
 * Screen callbacks for a toast message, a status code and a count.
 */
package task.ui;

import mvp.BaseView;

public interface TaskOperationView extends BaseView
{
    void showToast(String msg);

    void setStatus(int status);

    void setCount(int count);
}

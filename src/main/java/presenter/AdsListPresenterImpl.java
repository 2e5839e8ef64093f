package presenter;

import app.util.AppUtils;
import contract.AdsListPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import net.youmi.overseas.android.api.YoumiApi;
import task.ui.TaskListView;

/**
 * Loads the wall's tasks for the user, 20 a page, and hands each page or its error code to the list.
 * A request that fails outright counts as error -5001.
 */
public class AdsListPresenterImpl implements AdsListPresenter {
    public TaskListView view;
    /**
     * Holds the running request; disposing it drops the reply.
     */
    public Disposable disposable;

    public void loadTasks(int pageIndex) {
        // The request runs on the io scheduler; the reply is handled on the main thread, where the
        // list's views may be touched.
        disposable = AppUtils.getApiService().loadTasks(YoumiApi.pageParams(pageIndex)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    // A null view drops the reply, so a late reply touches no list.
                    if (view == null) {
                        return;
                    }
                    if (reply.code == 0) {
                        view.showTaskListSuccess(reply.data);
                    } else {
                        view.showTaskListError(reply.code);
                    }
                }, e -> {
                    if (view != null) {
                        // Any exception, network or parsing, becomes error -5001.
                        view.showTaskListError(-5001);
                    }
                });
    }
}

package presenter;

import android.content.SharedPreferences;

import java.util.HashMap;

import app.util.AppUtils;
import contract.AdsListPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import task.ui.TaskListView;
import unnamed.AppConfig;

/**
 * Loads the wall's tasks for the user, 20 a page, and hands each page or its error code to the list.
 * A request that fails outright counts as error -5001.
 */
public class AdsListPresenterImpl implements AdsListPresenter {
    public TaskListView view;
    public Disposable disposable;

    public void loadTasks(int pageIndex) {
        SharedPreferences prefs = AppConfig.getInstance().prefs;
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", prefs.getString("youmi_aid", ""));
        params.put("third_uid", prefs.getString("youmi_third_uid", ""));
        params.put("page", String.valueOf(pageIndex));
        params.put("page_size", "20");
        disposable = AppUtils.getApiService().loadTasks(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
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
                        view.showTaskListError(-5001);
                    }
                });
    }
}

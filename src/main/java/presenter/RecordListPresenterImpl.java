package presenter;

import android.content.SharedPreferences;

import java.util.HashMap;

import app.util.AppUtils;
import contract.RecordListPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import task.ui.TaskRecordListView;
import unnamed.AppConfig;

/**
 * Loads the user's earnings records, 20 a page, and hands each page or its error code to the list.
 * A request that fails outright counts as error -5001.
 */
public class RecordListPresenterImpl implements RecordListPresenter {
    public TaskRecordListView view;
    public Disposable disposable;

    public void loadRecords(int pageIndex) {
        SharedPreferences prefs = AppConfig.getInstance().prefs;
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", prefs.getString("youmi_aid", ""));
        params.put("third_uid", prefs.getString("youmi_third_uid", ""));
        params.put("page", String.valueOf(pageIndex));
        params.put("page_size", "20");
        disposable = AppUtils.getApiService().loadRecords(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    if (view == null) {
                        return;
                    }
                    if (reply.code == 0) {
                        view.showTaskRecordListSuccess(reply.data);
                    } else {
                        view.showTaskRecordListError(reply.code);
                    }
                }, e -> {
                    if (view != null) {
                        view.showTaskRecordListError(-5001);
                    }
                });
    }
}

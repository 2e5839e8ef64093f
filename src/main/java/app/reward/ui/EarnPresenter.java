/*
 * Presenter that sends a map of request parameters to the API and shows the returned UpBean
 * through view.showProgress, plus a separate log upload. Both calls run on the io scheduler and
 * deliver on the main thread into observer fields that every call shares. Errors from the data
 * request become view.onError(), and the log upload's outcome is ignored.
 */
package app.reward.ui;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.UpBean;
import com.dorlavik.moneys.iface.IBaseView;
import com.dorlavik.moneys.iface.IEarn;

import io.reactivex.Observer;

import app.network.ApiClient;

import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class EarnPresenter implements IEarn.I {
    public IEarn.StartView view;

    public EarnPresenter(IEarn.StartView view) {
        this.view = view;
    }

    @Override
    public IBaseView getView() {
        return view;
    }

    @Override
    public void requestData(Map<String, String> map) {
        // The map is passed as is; its keys and values are whatever the caller built, and nothing
        // is checked here.
        ApiClient.getApi().getUse2(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(requestObserver);

    }

    @Override
    public void upLogs(int type, int campaign_id) {
        ApiClient.getApi().upLog(type, campaign_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(uplogObserver);
    }
    public Observer<UpBean> requestObserver = new Observer<UpBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(UpBean value) {
            // Each emitted UpBean goes straight to the view; the presenter keeps no copy.
            view.showProgress(value);
        }

        @Override
        public void onError(Throwable e) {
            e.toString();
            // Any failure maps to the same view.onError() with no detail.
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };
    public Observer<AskBean> uplogObserver = new Observer<AskBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(AskBean value) {

        }

        @Override
        public void onError(Throwable e) {
            // Log upload failures are swallowed.
            e.getMessage();
        }

        @Override
        public void onComplete() {

        }
    };
}

/*
 * Presenter that sends three API requests for an ad detail screen and routes their results to the
 * view given at construction. Each request method runs its call on the io scheduler, delivers on
 * the Android main thread, and subscribes one of the observer fields. Reward amounts reach the
 * view as floats through activeRewarded or tasksRewarded, and errors reach it through
 * view.onError(). The log upload's observer ignores both result and error, so the view never hears
 * about it.
 */
package app.reward.ui;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.iface.IAdDetail;
import com.dorlavik.moneys.iface.IBaseView;

import io.reactivex.Observer;

import app.network.ApiClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AdDetailPresenter implements IAdDetail.DetailTaskI {
    /**
     * Set once by the constructor and read by every observer when a response arrives on the main
     * thread.
     */
    public IAdDetail.DetailTaskView view;

    public AdDetailPresenter(IAdDetail.DetailTaskView view) {
        this.view = view;
    }

    @Override
    public IBaseView getView() {
        return view;
    }

    @Override
    public void getActiveReward(int id) {
        // The same observer instance is subscribed on every call, so overlapping calls all report
        // through activeRewarded.
        ApiClient.getApi().taskCompleted(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(activeRewardObserver);
    }

    @Override
    public void getInstallCash(int id) {
        // Uses its own observer so an install reward goes to tasksRewarded rather than
        // activeRewarded.
        ApiClient.getApi().taskInstalledFromOurApp(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(installCashObserver);
    }

    @Override
    public void upLogs(int type, int campaign_id) {
        ApiClient.getApi().upLog(type, campaign_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(uplogObserver);
    }

    /**
     * onSubscribe ignores the Disposable, so a request in flight cannot be cancelled from this
     * presenter.
     */
    public Observer<Float> activeRewardObserver = new Observer<Float>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Float value) {
            view.activeRewarded(value);
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
            // Network and parsing failures reach the view the same way, with no detail passed
            // along.
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };

    public Observer<Float> installCashObserver = new Observer<Float>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Float value) {
            view.tasksRewarded(value);
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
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
            // Log upload failures are swallowed; no caller or view gets a signal.
            e.getMessage();
        }

        @Override
        public void onComplete() {

        }
    };
}

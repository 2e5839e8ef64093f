/*
 * Presenter that turns two kinds of reward response into the same view call, view.rewardH5, and
 * also uploads log events. getReward receives a RewardBean and forwards only its balance field,
 * while getH5Reward receives a bare Float. Both run on the io scheduler and call back on the main
 * thread. A null RewardBean, or any error from either reward request, ends in view.onError(). The
 * log observer ignores every result and error.
 */
package app.reward.ui;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.RewardBean;
import com.dorlavik.moneys.iface.FriendContract;
import com.dorlavik.moneys.iface.IBaseView;

import io.reactivex.Observer;

import app.network.ApiClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class FriendPresenter implements FriendContract.FriendPresenter {
    public FriendContract.FriendView view;

    public FriendPresenter(FriendContract.FriendView view) {
        this.view = view;

    }

    @Override
    public void getReward(int type, int typeId) {
        // type and typeId go to the API unchanged; rewardObserver reads the response.
        ApiClient.getApi().getReward(type, typeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(rewardObserver);

    }

    @Override
    public void getH5Reward(int campaignId) {
        // Uses a separate observer because this endpoint returns a Float rather than a RewardBean.
        ApiClient.getApi().getH5Reward(campaignId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(h5RewardObserver);

    }

    @Override
    public IBaseView getView() {
        return view;
    }

    @Override
    public void upLogs(int type, int campaign_id) {
        ApiClient.getApi().upLog(type, campaign_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(uplogObserver);
    }

    public Observer<RewardBean> rewardObserver = new Observer<RewardBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(RewardBean value) {
            // A null response counts as a failure, not as a zero balance.
            if (value != null)
                view.rewardH5(value.balance);
            else
                view.onError();
        }

        @Override
        public void onError(Throwable e) {
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };

    public Observer<Float> h5RewardObserver = new Observer<Float>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Float value) {
            // The Float from the server is shown as is, with no null check.
            view.rewardH5(value);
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

    /**
     * The outcome of the log upload is ignored.
     */
    public Observer<AskBean> uplogObserver = new Observer<AskBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(AskBean value) {

        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
        }

        @Override
        public void onComplete() {

        }
    };
}

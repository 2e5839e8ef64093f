package app.reward.ui;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.RewardBean;
import com.dorlavik.moneys.iface.FriendContract;
import com.dorlavik.moneys.iface.IBaseView;

import j2.a.g_2;

import app.reward.net.ApiClient;

public class FriendPresenter implements FriendContract.FriendPresenter {
    public FriendContract.FriendView view;

    public FriendPresenter(FriendContract.FriendView view) {
        this.view = view;

    }

    @Override
    public void getReward(int type, int typeId) {
        ApiClient.getService().getReward(type, typeId).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(rewardObserver);

    }

    @Override
    public void getH5Reward(int campaignId) {
        ApiClient.getService().getH5Reward(campaignId).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(h5RewardObserver);

    }

    @Override
    public IBaseView getView() {
        return view;
    }

    @Override
    public void upLogs(int type, int campaign_id) {
        ApiClient.getService().upLog(type, campaign_id).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(uplogObserver);
    }

    public g_2<RewardBean> rewardObserver = new g_2<RewardBean>() {
        @Override
        public void b(j2.a.k.b d) {

        }

        @Override
        public void d(RewardBean value) {
            if (value != null)
                view.rewardH5(value.balance);
            else
                view.onError();
        }

        @Override
        public void c(Throwable e) {
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };

    public g_2<Float> h5RewardObserver = new g_2<Float>() {
        @Override
        public void b(j2.a.k.b d) {

        }

        @Override
        public void d(Float value) {
            view.rewardH5(value);
        }

        @Override
        public void c(Throwable e) {
            e.getMessage();
        }

        @Override
        public void onComplete() {

        }
    };

    public g_2<AskBean> uplogObserver = new g_2<AskBean>() {
        @Override
        public void b(j2.a.k.b d) {

        }

        @Override
        public void d(AskBean value) {

        }

        @Override
        public void c(Throwable e) {
            e.getMessage();
        }

        @Override
        public void onComplete() {

        }
    };
}

package app.reward.ui;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.iface.IAdDetail;
import com.dorlavik.moneys.iface.IBaseView;

import j2.a.g_2;

import app.reward.net.ApiClient;

public class AdDetailPresenter implements IAdDetail.DetailTaskI {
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
        ApiClient.getService().taskCompleted(id).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(activeRewardObserver);
    }

    @Override
    public void getInstallCash(int id) {
        ApiClient.getService().taskInstalledFromOurApp(id).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(installCashObserver);
    }

    @Override
    public void upLogs(int type, int campaign_id) {
        ApiClient.getService().upLog(type, campaign_id).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(uplogObserver);
    }

    public g_2<Float> activeRewardObserver = new g_2<Float>() {
        @Override
        public void b(j2.a.k.b d) {

        }

        @Override
        public void d(Float value) {
            view.activeRewarded(value);
        }

        @Override
        public void c(Throwable e) {
            e.getMessage();
        }

        @Override
        public void onComplete() {

        }
    };

    public g_2<Float> installCashObserver = new g_2<Float>() {
        @Override
        public void b(j2.a.k.b d) {

        }

        @Override
        public void d(Float value) {
            view.tasksRewarded(value);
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

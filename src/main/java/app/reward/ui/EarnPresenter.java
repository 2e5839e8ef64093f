package app.reward.ui;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.UpBean;
import com.dorlavik.moneys.iface.IBaseView;
import com.dorlavik.moneys.iface.IEarn;

import j2.a.g_2;

import app.reward.net.ApiClient;

import java.util.Map;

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
        ApiClient.getService().getUse2(map).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(requestObserver);

    }

    @Override
    public void upLogs(int type, int campaign_id) {
        ApiClient.getService().upLog(type, campaign_id).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(uplogObserver);
    }
    public g_2<UpBean> requestObserver = new g_2<UpBean>() {
        @Override
        public void b(j2.a.k.b d) {

        }

        @Override
        public void d(UpBean value) {
            UpBean bean = value;
            view.showProgress(bean);
        }

        @Override
        public void c(Throwable e) {
            e.toString();
            view.onError();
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

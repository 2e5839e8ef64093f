package app.reward.ui;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.TouchBean;
import com.dorlavik.moneys.iface.IBaseView;
import com.dorlavik.moneys.iface.ISelf;

import j2.a.g_2;

import app.reward.net.ApiClient;

import java.util.List;

public class ContactPresenter implements ISelf.I {
    public ISelf.StartView view;

    public ContactPresenter(ISelf.StartView view) {
        this.view = view;

    }

    @Override
    public void getContact() {
        ApiClient.getService().getContact().e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(contactObserver);
    }

    @Override
    public IBaseView getView() {
        return view;
    }

    @Override
    public void upLogs(int type, int campaign_id) {
        ApiClient.getService().upLog(type, campaign_id).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(uplogObserver);
    }

    public g_2<List<TouchBean>> contactObserver = new g_2<List<TouchBean>>() {
        @Override
        public void b(j2.a.k.b d) {

        }

        @Override
        public void d(List<TouchBean> value) {

            if (value != null)
                view.showContact(value);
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

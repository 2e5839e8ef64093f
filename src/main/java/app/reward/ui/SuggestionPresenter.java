package app.reward.ui;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.SuggestionBean;
import com.dorlavik.moneys.iface.IBaseView;
import com.dorlavik.moneys.iface.ISuggestion;

import j2.a.g_2;

import app.reward.net.ApiClient;

public class SuggestionPresenter implements ISuggestion.AppSuggestionI {
    public ISuggestion.AppSuggestionView view;

    public SuggestionPresenter(ISuggestion.AppSuggestionView view) {
        this.view = view;

    }

    @Override
    public void upSuggestionData(SuggestionBean suggestionBean) {
        ApiClient.getService().upSuggestion(suggestionBean.name, suggestionBean.email, suggestionBean.phoneNum, suggestionBean.content).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(suggestionObserver);
    }

    @Override
    public IBaseView getView() {
        return view;
    }

    @Override
    public void upLogs(int type, int campaign_id) {
        ApiClient.getService().upLog(type, campaign_id).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(uplogObserver);
    }

    public g_2<AskBean> suggestionObserver = new g_2<AskBean>() {
        @Override
        public void b(j2.a.k.b d) {

        }

        @Override
        public void d(AskBean value) {
            view.updateUI();
        }

        @Override
        public void c(Throwable e) {
            e.getMessage();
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

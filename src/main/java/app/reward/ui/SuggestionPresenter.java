/*
 * Presenter that submits a user suggestion (name, email, phone number and content) and uploads log
 * events. Both run on the io scheduler and deliver on the main thread. Any response to the
 * suggestion call refreshes the view through updateUI, and any error calls view.onError(). Log
 * results are ignored.
 */
package app.reward.ui;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.SuggestionBean;
import com.dorlavik.moneys.iface.IBaseView;
import com.dorlavik.moneys.iface.ISuggestion;

import io.reactivex.Observer;

import app.network.ApiClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SuggestionPresenter implements ISuggestion.AppSuggestionI {
    public ISuggestion.AppSuggestionView view;

    public SuggestionPresenter(ISuggestion.AppSuggestionView view) {
        this.view = view;

    }

    @Override
    public void upSuggestionData(SuggestionBean suggestionBean) {
        // The bean's four fields are read directly, so a null suggestionBean throws here on the
        // calling thread before any request is made.
        ApiClient.getApi().upSuggestion(suggestionBean.name, suggestionBean.email, suggestionBean.phoneNum, suggestionBean.content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(suggestionObserver);
    }

    @Override
    public IBaseView getView() {
        return view;
    }

    @Override
    public void upLogs(int type, int campaign_id) {
        ApiClient.getApi().upLog(type, campaign_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(uplogObserver);
    }

    public Observer<AskBean> suggestionObserver = new Observer<AskBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(AskBean value) {
            // Success means only that a response arrived; the AskBean's fields are not read.
            view.updateUI();
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
            // Any failure gives the same onError with no detail.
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

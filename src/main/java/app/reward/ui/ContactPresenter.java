/*
 * Presenter that fetches a contact list and uploads log events, each on the io scheduler with
 * results on the main thread. The contact observer passes a non-null list to view.showContact and
 * turns a null list or any error into view.onError(). The log observer discards its outcome. Every
 * request reuses the same two observer fields, so repeated calls report through the same handlers.
 */
package app.reward.ui;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.TouchBean;
import com.dorlavik.moneys.iface.IBaseView;
import com.dorlavik.moneys.iface.ISelf;

import io.reactivex.Observer;

import app.network.ApiClient;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ContactPresenter implements ISelf.I {
    public ISelf.StartView view;

    public ContactPresenter(ISelf.StartView view) {
        this.view = view;

    }

    @Override
    public void getContact() {
        // No arguments are sent; the list the server returns is handled entirely in
        // contactObserver.
        ApiClient.getApi().getContact().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(contactObserver);
    }

    @Override
    public IBaseView getView() {
        return view;
    }

    @Override
    public void upLogs(int type, int campaign_id) {
        ApiClient.getApi().upLog(type, campaign_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(uplogObserver);
    }

    public Observer<List<TouchBean>> contactObserver = new Observer<List<TouchBean>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<TouchBean> value) {

            // Only null counts as failure; an empty but non-null list still goes to showContact.
            if (value != null)
                view.showContact(value);
            else
                view.onError();
        }

        @Override
        public void onError(Throwable e) {
            // Errors carry no detail to the view.
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * The log upload's result and errors are dropped; nothing reaches the view.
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

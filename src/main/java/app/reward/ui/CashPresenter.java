/*
 * Connects a cash-out screen to the network API. Each request method builds a call from
 * ApiClient.getApi(), runs it on the RxJava io scheduler and delivers the result on the Android
 * main thread. The result goes to one of four observer fields, which forward it to the view given
 * to the constructor. All observers share that one view, so it must be set before any request is
 * made. Log uploads report nothing back to the view.
 */
package app.reward.ui;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.MokenBean;
import com.dorlavik.moneys.bean.TouchBean;
import com.dorlavik.moneys.bean.WinBean;
import com.dorlavik.moneys.iface.IBaseView;
import com.dorlavik.moneys.iface.ICash;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.network.ApiClient;

import java.util.List;

public class CashPresenter implements ICash.I {

     
    /**
     * Every callback writes to this view. It is set by the constructor but is also public, so
     * replacing it sends later results to the new view.
     */
    public ICash.StartView view;

    /**
     * A non-null contact list goes to the view, even when it is empty. A null payload and a failed
     * call both end in view.onError().
     */
    public Observer<List<TouchBean>> contactObserver = new Observer<List<TouchBean>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<TouchBean> contacts) {
            if (contacts != null) {
                view.showContact(contacts);
            } else {
                view.onError();
            }
        }

        @Override
        public void onError(Throwable e) {
            view.onError();

        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Handles log-upload responses. Neither a response nor an error reaches the view, so upLogs
     * changes nothing on screen.
     */
    public Observer<AskBean> logObserver = new Observer<AskBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(AskBean message) {
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Passes the withdraw payload straight to upBalanceUI. A failed call goes to onError.
     */
    public Observer<MokenBean> balanceObserver = new Observer<MokenBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(MokenBean reward) {
            view.upBalanceUI(reward);
        }

        @Override
        public void onError(Throwable e) {
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Passes payout data unchanged to PayoutUpdata. A failed call shows as onError.
     */
    public Observer<WinBean> payoutObserver = new Observer<WinBean>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(WinBean payouts) {
            view.PayoutUpdata(payouts);
        }

        @Override
        public void onError(Throwable e) {
            view.onError();

        }

        @Override
        public void onComplete() {

        }
    };

    public CashPresenter(ICash.StartView view) {
        this.view = view;
    }

    @Override
    public void getContact() {
        ApiClient.getApi().getContact()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(contactObserver);
    }

    @Override
    public IBaseView getView() {
        return this.view;
    }

    @Override
    public void reBalance() {
        // reBalance reads the getWithdraw endpoint, and balanceObserver turns that result into
        // upBalanceUI.
        ApiClient.getApi().getWithdraw()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(balanceObserver);
    }

    @Override
    public void rePayouts() {
        ApiClient.getApi().getPayout()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(payoutObserver);
    }

    @Override
    public void upLogs(int type, int item) {
        // type and item go to upLog as given, with no range check here.
        ApiClient.getApi().upLog(type, item)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(logObserver);
    }
}

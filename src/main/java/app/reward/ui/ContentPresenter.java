/*
 * Runs the content screen's server calls: registerUser posts a map to the auth endpoint, and
 * startFetchingData loads marathon data. Both run on the io scheduler and are observed on the main
 * thread. Marathon results go to the view. A successful registration is not shown on the view; its
 * token, promo codes, two flags and point count are written into PrefStore.INSTANCE's shared
 * preferences instead. PrefStore.INSTANCE.prefs must be assigned before a registration response
 * arrives, because the observer writes through it directly. Errors from either call become
 * view.onError(), and log uploads stay silent.
 */
package app.reward.ui;

import android.content.SharedPreferences;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.SignBean;
import com.dorlavik.moneys.bean.UserBean;
import com.dorlavik.moneys.iface.IBaseView;
import com.dorlavik.moneys.iface.IContent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.settings.PrefStore;

import app.util.PrefsHelper;
import app.network.ApiClient;

import java.util.Map;

public class ContentPresenter implements IContent.ContentI {

    public IContent.ReiewContent view;
    /**
     * A null marathon payload is handled the same way as a failed call.
     */
    public Observer<SignBean> marathonObserver = new Observer<SignBean>() {
        @Override
        public void onSubscribe(Disposable d) {


        }

        @Override
        public void onNext(SignBean marathon) {
            if (marathon != null) {
                view.retrieveMarathon(marathon);
            } else {
                view.onError();
            }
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
     * Stores the registration result rather than updating the view. A null bean writes nothing and
     * raises no error.
     */
    public Observer<UserBean> registerObserver = new Observer<UserBean>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(UserBean userBean) {
            if (userBean!=null) {

                String token = userBean.getToken();
                String first_promo_code = userBean.getFirst_promo_code();
                String second_promo_code = userBean.getSecond_promo_code();
                // A server flag becomes true only when it is exactly 1. For example, 1 stores
                // true, while 0 or 2 store false.
                boolean isShow = userBean.getIsshow() == 1;
                // Each flag uses its own editor and apply(). apply() changes the in-memory
                // preferences at once and writes to disk asynchronously.
                SharedPreferences.Editor showEditor = PrefStore.INSTANCE.prefs.edit();
                showEditor.putBoolean("H756TTG4", isShow);
                showEditor.apply();
                boolean isToast = userBean.getIs_toast() == 1;
                SharedPreferences.Editor toastEditor = PrefStore.INSTANCE.prefs.edit();
                toastEditor.putBoolean("GH6YT54TR4", isToast);
                toastEditor.apply();
                int point = userBean.getPoint();
                // The point count, token and both promo codes go through PrefsHelper under fixed
                // keys. Any reader must use exactly the same key strings.
                PrefsHelper.putInt(PrefStore.INSTANCE.prefs, "G6Y545RTF", point);
                PrefsHelper.putString(PrefStore.INSTANCE.prefs, "FG6Y643R", token);
                PrefsHelper.putString(PrefStore.INSTANCE.prefs, "T6Y64TD", first_promo_code);
                PrefsHelper.putString(PrefStore.INSTANCE.prefs, "F3R54T3D", second_promo_code);
            }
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

    public ContentPresenter(IContent.ReiewContent view) {
        this.view = view;
    }

    @Override
    public void registerUser(Map<String, String> data) {
        // The map is forwarded to auth unchanged, and its keys are not checked here.
        ApiClient.getApi().auth(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(registerObserver);
    }

    @Override
    public void startFetchingData() {
        ApiClient.getApi().getMarathon()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(marathonObserver);
    }
    @Override
    public IBaseView getView() {

        return this.view;
    }

    @Override
    public void upLogs(int type, int item) {
        ApiClient.getApi().upLog(type, item)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(logObserver);
    }
}

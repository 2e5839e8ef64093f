/*
 * Presenter for sign-up that calls the API for getMarathon, promo registration, authentication, a
 * country list, location info and log upload. Each call runs on the io scheduler and delivers on
 * the main thread into its own shared observer field. Two paths log the user in. A non-null auth
 * response saves two flags, points, the token and both promo codes to PrefStore preferences, then
 * reports onLoggedIn(true) and logs 30. A country response that carries a token saves only the
 * token and codes, then reports onLoggedIn(false) and logs 31. Location results go to onGetInfo or
 * onLocationError, not onError.
 */
package app.reward.ui;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.CountriesBean;
import com.dorlavik.moneys.bean.EmptyBean;
import com.dorlavik.moneys.bean.InfoBean;
import com.dorlavik.moneys.bean.SignBean;
import com.dorlavik.moneys.bean.UserBean;
import com.dorlavik.moneys.iface.IBaseView;
import com.dorlavik.moneys.iface.IRecommend;

import io.reactivex.Observer;

import app.settings.PrefStore;

import app.util.PrefsHelper;
import app.network.ApiClient;

import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RecommendPresenter implements IRecommend.PromoI {

    public IRecommend.PromoView view;

    public RecommendPresenter(IRecommend.PromoView view) {
        this.view = view;
    }

    @Override
    public IBaseView getView() {
        return view;
    }

    @Override
    public void startFetchingData() {
        ApiClient.getApi().getMarathon().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(marathonObserver);
    }


    @Override
    public void registerPromo(String code) {
        // promoObserver calls onPromoConfirmed on both success and failure, so this callback does
        // not tell the view whether the code was accepted.
        ApiClient.getApi().registerPromo(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(promoObserver);
    }

    @Override
    public void registerUser(Map<String, String> map) {
        // The map is sent unchanged; userObserver stores what comes back.
        ApiClient.getApi().auth(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(userObserver);
    }

    @Override
    public void getCounty(String lang) {
        ApiClient.getApi().getCountries(lang).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(countriesObserver);
    }

    @Override
    public void getLocationData(String url) {
        // The caller supplies the full url, so this presenter does not choose the location
        // endpoint.
        ApiClient.getApi().getLocation(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(infoObserver);
    }

    @Override
    public void upLogs(int type, int campaign_id) {
        ApiClient.getApi().upLog(type, campaign_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(uplogObserver);
    }

    public Observer<SignBean> marathonObserver = new Observer<SignBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(SignBean value) {
            if (value != null)
                view.retrieveMarathon(value);
            else
                view.onError();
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

    public Observer<EmptyBean> promoObserver = new Observer<EmptyBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(EmptyBean value) {
            view.onPromoConfirmed();
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
            // Errors take the same path as success.
            view.onPromoConfirmed();
        }

        @Override
        public void onComplete() {

        }
    };

    public Observer<UserBean> userObserver = new Observer<UserBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(UserBean value) {
            // A null user is dropped: neither onLoggedIn nor onError is called.
            if (value != null) {
                String token = value.getToken();
                String firstCode = value.getFirst_promo_code();
                String secondCode = value.getSecond_promo_code();
                PrefStore prefStore = PrefStore.INSTANCE;
                // Each flag is written through its own editor with apply(); the in-memory values
                // update at once, so reads of prefs after onLoggedIn already see them.
                SharedPreferences.Editor showEditor = prefStore.prefs.edit();
                // True only for the exact value 1; 0, 2 or a negative value all store false.
                showEditor.putBoolean("H756TTG4", value.getIsshow() == 1);
                showEditor.apply();
                SharedPreferences.Editor toastEditor = prefStore.prefs.edit();
                toastEditor.putBoolean("GH6YT54TR4", value.getIs_toast() == 1);
                toastEditor.apply();
                PrefsHelper.putInt(prefStore.prefs, "G6Y545RTF", value.getPoint());
                PrefsHelper.putString(prefStore.prefs, "FG6Y643R", token);
                PrefsHelper.putString(prefStore.prefs, "T6Y64TD", firstCode);
                PrefsHelper.putString(prefStore.prefs, "F3R54T3D", secondCode);
                // The view is told first, then the log upload is queued through this presenter's
                // uplogObserver.
                view.onLoggedIn(true);
                upLogs(30, 0);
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

    public Observer<CountriesBean> countriesObserver = new Observer<CountriesBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(CountriesBean value) {
            if (value != null) {
                try {
                    String token = value.getToken();
                    String firstCode = value.getFirst_promo_code();
                    String secondCode = value.getSecond_promo_code();
                    // Without a token the response is used only for its country list. With a token
                    // it is handled as a login, and the country list is not read.
                    if (token == null || TextUtils.isEmpty(token)) {
                        // A null or empty list is reported as an error.
                        if (value.getCountries() != null && value.getCountries().size() > 0)
                            view.onCountriesFetched(value.getCountries());
                        else
                            view.onError();
                    } else {
                        PrefStore prefStore = PrefStore.INSTANCE;
                        // Unlike the auth path, no flags or points are written here, only the
                        // token and the two promo codes.
                        SharedPreferences.Editor tokenEditor = prefStore.prefs.edit();
                        tokenEditor.putString("FG6Y643R", token);
                        tokenEditor.apply();
                        SharedPreferences.Editor firstCodeEditor = prefStore.prefs.edit();
                        firstCodeEditor.putString("T6Y64TD", firstCode);
                        firstCodeEditor.apply();
                        SharedPreferences.Editor secondCodeEditor = prefStore.prefs.edit();
                        secondCodeEditor.putString("F3R54T3D", secondCode);
                        secondCodeEditor.apply();
                        // false marks a login from a country response; the auth path passes true.
                        view.onLoggedIn(false);
                        upLogs(31, 0);
                    }
                } catch (Exception e) {
                    e.toString();
                }
            } else
                view.onError();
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

    public Observer<InfoBean> infoObserver = new Observer<InfoBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(InfoBean value) {
            // A null InfoBean goes to the location error hook, not to the general onError.
            if (value != null)
                view.onGetInfo(value);
            else
                view.onLocationError();
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
            // Location failures use the view's separate location error hook.
            view.onLocationError();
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

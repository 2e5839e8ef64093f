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

import j2.a.g_2;

import app.settings.PrefStore;

import app.support.prefs.PrefsHelper;
import app.reward.net.ApiClient;

import java.util.Map;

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
        ApiClient.getService().getMarathon().e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(marathonObserver);
    }


    @Override
    public void registerPromo(String code) {
        ApiClient.getService().registerPromo(code).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(promoObserver);
    }

    @Override
    public void registerUser(Map<String, String> map) {
        ApiClient.getService().auth(map).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(userObserver);
    }

    @Override
    public void getCounty(String lang) {
        ApiClient.getService().getCountries(lang).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(countriesObserver);
    }

    @Override
    public void getLocationData(String url) {
        ApiClient.getService().getLocation(url).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(infoObserver);
    }

    @Override
    public void upLogs(int type, int campaign_id) {
        ApiClient.getService().upLog(type, campaign_id).e(j2.a.o.a.a_3).a(j2.a.j.a.a.a()).c(uplogObserver);
    }

    public g_2<SignBean> marathonObserver = new g_2<SignBean>() {
        @Override
        public void b(j2.a.k.b d) {

        }

        @Override
        public void d(SignBean value) {
            if (value != null)
                view.retrieveMarathon(value);
            else
                view.onError();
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

    public g_2<EmptyBean> promoObserver = new g_2<EmptyBean>() {
        @Override
        public void b(j2.a.k.b d) {

        }

        @Override
        public void d(EmptyBean value) {
            view.onPromoConfirmed();
        }

        @Override
        public void c(Throwable e) {
            e.getMessage();
            view.onPromoConfirmed();
        }

        @Override
        public void onComplete() {

        }
    };

    public g_2<UserBean> userObserver = new g_2<UserBean>() {
        @Override
        public void b(j2.a.k.b d) {

        }

        @Override
        public void d(UserBean value) {
            if (value != null) {
                String token = value.getToken();
                String s_code = value.getFirst_promo_code();
                String f_code = value.getSecond_promo_code();
                PrefStore prefStore = PrefStore.INSTANCE;
                SharedPreferences.Editor showEditor = prefStore.prefs.edit();
                showEditor.putBoolean("H756TTG4", value.getIsshow() == 1);
                showEditor.apply();
                SharedPreferences.Editor toastEditor = prefStore.prefs.edit();
                toastEditor.putBoolean("GH6YT54TR4", value.getIs_toast() == 1);
                toastEditor.apply();
                PrefsHelper.putInt(prefStore.prefs, "G6Y545RTF", value.getPoint());
                PrefsHelper.putString(prefStore.prefs, "FG6Y643R", token);
                PrefsHelper.putString(prefStore.prefs, "T6Y64TD", s_code);
                PrefsHelper.putString(prefStore.prefs, "F3R54T3D", f_code);
                view.onLoggedIn(true);
                upLogs(30, 0);
            }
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

    public g_2<CountriesBean> countriesObserver = new g_2<CountriesBean>() {
        @Override
        public void b(j2.a.k.b d) {

        }

        @Override
        public void d(CountriesBean value) {
            if (value != null) {
                try {
                    String token = value.getToken();
                    String s_code = value.getFirst_promo_code();
                    String f_code = value.getSecond_promo_code();
                    if (token == null || TextUtils.isEmpty(token)) {
                        if (value.getCountries() != null && value.getCountries().size() > 0)
                            view.onCountriesFetched(value.getCountries());
                        else
                            view.onError();
                    } else {
                        PrefStore prefStore = PrefStore.INSTANCE;
                        SharedPreferences.Editor tokenEditor = prefStore.prefs.edit();
                        tokenEditor.putString("FG6Y643R", token);
                        tokenEditor.apply();
                        SharedPreferences.Editor firstCodeEditor = prefStore.prefs.edit();
                        firstCodeEditor.putString("T6Y64TD", s_code);
                        firstCodeEditor.apply();
                        SharedPreferences.Editor secondCodeEditor = prefStore.prefs.edit();
                        secondCodeEditor.putString("F3R54T3D", f_code);
                        secondCodeEditor.apply();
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
        public void c(Throwable e) {
            e.getMessage();
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };

    public g_2<InfoBean> infoObserver = new g_2<InfoBean>() {
        @Override
        public void b(j2.a.k.b d) {

        }

        @Override
        public void d(InfoBean value) {
            if (value != null)
                view.onGetInfo(value);
            else
                view.onLocationError();
        }

        @Override
        public void c(Throwable e) {
            e.getMessage();
            view.onLocationError();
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

package com.dorlavik.moneys.iface;

import com.dorlavik.moneys.bean.CountriesBean;
import com.dorlavik.moneys.bean.InfoBean;
import com.dorlavik.moneys.bean.SignBean;

import java.util.List;
import java.util.Map;

/**
 * Promo screen contract: the presenter registers the user, submits a referral code, fetches
 * countries for an email, marathon data and location, and the view receives login success as a
 * boolean and each other result through its own callback.
 */
public interface IRecommend {
    interface PromoView extends IBaseView {
        void onLoggedIn(boolean s);//登录成功判断

        void retrieveMarathon(SignBean data);//成功获取数据

        void onGetInfo(InfoBean data);    //获取信息

        void onLocationError();  //失败后

        /**
         * Receives the nested country list type rather than the CountriesBean wrapper.
         */
        void onCountriesFetched(List<CountriesBean.countrytBean> data);

        void onPromoConfirmed();
    }
    interface PromoI extends IBase {

        void registerPromo(String referenCode);

        void getCounty(String email);            //获取国家列表

        void registerUser(Map<String, String> preferences);

        void startFetchingData();

        void getLocationData(String url);   //获取位置信息
    }
}

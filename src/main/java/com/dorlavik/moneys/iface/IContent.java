/*
 * Content screen contract: the presenter registers the user from a string map and starts loading,
 * and the view receives marathon data as a SignBean.
 */
package com.dorlavik.moneys.iface;

import com.dorlavik.moneys.bean.SignBean;

import java.util.Map;

public interface IContent {
    interface ReiewContent extends IBaseView {
        void retrieveMarathon(SignBean data);//成功获取数据
    }

    interface ContentI extends IBase {
        void registerUser(Map<String, String> preferences);

        void startFetchingData();
    }


}

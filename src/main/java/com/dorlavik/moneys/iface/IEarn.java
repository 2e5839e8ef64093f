/*
 * Earn screen contract: the presenter sends a string map, and the view receives an UpBean through
 * showProgress.
 */
package com.dorlavik.moneys.iface;

import com.dorlavik.moneys.bean.UpBean;

import java.util.Map;

public interface IEarn {
    interface StartView extends IBaseView {
        /**
         * Overloads IBaseView.showProgress(boolean, String), so the argument types decide which
         * method is called.
         */
        void showProgress(UpBean data);
    }
    interface I extends IBase {
        void requestData(Map<String, String> preferences);
    }
}

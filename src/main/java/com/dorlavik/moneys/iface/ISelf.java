/*
 * Profile screen contract: the presenter declares only getContact, yet the view also takes a float
 * H5 reward amount.
 */
package com.dorlavik.moneys.iface;

import com.dorlavik.moneys.bean.TouchBean;

import java.util.List;

public interface ISelf {
    interface StartView extends IBaseView {
        void showContact(List<TouchBean> data);

        void h5Rewarded(float f);     //H5奖励
    }
    interface I extends IBase {

        void getContact();   //客服信息
    }
}

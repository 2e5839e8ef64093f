/*
 * Cash screen contract: the presenter reloads balance methods, payout settings and the contact
 * list, and the view receives them as a MokenBean, a WinBean and a TouchBean list.
 */
package com.dorlavik.moneys.iface;

import com.dorlavik.moneys.bean.MokenBean;
import com.dorlavik.moneys.bean.TouchBean;
import com.dorlavik.moneys.bean.WinBean;

import java.util.List;

public interface ICash {
    interface StartView extends IBaseView {
        void upBalanceUI(MokenBean bean);

        void showContact(List<TouchBean> data);

        void PayoutUpdata(WinBean data);

        
    }
    interface I extends IBase {
        void reBalance();

        void getContact();                    //获取客服列表

        void rePayouts();
    }
}

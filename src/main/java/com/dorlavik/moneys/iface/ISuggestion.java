/*
 * Feedback screen contract: the presenter submits a SuggestionBean, and the view's updateUI
 * carries no data back.
 */
package com.dorlavik.moneys.iface;

import com.dorlavik.moneys.bean.SuggestionBean;

public interface ISuggestion {
    interface AppSuggestionView extends IBaseView {
        void updateUI();
    }
    interface AppSuggestionI extends IBase {
        void upSuggestionData(SuggestionBean bean);
    }
}

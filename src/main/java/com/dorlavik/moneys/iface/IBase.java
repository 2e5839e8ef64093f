/*
 * Root presenter contract: each presenter exposes its view and can report a user action by integer
 * type and id.
 */
package com.dorlavik.moneys.iface;

public interface IBase {
    //view层
    IBaseView getView();
    //上报
    void upLogs(int type,int id);

}

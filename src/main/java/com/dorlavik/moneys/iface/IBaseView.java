/*
 * Shared view contract covering progress display, toasts from a string or an int, a context, an
 * error page and closing.
 */
package com.dorlavik.moneys.iface;

import android.content.Context;

public interface IBaseView {
    //进度条
    void showProgress(boolean b, String s);

    void hideProgress();
    //弹出框
    void showToast(String s);

    void showToast(int n);
    //获取上下文
    Context getContext();
    //错误页面
    void onError();
    //关闭
    void close();
}

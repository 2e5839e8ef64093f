/*
 * Binds PrivacyFragment's WebView from id t_web_view, throwing an IllegalStateException naming
 * mWebView if the view is missing or is not a WebView.
 */
package com.dorlavik.moneys.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.moneys.R;

public class PrivacyFragment_ViewBinding implements Unbinder {
    @UiThread
    public PrivacyFragment_ViewBinding(PrivacyFragment target, View source) {
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.t_web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
    }
}

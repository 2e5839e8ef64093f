/*
 * Assigns WebActivity's titlebar and mWebView from the source view by the ids title and
 * h5_webView; each lookup checks the type and fails with the field name if the id is missing, and
 * unbind does nothing.
 */
package com.dorlavik.moneys.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.dorlavik.moneys.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class WebActivity_ViewBinding implements Unbinder {
    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebar'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_webView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
    }
}

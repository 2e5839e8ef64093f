package com.dorlavik.moneys.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;

import v1.b.c;

/**
 * Binds the title text and the WebView that loads the page url.
 */
public class WebActivity_ViewBinding implements Unbinder {
    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        target.titlebar = c.b(source, R.id.title, "field 'titlebar'", TextView.class);
        target.mWebView = c.b(source, 2131362146, "field 'mWebView'", WebView.class);
    }
}

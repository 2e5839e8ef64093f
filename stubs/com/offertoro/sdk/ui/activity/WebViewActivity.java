/*
 * Stand-in for the wall's web view screen (the outside SDK's, not served): shows the page at the
 * extra "url".
 */
package com.offertoro.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import app.util.AppUtils;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        AppUtils.loadUrl(webView, getIntent().getStringExtra("url"));
    }
}

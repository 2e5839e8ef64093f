/*
 * Shows one of two policy pages in a WebView, chosen by the fragment's title argument.
 * onCreateView inflates the layout, binds the WebView with ButterKnife and loads the page through
 * AppUtils.loadUrl.
 */
package com.dorlavik.moneys.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.app.SelfApplication;

import app.util.AppUtils;

@SuppressLint("ValidFragment")
public class PrivacyFragment extends Fragment {
    /**
     * Both addresses are stored as byte arrays and turned into Strings with the platform default
     * charset when loaded.
     */
    public static byte[] url1 = new byte[]{104, 116, 116, 112, 115, 58, 47, 47, 109, 97, 114, 107, 46, 104, 105, 118, 101, 115, 109, 115, 46, 111, 114, 103, 47, 82, 101, 119, 97, 114, 100, 80, 114, 105, 118, 97, 99, 121, 49, 46, 104, 116, 109, 108};
    public static byte[] url2 = new byte[]{104, 116, 116, 112, 115, 58, 47, 47, 109, 97, 114, 107, 46, 104, 105, 118, 101, 115, 109, 115, 46, 111, 114, 103, 47, 82, 101, 119, 97, 114, 100, 84, 101, 114, 109, 115, 49, 46, 104, 116, 109, 108};
    private Activity activity;

    @BindView(R.id.t_web_view)
    public WebView mWebView;

    public Context mcontext;
    private String mTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not applied.
        View inflate = inflater.inflate(R.layout.home_privacy_fragment, null);
        ButterKnife.bind(this, inflate);
        Bundle bundle = getArguments();
        if (bundle != null)
            mTitle = bundle.getString("title");
        // Only a title exactly equal to Terms (case-sensitive) loads url2; no arguments, a null or
        // empty title, or any other text loads url1. getInstance sets no arguments, so its
        // fragments show url1 unless arguments are set first.
        if (TextUtils.isEmpty(mTitle) || !mTitle.equals("Terms")) {
            String httpsStr1 = new String(url1);
            AppUtils.loadUrl(mWebView, httpsStr1);
        } else {
            String httpsStr2 = new String(url2);
            AppUtils.loadUrl(mWebView, httpsStr2);
        }
        return inflate;
    }

    @Override
    public Context getContext() {
        // Falls back to the application instance when activity is unset, instead of the host that
        // Fragment.getContext would return.
        if (this.activity != null)
            return activity;
        else
            return SelfApplication.instance;
    }

    public static PrivacyFragment getInstance() {
        PrivacyFragment fragment = new PrivacyFragment();
        return fragment;
    }

}

package com.pollfish.internal.presentation.web;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pollfish.internal.core.Result;
import com.pollfish.internal.core.logger.Report;
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PollfishWebViewClient extends WebViewClient {

    /**
     * This stays null until setRedirectUrl is called. Each comparison below handles the null case
     * itself.
     */
    private String redirectUrl;
    private final PollfishViewModel viewModel;
    private boolean errorOnLoading;

    public PollfishWebViewClient(PollfishViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");

        this.viewModel = viewModel;
    }

    /**
     * This function handles the WebView error events thrown on failure.
     *
     * @param view The WebView received the error from.
     * @param request The request for which the error is received.
     * @param error The error received from the WebView.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(view, request, error);

        if (view instanceof PollfishWebView) {
            if (request != null) {
                String url = request.getUrl().toString();
                String redirectUrl = this.redirectUrl;
                if (redirectUrl == null) {
                    // When no redirect URL is set, a fixed placeholder is compared instead of
                    // null.
                    redirectUrl = "should_go_false";
                }
                // For PollfishWebView, only errors that pass this URL check are reported and show
                // the error page. All other errors are ignored.
                if (StringsKt.contains(url, redirectUrl, false)) {
                    viewModel.reportError(Report.Type.ERROR, new Result.Error.WebViewReceivedError(request, error));
                    ((PollfishWebView) view).showErrorPage();
                }
            }
        } else if (view instanceof PreLoadingWebView) {
            // For the preloading view, an error on any URL other than redirectUrl marks the load
            // as failed. Nothing in this class resets errorOnLoading, so every later
            // onPageFinished takes the error branch once it is set.
            if ((request != null) && !Intrinsics.areEqual(request.getUrl().toString(), this.redirectUrl)) {
                viewModel.reportError(Report.Type.ERROR, new Result.Error.WebViewReceivedError(request, error));
                this.errorOnLoading = true;
            }
        }
    }

    /**
     * This function intercepts all requests initiated from the WebView
     * and reports each requested URL at debug level.
     *
     * @param view The WebView initiating the request.
     * @param request The request being made.
     * @return The result of the default implementation.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (request != null) {
            Uri url = request.getUrl();
            if (url != null) {
                String urlString = url.toString();
                if (urlString != null) {
                    // Every request URL is passed to reportError at DEBUG level. WebView may call
                    // this method off the main thread.
                    viewModel.reportError(Report.Type.DEBUG,
                            new Result.Error.Unspecified(urlString));
                }
            }
        }

        return super.shouldInterceptRequest(view, request);
    }

    /**
     * This function catches HTTP errors as well.
     *
     * @param view Ref to webview instance.
     * @param request Ref to webview request instance.
     * @param errorResponse Ref to errorResponse instance.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        if (view instanceof PollfishWebView) {
            // HTTP errors are handled only for PollfishWebView, and only when the URL equals
            // redirectUrl exactly. HTTP errors in the preloading view are not reported.
            if ((request != null) && Intrinsics.areEqual(request.getUrl().toString(), this.redirectUrl)) {
                viewModel.reportError(Report.Type.ERROR, new Result.Error.WebViewHttpError(request, errorResponse));
                ((PollfishWebView) view).showErrorPage();
            }
        }
    }

    /**
     * This function handles the Android-native "onPageFinished" callback.
     *
     * @param view Ref to the WebView which has finished loading.
     * @param url Ref to its URL.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (view instanceof PollfishWebView) {
            // Only the PreLoadingWebView error path sets errorOnLoading, but it is read here for
            // both view kinds because this client is shared.
            if (this.errorOnLoading) {
                ((PollfishWebView) view).onLoadingError();
            } else {
                ((PollfishWebView) view).onWebViewFinishedLoading();
            }
        } else if (view instanceof PreLoadingWebView) {
            if (this.errorOnLoading) {
                ((PreLoadingWebView) view).onLoadingError();
            } else {
                ((PreLoadingWebView) view).onWebViewFinishedLoading();
            }
        }
    }

    public final String getRedirectUrl() {
        return this.redirectUrl;
    }

    public final void setRedirectUrl(String value) {
        this.redirectUrl = value;
    }
}

package com.pollfish.internal.presentation.web;

/**
 * The survey panel's web view, as PollfishWebViewClient tells it how loading went.
 */
public interface PollfishWebView {

    void showErrorPage();

    /**
     * PollfishWebViewImpl replaces the page with its built-in error page.
     */
    void onLoadingError();

    void onWebViewFinishedLoading();
}

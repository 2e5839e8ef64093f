package com.pollfish.internal.presentation.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import com.pollfish.internal.data.cache.PollfishCache
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

/**
 * Loads the saved survey page out of sight, so the panel opens only once the page loads. It sits
 * unseen in the activity's content, which holds it while ViewManager keeps only a weak reference.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class PreLoadingWebView(context: Context, private val viewModel: PollfishViewModel) : WebView(context) {

    init {
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        webViewClient = PollfishWebViewClient(viewModel)
        // Hidden before it joins the content so the page never shows while loading; the 1x1 size
        // keeps it from covering the screen.
        visibility = INVISIBLE
        (context as? Activity)?.addContentView(this, ViewGroup.LayoutParams(1, 1))
        // Loads only after the client is set, so the load callbacks reach the view model.
        loadUrl(PollfishCache.contentPageUrl(context))
    }

    fun onLoadingError() = viewModel.onSurveyLoaded(false)

    fun onWebViewFinishedLoading() = viewModel.onSurveyLoaded(true)

    override fun destroy() {
        (parent as? ViewGroup)?.removeView(this)
        // Detached first so the activity's content no longer holds a destroyed view.
        super.destroy()
    }
}

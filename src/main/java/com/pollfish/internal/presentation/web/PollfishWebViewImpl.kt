/*
 * A WebView for the survey panel that loads the cached survey page on the first panelOpened and
 * shows a fixed error page when loading fails. It also passes the page's JavaScript calls on to
 * the view model. PollfishWebViewClient reports load results through the PollfishWebView methods.
 * PollfishWebChromeClient reports full-screen video and video loading through
 * WebChromeClientInterface. PollfishInputConnectionWrapper reports keyboard commits and editor
 * actions through ConnectionInterface, and both of those hide the soft keyboard.
 */
package com.pollfish.internal.presentation.web

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.pollfish.internal.core.Result
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.data.cache.PollfishCache
import com.pollfish.internal.ext.runOnUiThread
import com.pollfish.internal.presentation.fullscreen.PollfishVideoFullScreenPanel
import com.pollfish.internal.presentation.loading.PollfishLoadingView
import com.pollfish.internal.presentation.loading.PollfishLoadingViewImpl
import com.pollfish.internal.presentation.toast.PollfishToastHelper
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel
import org.json.JSONException
import org.json.JSONObject

/**
 * The survey panel's web view: it loads the saved survey page when the panel opens, and the page
 * talks to the SDK through the "Pollfish" JavaScript object (sendToServer, closeSurvey).
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor", "AddJavascriptInterface")
class PollfishWebViewImpl(
    context: Context,
    private val viewModel: PollfishViewModel,
    @Suppress("UNUSED_PARAMETER") toastHelper: PollfishToastHelper
) : WebView(context), PollfishWebView, WebChromeClientInterface, ConnectionInterface {

    /**
     * Read once at construction, so the page this view loads and the redirect URL given to its web
     * view client are the same string.
     */
    private val pageUrl = PollfishCache.contentPageUrl(context)
    /**
     * Set before the first loadUrl, so later panelOpened calls only request focus instead of
     * loading the page again from the start.
     */
    private var pageLoaded = false

    /**
     * Built on first access, so a panel that never reaches it creates no loading view.
     */
    override val pollfishLoadingView: PollfishLoadingView by lazy { PollfishLoadingViewImpl(context, viewModel) }

    init {
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        // Load errors of the survey page itself show the error page.
        webViewClient = PollfishWebViewClient(viewModel).apply { redirectUrl = pageUrl }
        webChromeClient = PollfishWebChromeClient(viewModel, this)
        // The page calls sendToServer and closeSurvey as methods of window.Pollfish; only methods
        // marked @JavascriptInterface are reachable from it.
        addJavascriptInterface(this, JS_INTERFACE)
    }

    fun panelOpened() {
        if (!pageLoaded) {
            pageLoaded = true
            loadUrl(pageUrl)
        }
        // Focus is requested on every open so keyboard input goes to the page.
        requestFocus()
    }

    /**
     * The static HTML replaces the survey page, and pageLoaded stays true, so a later panelOpened
     * does not load the survey again.
     */
    override fun showErrorPage() = loadDataWithBaseURL(null, ERROR_PAGE, "text/html", "utf-8", null)

    override fun onLoadingError() = showErrorPage()

    override fun onWebViewFinishedLoading() {
        // Nothing waits on the panel's page.
    }

    /**
     * The full-screen panel shows and hides itself as the view model enters and leaves full screen.
     */
    override fun onShowFullscreenView(view: View) {
        PollfishVideoFullScreenPanel(context, view, viewModel, viewModel.eventBus)
    }

    override fun onHideFullscreenView() {
    }

    override fun onVideoLoadingStarted() = pollfishLoadingView.showLoading()

    override fun onVideoPrepared() = pollfishLoadingView.hideLoading()

    /**
     * A null connection from the superclass is returned as is; otherwise commits and editor
     * actions reach this view through the wrapper.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? =
        super.onCreateInputConnection(outAttrs)?.let { PollfishInputConnectionWrapper(it, this) }

    override fun connectionInterfaceCommitAction() = hideKeyboard()

    override fun connectionInterfaceEditorAction() = hideKeyboard()

    private fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * The survey page sends a call to an endpoint; params is a JSON object of strings.
     */
    @JavascriptInterface
    fun sendToServer(endpoint: String, params: String) {
        try {
            val json = JSONObject(params)
            // Each key of the object maps to its value read with getString; for example {"q":"7"}
            // gives q→7. A params string that is not a JSON object throws in the constructor and
            // is reported instead of being sent.
            viewModel.sendToServer(endpoint, json.keys().asSequence().associateWith { json.getString(it) })
        } catch (e: JSONException) {
            viewModel.reportError(Report.Type.ERROR, Result.Error.ExceptionCaught(e))
        }
    }

    /**
     * JavaScript interface methods run on a WebView background thread, so the close is posted to
     * the UI thread, while sendToServer calls the view model on that background thread.
     */
    @JavascriptInterface
    fun closeSurvey() = runOnUiThread { viewModel.closeSurvey() }

    private companion object {
        /**
         * Name of the global object the page sees.
         */
        const val JS_INTERFACE = "Pollfish"
        const val ERROR_PAGE = "<html><body style=\"font-family:sans-serif;text-align:center\">" +
            "<h3>The survey could not be loaded.</h3><p>Please check your connection and try again.</p></body></html>"
    }
}

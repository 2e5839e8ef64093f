/*
 * Routes a WebView's fullscreen-video and media-player events to the view model and the host
 * interface. Showing a custom view hands it to the host, enters fullscreen in the view model and
 * keeps the callback, and hiding or playback completion undoes this in turn.
 */
package com.pollfish.internal.presentation.web

import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.CustomViewCallback
import com.pollfish.internal.presentation.loading.PollfishLoadingView
import com.pollfish.internal.presentation.loading.PollfishLoadingViewImpl
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

class PollfishWebChromeClient(
    private val viewModel: PollfishViewModel,
    private val webChromeClientInterface: WebChromeClientInterface,
) : WebChromeClient(), OnPreparedListener, OnCompletionListener, OnErrorListener {

    /**
     * Stays null until the first show, so a hide before any show skips this notification.
     */
    private var customCallback: CustomViewCallback? = null

    /**
     * The orientation argument is ignored.
     */
    override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback?) {
        onShowCustomView(view, callback)
    }

    override fun onShowCustomView(view: View, customCallback: CustomViewCallback?) {
        webChromeClientInterface.onShowFullscreenView(view)
        viewModel.onEnterVideoFullScreen()
        this.customCallback = customCallback
    }

    override fun onHideCustomView() {
        viewModel.onExitVideoFullScreen()
        customCallback?.onCustomViewHidden()
        webChromeClientInterface.onHideFullscreenView()
    }

    override fun getVideoLoadingProgressView(): View {
        webChromeClientInterface.onVideoLoadingStarted()
        // The cast throws if the host's loading view is any other type.
        return webChromeClientInterface.pollfishLoadingView as PollfishLoadingViewImpl
    }

    override fun onPrepared(mp: MediaPlayer?) {
        webChromeClientInterface.onVideoPrepared()
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // Completion reuses the hide path, so fullscreen ends when the video finishes.
        onHideCustomView()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Returning false leaves the error unhandled, so MediaPlayer then calls onCompletion.
        return false
    }
}

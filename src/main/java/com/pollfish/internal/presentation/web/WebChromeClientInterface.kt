package com.pollfish.internal.presentation.web

import android.view.View
import com.pollfish.internal.presentation.loading.PollfishLoadingView

/**
 * What PollfishWebChromeClient asks of its web view for survey videos.
 */
interface WebChromeClientInterface {

    /** Must be a PollfishLoadingViewImpl: the client hands it to the web view as a View. */
    val pollfishLoadingView: PollfishLoadingView

    /**
     * Shows the view a video asks to show full screen; onHideFullscreenView takes it away again.
     */
    fun onShowFullscreenView(view: View)

    fun onHideFullscreenView()

    fun onVideoLoadingStarted()

    fun onVideoPrepared()
}

/*
 * Android View helpers: reading orientation, running code on the UI thread, loading a cached image
 * asset, opening a URL in a browser, and converting dp to pixels.
 */
package com.pollfish.internal.ext

import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.pollfish.internal.model.Asset
import com.pollfish.internal.model.AssetType
import java.io.File
import kotlin.math.roundToInt

internal val View.orientation get() = context.resources.configuration.orientation

/**
 * Forwards to the runOnUiThread overload that takes a context, using this view's context.
 */
internal fun View.runOnUiThread(action: () -> Unit) = runOnUiThread(context) { action() }

/**
 * onFail runs when the asset is null, is not an image, has an empty cachePath, points to a missing
 * file, or the load throws.
 */
internal fun ImageView.setAsset(asset: Asset?, onFail: (() -> Unit)? = null) {
    if (asset?.fileType == AssetType.IMAGE && asset.cachePath != "") {
        runOnUiThread {
            try {
                // cachePath is appended right after the fixed subfolder, so "/a.png" resolves to
                // <cacheDir>/pollfish/a.png.
                val uri = Uri
                    .parse(
                        StringBuilder(context.cacheDir.toString())
                            .append("/pollfish")
                            .append(asset.cachePath)
                            .toString()
                    )
                // The URI string has no scheme, so it can be checked as a plain file path.
                if (File(uri.toString()).exists()) {
                    setImageURI(uri)
                } else {
                    onFail?.invoke()
                }
            } catch (e: Exception) {
                onFail?.invoke()
            }
        }
    } else {
        onFail?.invoke()
    }
}

internal fun View.startBrowserIntent(url: String) =
    context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(
            if (url.startsWith("http://") || url.startsWith("https://")) {
                url
            } else {
                "http://$url"
            }
        )))

/**
 * Scales by the display density and rounds to the nearest pixel; 16dp at density 2.0 gives 32.
 */
internal fun View.dpToPx(dp: Int) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).roundToInt()

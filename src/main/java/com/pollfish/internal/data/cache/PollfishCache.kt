package com.pollfish.internal.data.cache

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The SDK's cache folder, "pollfish" in the app's cache: the survey page and its assets.
 */
class PollfishCache(context: Context) {

    /**
     * The application context, so no activity is held.
     */
    private var context: Context = context.applicationContext

    /**
     * Recomputed on each read, so update takes effect at once.
     */
    val directory: File
        get() = directory(context)

    fun update(context: Context) {
        this.context = context.applicationContext
    }

    companion object {
        /**
         * The survey page's cache path.
         */
        const val CONTENT_PAGE = "/index.html"

        fun directory(context: Context) = File(context.cacheDir, "pollfish")

        /**
         * The URL the web views load the saved survey page from.
         */
        fun contentPageUrl(context: Context): String =
            Uri.fromFile(File(directory(context), CONTENT_PAGE)).toString()
    }
}

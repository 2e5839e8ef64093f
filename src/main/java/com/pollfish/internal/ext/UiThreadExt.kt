package com.pollfish.internal.ext

import android.content.Context

/**
 * The same as Context.runOnUiThread; kept in its own file, as both compile to one JVM signature.
 */
internal fun runOnUiThread(context: Context, action: () -> Unit) = context.runOnUiThread(action)

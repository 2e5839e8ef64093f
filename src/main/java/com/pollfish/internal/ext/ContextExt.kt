package com.pollfish.internal.ext

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Runs the action now when called on the main thread, else posts it to the main thread.
 */
internal fun Context.runOnUiThread(action: () -> Unit) {
    // On the main thread the action runs before this returns. Elsewhere it runs later, after this
    // returns.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
    } else {
        Handler(Looper.getMainLooper()).post(action)
    }
}

/*
 * Shows a two-button AlertDialog at once; a button runs its callback when one is given, and with a
 * null callback it just closes the dialog. The stored context must be able to show a window, such
 * as an activity.
 */
package com.pollfish.internal.presentation.alert

import android.app.AlertDialog
import android.content.Context

class PollfishAlertHelperImpl(private val context: Context) : PollfishAlertHelper {

    override fun present(
        title: String,
        message: String,
        positiveLabel: String,
        negativeLabel: String,
        onPositive: (() -> Unit)?,
        onNegative: (() -> Unit)?
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveLabel) { _, _ -> onPositive?.invoke() }
            .setNegativeButton(negativeLabel) { _, _ -> onNegative?.invoke() }
            .show()
    }
}

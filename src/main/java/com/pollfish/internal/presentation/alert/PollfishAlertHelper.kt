package com.pollfish.internal.presentation.alert

/**
 * A helper class for presenting alert boxes.
 */
interface PollfishAlertHelper {

    /**
     * Presents the alert box.
     *
     * @param title The alert title.
     * @param message The alert message.
     * @param positiveLabel The label of the positive button.
     * @param negativeLabel The label of the negative button.
     * @param onPositive The action to perform when the positive button is clicked.
     * @param onNegative The action to perform when the negative button is clicked.
     */
    fun present(
        title: String,
        message: String,
        positiveLabel: String,
        negativeLabel: String,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null
    )
}

/*
 * Keeps nothing: the context is not stored and there are no members.
 */
package com.pollfish.internal.presentation.toast

import android.content.Context

class PollfishToastHelperImpl(@Suppress("UNUSED_PARAMETER") context: Context) : PollfishToastHelper

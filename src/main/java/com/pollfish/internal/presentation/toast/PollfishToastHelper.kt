package com.pollfish.internal.presentation.toast

/**
 * Handed to each survey web view; nothing in this build shows a toast through it.
 */
interface PollfishToastHelper

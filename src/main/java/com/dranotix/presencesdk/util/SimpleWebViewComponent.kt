/*
 * Groups the web view, toolbar, icon, color and progress bar that a web view screen needs to set
 * up its page and toolbar.
 */
package com.dranotix.presencesdk.util

import android.graphics.drawable.Drawable
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar

data class SimpleWebViewComponent(
    val webView: WebView,
    val toolbar: Toolbar,
    val backIcon: Drawable,
    @ColorInt
    val textButtonColor: Int,
    val progressBar: ProgressBar
)

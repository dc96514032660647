/*
 * Decides which navigations stay in the checkout web view and forwards its page-load events to one
 * Listener. shouldOverrideUrlLoading keeps subframe loads and main-frame loads to the host now
 * shown inside the view. Any other main-frame URL goes to openInChromeWebView and is cancelled
 * here. The page callbacks run the base class first, then the listener.
 */
package com.dranotix.purchase

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps the checkout pages (same host as the page shown) and navigations inside embedded frames
 * in the web view, and hands every other main-frame link to the listener to open outside it;
 * reports page loads to the listener.
 */
class CheckoutWebViewClient(private val listener: Listener) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val current = view.url?.let { Uri.parse(it).host }
        // The hosts are compared ignoring case, so "Shop.Example" matches "shop.example". When the
        // view has no URL yet, current is null and every main-frame load is handed to the
        // listener.
        if (!request.isForMainFrame || (current != null && current.equals(request.url.host, ignoreCase = true))) {
            return false
        }
        listener.openInChromeWebView(request.url)
        // Returning true after handing the URL out stops the web view from loading it as well.
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.onPageFinished(view, url)
    }

    interface Listener {
        fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
        fun onPageFinished(view: WebView?, url: String?)
        fun openInChromeWebView(url: Uri)
    }
}

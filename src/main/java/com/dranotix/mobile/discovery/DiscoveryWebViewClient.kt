/*
 * Passes page-load events from a WebView to an optional DiscoveryListener and decides which
 * navigations stay inside the view. URLs with a handled path, or any URL while a country switch is
 * under way, load in place; all other URLs go to the listener as external links. Requests with a
 * bundled local copy are answered from the asset folder. Page starts and history updates are
 * reported as home or non-home loads, and a finished page ends a pending country switch. Listener
 * calls are skipped until setListener has been called.
 */
package com.dranotix.mobile.discovery

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.mobile.discovery.util.DiscoveryUtils
import com.dranotix.mobile.discovery.util.WebViewResourceMappingHelper

class DiscoveryWebViewClient : WebViewClient() {

    private var tag = "DiscoveryWebViewClient"
    private var listener: DiscoveryListener? = null

    fun setListener(listener: DiscoveryListener) {
        this.listener = listener
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        var shouldOverride = false
        val url = request?.url.toString()

        Log.i(tag, "disco sdk: shouldOverrideUrlLoading url:$url")
        val uri = Uri.parse(url)

        // If we're loading within WebView, then no external URL listener required
        if (DiscoveryUtils.doesUrlContainHandledPath(uri) ||
            DiscoveryUtils.isSwitchingCountry) {
            // The base WebViewClient returns false here, so the view loads the page itself.
            shouldOverride = super.shouldOverrideUrlLoading(view, request)
        } else {
            listener?.didLaunchExternalUrl(url)
            // Returning true stops the WebView from loading the URL, so the page opens only if the
            // listener handles it.
            shouldOverride = true
        }
        return shouldOverride
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        Log.i(tag, "request url:" + request?.url.toString())
        //do the mapping
        return if(WebViewResourceMappingHelper.isLocalResourceAvailable(request?.url.toString())) {
            //get response object for that resource
            WebViewResourceMappingHelper.loadFileFromAssetFolder(view?.context, request?.url.toString())
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)

        listener?.onPageCommitVisible(view, url)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)

        // onPageStarted also reports home or non-home, so one navigation can reach the listener
        // through both callbacks.
        if (isHomeUrl(url)) {
            listener?.didLoadHome(url)
        } else {
            listener?.didLoadNonHome(url)
        }
    }

    private fun isHomeUrl(url: String): Boolean {
        // This is an exact string match, so a URL with different or reordered query parameters
        // counts as non-home.
        return url.equals(DiscoveryUtils.homeUrl)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        listener?.onPageStarted(url)

        if (DiscoveryUtils.isLoadingHome(url)) {
            listener?.didLoadHome(url)
        } else {
            listener?.didLoadNonHome(url)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        listener?.onPageFinished(url)

        // Clearing history after the first finished page of a switch keeps Back from returning to
        // the previous country's pages. Resetting the flag makes this happen only once per switch.
        if (DiscoveryUtils.isSwitchingCountry) {
            DiscoveryUtils.isSwitchingCountry = false
            view.clearHistory()
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)

        listener?.onWebViewError(view, request, error)
    }
}

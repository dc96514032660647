/*
 * Hosts a page in a web view activity. It reads the URL and title from the launching intent, sets
 * up toolbar and history navigation, and loads the page. It then exposes a JavaScript bridge named
 * Android and finishes itself when the shared state flow reports a closing web view state.
 */
package com.dranotix.presencesdk.moreticketactions

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.dranotix.presencesdk.util.getProgressWebViewClient
import com.dranotix.presencesdk.util.getUIComponents
import com.dranotix.presencesdk.util.loadPage
import com.dranotix.presencesdk.util.onCreateSimpleWebView
import com.dranotix.presencesdk.util.optionsItemSelected
import com.dranotix.presencesdk.util.setupHistoryNavigation
import com.dranotix.presencesdk.util.setupToolbar

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class MoreTicketActionsWebView: AppCompatActivity() {

    companion object {
        private const val TAG = "MoreTicketActionsWebView"
        const val PARAM_URL = "more_ticket_actions_webView_URL"
        const val PARAM_TITLE = "more_ticket_actions_webView_TITLE"
    }
    /**
     * Set in onCreate before any other use; reading it earlier throws because it is lateinit.
     */
    lateinit var webView: WebView

    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()
        webView = getUIComponents().webView
        webView.setupHistoryNavigation(TAG)

        // Parse parameters
        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)

        // Configure toolbar
        val toolbar = getUIComponents().toolbar
        val backIcon = getUIComponents().backIcon
        val textButtonColor = getUIComponents().textButtonColor
        // The URL extra is required: if the intent lacks it, the double bang throws and onCreate
        // fails before the page loads.
        setupToolbar(toolbar, webView, backIcon, textButtonColor, title, url!!)

        // Load URL
        webView.loadPage(url, getUIComponents().progressBar.getProgressWebViewClient())

        /*Add Javascript Interface callbacks */
        webView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "Android")

        // The collection runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        subscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return optionsItemSelected(item)
    }

    private fun subscribe() {
        lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest { state ->
                if (state.webViewState == MoreTicketActionsState.WebViewState.Close) {
                    finish()
                } else if (state.webViewState is MoreTicketActionsState.WebViewState.CloseWithDeeplink) {
                    finish()
                }
            }
        }
    }
}

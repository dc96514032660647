/*
 * Shows a URL in a web view screen with a toolbar and progress bar, and lets the page call back
 * into the app through a JavaScript interface named Android. On create it announces the
 * transfer/sell action to the shared MoreTicketActionsFlow, then listens to that flow's state. The
 * close states finish the screen, and a transfer-sell start state dispatches the page-started
 * event.
 */
package com.dranotix.presencesdk.util

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsEvent
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsFlow
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class SimpleWebView : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()

        webView = getUIComponents().webView
        webView.setupHistoryNavigation(TAG)
        // PARAM_URL is required, and the !! throws if the launching intent lacks it; the title may
        // be null.
        val url = intent.getStringExtra(PARAM_URL)!!
        val title = intent.getStringExtra(PARAM_TITLE)

        this.setupToolbar(
            getUIComponents().toolbar,
            webView,
            getUIComponents().backIcon,
            getUIComponents().textButtonColor,
            title, url
        )
        webView.loadPage(url, getUIComponents().progressBar.getProgressWebViewClient())
        webView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "Android")

        lifecycleScope.launch {
            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnTransferSellArchticsClicked)
        }
        subscribe()
    }

    private fun subscribe() {
        lifecycleScope.launch {
            // collectLatest cancels the handling of a state when a newer one arrives, and
            // collection runs in lifecycleScope, so it stops when the activity is destroyed.
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest { state ->
                when (state.webViewState) {
                    is MoreTicketActionsState.WebViewState.Close -> {
                        finish()
                    }
                    is MoreTicketActionsState.WebViewState.CloseWithDeeplink -> {
                        finish()
                    }
                    is MoreTicketActionsState.WebViewState.Idle -> {

                    }
                    is MoreTicketActionsState.WebViewState.Start -> {

                    }
                    is MoreTicketActionsState.WebViewState.StartTransferSell -> {
                        // Dispatching from inside the collector feeds an event back into the same
                        // flow that produced this state.
                        MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = optionsItemSelected(item)

    companion object {
        private const val TAG = "SimpleWebView"

        const val PARAM_URL = "simple_webView_URL"
        const val PARAM_TITLE = "simple_webView_TITLE"
        const val PARAM_TOKEN = "simple_webView_TOKEN"
    }
}

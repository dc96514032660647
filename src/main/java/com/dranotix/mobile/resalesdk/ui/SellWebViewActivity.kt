/*
 * Copies the flow's ids from the intent into FanSellerRepository's shared fields, builds a web
 * view with JavaScript enabled, and then waits on the view model's access token. Each token sets
 * the fan-sell cookies for the chosen domain. Their callback picks the URL LiveData for the
 * current action and loads every URL it emits. The repository is written before any observer is
 * registered, so loadFlowPage sees this launch's action.
 */
package com.dranotix.mobile.resalesdk.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.mobile.resalesdk.ResaleSdk
import com.dranotix.mobile.resalesdk.internal.Action
import com.dranotix.mobile.resalesdk.internal.FanSellerConstants
import com.dranotix.mobile.resalesdk.internal.FanSellerRepository
import com.dranotix.mobile.resalesdk.internal.ResaleCookieUtil
import com.dranotix.mobile.resalesdk.internal.ResaleSdkPermissionUtil

/**
 * Hosts the resale website for one flow (sell from an event, sell from an order, edit a posting):
 * sets the fan-seller cookies with the access token, then loads the flow's page and hands
 * navigation out of the web view to [ResaleSdk.navigationListener].
 */
class SellWebViewActivity : AppCompatActivity() {

    private val viewModel: WebViewSellViewModel by viewModels()
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ACTION is required: a missing extra throws NullPointerException and an unknown name
        // throws IllegalArgumentException. Launch this activity only through the companion's
        // intent builders.
        FanSellerRepository.action = Action.valueOf(intent.getStringExtra(FanSellerConstants.ACTION)!!)
        FanSellerRepository.eventId = intent.getStringExtra(FanSellerConstants.EVENT_ID) ?: ""
        // Order and posting ids are written only when present; otherwise FanSellerRepository keeps
        // whatever it held before.
        intent.getStringExtra(FanSellerConstants.ORDER_ID)?.let { FanSellerRepository.orderId = it }
        intent.getStringExtra(FanSellerConstants.POSTING_ID)?.let { FanSellerRepository.postingId = it }
        // A missing domain extra means NA, but a present name that matches no constant makes
        // valueOf throw.
        val domain = intent.getStringExtra(FanSellerConstants.DOMAINS)
            ?.let { ResaleCookieUtil.FanSellerDomain.valueOf(it) } ?: ResaleCookieUtil.FanSellerDomain.NA

        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // If the view model returns true, the web view does not load the URL itself; if it
            // returns false, the web view navigates as usual.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                viewModel.handleOverrideUrl(this@SellWebViewActivity, request.url.toString())

            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
                viewModel.handleInterceptRequest(this@SellWebViewActivity, request)
                // The view model only observes the request. Super returns null, so the web view
                // still fetches the resource normally.
                return super.shouldInterceptRequest(view, request)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // With camera permission, every requested resource is granted. Without it,
                // permission is requested through ResaleSdkPermissionUtil and this request is
                // denied, so the page has to ask again.
                if (ResaleSdkPermissionUtil.hasCameraPermission(this@SellWebViewActivity)) {
                    request.grant(request.resources)
                } else {
                    ResaleSdkPermissionUtil.requestCameraPermission(this@SellWebViewActivity)
                    request.deny()
                }
            }
        }
        setContentView(webView)

        // loadFlowPage is passed as the callback of addFanSellCookies, so the page loads after the
        // cookies are set. Each new token repeats both steps.
        viewModel.accessToken.observe(this) { token ->
            ResaleCookieUtil.addFanSellCookies(token, { loadFlowPage() }, domain)
        }
        // Runs on every onCreate, including when the activity is recreated after a configuration
        // change.
        ResaleSdk.navigationListener?.onPageViewed()
    }

    private fun loadFlowPage() {
        // This when is exhaustive, so adding an Action constant will not compile until it gets a
        // URL here.
        val url = when (FanSellerRepository.action) {
            Action.SELL_WITH_EVENT -> viewModel.resaleWithEventUrl
            Action.SELL_WITH_ORDER -> viewModel.resaleWithOrderUrl
            Action.EDIT_POST -> viewModel.editPostUrl
        }
        url.observe(this) { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        /**
         * ACTION carries the enum's name, which onCreate turns back into a constant with
         * Action.valueOf.
         */
        @JvmStatic
        fun getIntentEvent(context: Context, eventId: String): Intent =
            Intent(context, SellWebViewActivity::class.java)
                .putExtra(FanSellerConstants.ACTION, Action.SELL_WITH_EVENT.name)
                .putExtra(FanSellerConstants.EVENT_ID, eventId)

        @JvmStatic
        fun getIntentOrder(context: Context, orderId: String): Intent =
            Intent(context, SellWebViewActivity::class.java)
                .putExtra(FanSellerConstants.ACTION, Action.SELL_WITH_ORDER.name)
                .putExtra(FanSellerConstants.ORDER_ID, orderId)

        @JvmStatic
        fun getIntentPost(context: Context, orderId: String, postingId: String): Intent =
            Intent(context, SellWebViewActivity::class.java)
                .putExtra(FanSellerConstants.ACTION, Action.EDIT_POST.name)
                .putExtra(FanSellerConstants.ORDER_ID, orderId)
                .putExtra(FanSellerConstants.POSTING_ID, postingId)
    }
}

/*
 * Configures a checkout WebView and relays its page events and JavaScript callbacks to a Listener.
 * Construction enables DOM storage and JavaScript, registers JSInterface, and installs a
 * CheckoutWebViewClient that calls back into this object. It then sets the auth cookie, which
 * hides the web view and asks the listener to load checkout. Page start and finish events, and the
 * script's animation calls, toggle web view visibility; the script's cart-time reports restart a
 * CountDownTimer, and its order report cancels the timer, updates the UI, fires the completion
 * callback and logs analytics. cartTimer is the only mutable state, replaced by startTimer and
 * cleared by clearCartTimer.
 */
package com.dranotix.purchase

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.google.gson.GsonBuilder
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.unified.UnifiedJsInterface
import com.dranotix.mobile.discovery.unified.UnifiedWebListener
import com.dranotix.purchase.internal.OrderData
import com.dranotix.purchase.internal.analytics.buildQueryMap
import com.dranotix.purchase.internal.analytics.logDataInGA
import com.dranotix.purchase.internal.utils.fireOnCheckoutCompleteCallback
import com.dranotix.purchase.internal.utils.fireOnCheckoutDismissCallback
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData

/**
 * @suppress
 */
open class CheckoutController(webView: WebView, val oAuthToken: String?,
                              val listener: Listener, val event: DiscoveryEventDetailsData) : CheckoutWebViewClient.Listener {

    /**
     * Null until the first positive cart time arrives and again after clearCartTimer; onFinish
     * leaves the finished timer assigned.
     */
    internal var cartTimer: CountDownTimer? = null

    init {
        with(webView) {
            with(settings) {
                domStorageEnabled = true
                javaScriptEnabled = true
            }

            // Script in loaded pages reaches the JSInterface methods through the global object
            // named android.
            addJavascriptInterface(JSInterface(), "android")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The mixed-content setting exists only from Lollipop on, so older devices keep
                // their default behaviour.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            webViewClient = CheckoutWebViewClient(this@CheckoutController)
        }

        // Runs last so the listener's loadCheckout call happens after the WebView settings, bridge
        // and client are in place.
        setOAuthCookie()
    }

    internal fun setOAuthCookie() {
        val cookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setCookie(".dranotix.com", "SOTC=" + oAuthToken)
            cookieManager.setCookie(".ticketmaster.ca", "SOTC=" + oAuthToken)
            // flush persists the cookies before loadCheckout; the older branch writes the same
            // cookie with a trailing semicolon and does not flush.
            cookieManager.flush()
            listener.hideWebView()
            listener.loadCheckout()
        } else {
            cookieManager.setCookie(".dranotix.com", "SOTC=${oAuthToken};")
            cookieManager.setCookie(".ticketmaster.ca", "SOTC=${oAuthToken};")
            listener.hideWebView()
            listener.loadCheckout()
        }
    }


    internal fun startTimer(secondsInCart: Int) {

        // Zero or negative values leave any running timer untouched instead of replacing it.
        if (secondsInCart > 0) {
            cartTimer?.cancel()
            // Ticks every second; for example, millisUntilFinished 125000 gives minutes 2 and
            // seconds 5, shown as 2:05.
            cartTimer = object : CountDownTimer((secondsInCart * 1000L), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val minutes = millisUntilFinished / 60000L
                    val seconds = (millisUntilFinished % 60000L) / 1000L

                    val timer = "" + minutes.toString() + ":" + String.format("%02d", seconds)

                    listener.updateTimerText(timer)
                }

                override fun onFinish() {
                    listener.updateTimerText("0:00")
                    // Expiry reports CART_EXPIRED to the dismissal callback before the dialog is
                    // shown.
                    fireOnCheckoutDismissCallback(event, UserNavigationListener.CheckoutDismissalReason.CART_EXPIRED)
                    listener.showExpiredTimerDialog()
                }
            }
            cartTimer?.start()
        }
    }

    /**
     * Cancels the timer first so an expiry dialog cannot follow a completed purchase, then parses
     * the script's JSON into OrderData.
     */
    internal fun onOrderComplete(json: String) {
        clearCartTimer()
        listener.updateUIToShowPurchaseCompletion()
        val order = parseOrder(json)
        sendAnalyticCallback(order)
        logDataInGA(order)
    }

    /**
     * Same sequence as onOrderComplete, for callers that already hold a Transaction and its
     * products.
     */
    internal fun onTransactionComplete(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>) {
        clearCartTimer()
        listener.updateUIToShowPurchaseCompletion()
        sendAnalyticCallback(transaction, products)
        logDataInGA(transaction, products, customAttributes)
    }

    internal fun logDataInGA(order: OrderData) {
        val params = buildQueryMap(event, order)
        logDataInGA(params)
    }

    internal fun logDataInGA(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>) {
        val params = buildQueryMap(event, transaction, products, customAttributes)
        logDataInGA(params)
    }

    internal fun sendAnalyticCallback(order: OrderData) {
        fireOnCheckoutCompleteCallback(event, order)
    }

    internal fun sendAnalyticCallback(transaction: Transaction, products: List<Product>) {
        fireOnCheckoutCompleteCallback(event, transaction, products)
    }

    internal fun parseOrder(json: String): OrderData {
        val gson = GsonBuilder().create()
        // Gson throws JsonSyntaxException on malformed JSON, so the callback and analytics are
        // skipped while the timer is already cleared and the UI updated.
        return gson.fromJson(json, OrderData::class.java)
    }

    internal fun clearCartTimer() {
        cartTimer?.cancel()
        cartTimer = null
    }

    internal fun startAnimating() {
        listener.hideWebView()
    }

    internal fun stopAnimating() {
        listener.showWebView()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        startAnimating()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        stopAnimating()
    }

    override fun openInChromeWebView(url: Uri) {
        listener.openInChromeWebView(url)
    }

    inner class JSInterface : UnifiedJsInterface(listener) {

        @JavascriptInterface
        fun startAnimating() {
            this@CheckoutController.startAnimating()
        }

        @JavascriptInterface
        fun stopAnimating() {
            this@CheckoutController.stopAnimating()
        }

        @JavascriptInterface
        fun presentError(error: String) {
            this@CheckoutController.listener.showErrorDialog()
        }

        @JavascriptInterface
        fun cartExpirationTimerDidUpdate(timeRemaining: String) {
            // A non-numeric string makes parseInt throw before anything is posted; the timer is
            // created on the main looper because bridge calls arrive on a background thread and
            // CountDownTimer's internal Handler needs a looper.
            val secondsInCart = Integer.parseInt(timeRemaining)
            Handler(Looper.getMainLooper()).post { startTimer(secondsInCart) }
        }

        @JavascriptInterface
        fun didCompleteOrder(json: String) {
            onOrderComplete(json)
        }
    }

    interface Listener : UnifiedWebListener {
        fun hideWebView()
        fun showWebView()
        fun loadCheckout()
        fun openInChromeWebView(url: Uri)
        fun updateTimerText(timer: String?)
        fun updateUIToShowPurchaseCompletion()
        fun showErrorDialog()
        fun showExpiredTimerDialog()
    }
}

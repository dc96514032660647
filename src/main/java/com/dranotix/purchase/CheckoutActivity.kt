package com.dranotix.purchase

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.internal.utils.fireOnCheckoutDismissCallback
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData

/**
 * The checkout page of the event PurchaseActivity shows, in a web view driven by
 * CheckoutController. Started with the extras TITLE, SUBTITLE, CHECKOUT_URL, OAUTH_TOKEN and
 * DISCOVERY_EVENT; a completed order ends with the result
 * PurchaseActivity.ACTIVITY_RESULT_CODE_PURCHASE_COMPLETION.
 */
class CheckoutActivity : AppCompatActivity(), CheckoutController.Listener {

    private lateinit var webView: WebView
    private lateinit var progress: ProgressBar
    private lateinit var timerText: TextView
    private lateinit var controller: CheckoutController
    private lateinit var checkoutUrl: String
    private var isOrderComplete = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tm_activity_checkout)

        checkoutUrl = intent.getStringExtra(EXTRA_CHECKOUT_URL) ?: ""
        val event: DiscoveryEventDetailsData? = intent.getParcelableExtra(EXTRA_DISCOVERY_EVENT)
        if (checkoutUrl.isEmpty() || event == null) {
            Log.e(TAG, "Checkout started without a checkout URL or event")
            finish()
            return
        }

        val toolbar: Toolbar = findViewById(R.id.toolbar)!!
        toolbar.setBackgroundColor(TicketmasterPurchase.getInstance().config.brandColor)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.title)!!.text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<TextView>(R.id.subtitle)!!.text = intent.getStringExtra(EXTRA_SUBTITLE)

        timerText = findViewById(R.id.checkout_timer)!!
        progress = findViewById(R.id.progressbar)!!
        webView = findViewById(R.id.checkout_webview)!!
        controller = CheckoutController(webView, intent.getStringExtra(EXTRA_OAUTH_TOKEN), this, event)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (::controller.isInitialized && !isOrderComplete) {
            controller.clearCartTimer()
            fireOnCheckoutDismissCallback(controller.event, UserNavigationListener.CheckoutDismissalReason.CANCELED)
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        if (::controller.isInitialized) {
            controller.clearCartTimer()
        }
        super.onDestroy()
    }

    override fun hideWebView() {
        runOnUiThread {
            webView.visibility = View.INVISIBLE
            progress.visibility = View.VISIBLE
        }
    }

    override fun showWebView() {
        runOnUiThread {
            webView.visibility = View.VISIBLE
            progress.visibility = View.GONE
        }
    }

    override fun loadCheckout() {
        webView.loadUrl(checkoutUrl)
    }

    override fun openInChromeWebView(url: Uri) {
        CustomTabsIntent.Builder().build().launchUrl(this, url)
    }

    override fun updateTimerText(timer: String?) {
        runOnUiThread {
            timerText.visibility = View.VISIBLE
            timerText.text = timer
        }
    }

    override fun updateUIToShowPurchaseCompletion() {
        runOnUiThread {
            isOrderComplete = true
            timerText.visibility = View.GONE
            setResult(PurchaseActivity.ACTIVITY_RESULT_CODE_PURCHASE_COMPLETION)
        }
    }

    override fun showErrorDialog() {
        showDialogAndFinish(R.string.tm_checkout_error)
    }

    override fun showExpiredTimerDialog() {
        showDialogAndFinish(R.string.tm_checkout_time_expired)
    }

    private fun showDialogAndFinish(message: Int) {
        runOnUiThread {
            if (!isFinishing) {
                AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                    .show()
            }
        }
    }

    override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>) {
        controller.onTransactionComplete(transaction, products, customAttributes)
    }

    override fun didViewPage(pageView: Map<String, String>) {
    }

    override fun didPerformActionWith(action: Map<String, String>) {
    }

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
    }

    override fun onShowSignIn(json: String) {
        TicketmasterPurchase.getInstance().oAuthListener?.get()?.getOAuthToken()
    }

    override fun onShowSignIn() {
        TicketmasterPurchase.getInstance().oAuthListener?.get()?.getOAuthToken()
    }

    override fun onUpdateLogin() {
    }

    override fun onLoginStatusRequested() {
    }

    override fun onInitMFA(json: String) {
    }

    companion object {
        private const val TAG = "CheckoutActivity"
        private const val EXTRA_TITLE = "TITLE"
        private const val EXTRA_SUBTITLE = "SUBTITLE"
        private const val EXTRA_CHECKOUT_URL = "CHECKOUT_URL"
        private const val EXTRA_OAUTH_TOKEN = "OAUTH_TOKEN"
        private const val EXTRA_DISCOVERY_EVENT = "DISCOVERY_EVENT"
    }
}

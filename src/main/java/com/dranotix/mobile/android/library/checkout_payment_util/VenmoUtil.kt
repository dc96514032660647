/*
 * Carries Venmo results between a checkout WebView and the app. SetCheckoutDeeplink injects a
 * script that gives the page a resume deep link. When that link returns, getVenmoPaymentNonce or
 * getVenmoError parses it and stores the nonce or an error in SharedToolkit.
 * checkVenmoPaymentUpdate later sends the stored value to the page as a dwUpdateNonce DOM event
 * and clears it, so each result is delivered once.
 */
package com.dranotix.mobile.android.library.checkout_payment_util

import android.net.Uri
import android.webkit.WebView
import com.dranotix.android.shared.SharedToolkit
import org.json.JSONObject
import timber.log.Timber

object VenmoUtil {

    private const val VENMO_PAYMENT_NONCE_KEY = "paymentMethodNonce"
    private const val VENMO_PAYMENT_ERROR_KEY = "venmoError"
    private const val enableVenmoJs =
        "appviewSetCheckoutDeeplink({ \"platform\": \"Android\", \"appID\": \"Ticketmaster\", \"deeplink\": \"resume:\\/\\/checkout\" })"

    /**
     * The script runs asynchronously with no result callback, and the returned text is for
     * logging.
     */
    fun SetCheckoutDeeplink(wv: WebView): String {
        wv.evaluateJavascript(enableVenmoJs, null)
        return this.enableVenmoJs
    }

    fun checkVenmoPaymentUpdate(checkoutWebView: WebView, error: String) {
        // A pending nonce wins, and an error is sent only when no nonce is stored.
        if (SharedToolkit.getVenmoPaymentNonce() != null) {
            setWebviewVenmoPaymentNonce(checkoutWebView)
        } else if (SharedToolkit.getVenmoPaymentError() != null) {
            // The page gets "Venmo " plus the caller's text, and the stored error value only acts
            // as a flag.
            setWebviewVenmoPaymentError(checkoutWebView, "Venmo $error")
        }
    }

    private fun setWebviewVenmoPaymentNonce(checkoutWebView: WebView) {
        val nonceScript = setVenmoNonce(checkoutWebView, SharedToolkit.getVenmoPaymentNonce()!!)
        Timber.d("Venmo:  App-> Web:  Venmo setPayment nonce: $nonceScript")
        SharedToolkit.setVenmoPaymentNonce(null)
    }

    private fun setWebviewVenmoPaymentError(checkoutWebView: WebView, error: String) {
        val errorScript = setVenmoError(checkoutWebView, error)
        Timber.d("Venmo:  App-> Web:  Venmo setPayment nonce: $errorScript")
        // Cleared after sending so the same error is not sent twice.
        SharedToolkit.setVenmoPaymentError(null)
    }

    private fun setVenmoNonce(wv: WebView, nonce: String): String {
        // The value is quoted so it cannot break out of the script string
        val setNonceJS = "document.dispatchEvent(new CustomEvent('dwUpdateNonce', { detail: { error: null, nonce: ${JSONObject.quote(nonce)}} }));"
        wv.evaluateJavascript(setNonceJS, null)
        return setNonceJS
    }

    private fun setVenmoError(wv: WebView, error: String): String {
        // The value is quoted so it cannot break out of the script string
        val setErrorJS = "document.dispatchEvent(new CustomEvent('dwUpdateNonce', { detail: { error: ${JSONObject.quote(error)}, nonce: null} }));"
        wv.evaluateJavascript(setErrorJS, null)
        return setErrorJS
    }

    fun getVenmoPaymentNonce(dataString: String): Boolean {
        val uri = Uri.parse(dataString.replace("#", "?"))
        if (uri.queryParameterNames.contains(VENMO_PAYMENT_NONCE_KEY)) {
            SharedToolkit.setVenmoPaymentNonce(
                uri.getQueryParameter(
                    VENMO_PAYMENT_NONCE_KEY
                )
            )
            return true
        }
        return false
    }

    fun getVenmoError(dataString: String): Boolean {
        val uri = Uri.parse(dataString.replace("#", "?"))
        if (hasVenmoError(uri)) {
            // Clearing any nonce makes checkVenmoPaymentUpdate send this error instead.
            SharedToolkit.setVenmoPaymentNonce(null)
            SharedToolkit.setVenmoPaymentError("Error")
            return true
        }

        return false
    }

    private fun hasVenmoError(uri: Uri): Boolean {
        // Only the exact value "1" counts, so venmoError=0 returns false.
        return uri.queryParameterNames.contains(VENMO_PAYMENT_ERROR_KEY) && uri.getQueryParameter(VENMO_PAYMENT_ERROR_KEY) == "1"
    }
}

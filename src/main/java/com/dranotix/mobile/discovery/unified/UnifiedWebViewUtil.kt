package com.dranotix.mobile.discovery.unified

import android.os.Looper
import android.webkit.WebView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

object UnifiedWebViewUtil {

    /**
     * Reports the user login status to the webview.
     * @param webView the webview.
     * @param loggedIn Updated user login status.
     * @return the js method string called by this util.
     */
    @JvmStatic
    fun appviewLoginStatusUpdated(webView: WebView?, loggedIn: Boolean): String {
        // Example: loggedIn = true gives "appviewLoginStatusUpdated(true)".
        val jsMethod = "appviewLoginStatusUpdated($loggedIn)"
        // A null webView still returns the string, which suits tests.
        webView?.run {
            // evaluateJavascript must run on the main thread; other callers post to it.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(this, jsMethod)
            } else {
                post { callJsMethod(this, jsMethod) }
            }
        }
        return jsMethod
    }

    /**
     * Reports a successful MFA to the webview.
     * @param webView the webview.
     * @param dvt the token passed back to the webview.
     * @return the js method string called by this util.
     */
    @JvmStatic
    fun appviewMfaCompletedSuccess(webView: WebView?, dvt: String): String {
        // quote escapes dvt into a JavaScript string literal, so quotes or backslashes in it
        // cannot break the call.
        val jsMethod = """appviewInitMFACompleted({"success": true, "dvt": ${JSONObject.quote(dvt)}})"""
        webView?.run {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(this, jsMethod)
            } else {
                post { callJsMethod(this, jsMethod) }
            }
        }
        return jsMethod
    }

    /**
     * Reports a failed MFA to the webview.
     * @param webView the webview.
     * @param errorString the error fields appended to the result object.
     * @return the js method string called by this util.
     */
    @JvmStatic
    fun appviewMfaCompletedFailure(webView: WebView?, errorString: String): String {
        // errorString is inserted raw and must already be comma-separated "key": value fields,
        // e.g. "code": 1 gives {"success": false,  "code": 1}.
        val jsMethod = """appviewInitMFACompleted({"success": false,  $errorString})"""
        webView?.run {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(this, jsMethod)
            } else {
                post { callJsMethod(this, jsMethod) }
            }
        }
        return jsMethod
    }

    /**
     * parse string to a mfa params map.
     * @param mfaString the mfa json string from unified.
     * @return the mfa params in a Map<String, Any>.
     */
    @JvmStatic
    fun getMfaParams(mfaString: String): Map<String, Any> {
        // Gson reads JSON numbers as Double here, so integer fields come back as, say, 3.0; a JSON
        // null input gives null, which the cast then rejects.
        return Gson().fromJson(
            mfaString,
            object : TypeToken<Map<String, Any>>() {}.type
        ) as Map<String, Any>
    }

    private fun callJsMethod(webView: WebView, method: String) {
        // The result callback is null, so any return value from the page is discarded.
        webView.evaluateJavascript(method, null)
    }
}

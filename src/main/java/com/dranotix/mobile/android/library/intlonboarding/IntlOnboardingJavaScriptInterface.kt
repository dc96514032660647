package com.dranotix.mobile.android.library.intlonboarding

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.mobile.android.library.iccp.JSInterface
import timber.log.Timber

/**
 * Internal Javascript interface for the International Onboarding
 *
 * @property listener interface to decouple the messages between the JS layer and the code.
 *
 * Note: The naming of functions is intentionally, please do not change them in order to make sure
 * we are using the expected interface in the International Onboarding JS Project
 *
 * Note: Some functions do not perform the task inmediatly as webviews run on a sepated thread
 * therefore, handler.post is implemented to execute actions on main thread
 *
 */

class IntlOnboardingJavaScriptInterface(private var listener: IntlOnBoardingWebListener) : JSInterface {
    private val tag = "TMINTL-1448"
    private val gson = Gson()
    /**
     * Callbacks arrive on a WebView binder thread, not the UI thread; every listener call is
     * posted here so the listener may touch views and start activities.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The page reaches these methods under this name, so renaming it breaks every call from the JS
     * side.
     */
    override fun getName() = "android"

    interface IntlOnBoardingWebListener {
        fun openSignIn()
        fun skipSignIn()
        fun enablePush()
        fun skipPush()
        fun enableLocation()
        fun skipLocation()
        fun logAction(params: Map<String, String>)
        fun logPageView(params: Map<String, String>)
    }

    @JavascriptInterface
    fun signIn() {
        Timber.d("$tag JavaScript.signIn()")

        handler.post {
            listener.openSignIn()
        }

    }

    @JavascriptInterface
    fun skipSignIn() {
        Timber.d("$tag JavaScript.skipSignIn()")

        handler.post {
            listener.skipSignIn()
        }
    }

    @JavascriptInterface
    fun enablePushNotification() {
        Timber.d("$tag JavaScript.enablePushNotification()")

        handler.post {
            listener.enablePush()
        }
    }

    @JavascriptInterface
    fun skipPushNotification() {
        Timber.d("$tag JavaScript.skipPushNotification()")

        handler.post {
            listener.skipPush()
        }
    }

    @JavascriptInterface
    fun enableLocation() {
        Timber.d("$tag JavaScript.enableLocation()")

        handler.post {
            listener.enableLocation()
        }
    }

    @JavascriptInterface
    fun skipLocation() {
        Timber.d("$tag JavaScript.skipLocation()")

        handler.post {
            listener.skipLocation()
        }
    }

    @JavascriptInterface
    fun appviewLogAction(json: String) {
        Timber.d("$tag JavaScript.appviewLogAction($json)")

        // Built outside the posted block; the anonymous TypeToken keeps the Map<String, String>
        // type argument that Gson would otherwise lose to erasure.
        val type = object : TypeToken<Map<String, String>>() {}.type

        handler.post {
            // Parsing and the listener call share one try, so malformed JSON or a listener failure
            // is logged and never thrown on the main thread.
            try {
                // Gson returns null for an empty or "null" JSON string, which then reaches the
                // listener as null params.
                val params = gson.fromJson<Map<String, String>>(json, type)
                listener.logAction(params)
            } catch (ex: Exception) {
                // A ClassCastException gets its own message; any other failure, such as a JSON
                // syntax error, logs only its message.
                when (ex) {
                    is ClassCastException -> Timber.e("$tag Invalid parameter type, web should return Map<String, String>")
                    else -> Timber.e("$tag ${ex.message}")
                }
            }
        }
    }

    @JavascriptInterface
    fun appviewLogPageView(json: String) {
        Timber.d("$tag JavaScript.appviewLogPageView($json)")

        // Same TypeToken as appviewLogAction, kept so the value type stays String.
        val type = object : TypeToken<Map<String, String>>() {}.type

        // Same posting and error handling as appviewLogAction, with page views sent to logPageView
        // instead.
        handler.post {
            try {
                val params = gson.fromJson<Map<String, String>>(json, type)
                listener.logPageView(params)
            } catch (ex: Exception) {
                when (ex) {
                    is ClassCastException -> Timber.e("$tag Invalid parameter type, web should return Map<String, String>")
                    else -> Timber.e("$tag, ${ex.message}")
                }
            }
        }

    }

}

/*
 * Combines the analytics and fan-cookies bridges into one object that can be registered on a
 * WebView, so a page reaches every appview method through a single name. Each exposed method only
 * delegates to the matching inner bridge, which then calls the shared UnifiedWebListener. The
 * public constructor builds both inner bridges around the same listener, and setListener keeps all
 * three references in step.
 */
package com.dranotix.mobile.discovery.unified

import android.webkit.JavascriptInterface

import com.dranotix.mobile.discovery.analytics.IUnifiedAnalyticsJsInterface
import com.dranotix.mobile.discovery.analytics.UnifiedAnalyticsJsInterface
import com.dranotix.mobile.discovery.login.IUnifiedFanCookiesJsInterface
import com.dranotix.mobile.discovery.login.UnifiedFanCookiesJsInterface

open class UnifiedJsInterface private constructor(
    listener: UnifiedWebListener,
    private val ualJsInterface: UnifiedAnalyticsJsInterface,
    private val ufcJsInterface: UnifiedFanCookiesJsInterface
) : IUnifiedAnalyticsJsInterface, IUnifiedFanCookiesJsInterface {

    private var listener: UnifiedWebListener? = listener

    constructor(listener: UnifiedWebListener) :
            this(
                listener,
                UnifiedAnalyticsJsInterface(listener),
                UnifiedFanCookiesJsInterface(listener)
            )

    /**
     * Updates both inner bridges before this class's own field, so passing null stops analytics
     * and login calls alike.
     */
    fun setListener(listener: UnifiedWebListener?) {
        ualJsInterface.setListener(listener)
        ufcJsInterface.setListener(listener)
        this.listener = listener
    }

    /**
     * The annotation is repeated on each override because Android exposes only methods annotated
     * on the registered object's class, and annotations on interface methods are not inherited.
     */
    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) = ualJsInterface.appviewAddToCartEvent(json)

    @JavascriptInterface
    override fun appviewLogAction(json: String) = ualJsInterface.appviewLogAction(json)

    @JavascriptInterface
    override fun appviewLogPageView(json: String) = ualJsInterface.appviewLogPageView(json)

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) =
        ualJsInterface.appviewTransactionEvent(json)

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) = ufcJsInterface.appviewShowSignIn(json)

    @JavascriptInterface
    override fun appviewShowSignIn() = ufcJsInterface.appviewShowSignIn()

    @JavascriptInterface
    override fun appviewUpdateLogin() = ufcJsInterface.appviewUpdateLogin()

    @JavascriptInterface
    override fun appviewGetLoginStatus() = ufcJsInterface.appviewGetLoginStatus()

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        ufcJsInterface.appviewInitMFA(json)
    }
}

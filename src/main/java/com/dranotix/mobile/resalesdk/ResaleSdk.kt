/*
 * Launches SellWebViewActivity for an event, an order or an existing posting. Each launch stores
 * the caller's navigation listener in a public property. The listener is held through a
 * WeakReference, so navigationListener returns null once the caller no longer holds it. Each
 * launch replaces the previous listener, so only the most recent caller's listener is reachable.
 * setAccessToken writes the token straight into FanSellerRepository.
 */
package com.dranotix.mobile.resalesdk

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.mobile.resalesdk.internal.FanSellerRepository
import com.dranotix.mobile.resalesdk.ui.SellWebViewActivity
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object ResaleSdk {

    var resaleNavigationListener: WeakReference<ResaleSdkNavigationListener>? = null

    /**
     * Null before any launch, or after the listener has been garbage collected.
     */
    val navigationListener: ResaleSdkNavigationListener?
        get() = resaleNavigationListener?.get()

    @JvmStatic
    fun startResaleWebviewWithEvent(
        context: AppCompatActivity,
        eventId: String,
        navigationListener: ResaleSdkNavigationListener
    ) {
        resaleNavigationListener = WeakReference<ResaleSdkNavigationListener>(navigationListener)
        context.startActivity(SellWebViewActivity.getIntentEvent(context, eventId))
    }

    @JvmStatic
    fun startResaleWebviewWithOrder(
        context: AppCompatActivity,
        orderId: String,
        navigationListener: ResaleSdkNavigationListener
    ) {
        resaleNavigationListener = WeakReference<ResaleSdkNavigationListener>(navigationListener)
        context.startActivity(SellWebViewActivity.getIntentOrder(context, orderId))
    }

    @SuppressWarnings("unused")
    @JvmStatic
    fun editPostingWithResaleWebView(
        context: Activity,
        orderId: String,
        postingId: String,
        navigationListener: ResaleSdkNavigationListener
    ) {
        resaleNavigationListener = WeakReference<ResaleSdkNavigationListener>(navigationListener)
        context.startActivity(SellWebViewActivity.getIntentPost(context, orderId, postingId))
    }

    @JvmStatic
    fun setAccessToken(oauth: String){
        // Overwrites any earlier token held in FanSellerRepository.
        FanSellerRepository.oauthToken = oauth
    }

}

/*
 * Top-level helpers that notify the host's UserNavigationListener of checkout, ticket-selection,
 * favorite and activity-result events. Each helper converts the event, and any order data, into
 * analytics models before calling the listener. The listener is looked up fresh on every call
 * through a weak reference on the shared purchase instance. When none is registered or it has been
 * collected, the call is skipped without error. With a null receiver, `?.` also skips evaluating
 * the arguments, so no analytics conversion work is done.
 */
package com.dranotix.purchase.internal.utils

import android.content.Intent

import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.TicketmasterPurchase
import com.dranotix.purchase.UserNavigationListener
import com.dranotix.purchase.internal.OrderData
import com.dranotix.purchase.internal.analytics.getEventForAnalytics
import com.dranotix.purchase.internal.analytics.getOrderForAnalytics
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData

import java.lang.ref.WeakReference

fun fireOnCheckoutStartCallback(event: DiscoveryEventDetailsData) {
    getUserNavigationListener()?.onCheckoutStart(
        event = getEventForAnalytics(event)
    )
}

fun fireOnCheckoutCompleteCallback(
    event: DiscoveryEventDetailsData,
    orderData: OrderData,
) {
    getUserNavigationListener()?.onCheckoutComplete(
        event = getEventForAnalytics(event),
        order = getOrderForAnalytics(orderData)
    )
}

/**
 * This overload builds the analytics order from a transaction plus its products instead of from
 * OrderData.
 */
fun fireOnCheckoutCompleteCallback(
    event: DiscoveryEventDetailsData,
    transaction: Transaction,
    products: List<Product>,
) {
    getUserNavigationListener()?.onCheckoutComplete(
        event = getEventForAnalytics(event),
        order = getOrderForAnalytics(transaction, products)
    )
}

fun fireOnCheckoutDismissCallback(
    event: DiscoveryEventDetailsData,
    reason: UserNavigationListener.CheckoutDismissalReason
) {
    getUserNavigationListener()?.onCheckoutDismiss(
        event = getEventForAnalytics(event),
        reason = reason
    )
}

fun fireOnTicketSelectionStartCallback(event: DiscoveryEventDetailsData) {
    getUserNavigationListener()?.onTicketSelectionStart(
        event = getEventForAnalytics(event)
    )
}

fun fireOnAddFavoriteForAttractionId(event: DiscoveryEventDetailsData) {
    getUserNavigationListener()?.didAddFavoriteForAttractionId(
        event = getEventForAnalytics(event)
    )
}

fun fireOnRemoveFavoriteForAttractionId(event: DiscoveryEventDetailsData) {
    getUserNavigationListener()?.didRemoveFavoriteForAttractionId(
        event = getEventForAnalytics(event)
    )
}

/**
 * Returns null when no listener is reachable, which is distinct from false, so callers must handle
 * all three states.
 */
fun isFavoritedEventForAttractionId(): Boolean? {
    return getUserNavigationListener()?.isFavoritedEventForAttractionId()
}

fun fireOnTicketSelectionDismissCallback(event: DiscoveryEventDetailsData) {
    getUserNavigationListener()?.onTicketSelectionDismiss(
        event = getEventForAnalytics(event)
    )
}

/**
 * The activity result is passed through unchanged, including a null Intent.
 */
fun fireOnActivityResultOfPurchaseSDK(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
) {
    getUserNavigationListener()?.onActivityResultOfPurchaseSDK(
        requestCode = requestCode,
        resultCode = resultCode,
        data = data,
    )
}

/**
 * Reads the weak reference each time instead of caching the listener, so these helpers never keep
 * it alive. A missing reference or a collected referent both yield null.
 */
private fun getUserNavigationListener(): UserNavigationListener? {
    val instance: TicketmasterPurchase = TicketmasterPurchase.getInstance()
    val weakReference: WeakReference<UserNavigationListener>? = instance.userNavigationListener
    return weakReference?.get()
}

/*
 * Lets the host app follow the purchase flow, and it also inherits the favorites callbacks. Ticket
 * selection reports start and dismiss. Checkout reports a start, then leaving through
 * onCheckoutDismiss with a reason, and a confirmed purchase also reports the order. Activity
 * results from the host's main activity are passed back through the last method.
 */
package com.dranotix.purchase

import android.content.Intent
import com.dranotix.purchase.internal.analytics.Event
import com.dranotix.purchase.internal.analytics.Order

/**
 * An Interface that allows Host App to receive event follow status as well as to be aware of the flow status.
 *
 */
public interface UserNavigationListener: TMPurchaseFavoritesListener {

    /**
     * Passed to onCheckoutDismiss to say how checkout ended: completed on the confirmation screen,
     * canceled by backing out, or cart expired.
     */
    enum class CheckoutDismissalReason {
        COMPLETED, // On confirmation screen
        CANCELED, // User backed out of checkout without completing
        CART_EXPIRED
    }

    /**
     * Called whenever the user enter the ticket selection/event page
     *
     * @param event event which is being shown
     */
    public fun onTicketSelectionStart(event: Event);

    /**
     * Called whenever the user leave the ticket selection/event page
     *
     * @param event event which was shown when exiting
     */
    public fun  onTicketSelectionDismiss(event: Event);

    /**
     * Called whenever the user enter the checkout page and sent to event related page. To exit, user needs
     * to either confirm or cancel. To exit both will call UserNavigationListener.onCheckoutDismiss method
     * @param event event which is being purchased.
     */
    public fun onCheckoutStart(event: Event);

    /**
     * Called whenever the user leave the checkout page
     *
     * @param event event which was shown when exiting
     * @param reason how the user left the screen
     */
    public fun onCheckoutDismiss(event: Event, reason: CheckoutDismissalReason);

    /**
     * Called whenever the user enter the purchase confirmation page.
     *
     * @param event event which is being purchased.
     * @param order order for this event
     */
    public fun onCheckoutComplete(event: Event, order: Order);

    /**
     * forwarding onActivityResult from main activity, for example
     * onActivityResultOfPurchaseSDK(requestCode: Int, resultCode: Int, data: Intent?).
     */
    public fun onActivityResultOfPurchaseSDK(requestCode: Int, resultCode: Int, data: Intent?)
}

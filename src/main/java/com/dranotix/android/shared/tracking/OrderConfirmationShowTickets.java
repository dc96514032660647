/*
 * Builds the params for the transaction event logged when the Show Tickets button on the order
 * confirmation is clicked. As with the plain confirmation params, the constructor collects event,
 * venue, promoter and stored market entries through SharedParams.MapBuilder and then adds its own
 * keys to the returned map. The getters return that map, a custom-flags map nothing writes to, a
 * fixed name and the Transaction type.
 */
package com.dranotix.android.shared.tracking;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.mparticle.MParticle;

import java.util.Map;

public class OrderConfirmationShowTickets implements ParamProvider {

    private static final String EVENT_NAME = "Order Confirmation - Show Tickets Button Clicked";
    private static final String ORDER_ID = "Order ID";
    private static final String EVENT_TITLE = "Event Name";
    private static final String EVENT_TAP_ID = "Event Tap Id";
    private static final String QUANTITY = "Ticket Quantity";

    private @NonNull Map<String, String> orderConfirmParams = new ArrayMap<>();
    private final @NonNull Builder builder = new Builder();

    public OrderConfirmationShowTickets(@NonNull Event event, @NonNull Order order, int ticketQuantity) {
            
        SharedParams sharedParams = new SharedParams.MapBuilder()
                .initWithEvent(event)
                .initWithVenue(event.getVenue())
                .initWithPromoter(event.getPromoter())
                .initWithStoredMarketInfo()
                .build();

        orderConfirmParams = sharedParams.getParams();
        // Uses order.getId() here, whereas the Order Confirmation event records
        // order.getDisplayId() under the same key.
        orderConfirmParams.put(ORDER_ID, order.getId());
        orderConfirmParams.put(EVENT_TITLE, event.getShortTitle());
        orderConfirmParams.put(EVENT_TAP_ID, event.getId());
        // The quantity comes from the caller, not from the order; for example, 2 is stored as "2".
        orderConfirmParams.put(QUANTITY, String.valueOf(ticketQuantity));
    }

    @Override
    public Map<String, String> getParams() {
        return orderConfirmParams;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return builder.customFlags;
    }

    @NonNull
    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Transaction;
    }


    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    public static class Builder {
        private final @NonNull Map<String, String> customFlags = new ArrayMap<>();
    }
}

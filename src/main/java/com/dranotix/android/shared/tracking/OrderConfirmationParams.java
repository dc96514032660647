/*
 * Builds the params for the "Order Confirmation" transaction event from an event and its order.
 * The constructor gathers event, venue, promoter and stored market entries through
 * SharedParams.MapBuilder, then adds the order details to the map that SharedParams returns. The
 * getters only hand back that map, a custom-flags map nothing writes to, and a fixed name and
 * event type.
 */
package com.dranotix.android.shared.tracking;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.mparticle.MParticle;

import java.util.Map;

public class OrderConfirmationParams implements ParamProvider {

    private static final String EVENT_NAME = "Order Confirmation";
    private static final String ORDER_ID = "Order ID";
    private static final String TICKET_TYPE = "Ticket Type";
    private static final String TICKET_MARKET = "Ticket Market";
    private static final String QUANTITY = "Quantity";

    private @NonNull Map<String, String> orderConfirmParams = new ArrayMap<>();
    private final @NonNull Builder builder = new Builder();

    public OrderConfirmationParams(@NonNull Event event, @NonNull Order order) {
            
        SharedParams sharedParams = new SharedParams.MapBuilder()
                .initWithEvent(event)
                .initWithVenue(event.getVenue())
                .initWithPromoter(event.getPromoter())
                .initWithStoredMarketInfo()
                .build();

        orderConfirmParams = sharedParams.getParams();
        orderConfirmParams.put(ORDER_ID, order.getDisplayId());
        // Records only the first purchased ticket's type description, even when the order holds
        // tickets of several types.
        orderConfirmParams.put(TICKET_TYPE, order.getPurchasedTickets().get(0).getTicketTypeDescription());
        orderConfirmParams.put(TICKET_MARKET, order.isResale() ? "Resale" : "Primary");
        orderConfirmParams.put(QUANTITY, String.valueOf(order.getPurchasedTicketCount()));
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

    /**
     * Holds just the custom-flags map; nothing in this class writes to it, so getCustomFlags
     * returns it empty.
     */
    public static class Builder {
        private final @NonNull Map<String, String> customFlags = new ArrayMap<>();
    }
}

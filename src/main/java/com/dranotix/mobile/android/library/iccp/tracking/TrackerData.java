/*
 * Bundles the model objects of one purchase so they can be passed to the param factory as a single
 * argument. The fields are final and set once in the constructor, but the objects they point to
 * are shared, not copied. In the factory here, sharedPurchase reads the event, venue and promoter,
 * and mparticlePurchase reads the order and cart.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.Promoter;
import com.obrenor.app.model.Venue;

public class TrackerData {

    private final Event event;
    private final Artist artist;
    private final Venue venue;
    private final Promoter promoter;
    private final Order order;
    private final Cart cart;
    private final DeliveryOption deliveryOption;
    private final PaymentMethod paymentMethod;

    /**
     * No argument is checked, so nulls are stored. mparticlePurchase calls getOrder().getId(), so
     * a null order fails there.
     */
    public TrackerData(Event event,
                       Artist artist,
                       Venue venue,
                       Promoter promoter,
                       Order order,
                       Cart cart,
                       DeliveryOption deliveryOption,
                       PaymentMethod paymentMethod) {
        this.event = event;
        this.artist = artist;
        this.venue = venue;
        this.promoter = promoter;
        this.order = order;
        this.cart = cart;
        this.deliveryOption = deliveryOption;
        this.paymentMethod = paymentMethod;
    }

    public Event getEvent() {
        return event;
    }

    public Artist getArtist() {
        return artist;
    }

    public Venue getVenue() {
        return venue;
    }

    public Promoter getPromoter() {
        return promoter;
    }

    public Order getOrder() {
        return order;
    }

    public Cart getCart() {
        return cart;
    }

    public DeliveryOption getDeliveryOption() {
        return deliveryOption;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}

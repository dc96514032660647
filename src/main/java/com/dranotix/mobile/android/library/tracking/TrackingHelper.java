package com.dranotix.mobile.android.library.tracking;

import android.text.TextUtils;

import com.obrenor.app.model.Cart;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.TicketPrice;
import com.obrenor.app.model.resale.CartOffer;
import com.obrenor.app.model.resale.Fee;
import com.dranotix.android.shared.tracking.TrackerParams;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the currency a purchase is tracked in. Each method returns null when it finds none.
 */
final class TrackingHelper {

    private TrackingHelper() {
    }

    /**
     * The currency of the event's first ticket price that has one.
     */
    static String getEventTicketPriceCurrency(Event event) {
        if (event == null || event.getPrices() == null) {
            return null;
        }
        for (TicketPrice price : event.getPrices()) {
            if (price != null && !TextUtils.isEmpty(price.getCurrency())) {
                return price.getCurrency();
            }
        }
        return null;
    }

    /**
     * The currency found most often among the fees of the cart, the resale cart and the purchased
     * tickets; on a tie, the one seen first.
     */
    static String getMostUsedCurrencyInTrackerParams(TrackerParams params) {
        if (params == null) {
            return null;
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        countCart(counts, params.getCartParam());
        countCart(counts, params.getResaleCartParam());
        if (params.getPurchasedTickets() != null) {
            for (PurchasedTicket ticket : params.getPurchasedTickets()) {
                if (ticket != null) {
                    countFees(counts, ticket.getFees());
                }
            }
        }

        String mostUsed = null;
        int mostUsedCount = 0;
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > mostUsedCount) {
                mostUsed = entry.getKey();
                mostUsedCount = entry.getValue();
            }
        }
        return mostUsed;
    }

    private static void countCart(Map<String, Integer> counts, Cart cart) {
        if (cart == null) {
            return;
        }
        countFees(counts, cart.getTotalFees());
        countFees(counts, cart.getFees());
        if (cart.getOffers() != null) {
            for (CartOffer offer : cart.getOffers()) {
                if (offer != null) {
                    countFees(counts, offer.getFees());
                }
            }
        }
    }

    private static void countFees(Map<String, Integer> counts, List<Fee> fees) {
        if (fees == null) {
            return;
        }
        for (Fee fee : fees) {
            if (fee != null && !TextUtils.isEmpty(fee.getCurrency())) {
                Integer count = counts.get(fee.getCurrency());
                counts.put(fee.getCurrency(), count == null ? 1 : count + 1);
            }
        }
    }
}

/*
 * Two static look-ups that never return null. One scans an event's ticket prices for the first
 * currency; the other tallies fee currencies across purchased tickets in a map and keeps a running
 * leader.
 */
package com.dranotix.mobile.android.library.tracking;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.TicketPrice;
import com.obrenor.app.model.resale.Fee;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.common.TmUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Currency look-ups for purchase tracking; each gives "" when it finds no currency.
 */
public final class TrackingHelper {

    private TrackingHelper() {
    }

    /**
     * The currency of the event's first ticket price that names one.
     */
    public static String getEventTicketPriceCurrency(Event event) {
        // A null event or an empty price list ends early; null prices and prices without a
        // currency are skipped.
        if (event == null || TmUtil.isEmpty(event.getPrices())) {
            return "";
        }
        for (TicketPrice price : event.getPrices()) {
            if (price != null && !TmUtil.isEmpty(price.getCurrency())) {
                return price.getCurrency();
            }
        }
        return "";
    }

    /**
     * The currency named most often by the fees of the purchased tickets; on a tie the one seen
     * first.
     */
    public static String getMostUsedCurrencyInTrackerParams(TrackerParams params) {
        if (params == null || TmUtil.isEmpty(params.getPurchasedTickets())) {
            return "";
        }
        Map<String, Integer> counts = new HashMap<>();
        String mostUsed = "";
        int mostUsedCount = 0;
        for (PurchasedTicket ticket : params.getPurchasedTickets()) {
            // Null tickets and tickets without fees are skipped, as are fees without a currency.
            if (ticket == null || TmUtil.isEmpty(ticket.getFees())) {
                continue;
            }
            for (Fee fee : ticket.getFees()) {
                String currency = fee.getCurrency();
                if (TmUtil.isEmpty(currency)) {
                    continue;
                }
                int count = counts.containsKey(currency) ? counts.get(currency) + 1 : 1;
                counts.put(currency, count);
                // Strict greater-than means the leader changes only when another currency passes
                // its count, so the currency that reaches the top count first wins. Example: USD,
                // EUR, EUR, USD ends with EUR, which reached 2 first.
                if (count > mostUsedCount) {
                    mostUsed = currency;
                    mostUsedCount = count;
                }
            }
        }
        return mostUsed;
    }
}

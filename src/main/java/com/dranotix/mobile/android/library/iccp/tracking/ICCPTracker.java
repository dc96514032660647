/*
 * Declares the callbacks a tracker receives as a user moves through the ticket flow. Event details
 * pages (ticket list, seat map, offer) report with the incoming URL, and checkout steps report
 * with a Page. Purchase, failure, calendar, cart abandonment and web errors each have their own
 * call. The interface extends ConditionalTracker, so implementers must meet that contract too.
 * Nested classes hold the fixed tracking name for each page.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.ConditionalTracker;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import java.util.Map;

public interface ICCPTracker extends ConditionalTracker {

    void trackExactTargetEvent(DiscoveryEventDetailsData discoveryEventDetailsData, Event event);

    void onApplicationRated(String rateStatus);

    void onApplicationRatingDisplayed();

    void onTicketListDisplayed(Event event, String incomingUrl);

    void onSeatMapDisplayed(Event event, String incomingUrl);

    void onTicketOfferDisplayed(Event event, String incomingUrl);

    void onShippingDisplayed(Event event, Page page);

    void onBillingDisplayed(Event event, Page page);

    void onUpSellsDisplayed(Event event, Page page);

    /**
     * json is the raw purchase response as a string; parsing it is left to the implementation.
     */
    void onPurchaseCompleted(String json, Event event, Page page);

    void onPurchaseFailed(String errorMessage, Event event, Page page);

    void onAddedToCalendar(Event event, SharedParams sharedParams);

    void onCartAbandoned(Event event);

    void onWebPageError(String errorMessage, Event event);

    void onDiscoveryNotSupported(String url, Map<String, String> params);

    void trackExactTargetCart(Event event);

    /**
     * Maps a Page value to a class; how that class is used is left to the implementation.
     */
    Class<?> getPageClass(Page page);

    class EventDetailsPageTicketList {
        public static final String TRACKING_NAME = "ICCP-EDP: Ticket List";
    }

    class EventDetailsPageSeatMap {
        public static final String TRACKING_NAME = "ICCP-EDP: Seat Map";
    }

    class EventDetailsPageTicketOffer {
        public static final String TRACKING_NAME = "ICCP-EDP: Ticket Offer";
    }

    /**
     * RCO pages carry their own names; their display callbacks take a Page rather than an incoming
     * URL.
     */
    class ResponsiveCheckoutUpsells {
        public static final String TRACKING_NAME = "ICCP-RCO: Upsells";
    }

    class ResponsiveCheckoutShipping {
        public static final String TRACKING_NAME = "ICCP-RCO: Shipping";
    }

    class ResponsiveCheckoutBilling {
        public static final String TRACKING_NAME = "ICCP-RCO: Billing";
    }

    class ResponsiveCheckoutPurchase {
        public static final String TRACKING_NAME = "ICCP-RCO: Purchase";
    }
}

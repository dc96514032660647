/*
 * Sends abandon-cart analytics actions for four checkout exits: cancel, timer expiry, and the
 * confirm or close choice of a release-tickets prompt. Each public method builds the shared
 * dimension map from the checkout URL and event, adds its own label, and passes the map to the
 * analytics delegate.
 */
package com.dranotix.mobile.android.library.util;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.common.TmUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckoutTrackingUtil {
    /**
     * Matched as a substring anywhere in the URL to tell the newer checkout flow from the older
     * one.
     */
    private static final String CHECKOUT_VERSION_2 = "https://checkout.dranotix.com";

    public static void trackClickCancelButton(String url, Event event) {
        Map<String, String> commonDimensions = getAbandonCartCommonDimensions(url, event);
        commonDimensions.put("data-event-label", "Cancel Button");
        UalAnalyticsDelegate.trackAction(commonDimensions);
    }

    public static void trackTimeExpired(String url, Event event) {
        Map<String, String> commonDimensions = getAbandonCartCommonDimensions(url, event);
        commonDimensions.put("data-event-label", "Time Expired");
        UalAnalyticsDelegate.trackAction(commonDimensions);
    }

    public static void trackReleaseTicketConfirmation(String url, Event event) {
        Map<String, String> commonDimensions = getAbandonCartCommonDimensions(url, event);
        commonDimensions.put("data-event-label", "Release Tickets Confirmation");
        UalAnalyticsDelegate.trackAction(commonDimensions);
    }

    public static void trackReleaseTicketClose(String url, Event event) {
        Map<String, String> commonDimensions = getAbandonCartCommonDimensions(url, event);
        commonDimensions.put("data-event-label", "Release Tickets Close");
        UalAnalyticsDelegate.trackAction(commonDimensions);
    }

    /**
     * Returns a new mutable map on each call, so callers can add their label without touching
     * other events. A null event yields only the action and category entries.
     */
    private static Map<String, String> getAbandonCartCommonDimensions(String url, Event event) {
        String checkoutModelString = "";
        // Null, empty or non-matching URLs all fall to "Checkout 1.0".
        if (!TmUtil.isEmpty(url) && url.contains(CHECKOUT_VERSION_2)) {
            checkoutModelString = "Checkout 2.0";
        } else {
            checkoutModelString = "Checkout 1.0";
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("data-event-action", "Abandon Cart");
        map.put("data-event-category", checkoutModelString);

        if (event != null) {
            String discoveryID = event.getDiscoveryID();
            // The discovery ID is preferred and the tap ID fills in when it is empty; if both are
            // empty the event ID entry is left out.
            if (TmUtil.isEmpty(discoveryID)) {
                discoveryID = event.getTapId();
            }
            if (!TmUtil.isEmpty(discoveryID)) {
                map.put("digitalData.page.attributes.eventID", discoveryID);
            }

            if (event.getTitle() != null) {
                map.put("digitalData.page.attributes.eventName", event.getTitle());
            }

            List<Artist> artists = event.getArtists();
            // Only the first artist is reported, and each of its two fields is added only when
            // non-null.
            if (!TmUtil.isEmpty(artists) && artists.get(0) != null) {
                Artist artist = artists.get(0);
                if (artist.getArtistName() != null) map.put("digitalData.page.attributes.artistName", artist.getArtistName());
                if (artist.getId() != null) map.put("digitalData.page.attributes.artistID", artist.getId());
            }
        }

        return map;
    }

}

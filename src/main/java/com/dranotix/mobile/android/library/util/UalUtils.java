/*
 * Gives named getters over a flat map of string attributes keyed by dotted digitalData paths. Each
 * getter reads one fixed key and returns null when that key is absent. The minor category getter
 * adds a fallback key, and the resale getter turns its value into a boolean.
 */
package com.dranotix.mobile.android.library.util;

import java.util.Map;

public class UalUtils {

    public static class CustomAttributes {

        /**
         * The map is kept as passed in, not copied, so later changes by the caller show through; a
         * null map makes every getter throw NullPointerException.
         */
        private Map<String, String> attributes;

        public CustomAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
        }

        public String getEventID() {
            return attributes.get("digitalData.page.attributes.eventID");
        }

        public String getEventName() {
            return attributes.get("digitalData.page.attributes.eventName");
        }

        public String getMinorCategoryName() {
            // Prefers subCategory1 and otherwise falls back to the first attraction's genre name,
            // which may also be null.
            if (attributes.get("digitalData.page.category.subCategory1") != null) {
                return attributes.get("digitalData.page.category.subCategory1");
            }
            return attributes.get("digitalData.page.attributes.discovery.attraction[0].classifications.genre.name");
        }

        public String getStartDate() {
            return attributes.get("digitalData.page.attributes.eventDate");
        }

        public String getArtistID() {
            return attributes.get("digitalData.page.attributes.artistID");
        }

        public String getArtistName() {
            return attributes.get("digitalData.page.attributes.artistName");
        }

        public String getVenueID() {
            return attributes.get("digitalData.page.attributes.venueID");
        }

        public String getVenueName() {
            return attributes.get("digitalData.page.attributes.venueName");
        }

        public String getPromoterID() {
            return attributes.get("digitalData.page.pageInfo.promoterID");
        }

        /**
         * True only when the value equals "resale" ignoring case; any other value, or no value,
         * gives false.
         */
        public boolean getIsResale() {
            String val = attributes.get("digitalData.transaction.attributes.isResale");
            return (val != null && "resale".equalsIgnoreCase(val));
        }

        public String getShippingMethod() {
            return attributes.get("digitalData.transaction.total.shippingMethod");
        }

        public String getPaymentMethod() {
            return attributes.get("digitalData.transaction.total.paymentMethod");
        }
    }

}

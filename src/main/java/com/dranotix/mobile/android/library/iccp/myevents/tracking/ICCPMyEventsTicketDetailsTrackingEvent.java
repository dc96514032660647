/*
 * Turns one order's details into tracking events for the ticket details page, one event per
 * purchased ticket. The Builder merges the caller's custom flags with those of the shared params.
 * It lays the shared params down first, writes event, venue, artist and order fields on top, then
 * for each non-null ticket adds its ticket fields and snapshots both maps into a new event. Any
 * field whose source is absent is filled with "missing" rather than left out. Event ID, name and
 * date fall back from the order's own event info to the first ticket that carries one.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import android.text.TextUtils;

import com.mparticle.MParticle;
import com.dranotix.android.shared.tracking.ParamProvider;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.tracking.MParticleTracker;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ICCPMyEventsTicketDetailsTrackingEvent implements ParamProvider {

    private final Map<String, String> customFlags;
    private final Map<String, String> params;

    /**
     * Each event gets fresh copies of the Builder's working maps, so later changes to those maps
     * never reach an event already created.
     */
    private ICCPMyEventsTicketDetailsTrackingEvent(Map<String, String> customFlags, Map<String, String> params) {
        this.customFlags = customFlags;
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return customFlags;
    }

    @Override
    public String getEventName() {
        // The name comes from the ticket details page class, the same class the tracker passes for
        // its page view.
        return MParticleTracker.getPageName(ICCPMyEventsTracker.ICCPMyEventsPageTicketDetails.class, new TrackerParams());
    }

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Navigation;
    }


    public static class Builder {
        /**
         * Placeholder written for every field whose source is null or empty, and for fields that
         * have no source at all.
         */
        private static final String MISSING_VALUE = "missing";
        private SharedParams sharedParams;
        private ICCPMyEventsWebOrderDetails orderDetails;
        /**
         * Starts as an empty map so build works without withCustomFlags; a null passed in later is
         * also handled by the check in build.
         */
        private Map<String, String> customFlags = Collections.emptyMap();

        public Builder withCustomFlags(final Map<String, String> customFlags) {
            this.customFlags = customFlags;
            return this;
        }

        public Builder withSharedParams(final SharedParams sharedParams) {
            this.sharedParams = sharedParams;
            return this;
        }

        public Builder withOrderDetails(final ICCPMyEventsWebOrderDetails orderDetails) {
            this.orderDetails = orderDetails;
            return this;
        }

        public List<ICCPMyEventsTicketDetailsTrackingEvent> build() {

            List<ICCPMyEventsTicketDetailsTrackingEvent> detailsList = new LinkedList<>();

            // custom flags
            Map<String, String> finalCustomFlags = new HashMap<>();
            // Caller flags go in first, so on a key both maps share, the shared params' flag wins
            // because it is put later.
            if (customFlags != null) {
                finalCustomFlags.putAll(customFlags);
            }
            if (sharedParams != null) {
                finalCustomFlags.putAll(sharedParams.getCustomFlags());
            }

            // Shared params are written first, so if they carry a key the order helpers also
            // write, the order value replaces it.
            Map<String, String> finalParams = new HashMap<>();
            if (sharedParams != null) {
                finalParams.putAll(sharedParams.getParams());
            }
            if (orderDetails != null) {
                addEventParams(finalParams, orderDetails);
                addVenueParams(finalParams, orderDetails);
                addArtistParams(finalParams, orderDetails);
                addOrderParams(finalParams, orderDetails);
                // handle tickets
                if (hasTickets(orderDetails)) {
                    // finalParams is reused across tickets. Each ticket rewrites all six ticket
                    // keys before both maps are copied into its event, so two tickets yield two
                    // events with the same order fields and each ticket's own section, row, seat
                    // and quantity. Null entries are skipped, so a list holding only nulls yields
                    // no events.
                    for (ICCPMyEventsWebPurchasedTicket webPurchasedTicket : orderDetails.getTickets()) {
                        if (webPurchasedTicket != null) {
                            addTicketParams(finalParams, webPurchasedTicket);
                            detailsList.add(new ICCPMyEventsTicketDetailsTrackingEvent(new HashMap<>(finalCustomFlags), new HashMap<>(finalParams)));
                        }
                    }
                } else {
                    // A null or empty ticket list gives one event with the order fields and no
                    // ticket keys.
                    detailsList.add(new ICCPMyEventsTicketDetailsTrackingEvent(new HashMap<>(finalCustomFlags), new HashMap<>(finalParams)));
                }
            } else {
                // Without order details there is one event carrying only the shared params and
                // flags.
                detailsList.add(new ICCPMyEventsTicketDetailsTrackingEvent(new HashMap<>(finalCustomFlags), new HashMap<String, String>(finalParams)));
            }
            return detailsList;
        }

        private void addEventParams(final Map<String, String> params, final ICCPMyEventsWebOrderDetails orderDetails) {
            params.put("Event ID", getEventId(orderDetails, MISSING_VALUE));
            params.put("Event Name", getEventName(orderDetails, MISSING_VALUE));
            final Calendar eventCalendar = getEventDate(orderDetails);
            if (eventCalendar != null) {
                params.put("Event Date", SharedParams.formatter.format(eventCalendar.getTime()));
                // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, hence the minus one:
                // a Tuesday gives 3 and reads index 2 of SharedParams.DAYS.
                params.put("Day of Week", SharedParams.DAYS[eventCalendar.get(Calendar.DAY_OF_WEEK) - 1]);
            } else {
                params.put("Event Date", MISSING_VALUE);
                params.put("Day of Week", MISSING_VALUE);
            }
        }

        private void addVenueParams(final Map<String, String> params, final ICCPMyEventsWebOrderDetails orderDetails) {
            params.put("Venue ID", getVenueId(orderDetails, MISSING_VALUE));
            params.put("Venue Name", getVenueName(orderDetails, MISSING_VALUE));
            // Address and zip have no source here and are always written as missing.
            params.put("Venue Address", MISSING_VALUE);
            params.put("Venue City", getCity(orderDetails, MISSING_VALUE));
            params.put("Venue Zip", MISSING_VALUE);
            params.put("Venue Country", getCountryCode(orderDetails, MISSING_VALUE));
        }

        private void addArtistParams(final Map<String, String> params, final ICCPMyEventsWebOrderDetails orderDetails) {
            // Both artist fields are always written as missing.
            params.put("Artist ID", MISSING_VALUE);
            params.put("Artist Name", MISSING_VALUE);
        }

        private void addOrderParams(final Map<String, String> params, final ICCPMyEventsWebOrderDetails orderDetails) {
            // Falls back from orderId to id to the placeholder, treating empty as absent: orderId
            // "" with id "A1" gives "A1". The null checks also let this run with a null order,
            // though build only calls it with one.
            String orderId = null;
            if (orderDetails != null) {
                orderId = orderDetails.getOrderId();
            }
            if (TextUtils.isEmpty(orderId) && orderDetails != null) {
                orderId = orderDetails.getId();
            }
            if (TextUtils.isEmpty(orderId)) {
                orderId = MISSING_VALUE;
            }
            params.put("Order ID", orderId);
        }

        private void addTicketParams(final Map<String, String> params, final ICCPMyEventsWebPurchasedTicket webPurchasedTicket) {
            params.put("Ticket Type", getTicketType(webPurchasedTicket, MISSING_VALUE));
            params.put("Section", getSection(webPurchasedTicket, MISSING_VALUE));
            params.put("Row", getRow(webPurchasedTicket, MISSING_VALUE));
            params.put("Seat", getSeat(webPurchasedTicket, MISSING_VALUE));
            params.put("Ticket Market", getMarket(webPurchasedTicket, MISSING_VALUE));
            params.put("Quantity", getQuantity(webPurchasedTicket, MISSING_VALUE));

        }

        /**
         * Uses the ticket type's description, so a ticket with no type, or a type with an empty
         * description, reports missing.
         */
        private String getTicketType(final ICCPMyEventsWebPurchasedTicket webPurchasedTicket, final String missingIndicator) {
            if (webPurchasedTicket != null &&
                    webPurchasedTicket.getTicketType() != null &&
                    !TextUtils.isEmpty(webPurchasedTicket.getTicketType().getDescription())) {
                return webPurchasedTicket.getTicketType().getDescription();
            }
            return missingIndicator;
        }

        private String getSection(final ICCPMyEventsWebPurchasedTicket webPurchasedTicket, final String missingIndicator) {
            if (webPurchasedTicket != null &&
                    !TextUtils.isEmpty(webPurchasedTicket.getSection())) {
                return webPurchasedTicket.getSection();
            }
            return missingIndicator;
        }

        private String getRow(final ICCPMyEventsWebPurchasedTicket webPurchasedTicket, final String missingIndicator) {
            if (webPurchasedTicket != null &&
                    !TextUtils.isEmpty(webPurchasedTicket.getRow())) {
                return webPurchasedTicket.getRow();
            }
            return missingIndicator;
        }


        private String getSeat(final ICCPMyEventsWebPurchasedTicket webPurchasedTicket, final String missingIndicator) {
            if (webPurchasedTicket != null &&
                    !TextUtils.isEmpty(webPurchasedTicket.getSeat())) {
                return webPurchasedTicket.getSeat();
            }
            return missingIndicator;
        }

        private String getMarket(final ICCPMyEventsWebPurchasedTicket webPurchasedTicket, final String missingIndicator) {
            // the ticket market is always reported as missing
            return missingIndicator;
        }

        /**
         * Unlike the other ticket fields, quantity is missing only when the ticket or its type is
         * null; a quantity of 0 is reported as "0".
         */
        private String getQuantity(final ICCPMyEventsWebPurchasedTicket webPurchasedTicket, final String missingIndicator) {
            if (webPurchasedTicket != null &&
                    webPurchasedTicket.getTicketType() != null) {
                return Integer.toString(webPurchasedTicket.getTicketType().getQuantity());
            }
            return missingIndicator;
        }

        /**
         * The caller must pass non-null details; build reaches the order-level helpers only inside
         * its null check.
         */
        private boolean hasEventInfo(final ICCPMyEventsWebOrderDetails orderDetails) {
            return orderDetails.getEventInfo() != null;
        }

        private ICCPMyEventsWebEventInfo getEventInfo(final ICCPMyEventsWebOrderDetails orderDetails) {
            return orderDetails.getEventInfo();
        }

        /**
         * Null-safe for the ticket, which lets the lookup loops step past null ticket entries.
         */
        private boolean hasEventInfo(final ICCPMyEventsWebPurchasedTicket webPurchasedTicket) {
            return webPurchasedTicket != null && webPurchasedTicket.getEventInfo() != null;
        }

        /**
         * Call only after hasEventInfo(ticket) returned true.
         */
        private ICCPMyEventsWebEventInfo getEventInfo(final ICCPMyEventsWebPurchasedTicket webPurchasedTicket) {
            return webPurchasedTicket.getEventInfo();
        }

        private boolean hasTickets(ICCPMyEventsWebOrderDetails orderDetails) {
            return orderDetails.getTickets() != null && !orderDetails.getTickets().isEmpty();
        }

        private boolean hasStartDate(final ICCPMyEventsWebEventInfo webEventInfo) {
            return webEventInfo != null && webEventInfo.getStartDate() != null;
        }

        /**
         * Call only after hasStartDate returned true.
         */
        private ICCPMyEventsWebDate getStartDate(final ICCPMyEventsWebEventInfo webEventInfo) {
            return webEventInfo.getStartDate();
        }

        /**
         * A venue field is used only when the venue exists and the field is non-empty; name, city
         * and country code follow the same pattern.
         */
        private String getVenueId(final ICCPMyEventsWebOrderDetails orderDetails, final String missingIndicator) {
            if (orderDetails.getVenue() != null &&
                    !TextUtils.isEmpty(orderDetails.getVenue().getVenueId())) {
                return orderDetails.getVenue().getVenueId();
            }
            return missingIndicator;
        }

        private String getVenueName(final ICCPMyEventsWebOrderDetails orderDetails, final String missingIndicator) {
            if (orderDetails.getVenue() != null &&
                    !TextUtils.isEmpty(orderDetails.getVenue().getVenueName())) {
                return orderDetails.getVenue().getVenueName();
            }
            return missingIndicator;
        }

        private String getCity(final ICCPMyEventsWebOrderDetails orderDetails, final String missingIndicator) {
            if (orderDetails.getVenue() != null &&
                    !TextUtils.isEmpty(orderDetails.getVenue().getCity())) {
                return orderDetails.getVenue().getCity();
            }
            return missingIndicator;
        }

        private String getCountryCode(final ICCPMyEventsWebOrderDetails orderDetails, final String missingIndicator) {
            if (orderDetails.getVenue() != null &&
                    !TextUtils.isEmpty(orderDetails.getVenue().getCountryCode())) {
                return orderDetails.getVenue().getCountryCode();
            }
            return missingIndicator;
        }

        /**
         * Order-level event info wins; otherwise the first ticket whose event info has a non-empty
         * ID supplies it. Example: order info without an ID and tickets [no info, ID "E7", ID
         * "E9"] gives "E7".
         */
        private String getEventId(final ICCPMyEventsWebOrderDetails orderDetails, final String missingIndicator) {
            if (hasEventInfo(orderDetails) && hasEventId(getEventInfo(orderDetails))) {
                return getEventId(getEventInfo(orderDetails));
            } else if (hasTickets(orderDetails)) {
                for (ICCPMyEventsWebPurchasedTicket ticket : orderDetails.getTickets()) {
                    if (hasEventInfo(ticket) && hasEventId(getEventInfo(ticket))) {
                        return getEventId(getEventInfo(ticket));
                    }
                }
            }
            return missingIndicator;
        }

        private boolean hasEventId(final ICCPMyEventsWebEventInfo webEventInfo) {
            return webEventInfo != null && !TextUtils.isEmpty(webEventInfo.getEventId());
        }

        private String getEventId(final ICCPMyEventsWebEventInfo webEventInfo) {
            return webEventInfo.getEventId();
        }

        /**
         * Same order-then-first-ticket lookup as getEventId, applied to the event title.
         */
        private String getEventName(final ICCPMyEventsWebOrderDetails orderDetails, final String missingIndicator) {
            if (hasEventInfo(orderDetails) && hasEventName(getEventInfo(orderDetails))) {
                return getEventName(getEventInfo(orderDetails));
            } else if (hasTickets(orderDetails)) {
                for (ICCPMyEventsWebPurchasedTicket ticket : orderDetails.getTickets()) {
                    if (hasEventInfo(ticket) && hasEventName(getEventInfo(ticket))) {
                        return getEventName(getEventInfo(ticket));
                    }
                }
            }
            return missingIndicator;
        }

        private boolean hasEventName(final ICCPMyEventsWebEventInfo webEventInfo) {
            return webEventInfo != null && !TextUtils.isEmpty(webEventInfo.getEventName());
        }

        private String getEventName(final ICCPMyEventsWebEventInfo webEventInfo) {
            return webEventInfo.getEventName();
        }

        /**
         * Same order-then-first-ticket lookup for the start date. Returns null when no date is
         * found or building the calendar throws, and addEventParams turns that into a missing date
         * and day.
         */
        private Calendar getEventDate(final ICCPMyEventsWebOrderDetails orderDetails) {
            ICCPMyEventsWebDate webDate = null;
            if (hasEventInfo(orderDetails) && hasStartDate(getEventInfo(orderDetails))) {
                webDate = getStartDate(getEventInfo(orderDetails));
            }

            if (webDate == null && hasTickets(orderDetails)) {
                for (ICCPMyEventsWebPurchasedTicket ticket : orderDetails.getTickets()) {
                    if (hasEventInfo(ticket) && hasStartDate(getEventInfo(ticket))) {
                        webDate = getStartDate(getEventInfo(ticket));
                        break;
                    }
                }
            }

            // build calendar from the web date
            if (webDate == null) {
                return null;
            }

            try {
                // Starts from the current instant and overwrites the date and time fields; fields
                // not set here, such as milliseconds, keep their current values.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, webDate.getYear());
                calendar.set(Calendar.MONTH, webDate.getMonth());
                calendar.set(Calendar.DAY_OF_MONTH, webDate.getDayOfMonth());
                calendar.set(Calendar.HOUR_OF_DAY, getHours(webDate.getLocalTime()));
                calendar.set(Calendar.MINUTE, getMinutes(webDate.getLocalTime()));
                calendar.set(Calendar.SECOND, getSeconds(webDate.getLocalTime()));
                return calendar;
            } catch (Exception ignored) {
            }
            return null;
        }

        /**
         * Parses the first colon-separated part, so "19:30:45" gives 19. A null or non-numeric
         * string yields 0 instead of throwing.
         */
        private int getHours(final String localTime) {
            try {
                return Integer.parseInt(localTime.split(":")[0]);
            } catch (Exception ignored) {
            }
            return 0;
        }

        /**
         * Second part, so "19:30:45" gives 30; a string without a colon gives 0.
         */
        private int getMinutes(final String localTime) {
            try {
                return Integer.parseInt(localTime.split(":")[1]);
            } catch (Exception ignored) {
            }
            return 0;
        }

        /**
         * Third part: "19:30" has none, so the index error is caught and seconds become 0.
         */
        private int getSeconds(final String localTime) {
            try {
                return Integer.parseInt(localTime.split(":")[2]);
            } catch (Exception ignored) {
            }
            return 0;
        }

    }

}

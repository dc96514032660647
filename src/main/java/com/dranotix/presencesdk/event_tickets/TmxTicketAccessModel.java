/*
 * Holds the ticket state behind a ticket access view. The constructor sorts the incoming tickets,
 * builds the available list and the voucher list from them, and then turns the caller's position
 * in the full list into a position in the available list. swapTickets repeats the sort, filter and
 * voucher steps for a new list but leaves the stored position as it is. The available and voucher
 * lists are cleared and refilled in place, so a list returned by their getters reflects later
 * swaps. The image URL and VIP color are stored only when an update changes them.
 */
package com.dranotix.presencesdk.event_tickets;

import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;
import com.dranotix.presencesdk.datastore.TmxObjectDataStorage;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model for ticket access.
 */

class TmxTicketAccessModel {

    private static final String TAG = TmxTicketAccessModel.class.getSimpleName();
    private int ticketPosition;
    private List<TmxEventTicketsResponseBody.EventTicket> vouchers;
    private String[] tabTitles;
    private boolean filterForSuperbowlOnly;
    private List<TmxEventTicketsResponseBody.EventTicket> tickets;
    private TmxObjectDataStorage<TmxAlertMessageResponseObject> dataStorage;
    private List<TmxEventTicketsResponseBody.EventTicket> availableTickets = new ArrayList<>();

    private int vipColor;
    private String imageUrl;

    TmxTicketAccessModel(TmxObjectDataStorage<TmxAlertMessageResponseObject> dataStorage,
            String[] tabTitles, List<TmxEventTicketsResponseBody.EventTicket> tickets,
            int ticketPosition, boolean filterForSuperbowlOnly) {
        this.dataStorage = dataStorage;
        this.tabTitles = tabTitles;
        // The tickets must be sorted and assigned first, because filterTickets, createVouchers and
        // the position conversion all read this.tickets.
        sortTicketsAndAssign(tickets);
        // The flag has to be set before filterTickets runs, since the filter reads it.
        this.filterForSuperbowlOnly = filterForSuperbowlOnly;
        filterTickets(this.tickets);
        createVouchers();
        // This runs last because it needs both the sorted tickets and the filled available list.
        this.ticketPosition = convertAllToAvailableTicketsPosition(ticketPosition);
    }

    /// Sort passed in tickets if not null and assign them.
    ///
    /// - Parameter tickets: New set of tickets.
    private void sortTicketsAndAssign(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        // A null list stays null, so the later filter and voucher steps return without doing
        // anything.
        this.tickets = tickets != null ? EventTicketsSorterKt.sort(tickets) : null;
    }

    /**
     * Returns true only when a non-empty URL different from the current one is stored. Passing the
     * same URL twice stores it once and returns false the second time.
     */
    boolean updateImageUrl(String imageUrl) {
        if(imageUrl == null) return false;

        if (!imageUrl.isEmpty() && !imageUrl.equals(this.imageUrl)) {
            this.imageUrl = imageUrl;
            return true;
        }
        return false;
    }

    String getImageUrl() {
        return this.imageUrl;
    }

    boolean updateVipColor (int color) {
        // The values 0 and -1 are rejected, as is a repeat of the current color. Only a change is
        // stored and reported as true.
        if(!((color == 0) || (color == -1)) && color != this.vipColor) {
            vipColor = color;
            return true;
        } else {
            return false;
        }
    }

    int getVipColor() {
        return vipColor;
    }
    /// Swap out the tickets and resorting them into the right categories.
    ///
    /// - Parameter newTickets: New set of tickets.
    void swapTickets(List<TmxEventTicketsResponseBody.EventTicket> newTickets) {
        // The stored ticketPosition is not recomputed here, so it may point at a different ticket
        // after the swap.
        sortTicketsAndAssign(newTickets);
        filterTickets(tickets);
        createVouchers();

    }

    /// Populate available tickets array
    ///
    /// - Parameter tickets: tickets to filter
    private void filterTickets(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        // On a null or empty list, the earlier available tickets are left untouched.
        if(tickets == null || tickets.isEmpty()) {
            return;
        }

        availableTickets.clear();

        for (TmxEventTicketsResponseBody.EventTicket ticket : tickets) {
            // With the flag off, a ticket is added if it passes the availability checks or is a
            // completed Super Bowl ticket. With the flag on, only completed Super Bowl tickets are
            // added.
            if (!filterForSuperbowlOnly && isTicketAvailable(ticket)) {
                availableTickets.add(ticket);
            } else if (isCompletedSuperbowlTicket(ticket)) {
                availableTickets.add(ticket);
            }
        }
    }

    private boolean isCompletedSuperbowlTicket (TmxEventTicketsResponseBody.EventTicket ticket) {
        return ticket.isSuperbowl() && "COMPLETED".equalsIgnoreCase(ticket.mOrderStatus);
    }

    /**
     * The checks run in order. A pending or completed transfer excludes the ticket, and so does a
     * posted, pending-posted or sold status. After that, a barcode makes the ticket available when
     * it is due or not delayed. Otherwise, any delivery service type makes it available.
     */
    private boolean isTicketAvailable(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        if ((eventTicket.mTransferStatus != null) && (eventTicket.mTransferStatus.length() != 0 )) {
            if ("TRANSFER PENDING".equalsIgnoreCase(eventTicket.mTransferStatus)
                        || "TRANSFER COMPLETE".equalsIgnoreCase(eventTicket.mTransferStatus)) {
                return false;
            }
        }

        if ((eventTicket.mPostingStatus != null) && (eventTicket.mPostingStatus.length() != 0)) {
            if ("POSTED".equalsIgnoreCase(eventTicket.mPostingStatus)
                    || "PENDING POSTED".equalsIgnoreCase(eventTicket.mPostingStatus)
                    || "SOLD".equalsIgnoreCase(eventTicket.mPostingStatus)) {
                return false;
            }
        }

        // For the general case, check the barcode and the delivery state
        if ((eventTicket.getBarcode() != null) && (eventTicket.getBarcode().length() != 0) ) {
            // A barcode ticket with 5 left in getDurationToDeliveryDate and a DELAYED third-party
            // status fails this test. It then falls through to the delivery service type check.
            boolean shouldShowBarcodeIfAvailable = eventTicket.getDurationToDeliveryDate() <= 0 || !isDelayed(eventTicket);
            if (shouldShowBarcodeIfAvailable) {
                return true;
            }
        }

        if ((eventTicket.mDeliveryServiceType != null) && (eventTicket.mDeliveryServiceType.length() != 0 )) {
            return true;
        }
        return false;
    }

    private boolean isDelayed (TmxEventTicketsResponseBody.EventTicket eventTicket) {
        // The status is compared case-sensitively with the enum constant's name.
        if (eventTicket.mDelivery != null && eventTicket.mDelivery.mThirdPartyStatus != null
                && eventTicket.mDelivery.mThirdPartyStatus.equals(TmxEventTicketsResponseBody.Delivery.DeliveryStatus.DELAYED.name())) {
                return true;
        }
        return false;
    }

    int getTicketPosition() {
        return ticketPosition;
    }

    void updateTicketPosition(int ticketPosition) {
        this.ticketPosition = ticketPosition;
    }

    String getEventName() {
        // A position outside the available tickets, such as -1 or any position in an empty list,
        // yields the empty name.
        int position = getTicketPosition();
        TmxEventTicketsResponseBody.EventTicket ticket = position >= 0 && position < getAvailableTickets().size()
                ? getAvailableTickets().get(position) : null;
        return ticket != null ? ticket.mEventName : "";
    }

    TmxEventListResponseBody.EventDate getEventDate() {
        // Uses the first available ticket, not ticketPosition as getEventName does.
        TmxEventTicketsResponseBody.EventTicket ticket = getFirstAvailableTicket();
        return ticket != null ? ticket.mEventDate : null;
    }

    String getEventVenue() {
        TmxEventTicketsResponseBody.EventTicket ticket = getFirstAvailableTicket();
        return ticket != null ? ticket.mVenue : "";
    }

    int getAvailableTicketCount() {
        return availableTickets != null && !availableTickets.isEmpty() ? availableTickets.size() : 0;
    }

    int getVouchersCount() {
        return vouchers != null && !vouchers.isEmpty() ? vouchers.size() : 0;
    }

    TmxEventTicketsResponseBody.EventTicket getFirstAvailableTicket() {
        return !availableTickets.isEmpty() ? availableTickets.get(0) : null;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getAvailableTickets() {
        return availableTickets;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getVouchers() {
        return vouchers;
    }

    // Collect the available tickets that have added values into vouchers.
    private void createVouchers() {
        // With no tickets, vouchers keeps its previous contents, or stays null, in which case
        // getVouchers returns null and getVouchersCount returns 0.
        if(tickets == null) {
            return;
        }

        if(vouchers == null) {
            vouchers = new ArrayList<>();
        } else {
            vouchers.clear();
        }


        // This walks the full sorted list rather than availableTickets, so the Super Bowl filter
        // does not affect vouchers.
        for(TmxEventTicketsResponseBody.EventTicket ticket : tickets) {
           // Add all available tickets that have added values to vouchers
            if(ticket.addedValues != null && ticket.addedValues.size() > 0 &&
                    isTicketAvailable(ticket)) {
                vouchers.add(ticket);
            }
        }

    }

    String[] getTabTitles() {
        return tabTitles;
    }
    /**
     * Counts any ticket with added values, whether it is available or not.
     */
    boolean hasAddedValue() {
        if(tickets != null) {
            for (TmxEventTicketsResponseBody.EventTicket ticket : tickets) {
                if (ticket.addedValues != null && ticket.addedValues.size() > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    boolean isSafetix(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        if(eventTicket == null) {
            return false;
        }

        TmxEventTicketsResponseBody.Delivery delivery = eventTicket.getDelivery();
        if(delivery == null) {
            return false;
        }

        // The segment type is matched case-insensitively against the two rotating symbology names.
        if(TmxTicketBarcodeModel.SegmentType.ROTATING_SYMBOLOGY.name().equalsIgnoreCase(delivery.segmentType)
                || TmxTicketBarcodeModel.SegmentType.NFC_ROTATING_SYMBOLOGY.name()
                .equalsIgnoreCase(delivery.segmentType)) {
            return true;
        }

        return false;
    }

    boolean hasAddValue(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        if(eventTicket == null) {
            return false;
        }

        if(eventTicket.addedValues == null) {
            return false;
        }

        if(eventTicket.addedValues.size() > 0) {
            return true;
        }

        return false;
    }

    int convertAvailableToAllTicketsPosition(int position) {
        // The position must be non-negative, since only the upper bound is checked. Example: with
        // tickets [A, B, C] and available [A, C], position 1 gives C, which maps to 2.
        // Out-of-range positions or null lists give 0.
        if(availableTickets != null && tickets != null && availableTickets.size() > position) {
            return tickets.indexOf(availableTickets.get(position));
        } else {
            return 0;
        }

    }

    TmxEventTicketsResponseBody.EventTicket getAvailableTicket(int position) {
        // A position at or beyond the size gives null, but a negative position is passed straight
        // to get.
        if(availableTickets != null && availableTickets.size() > position) {
            return availableTickets.get(position);
        }
        return null;
    }

    /**
     * Example: with tickets [A, B, C] and available [A, C], position 2 maps to 1, and position 1
     * maps to -1 because B is not available. Position 5 is clamped to 1. With no available
     * tickets, the clamp also gives -1.
     */
    private int convertAllToAvailableTicketsPosition(int position) {

        if(availableTickets != null && tickets != null) {
            // Only positions at or beyond tickets.size() are clamped to the last available index;
            // every other position is mapped through tickets.get.
            if (position >= tickets.size()) {
                return availableTickets.size() - 1;
            }
            return availableTickets.indexOf(tickets.get(position));
        } else {
            return 0;
        }
    }

    TmxAlertMessageResponseObject getAlertMessages() {
        // Returns the latest alert messages the storage holds for this fixed local file name.
        return dataStorage.getLatestKnownDataFromLocalFile("alert_message_barcode_view.dat");
    }
}

/*
 * Holds the full ticket list for one event and the index the user opened, and derives the subset
 * the pager shows: tickets that are delayed, deliverable or barcode-ready. Two methods translate
 * indexes between the full and filtered lists by equality. It also decides from the tickets and
 * two SharedPreferences keys whether the TOTP modal is due, and records each showing so the modal
 * is throttled.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;
import com.dranotix.presencesdk.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TmxTicketBarcodePagerModel {

    private List<TmxEventTicketsResponseBody.EventTicket> mAllTickets;
    /**
     * Index into the full list, not the filtered one; swapTickets leaves it unchanged.
     */
    private int mAllTicketsIndex;
    private SharedPreferences sharedPreferences;

    TmxTicketBarcodePagerModel(
            List<TmxEventTicketsResponseBody.EventTicket> allTickets,
            int allTicketIndex,
            SharedPreferences sharedPreferences
    ) {
        this.sharedPreferences = sharedPreferences;
        mAllTickets = allTickets;
        mAllTicketsIndex = allTicketIndex;
    }

    void swapTickets(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        mAllTickets = tickets;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getAvailableTickets() {
        return mAllTickets;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getTicketsAvailableToRenderBarcode() {
        // Copy of the available tickets, filtered in place
        List<TmxEventTicketsResponseBody.EventTicket> tmxEventTickets = new ArrayList<>(getAvailableTickets());
        filterTicketsAvailableToRenderBarcode(tmxEventTickets);
        return tmxEventTickets;
    }

    /**
     * Removes tickets that are neither delayed, deliverable nor ready to render a barcode.
     *
     * @param tickets event tickets
     */
    private void filterTicketsAvailableToRenderBarcode(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        final Iterator<TmxEventTicketsResponseBody.EventTicket> iterator = tickets.iterator();
        while (iterator.hasNext()) {
            final TmxEventTicketsResponseBody.EventTicket eventTicket = iterator.next();

            // A ticket is kept if any of the three tests passes. Deliverable means a delivery
            // service type that is non-empty and not NONE or UNKNOWN. Barcode-ready means render
            // status AVAILABLE, or NOT AVAILABLE with a barcode or barcode URL. A non-delayed
            // ticket with type "NONE", status "NOT AVAILABLE" and no barcode or URL is removed.
            boolean isDelayedTicket = eventTicket.isInDelayedStatus();
            boolean isDeliverableTicket = !TextUtils.isEmpty(eventTicket.mDeliveryServiceType) &&
                    !"NONE".equalsIgnoreCase(eventTicket.mDeliveryServiceType) &&
                    !"UNKNOWN".equalsIgnoreCase(eventTicket.mDeliveryServiceType);
            boolean isBarcodeReadyTicket = "AVAILABLE".equalsIgnoreCase(eventTicket.mRenderStatus) ||
                    ("NOT AVAILABLE".equalsIgnoreCase(eventTicket.mRenderStatus)
                            && (!TextUtils.isEmpty(eventTicket.getBarcode())
                            || !TextUtils.isEmpty(eventTicket.getBarcodeUrl())));
            if (!isDelayedTicket && !isDeliverableTicket && !isBarcodeReadyTicket) {
                iterator.remove();
            }
        }
    }

    int getStartPosition() {
        return mAllTicketsIndex;
    }

    /**
     * Finds the opened ticket's place in the filtered list. For example, with full list [A, B, C],
     * B filtered out and start index 2, it returns 1. It returns 0 when the opened ticket is
     * itself filtered out, and it rebuilds the filtered list on every loop check.
     */
    int getStartPositionForBarcode() {
        TmxEventTicketsResponseBody.EventTicket ticket = getAvailableTickets().get(getStartPosition());
        for (int i = 0; i < getTicketsAvailableToRenderBarcode().size(); i++) {
            if (ticket.equals(getTicketsAvailableToRenderBarcode().get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reverses getStartPositionForBarcode: filtered position 1 in the example above maps back to
     * 2. The position must be valid for the filtered list or get throws; 0 is returned when no
     * equal ticket is found.
     */
    int getCurrentTicketPosition(int startPosition) {
        TmxEventTicketsResponseBody.EventTicket ticket = getTicketsAvailableToRenderBarcode().get(startPosition);
        for (int i = 0; i < getAvailableTickets().size(); i++) {
            if (ticket.equals(getAvailableTickets().get(i))) {
                return i;
            }
        }
        return 0;
    }

    int getAvailableTicketCount() {
        if (mAllTickets == null || mAllTickets.isEmpty()) {
            return 0;
        }
        return mAllTickets.size();
    }

    /**
     * Always uses the first ticket of the full list, so the image does not change with the page;
     * returns "" when there are no tickets or no link.
     */
    String getImageUrl() {
        String imageUrl = "";
        TmxEventTicketsResponseBody.EventTicket firstTicket = getFirstAvailableTicket();
        if (firstTicket != null) {
            if (firstTicket.mEventImageLink != null) {
                imageUrl = firstTicket.mEventImageLink;
            }
        }
        return imageUrl;
    }

    /**
     * Indexes the full list and returns -1 instead of throwing when the list is null or the
     * position is out of range.
     */
    int getVipColor(int position) {
        try {
            return mAllTickets.get(position).getVipColor();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            return -1;
        }
    }

    private TmxEventTicketsResponseBody.EventTicket getFirstAvailableTicket() {
        if (mAllTickets != null && !mAllTickets.isEmpty()) {
            return mAllTickets.get(0);
        } else {
            return null;
        }
    }

    /**
     * Rotating segment types are compared case-sensitively here, so "rotating_symbology" does not
     * count.
     */
    private boolean hasRETTickets() {
        if (getAvailableTickets() != null && getAvailableTickets().size() != 0) {
            for (TmxEventTicketsResponseBody.EventTicket ticket : getAvailableTickets()) {
                if (ticket.mDelivery != null && (
                        (TmxTicketBarcodeModel.SegmentType.ROTATING_SYMBOLOGY.name()
                                .equals(ticket.mDelivery.segmentType) ||
                                TmxTicketBarcodeModel.SegmentType.NFC_ROTATING_SYMBOLOGY.name()
                                        .equals(ticket.mDelivery.segmentType))
                )) {
                    return true;
                }
            }
        }
        return false;
    }

    private TmxEventListResponseBody.EventDate getEventDate() {
        if (getAvailableTickets() != null && getAvailableTickets().size() != 0) {
            return getAvailableTickets().get(0).mEventDate;
        }
        return null;
    }

    /**
     * All four conditions must hold. They are checked in order and stop at the first false, so
     * SharedPreferences are read only after the ticket scan and isGameDay pass.
     */
    boolean needShowTOTPPopup() {
        return hasRETTickets()
                && DateUtil.isGameDay(getEventDate(), false)
                && hasTimeBeenChanged()
                && ntpPopupWasLongAgo();
    }

    void clearTimeBeenChangedFlag() {
        sharedPreferences
                .edit()
                .remove("time_changed_pref")
                .apply();
    }

    /**
     * Defaults to false when the key is absent, as it is after clearTimeBeenChangedFlag removes
     * it.
     */
    private boolean hasTimeBeenChanged() {
        return sharedPreferences.getBoolean("time_changed_pref", false);
    }

    void saveNtpPopupTime() {
        sharedPreferences
                .edit()
                .putLong("ntp_popup_time", System.currentTimeMillis())
                .apply();
    }

    /**
     * True when no popup time is stored or the last one is older than the view's delay. A stored
     * time later than the current clock gives a negative difference and so returns false.
     */
    private boolean ntpPopupWasLongAgo() {
        //No data is stored
        if (!sharedPreferences.contains("ntp_popup_time"))
            return true;

        long lastModalPopupTime = sharedPreferences.getLong("ntp_popup_time", 0);
        //Was the last popup more than 30 mins ago
        if (System.currentTimeMillis() - lastModalPopupTime > TmxTicketBarcodePagerView.NTP_POPUP_DELAY)
            return true;
        else
            return false;
    }
}

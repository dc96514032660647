/*
 * Filters, groups and selects event tickets for a seat-picking screen in resell or transfer mode.
 * createTicketMap drops tickets whose transfer or posting status is not available, sorts the rest
 * with EventTicketComparator and buckets them by key into an insertion-ordered map. It preselects
 * the only ticket when exactly one survives. selectSeats then edits the caller's selected list in
 * place so that the selection stays within one group, and areAllSeatsContiguous checks that sorted
 * selection before it is accepted. The title and the tip message depend on the operation, and each
 * tip is shown only when its config flag is on.
 */
package com.dranotix.presencesdk.common;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.Reader;
import com.dranotix.presencesdk.event_tickets.EventTicketComparator;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.localization.LocalizationMap;
import com.dranotix.presencesdk.login.ConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TmxSeatSelectionModel {

    /**
     * Compared case-insensitively against each ticket's transfer or posting status.
     */
    private static final String AVAILABLE = "AVAILABLE";

    private LocalizationMap mLocalizationMap;
    private ConfigManager mConfigManager;
    /**
     * Turns a string resource id into text, which is then used as the lookup key into
     * mLocalizationMap.
     */
    private Reader<String, Integer> mStringReader;

    TmxSeatSelectionModel(LocalizationMap localizationMap, ConfigManager configManager, Reader<String, Integer> stringReader) {
        this.mLocalizationMap = localizationMap;
        this.mConfigManager = configManager;
        this.mStringReader = stringReader;
    }

    int getTitle(TmxSpecificSeatSelectionView.TicketOperation ticketOperation) {
        return (ticketOperation == TmxSpecificSeatSelectionView.TicketOperation.RESELL)
                ? R.string.presence_sdk_select_specific_seats_sell
                : R.string.presence_sdk_select_specific_seats_transfer;
    }

    /**
     * The caller's list is changed: ineligible tickets are removed from it and it is sorted in
     * place before grouping. The LinkedHashMap keeps the groups in the order their first tickets
     * appear in that sorted list.
     */
    SeatsModel createTicketMap(List<TmxEventTicketsResponseBody.EventTicket> tickets, TmxSpecificSeatSelectionView.TicketOperation ticketOperation){
        Map<String, List<TmxEventTicketsResponseBody.EventTicket>> map = new LinkedHashMap<>();
        removeTicketsDifferentToAvailable(tickets, ticketOperation);
        Collections.sort(tickets, new EventTicketComparator());
        return buildMap(tickets, map);
    }

    /**
     * For TRANSFER a ticket stays only if mTransferStatus matches AVAILABLE, and for RESELL only
     * mPostingStatus is checked. A null status counts as not available. Removals are collected
     * first and applied after the index loop, so shrinking the list cannot make the loop skip a
     * ticket.
     */
    void removeTicketsDifferentToAvailable(List<TmxEventTicketsResponseBody.EventTicket> tickets, TmxSpecificSeatSelectionView.TicketOperation ticketOperation) {
        List<TmxEventTicketsResponseBody.EventTicket> remove = new ArrayList<>();

        for (int i = 0; i <tickets.size(); ++i) {
            TmxEventTicketsResponseBody.EventTicket ticket = tickets.get(i);
            if(ticketOperation == TmxSpecificSeatSelectionView.TicketOperation.TRANSFER && (ticket.mTransferStatus == null || !ticket.mTransferStatus.equalsIgnoreCase(AVAILABLE))){
                remove.add(ticket);
            }else if(ticketOperation == TmxSpecificSeatSelectionView.TicketOperation.RESELL &&
                    (ticket.mPostingStatus == null|| !ticket.mPostingStatus.equalsIgnoreCase(AVAILABLE))){
                remove.add(ticket);
            }
        }
        for (TmxEventTicketsResponseBody.EventTicket toRemove: remove) {
            tickets.remove(toRemove);
        }
    }

    /**
     * Host tickets are grouped per order and other tickets per event, then by section and row. The
     * key is plain concatenation with no separator, e.g. event "E1", section "101", row "A" gives
     * "E1101A". A null field appears as the text "null".
     */
    private SeatsModel buildMap(List<TmxEventTicketsResponseBody.EventTicket> tickets, Map<String, List<TmxEventTicketsResponseBody.EventTicket>> map) {
        for (int i = 0; i <tickets.size(); i++) {
            String key;
            TmxEventTicketsResponseBody.EventTicket ticket = tickets.get(i);
            if(ticket.mIsHostTicket){
                key = ticket.mOrderId + ticket.mSectionLabel + ticket.mRowLabel;
            }else{
                key = ticket.mEventId + ticket.mSectionLabel + ticket.mRowLabel;
            }

            // The first ticket for a key creates its list and later tickets append to it, so each
            // group keeps the sorted order.
            if (map.get(key) == null) {
                List<TmxEventTicketsResponseBody.EventTicket> seatList = new ArrayList<>();
                map.put(key, seatList);
            }
            List<TmxEventTicketsResponseBody.EventTicket> seatList = map.get(key);
            seatList.add(ticket);
        }
        // A ticket is preselected only when there is exactly one ticket in total. One group of two
        // seats returns "" and an empty list, which the presenter reads as nothing preselected.
        if (map.size() == 1) {
            String key = map.keySet().iterator().next();
            if (map.get(key).size() == 1) {
                return new SeatsModel(map, key, new ArrayList<>(map.get(key)));
            }
        }
        return new SeatsModel(map, "", new ArrayList<>());
    }

    /**
     * Handles a tap on ticket in group key and edits selectedTickets in place. In the current
     * group the ticket is toggled. In another group the selection is replaced by this ticket if no
     * group is selected yet or warnOnGroupChange is false. Otherwise nothing changes and false is
     * returned. key must not be null because equals is called on it.
     */
    AreSelectedSeats selectSeats(final String key, TmxEventTicketsResponseBody.EventTicket ticket, boolean warnOnGroupChange, String selectedGroupKey, List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        String currentKey = key;
        boolean isSameSeatSelected = selectedTickets.contains(ticket);
        if (currentKey.equals(selectedGroupKey)) {
            if (isSameSeatSelected) {
                currentKey = handleTicketRemoved(selectedTickets, ticket, currentKey);
            } else {
                selectedTickets.add(ticket);
            }
        } else if (selectedGroupKey == null || selectedGroupKey.isEmpty() || !warnOnGroupChange) {
            selectedTickets.clear();
            selectedTickets.add(ticket);
        } else {
            return new AreSelectedSeats(false, currentKey);
        }
        // Sorting by seat number leaves neighbours adjacent, which areAllSeatsContiguous relies
        // on.
        Collections.sort(selectedTickets, new SeatComparator());

        return new AreSelectedSeats(true, currentKey);
    }

    /**
     * Returning "" once the last ticket is deselected makes the next tap, in any group, start a
     * new selection without a warning.
     */
    String handleTicketRemoved(List<TmxEventTicketsResponseBody.EventTicket> tickets, TmxEventTicketsResponseBody.EventTicket ticket, String currentKey) {
        tickets.remove(ticket);
        if (tickets.size() == 0) {
           currentKey = "";
        }
        return currentKey;
    }

    boolean selectedGroupKeyisNotEmpty(String groupKey){
        return groupKey != null && !groupKey.isEmpty();
    }

    /**
     * Each pair of adjacent tickets must differ in seat number by exactly the first ticket's
     * increment, and a pair is skipped when either ticket is GA. With increment 2, seats 10, 12,
     * 14 pass and seats 10, 11 fail. An empty or one-ticket list passes. The list must already be
     * sorted by seat number.
     */
    boolean areAllSeatsContiguous(List<TmxEventTicketsResponseBody.EventTicket> eventTickets){
        if (eventTickets.size() <= 1) {
            return true;
        }
        for (int x = 0; x < eventTickets.size() - 1; x += 1) {
            TmxEventTicketsResponseBody.EventTicket ticket = eventTickets.get(x);
            TmxEventTicketsResponseBody.EventTicket nextTicket = eventTickets.get(x + 1);
            //In case of general admission tickets, the user should be able to select whatever quantity of tickets they want.
            if(isNotGeneralAdmission(ticket) && isNotGeneralAdmission(nextTicket)){
                if (nextTicket.getTicketSeatNumber() - ticket.getTicketSeatNumber() != getSeatIncrement(ticket)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An increment of 0 is treated as 1, so tickets without one must be numbered consecutively.
     */
    private int getSeatIncrement(TmxEventTicketsResponseBody.EventTicket ticket){
        return ticket.mSeatIncrement == 0 ? 1 :ticket.mSeatIncrement;
    }

    /**
     * A substring test, so any seat type containing "GA" counts as general admission. A null
     * ticket or a null seat type counts as not GA.
     */
    boolean isNotGeneralAdmission(TmxEventTicketsResponseBody.EventTicket ticket){
        if(ticket != null && ticket.mSeatType != null) {
            return !ticket.mSeatType.contains("GA");
        }

        return true;
    }

    /**
     * Any operation other than RESELL or TRANSFER gets an empty message, and a null operation
     * throws from the switch.
     */
    String getSeatingMessage(TmxSpecificSeatSelectionView.TicketOperation ticketOperation){
        switch (ticketOperation){
            case RESELL:
                return getSellSeatingMessage();
            case TRANSFER:
                return getTransferSeatingMessage();
        }
        return "";
    }

    private String getTransferSeatingMessage(){
        if(mConfigManager.isTransferTipEnabled()){
            String stringResource = mStringReader.read(R.string.transfer_seating_message);
            return mLocalizationMap.getString(stringResource);
        }else{
            return "";
        }
    }

    private String getSellSeatingMessage(){
        if(mConfigManager.isResaleTipEnabled()){
            String stringResource = mStringReader.read(R.string.resale_seating_message);
            return mLocalizationMap.getString(stringResource);
        }else{
            return "";
        }
    }

    /**
     * Result of createTicketMap: the grouped tickets plus the preselected group key and tickets,
     * which are "" and empty unless exactly one ticket remains.
     */
    static class SeatsModel {

        private final Map<String, List<TmxEventTicketsResponseBody.EventTicket>> mTicketMap;
        private final String mGroupKey;
        private final List<TmxEventTicketsResponseBody.EventTicket> mSelectedTickets;

        SeatsModel(Map<String, List<TmxEventTicketsResponseBody.EventTicket>> ticketMap, String groupKey, List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
            this.mTicketMap = ticketMap;
            this.mGroupKey = groupKey;
            this.mSelectedTickets = selectedTickets;
        }

        Map<String, List<TmxEventTicketsResponseBody.EventTicket>> getTicketMap() {
            return mTicketMap;
        }

        String getGroupKey() {
            return mGroupKey;
        }

        List<TmxEventTicketsResponseBody.EventTicket> getSelectedTickets() {
            return mSelectedTickets;
        }
    }

    /**
     * Result of selectSeats. false means the selection was left untouched and the group change
     * needs confirming. The key is "" after the last ticket is deselected.
     */
    static class AreSelectedSeats {

        private final boolean mSelectSeats;
        private final String mGroupKey;

        AreSelectedSeats(boolean selectedSeats, String groupKey) {
            this.mSelectSeats = selectedSeats;
            this.mGroupKey = groupKey;
        }

        boolean showSelectedSeats() {
            return mSelectSeats;
        }

        String getGroupKey() {
            return mGroupKey;
        }
    }

    /**
     * Orders by seat number only. Collections.sort is stable, so tickets with equal numbers keep
     * their previous order.
     */
    static class SeatComparator implements Comparator<TmxEventTicketsResponseBody.EventTicket> {

        @Override
        public int compare(TmxEventTicketsResponseBody.EventTicket ticket1, TmxEventTicketsResponseBody.EventTicket ticket2) {
            return Integer.compare(ticket1.getTicketSeatNumber(), ticket2.getTicketSeatNumber());
        }
    }
}

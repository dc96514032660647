/*
 * Holds the state behind a ticket pager for one event: the event info, the full ticket list, the
 * transferable and saleable subsets, a ticket to select, and transfer and resale flags. The full
 * list must be set through setEventTicketList before calling updateEventTicketsList,
 * isF2FTicketOnTheList or the isAny... checks, because they iterate mEventTicketList directly.
 * Tickets are grouped into orders in one of two ways: by the event's host orders, matched on
 * legacy order id, or else by each ticket's own order id. getPresenceEventOrder then copies the
 * event info onto a cached event record and pairs it with those order groups.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dranotix.presencesdk.ExperienceConfiguration;
import com.dranotix.presencesdk.PresenceEventOrders;
import com.dranotix.presencesdk.PresenceModuleDelegate;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.datastore.TmxListDataStorage;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.util.LocaleHelper;
import com.dranotix.presencesdk.util.TmEventPresenceKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TmxTicketsPagerModel {
    private static final String TAG = "TmxTicketsPagerModel";
    /**
     * The full ticket list, copied in setEventTicketList. updateEventTicketsList later clears and
     * refills this same list object in place.
     */
    private List<TmxEventTicketsResponseBody.EventTicket> mEventTicketList;
    /**
     * Stored as passed in, without a copy. getTransferableTickets filters it on every call.
     */
    private List<TmxEventTicketsResponseBody.EventTicket> mTransferableTickets;
    private List<TmxEventTicketsResponseBody.EventTicket> mSaleableTickets;
    private TmxEventListModel.EventInfo mEventInfo;
    private Context mContext;
    /**
     * Set and read only by callers; nothing in this class uses it for its own logic.
     */
    private TmxEventTicketsResponseBody.EventTicket mTicketToSelect;
    private boolean mTransferInProgress;
    private boolean mResaleInProgress;
    private ExperienceConfiguration mExperienceConfiguration;
    private boolean mIsSeriesChild;

    /**
     * The ticket lists stay null until their setters are called.
     */
    TmxTicketsPagerModel(Context context, ExperienceConfiguration config, TmxEventListModel.EventInfo eventInfo, boolean isSeriesChild) {
        mContext = context;
        mExperienceConfiguration = config;
        mEventInfo = eventInfo;
        mIsSeriesChild = isSeriesChild;
    }
    public TmxEventListModel.EventInfo getEventInfo() {return mEventInfo;}

    ExperienceConfiguration getExperienceConfiguration() {
        return mExperienceConfiguration;
    }

    /**
     * Prefers the first ticket of the full list, then the first transferable ticket, else "". For
     * example, an empty full list with one transferable ticket gives that ticket's event name.
     */
    String getEventName() {
        if(mEventTicketList != null && !mEventTicketList.isEmpty()){
            return mEventTicketList.get(0).mEventName;
        }else if(mTransferableTickets != null && !mTransferableTickets.isEmpty()){
            return mTransferableTickets.get(0).mEventName;
        }
        return "";
    }

    boolean isHostEvent() {
        // With no event info the event counts as a host event, which also satisfies the first
        // condition of isNorthAmericaRegion.
        return mEventInfo != null ? mEventInfo.mIsHostEvent : true;
    }

    boolean getIsSeriesChild() {
        return mIsSeriesChild;
    }

    boolean isExperienceEnabled() {
        return PresenceSDK.getPresenceSDK(mContext).isExperienceEnabled();
    }

    boolean isAustralia() {
        String locale = LocaleHelper.getForcedLocale(mContext);
        // Matches the forced locale string while ignoring case, so "EN-au" also counts as
        // Australia.
        return "en-AU".equalsIgnoreCase(locale);
    }

    void setEventTicketList(List<TmxEventTicketsResponseBody.EventTicket> list) {
        // A null list is ignored and the previous list is kept. The copy means later changes to
        // the caller's list do not reach this model.
        if(list != null)
            mEventTicketList = new ArrayList<>(list);
    }

    // Replaces the ticket list and returns the position of the current ticket in it, or -1 if it cannot be placed
    int updateEventTicketsList(List<TmxEventTicketsResponseBody.EventTicket> list,
                               int currentPosition,
                               TmxEventTicketsResponseBody.EventTicket currTicket) {

        // mEventTicketList must already be non-null from setEventTicketList. The bounds check
        // below runs against the new list.
        mEventTicketList.clear();
        mEventTicketList.addAll(list);

        // currentPosition is checked against the new size. For example, position 3 with a new list
        // of 3 tickets returns -1 even if currTicket is in the list.
        if(currTicket == null || currentPosition < 0 || currentPosition >= mEventTicketList.size())
            return -1;

        // Relies on EventTicket equality, and indexOf gives the first equal entry.
        if(mEventTicketList.contains(currTicket))
            return mEventTicketList.indexOf(currTicket);

        // Falls back to seat identity and tries tickets in list order, taking the first match. A
        // host ticket matches on seat id; any ticket with all labels present matches on section,
        // row and seat together.
        for(TmxEventTicketsResponseBody.EventTicket ticket : mEventTicketList){
                if (currTicket.mIsHostTicket && hostSeatIdMatches(currTicket, ticket))
                    return mEventTicketList.indexOf(ticket);
                else if (hasSectionRowAndSeat(currTicket, ticket) && currentSeatAdded(currTicket, ticket))
                    return mEventTicketList.indexOf(ticket);
        }
        // No match was found, so the old position is kept; the earlier bounds check guarantees it
        // is in range.
        return currentPosition;
    }

    private boolean hostSeatIdMatches(TmxEventTicketsResponseBody.EventTicket currTicket,TmxEventTicketsResponseBody.EventTicket ticket){
        // Both seat ids must be non-empty, and they are compared ignoring case.
        return !TextUtils.isEmpty(currTicket.getSeatId()) &&
                !TextUtils.isEmpty(ticket.getSeatId()) &&
                currTicket.getSeatId().equalsIgnoreCase(ticket.getSeatId());
    }

    private boolean hasSectionRowAndSeat(TmxEventTicketsResponseBody.EventTicket currTicket,TmxEventTicketsResponseBody.EventTicket ticket){
        // All six labels must be non-empty, so missing labels never produce a false match when
        // currentSeatAdded formats them.
        return !TextUtils.isEmpty(currTicket.mSectionLabel) &&
                !TextUtils.isEmpty(currTicket.mRowLabel) &&
                !TextUtils.isEmpty(currTicket.mSeatLabel) &&
                !TextUtils.isEmpty(ticket.mSectionLabel) &&
                !TextUtils.isEmpty(ticket.mRowLabel) &&
                !TextUtils.isEmpty(ticket.mSeatLabel);
    }

    private boolean currentSeatAdded(TmxEventTicketsResponseBody.EventTicket currTicket,TmxEventTicketsResponseBody.EventTicket ticket){
        // Joins the labels with hyphens and compares ignoring case. For example, section "A", row
        // "10", seat "5" gives "A-10-5", which matches "a-10-5".
        String currSectionRowSeat = String.format("%s-%s-%s",currTicket.mSectionLabel,currTicket.mRowLabel,currTicket.mSeatLabel);
        String newSectionSeatRow = String.format("%s-%s-%s",ticket.mSectionLabel,ticket.mRowLabel,ticket.mSeatLabel);
        return currSectionRowSeat.equalsIgnoreCase(newSectionSeatRow);
    }

    /**
     * Returns null when the list is unset or empty.
     */
    TmxEventTicketsResponseBody.EventTicket getFirstTicket() {
        List<TmxEventTicketsResponseBody.EventTicket> list = getAllTickets();
        return (list != null && !list.isEmpty()) ? list.get(0) : null;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getAllTickets() {
        return mEventTicketList;
    }

    void setTransferableTickets(List<TmxEventTicketsResponseBody.EventTicket> list) {
        mTransferableTickets = list;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getTransferableTickets() {
        final List<TmxEventTicketsResponseBody.EventTicket> list = new ArrayList<>();
        // mTransferableTickets must be non-null here. The transfer status must equal "AVAILABLE"
        // exactly, case-sensitive, while the posting status is compared ignoring case. An empty
        // posting status excludes the ticket.
        for(TmxEventTicketsResponseBody.EventTicket ticket : mTransferableTickets) {
            if (!TextUtils.isEmpty(ticket.mTransferStatus) && ticket.mTransferStatus.equals("AVAILABLE") &&
                !TextUtils.isEmpty(ticket.mPostingStatus) && !ticket.mPostingStatus.equalsIgnoreCase("PENDING POSTED")) {
                list.add(ticket);
            }
        }
        return list;
    }

    boolean hasTransferableTickets() {
        // getTransferableTickets always returns a new list, so this is true exactly when at least
        // one ticket passes its filter.
        return (getTransferableTickets() != null && !getTransferableTickets().isEmpty());
    }

    void setSaleableTickets(List<TmxEventTicketsResponseBody.EventTicket> list) {
        mSaleableTickets = list;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getSaleableTickets() {
        return mSaleableTickets;
    }

    boolean hasSaleableTickets() {
        return (getSaleableTickets() != null && !getSaleableTickets().isEmpty());
    }

    boolean isF2FTicketOnTheList() {
        // True as soon as any ticket in the full list has fan-to-fan exchange enabled.
        for(TmxEventTicketsResponseBody.EventTicket ticket : mEventTicketList){
            if (ticket.mIsF2FExchangeEnabled){
                return true;
            }
        }
        return false;
    }

    boolean hasTicketActions() {
        List<TmxEventTicketsResponseBody.EventTicket> list = getAllTickets();
        if(list != null) {
            for (TmxEventTicketsResponseBody.EventTicket ticket : list) {
                // True if any ticket has a non-empty action list. An unset list gives false.
                if (ticket.mTicketActions != null && !ticket.mTicketActions.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    boolean hasHealthCheck(){
        return mEventInfo != null && mEventInfo.mHealthCheck!= null;
    }

    boolean isNorthAmericaRegion() {
        // Both parts must hold: a host event or a non-empty Archtics key, and a US or Canada
        // configuration.
        return (isHostEvent() || !TextUtils.isEmpty(ConfigManager.getInstance(mContext).getArchticsApiKey())) 
                && (ConfigManager.getInstance(mContext).isUS() || ConfigManager.getInstance(mContext).isCanada());
    }

    boolean isArchticsOnly(){
        // Without an Archtics key this returns false. With a key it counts host tickets across
        // every order group and returns true only when there are none, which includes an empty
        // ticket list with no orders.
        if(!TextUtils.isEmpty(ConfigManager.getInstance(mContext).getArchticsApiKey())){
            int hostTicketCount = 0;
            ArrayList<OrderData> orderDataList = getOrderDataList();
            for (OrderData orderData : orderDataList){
                for(TmxEventTicketsResponseBody.EventTicket ticket : orderData.getTickets()) {
                    if (ticket.isHostTicket()) {
                        hostTicketCount++;
                    }
                }
            }
            if(hostTicketCount ==0){
                return true;
            }
        }
        return false;
    }

    TmxEventListResponseBody.HealthCheck getHealthCheck(){
        return mEventInfo != null ? mEventInfo.mHealthCheck : null;
    }

    List<TmxEventTicketsResponseBody.TicketAction> getTicketActions(int ticketPosition) {
        List<TmxEventTicketsResponseBody.EventTicket> list = getAllTickets();
        // An out-of-range position or an unset list gives null. Otherwise the ticket's action list
        // is returned, which may itself be null.
        if(list != null && ticketPosition >= 0 && ticketPosition < list.size()) {
            TmxEventTicketsResponseBody.EventTicket ticket = list.get(ticketPosition);
            return ticket.mTicketActions != null ? ticket.mTicketActions : null;
        }
        return null;
    }

    void setTicketToSelect(TmxEventTicketsResponseBody.EventTicket ticket) {
        mTicketToSelect = ticket;
    }

    TmxEventTicketsResponseBody.EventTicket getTicketToSelect() {
        return mTicketToSelect;
    }

    void setTransferInProgress(boolean inProgress) {
        mTransferInProgress = inProgress;
    }

    boolean isTransferInProgress() {
        return mTransferInProgress;
    }

    void setResaleInProgress(boolean resaleInProgress) {
        mResaleInProgress = resaleInProgress;
    }

    boolean isResaleInProgress() {
        return mResaleInProgress;
    }

    boolean hasFanToFanTickets() {
        List<TmxEventTicketsResponseBody.EventTicket> list = getSaleableTickets();
        // Only the first saleable ticket is checked; later tickets do not affect the result.
        return (list != null && !list.isEmpty()) ? list.get(0).mIsF2FExchangeEnabled : false;
    }

    String getEventId() {
        // Falls back to "" rather than null, so the presence orders built below always carry a
        // string.
        return (mEventInfo!= null && mEventInfo.mEventId != null) ? mEventInfo.mEventId : "";
    }

    String getVenueId() {
        return (mEventInfo != null && mEventInfo.mEventVenueId != null) ? mEventInfo.mEventVenueId : "";
    }

    boolean isManageTicketsEnabled(){
        // Needs event info, ticket management with manage enabled, and the event flagged as
        // SportsXR, all together.
        return mEventInfo != null && mEventInfo.ticketManagement != null && mEventInfo.ticketManagement.manageEnabled && mEventInfo.isSportXREvent;
    }

    boolean isSportsXR(){
        return mEventInfo != null && mEventInfo.isSportXREvent;
    }

    String getManageTicketsUrl(){
        return (mEventInfo != null && mEventInfo.ticketManagement != null && mEventInfo.ticketManagement.manageUrl != null) ? mEventInfo.ticketManagement.manageUrl : "";
    }

    ArrayList<OrderData> getOrderDataList(){
        ArrayList<OrderData> orderDataList = new ArrayList<>();

        // If any of these three is missing, orders are rebuilt from the tickets' own order ids.
        if(mEventInfo == null || mEventInfo.mHostOrders == null || mEventTicketList == null)
           return getOrderDataFromOrderIds();

        for(TmxEventListResponseBody.HostOrder order: mEventInfo.mHostOrders){
             List<TmxEventTicketsResponseBody.EventTicket> tickets = new ArrayList<>();
             for(TmxEventTicketsResponseBody.EventTicket ticket: mEventTicketList){
                 // A ticket joins a host order when its order id equals that order's legacy id.
                 // Host orders with no matching tickets are still added, with an empty ticket
                 // list.
                 if(order.mLegacyOrderId != null && order.mLegacyOrderId.equals(ticket.mOrderId)){
                     tickets.add(ticket);
                 }
             }
            // Each order carries the event's latitude and longitude as its location.
            orderDataList.add(new OrderData(new Order(order.mOrderId, order.mDisplayOrderId, order.mEncodedOrderId, order.mLegacyOrderId, new PresenceModuleDelegate.LatLng(mEventInfo.latitude, mEventInfo.longitude)), tickets));
          }
          return orderDataList;
    }

    public boolean isAnyOrderTransferrable() {
        for(TmxEventTicketsResponseBody.EventTicket ticket: mEventTicketList) {
            // Compares the transfer status ignoring case and ignores the posting status, unlike
            // the filter in getTransferableTickets.
            if("AVAILABLE".equalsIgnoreCase(ticket.mTransferStatus)) {
                return true;
            }
        }
        return false;
    }
    public boolean isAnyOrderSaleable() {
        for(TmxEventTicketsResponseBody.EventTicket ticket: mEventTicketList) {
            // A ticket counts when its posting status is AVAILABLE and its transfer status is not
            // TRANSFER COMPLETE, both compared ignoring case.
            if("AVAILABLE".equalsIgnoreCase(ticket.mPostingStatus) &&
                    !"TRANSFER COMPLETE".equalsIgnoreCase(ticket.mTransferStatus)) {
                return true;
            }
        }
        return false;
    }
    private ArrayList<OrderData> getOrderDataFromOrderIds() {
        ArrayList<OrderData> orderDataList = new ArrayList<>();
        HashMap<String, List<TmxEventTicketsResponseBody.EventTicket>> orderIdTicketsMap = new HashMap<>();
        if(mEventTicketList == null) {
            return orderDataList;
        }
        for(TmxEventTicketsResponseBody.EventTicket ticket : mEventTicketList) {
            String orderId = ticket.mOrderId;
            // Tickets without an order id are left out of every group.
            if(orderId == null) {
                continue;
            }
            // Starts a new group with this ticket the first time an order id is seen. Otherwise
            // the ticket is appended to the existing group.
            if(orderIdTicketsMap.get(orderId) == null) {
                List<TmxEventTicketsResponseBody.EventTicket> tickets = new ArrayList<>();
                tickets.add(ticket);
                orderIdTicketsMap.put(orderId, tickets);
            } else {
                List<TmxEventTicketsResponseBody.EventTicket> tickets = orderIdTicketsMap.get(orderId);
                if(tickets != null) {
                    tickets.add(ticket);
                }
            }
        }
        // HashMap iteration order is unspecified, so the order of the resulting groups can vary
        // between runs.
        for(Map.Entry<String, List<TmxEventTicketsResponseBody.EventTicket>> entry : orderIdTicketsMap.entrySet()) {
            List<TmxEventTicketsResponseBody.EventTicket> tickets = entry.getValue();
            if(!tickets.isEmpty()) {
                // The ticket's order id serves as both the order id and the legacy id, with no
                // display or encoded id. The location is null when there is no event info.
                Order order = new Order(entry.getKey(), null, null, entry.getKey(), mEventInfo == null ? null : new PresenceModuleDelegate.LatLng(mEventInfo.latitude, mEventInfo.longitude));
                orderDataList.add(new OrderData(order, tickets));
            }
        }
        return orderDataList;
    }

    PresenceEventOrders getPresenceEventOrder() {
        // Reads the cached event list from local storage.
        TmxListDataStorage<TmxEventListResponseBody.TmEvent> storage = new TmxListDataStorage<>(mContext, TmxEventListResponseBody.TmEvent.class);
        // Reads the cached event list and takes the first event with the same name, or returns
        // null when there is none. Both branches give the same result; the stream form needs API
        // 24 (N).
        List<TmxEventListResponseBody.TmEvent> events = storage.getLatestKnownDataFromLocalFile("TmxEventList.ser");
        TmxEventListResponseBody.TmEvent event = null;
        if (events != null && !events.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // mEventInfo must be non-null at this point, since its event name is read for
                // every cached event.
                event = events.stream().filter(currentEvent -> mEventInfo.mEventName.equals(currentEvent.getEventName()))
                        .findFirst()
                        .orElse(null);
            } else {
                for (TmxEventListResponseBody.TmEvent currentEvent : events) {
                    if (mEventInfo.mEventName.equals(currentEvent.getEventName())) {
                        event = currentEvent;
                        break;
                    }
                }
            }
        }
        if (event == null) {
            return null;
        }
        // Overwrites fields on the cached event object itself. Branding, health check and ticket
        // management are copied only when present, so a missing value keeps the cached one.
        if (mEventInfo.mPromoterBranding != null) {
            event.mPromoterBranding = mEventInfo.mPromoterBranding;
            event.mColor = mEventInfo.mPromoterBranding.color;
        }
        if (mEventInfo.mHealthCheck != null) {
            event.mHealthCheck = mEventInfo.mHealthCheck;
        }
        if(mEventInfo.ticketManagement != null){
            event.ticketManagement = mEventInfo.ticketManagement;
        }
        // These fields are copied unconditionally, so null values in the event info replace cached
        // ones.
        event.isSportXREvent = mEventInfo.isSportXREvent;
        event.mHostOrders = mEventInfo.mHostOrders;
        event.mHostOrderIds = mEventInfo.mHostOrderIds;
        event.mTicketCount = mEventInfo.mTicketCount;
        event.tapEventId = mEventInfo.tapEventId;
        event.eventId= mEventInfo.mEventId;

        // Uses the same grouping as getOrderDataList, so the fallback to ticket order ids applies
        // here too.
        List<PresenceModuleDelegate.PresenceOrder> presenceOrders = getPresenceOrders(getOrderDataList());
        return new PresenceEventOrders(TmEventPresenceKt.toPresenceEvent(event),presenceOrders);
    }

    private List<PresenceModuleDelegate.PresenceOrder> getPresenceOrders(List<OrderData> orderDataList) {
        List<PresenceModuleDelegate.PresenceOrder> presenceOrders = new ArrayList<>();
        for(OrderData orderData : orderDataList) {
            // Every order gets this event's id and venue id, each defaulting to "".
            presenceOrders.add(new PresenceModuleDelegate.PresenceOrder(getEventId(), getVenueId(), orderData.toOrderInfo(), orderData.toPresenceTickets()));
        }
        return presenceOrders;
    }
    public boolean isAnyTicketAvailableForMoreActionStatus() {
        for(TmxEventTicketsResponseBody.EventTicket ticket: mEventTicketList) {
            // True when any ticket's more-actions status is AVAILABLE, ignoring case.
            if("AVAILABLE".equalsIgnoreCase(ticket.getMoreActionsStatus())) {
                return true;
            }
        }
        return false;
    }
    public boolean isAnyTicketAvailableForExchangeStatus() {
        for(TmxEventTicketsResponseBody.EventTicket ticket: mEventTicketList) {
            // True when any ticket's exchange status is AVAILABLE, ignoring case.
            if("AVAILABLE".equalsIgnoreCase(ticket.getExchangeStatus())) {
                return true;
            }
        }
        return false;
    }
}

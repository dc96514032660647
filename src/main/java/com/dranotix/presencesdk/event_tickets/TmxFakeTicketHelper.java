/*
 * Builds placeholder EventTicket objects for one event. Event-wide fields (name, image, artist,
 * and a date/venue line) come from the EventInfo given at construction. Data from a transfer, a
 * resale posting or a list of host orders is layered on top. The transfer and posting builders
 * also scan the caller's list of real event tickets to borrow seat type, section and row that
 * their own data lack. bundleVoidedOrders only appends ids, so its ticket must come from
 * createFakeTicketForVoidedOrder, which creates the id list.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.HostVoidedOrder;
import com.dranotix.presencesdk.eventlist.TmxEventListModel.EventInfo;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody.HostOrder;
import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody.TmxPostingItem;
import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.DateUtil;
import com.dranotix.presencesdk.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TmxFakeTicketHelper {
    private static final String TAG = "TmxFakeTicketHelper";
    private Context mContext;
    /**
     * Every ticket built by this helper copies its shared event fields from this one EventInfo, so
     * all of them describe the same event.
     */
    private EventInfo mEventInfo;

    TmxFakeTicketHelper(final Context context, final EventInfo eventInfo) {
        mContext = context;
        mEventInfo = eventInfo;
    }

    /**
     * Common base for every builder below. It fills only event-level fields, and each builder adds
     * its own seat, transfer, posting or order data on top.
     */
    private EventTicket setupFakeTicket() {
        EventTicket fakeTicket = new EventTicket();
        fakeTicket.mEventDescription = prepareEventDateTimeDescription();
        fakeTicket.mEventName = mEventInfo.mEventName;
        fakeTicket.mEventImageLink = mEventInfo.mEventImageLink;
        fakeTicket.mArtistName = mEventInfo.mArtistName;
        fakeTicket.mArtistId  = mEventInfo.mArtistId;
        return fakeTicket;
    }

    /**
     * Picks the richest text available: date and venue joined through a string resource, otherwise
     * whichever one is non-empty, otherwise an empty string. For example, a non-empty date text
     * with an empty venue returns the date text alone. The result is never null.
     */
    String prepareEventDateTimeDescription() {
        String dateText = DateUtil.getFormattedDate(mContext,mEventInfo.mEventDate);

        if (!TextUtils.isEmpty(dateText) && !TextUtils.isEmpty(mEventInfo.mEventVenue)) {
            return mContext.getString(R.string.presence_sdk_event_date_venue, dateText, mEventInfo.mEventVenue);
        } else if (!TextUtils.isEmpty(dateText)) {
            return dateText;
        } else if (!TextUtils.isEmpty(mEventInfo.mEventVenue)) {
            return mEventInfo.mEventVenue;
        } else {
            return "";
        }
    }

    /**
     * The transfer status decides which counter is filled: "complete" sets the claimed count and
     * "pending" sets the sent count. Any other status sets neither, and mTransferStatus stays
     * unset. Each count is the larger of the ticket list size and getTicketCount(). For example, a
     * list of 2 with a ticket count of 3 gives 3.
     */
    EventTicket createFakeTicket(TmxTransferDetailItem transferDetailItem, final List<EventTicket> eventTickets) {
        List<String> seatLabels;
        EventTicket fakeTicket = setupFakeTicket();
        // Set the values from transfer detail
        fakeTicket.mTransferDate = transferDetailItem.getTransferDate();
        fakeTicket.mTransferId = transferDetailItem.getTransferId();
        fakeTicket.setRecipient(transferDetailItem.getRecipient());

        // The literal goes first, so a null status falls through to the next branch instead of
        // throwing.
        if ("complete".equalsIgnoreCase(transferDetailItem.getStatus())) {
            fakeTicket.mTransferStatus =  "TRANSFER COMPLETE";
            if (transferDetailItem.getTickets() != null && !transferDetailItem.getTickets().isEmpty()) {
                // use real number coming from api.
                fakeTicket.mTransferClaimedCount = transferDetailItem.getTickets().size();
            }
            if (transferDetailItem.getTicketCount() > fakeTicket.mTransferClaimedCount) {
                fakeTicket.mTransferClaimedCount = transferDetailItem.getTicketCount();
            }
        } else if ("pending".equalsIgnoreCase(transferDetailItem.getStatus())) {
            fakeTicket.mTransferStatus = "TRANSFER PENDING";
            if (transferDetailItem.getTickets() != null && !transferDetailItem.getTickets().isEmpty()) {
                // use real number coming from api.
                fakeTicket.mTransferSentCount = transferDetailItem.getTickets().size();
            }
            if (transferDetailItem.getTicketCount() > fakeTicket.mTransferSentCount) {
                fakeTicket.mTransferSentCount = transferDetailItem.getTicketCount();
            }
        }

        // The detailed list is used only if it covers the whole transfer. If it is null, empty or
        // shorter than getTicketCount(), event tickets whose transfer id matches are used instead.
        // For example, 2 listed tickets against a count of 3 take the event-ticket path even
        // though the list has data.
        List<TmxTransferDetailItem.Ticket> transferDetailTickets = transferDetailItem.getTickets();

        // If no transfer detail ticket data, use other information provided (less effective, less safe)
        if (transferDetailTickets == null || transferDetailTickets.isEmpty()
                || transferDetailTickets.size() < transferDetailItem.getTicketCount()) {
            // Find seat labels and meta data that would help to build a partial
            // fake ticket
            seatLabels = new ArrayList<>();
            for (EventTicket ticket : eventTickets) {
                // Tickets without a transfer or transfer id cannot be matched, so they are skipped
                // rather than compared.
                if (ticket.mTransfer == null) {
                    Log.d(TAG, "Transfer object is null in ticket object.");
                    continue;
                }
                String transferId = ticket.mTransfer.getTransferId();
                if (TextUtils.isEmpty(transferId)) {
                    Log.d(TAG, "TransferId is null or empty in ticket");
                    continue;
                }
                if (transferId.equalsIgnoreCase(transferDetailItem.getTransferId())) {
                    // find matching ticket
                    fakeTicket.mSeatType = ticket.mSeatType;
                    fakeTicket.mSectionLabel = ticket.mSectionLabel;
                    fakeTicket.mRowLabel = ticket.mRowLabel;
                    seatLabels.add(ticket.mSeatLabel);
                    // Collection stops once it reaches the transfer's ticket count. With a count
                    // of 0 the size after an add never equals it, so every matching ticket is
                    // collected.
                    if (seatLabels.size() == transferDetailItem.getTicketCount()) {
                        //enough seat
                        break;
                    }
                }
            }

            if (seatLabels.isEmpty()) {
                Log.d(TAG, "No related seats are found for this transfer Id: " + transferDetailItem.getTransferId());
            }
        } else {
            //Transfer seats are in transferDetailTickets.
            Collections.sort(transferDetailTickets, TmxTransferDetailItem.Ticket.seatsComparator);
            // After sorting with seatsComparator, the first ticket stands for the whole group. Its
            // event id, price, host flag, section, row and order id are copied, and the seat
            // labels keep the sorted order.
            TmxTransferDetailItem.Ticket theRepresentativeTicket = transferDetailTickets.get(0);
            fakeTicket.mEventId = theRepresentativeTicket.getEventId();
            seatLabels = new ArrayList<>();
            for (TmxTransferDetailItem.Ticket ticket : transferDetailTickets) {
                seatLabels.add(ticket.getSeatLabel());
            }
            fakeTicket.mTicketPrice = theRepresentativeTicket.getTicketPrice();
            fakeTicket.mIsHostTicket = theRepresentativeTicket.getIsHostTicket();
            fakeTicket.mSectionLabel = theRepresentativeTicket.getSectionLabel();
            fakeTicket.mRowLabel = theRepresentativeTicket.getRowLabel();
            fakeTicket.mOrderId = theRepresentativeTicket.getOrderId();

            // When the transfer ticket has no seat type, an event ticket whose seat transfer id
            // equals the representative's seat id supplies it. The loop does not break, so the
            // last non-empty match wins.
            if (!TextUtils.isEmpty(theRepresentativeTicket.getSeatType())) { //use own transfer seatType
                fakeTicket.mSeatType = theRepresentativeTicket.getSeatType();
            } else { //find seatType in ticketList
                for (EventTicket ticket : eventTickets) {
                    if (!TextUtils.isEmpty(ticket.mSeatTransferId) &&
                            ticket.mSeatTransferId.equalsIgnoreCase(theRepresentativeTicket.getSeatId())) {
                        if (!TextUtils.isEmpty(ticket.mSeatType)) {//map same seatType in ticketList
                            fakeTicket.mSeatType = ticket.mSeatType;
                        }
                    }
                }
            }
        }
        // The list may be empty when no seat was found. The same list instance is kept as the
        // bundle, next to its generated display text.
        fakeTicket.mSeatLabel = CommonUtils.generateSelectedSeatsText(seatLabels);
        fakeTicket.mBundledSeatLabelList = seatLabels;
        return fakeTicket;
    }


    /**
     * The first posting ticket stands for the posting. With several tickets the seat label becomes
     * "first-last" in list order, with no sorting: seats 5, 6 and 8 give "5-8". Barcode, barcode
     * URL, render status and transfer status are copied only for a single ticket. Empty strings
     * for order id, ticket type and barcodes become null.
     */
    EventTicket createFakeTicketPosting(TmxPostingItem posItem, final List<EventTicket> eventTickets) {
        EventTicket fakeTicket = setupFakeTicket();
        fakeTicket.mPostingId = posItem.getPostingId();
        // The ticket holds a new TmxPostingItem built from posItem rather than posItem itself.
        fakeTicket.mPosting = new TmxPostingItem(posItem);
        List<TmxPostingItem.Ticket> postingTickets = posItem.getTickets();
        if (postingTickets != null && postingTickets.size() > 0) {
            TmxPostingItem.Ticket theRepresentativeTicket = postingTickets.get(0);
            if (theRepresentativeTicket != null) {
                fakeTicket.mSectionLabel = theRepresentativeTicket.sectionLabel;
                fakeTicket.mRowLabel = theRepresentativeTicket.rowLabel;
                fakeTicket.mOrderId = !TextUtils.isEmpty(theRepresentativeTicket.orderId) ?
                        theRepresentativeTicket.orderId : null;
                fakeTicket.mTicketType = !TextUtils.isEmpty(theRepresentativeTicket.ticketType) ?
                        theRepresentativeTicket.ticketType : null;
                // A ticket-level posting id replaces the one set above; when it is empty the
                // posting's own id stays.
                fakeTicket.mPostingId = !TextUtils.isEmpty(theRepresentativeTicket.postingId) ?
                        theRepresentativeTicket.postingId : posItem.getPostingId();
                fakeTicket.mTicketPrice = theRepresentativeTicket.ticketPrice;
                fakeTicket.mIsHostTicket = theRepresentativeTicket.isHostTicket;
                fakeTicket.mEventId = theRepresentativeTicket.eventId;
                fakeTicket.mTicketId = theRepresentativeTicket.ticketId;
                if (postingTickets.size() > 1) {
                    fakeTicket.mSeatLabel = theRepresentativeTicket.seatLabel + "-" +
                            postingTickets.get(postingTickets.size() - 1).seatLabel;
                } else {
                    fakeTicket.mSeatLabel = theRepresentativeTicket.seatLabel;
                    fakeTicket.setBarcode(!TextUtils.isEmpty(theRepresentativeTicket.barcode) ?
                            theRepresentativeTicket.barcode : null);
                    fakeTicket.setBarcodeUrl(!TextUtils.isEmpty(theRepresentativeTicket.barcodeUrl) ?
                            theRepresentativeTicket.barcodeUrl : null);
                    fakeTicket.mRenderStatus = theRepresentativeTicket.renderStatus;
                    fakeTicket.mTransferStatus = theRepresentativeTicket.transferStatus;
                }

                // A pending posting is marked PENDING here, but any recognised per-ticket status
                // in the loop below overrides it.
                if (posItem.getStatus() != null &&
                        posItem.getStatus().equalsIgnoreCase("pending")) {
                    fakeTicket.mPostingStatus = "PENDING";
                }
            }

            // Each ticket adds to a counter: POSTED or NOT AVAILABLE adds to the listed count as
            // POSTED, PENDING POSTED adds to the listed count, and SOLD adds to the sold count.
            // mPostingStatus takes the last recognised status. For example, statuses POSTED then
            // SOLD give one listed, one sold, and the status SOLD. Unrecognised statuses change
            // nothing.
            for (TmxPostingItem.Ticket ticket : postingTickets) {
                if (!TextUtils.isEmpty(ticket.postingStatus)) {
                    if (ticket.postingStatus.equalsIgnoreCase("POSTED") ||
                            ticket.postingStatus.equalsIgnoreCase("NOT AVAILABLE")) {
                        fakeTicket.mPostingStatus = "POSTED";
                        fakeTicket.mResaleListedCount++;
                    } else if (ticket.postingStatus.equalsIgnoreCase("PENDING POSTED")) {
                        fakeTicket.mPostingStatus = "PENDING POSTED";
                        fakeTicket.mResaleListedCount++;
                    } else if (ticket.postingStatus.equalsIgnoreCase("SOLD")) {
                        fakeTicket.mResaleSoldCount++;
                        fakeTicket.mPostingStatus = "SOLD";
                    }
                }
            }
        }

        // Only the first posting ticket's seat posting id is used, both here and in the match
        // below.
        if (posItem.getTickets() != null && !posItem.getTickets().isEmpty() && !TextUtils.isEmpty(posItem.getTickets().get(0).seatPostingId))
            fakeTicket.mSeatPostingId = posItem.getTickets().get(0).seatPostingId;
        // Seat type is borrowed from an event ticket whose seat posting id matches, ignoring case.
        // The loop does not break, so the last match wins, and with no match the seat type stays
        // unset.
        for (EventTicket ticket : eventTickets) {// find matching ticket
            if (postingTickets != null && !postingTickets.isEmpty() && !TextUtils.isEmpty(ticket.mSeatPostingId) &&
                    !TextUtils.isEmpty(postingTickets.get(0).seatPostingId) && ticket.mSeatPostingId.equalsIgnoreCase(postingTickets.get(0).seatPostingId)) {
                fakeTicket.mSeatType = ticket.mSeatType;
            }
        }
        return fakeTicket;
    }

    /**
     * Marks the ticket as a voided order and records each order id in input order, keeping
     * duplicates. The list created here is the one that bundleVoidedOrders appends to.
     */
    EventTicket createFakeTicketForVoidedOrder(List<HostVoidedOrder> hostVoidedOrders) {
        EventTicket fakeTicket = setupFakeTicket();
        fakeTicket.isVoidedOrder = true;
        fakeTicket.mThirdPartyResale = mEventInfo.mThirdPartyResale;
        fakeTicket.voidedOrderIds = new ArrayList<>();
        for (int i = 0; i < hostVoidedOrders.size(); i++) {
            fakeTicket.voidedOrderIds.add(hostVoidedOrders.get(i).mOrderId);
        }
        return fakeTicket;
    }

    /**
     * Appends to the ticket's existing id list and returns the same instance. The list must
     * already exist, so pass a ticket made by createFakeTicketForVoidedOrder.
     */
    EventTicket bundleVoidedOrders(EventTicket fakeTicket, List<HostVoidedOrder> ticketVoidedOrders) {
        for (int i = 0; i < ticketVoidedOrders.size(); i++) {
            fakeTicket.voidedOrderIds.add(ticketVoidedOrders.get(i).mOrderId);
        }
        return fakeTicket;
    }

    /**
     * Uses the same voidedOrderIds field for the host order ids, but sets isFakeTicket instead of
     * isVoidedOrder. The flag is how this ticket is told apart from a voided-order one.
     */
    public EventTicket createFakeTicketForNonEmptyOrder(List<HostOrder> orders) {
        EventTicket fakeTicket = setupFakeTicket();
        fakeTicket.isFakeTicket = true;
        fakeTicket.mThirdPartyResale = mEventInfo.mThirdPartyResale;
        fakeTicket.voidedOrderIds = new ArrayList<>();
        for (HostOrder hostOrder : orders) {
            fakeTicket.voidedOrderIds.add(hostOrder.mOrderId);
        }
        return fakeTicket;
    }
}

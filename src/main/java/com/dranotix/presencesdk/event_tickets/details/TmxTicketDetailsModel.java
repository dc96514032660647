/*
 * Holds one ticket and the requested column count, and chooses which event id the screen-shown
 * analytics carries.
 */
package com.dranotix.presencesdk.event_tickets.details;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

class TmxTicketDetailsModel {

    private final TmxEventTicketsResponseBody.EventTicket mTicketDetails;
    private final int mColumnCount;

    TmxTicketDetailsModel(TmxEventTicketsResponseBody.EventTicket eventTicket, int columnCount) {
        mTicketDetails = eventTicket;
        mColumnCount = columnCount;
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    /**
     * Host tickets report getDiscoEventId, and all others report getEventId.
     */
    String getTicketEventID(){
        return mTicketDetails.isHostTicket() ? mTicketDetails.getDiscoEventId() : mTicketDetails.getEventId();
    }

    TmxEventTicketsResponseBody.EventTicket getTicketData() {
        return mTicketDetails;
    }

}

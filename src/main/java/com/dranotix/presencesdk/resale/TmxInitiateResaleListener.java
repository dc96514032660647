/*
 * Receives the outcome of starting a resale: the posted tickets and a tickets string on success,
 * or an error code on failure.
 */
package com.dranotix.presencesdk.resale;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

import java.util.List;

public interface TmxInitiateResaleListener {

    void onResaleInitiateResponse(List<TmxEventTicketsResponseBody.EventTicket> postedTickets,
            String tickets);

    void onResaleInitiateError(int errorCode);

}

/*
 * Pairs a ticket-details view, which shows one EventTicket and sends screen-shown analytics for a
 * path, with a presenter that supplies a column count and a start call.
 */
package com.dranotix.presencesdk.event_tickets.details;

import androidx.annotation.NonNull;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket;

public interface TmxTicketDetailsContract {
    interface View {
        void displayTicketDetails(@NonNull EventTicket ticket);

        void sendTicketDetailsScreenShownAnalytics(@NonNull String path);
    }

    interface Presenter {
        int getColumnCount();

        void start();
    }
}

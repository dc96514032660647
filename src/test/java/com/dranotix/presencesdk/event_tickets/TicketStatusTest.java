package com.dranotix.presencesdk.event_tickets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * What transfer and resale have made of each ticket, and the order the ticket list shows them in.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketStatusTest {

    private static final String RESPONSE = "{\"tickets\":["
            + "{\"ticket_id\":\"sold\",\"posting_status\":\"SOLD\"},"
            + "{\"ticket_id\":\"regular\"},"
            + "{\"ticket_id\":\"claimed\",\"transfer_status\":\"TRANSFER COMPLETE\"},"
            + "{\"ticket_id\":\"canceled\",\"posting_status\":\"CANCELED\"},"
            + "{\"ticket_id\":\"listed\",\"posting_status\":\"PENDING POSTED\"},"
            + "{\"ticket_id\":\"sent\",\"transfer_status\":\"TRANSFER PENDING\",\"posting_status\":\"POSTED\"},"
            + "{\"ticket_id\":\"upsell\",\"ticket_type\":\"upsell\"}"
            + "]}";

    @Test
    public void transferAndResaleStatesAndTheirOrder() {
        List<TmxEventTicketsResponseBody.EventTicket> tickets = TmxEventTicketsResponseBody.fromJson(RESPONSE).getTickets();

        assertEquals(EventTicketStatus.SOLD, EventTicketsSorterKt.getStatus(tickets.get(0)));
        assertEquals(EventTicketStatus.REGULAR, EventTicketsSorterKt.getStatus(tickets.get(1)));
        assertEquals(EventTicketStatus.CLAIMED, EventTicketsSorterKt.getStatus(tickets.get(2)));
        assertEquals(EventTicketStatus.CANCELED, EventTicketsSorterKt.getStatus(tickets.get(3)));
        assertEquals(EventTicketStatus.LISTED, EventTicketsSorterKt.getStatus(tickets.get(4)));
        // a pending transfer wins over a posting
        assertEquals(EventTicketStatus.SENT, EventTicketsSorterKt.getStatus(tickets.get(5)));
        assertEquals(EventTicketStatus.UPSELL, EventTicketsSorterKt.getStatus(tickets.get(6)));

        List<String> order = new ArrayList<>();
        for (TmxEventTicketsResponseBody.EventTicket ticket : EventTicketsSorterKt.sort(tickets)) {
            order.add(ticket.mTicketId);
        }
        assertEquals(List.of("regular", "upsell", "sent", "listed", "claimed", "sold", "canceled"), order);
    }
}

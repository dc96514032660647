/*
 * Parses a two-event list response and builds the short events used for ticket requests. It checks
 * the field mapping and which id each kind of event is requested by.
 */
package com.dranotix.presencesdk.eventlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * An event-list response parsed into its events, and the short events the ticket requests are
 * built from.
 */
public class EventListResponseTest {

    /**
     * Both events have a unique_id, but only the second is a series child; the first is a host
     * event with two order ids.
     */
    private static final String RESPONSE = "{\"events\":["
            + "{\"name\":\"Host show\",\"host_event\":true,\"host_event_id\":\"H1\",\"event_id\":\"A1\","
            + "\"unique_id\":\"tap1\",\"host_order_ids\":[\"o1\",\"o2\"],\"count_ticket\":4,\"past_event\":false},"
            + "{\"name\":\"Team game\",\"host_event\":false,\"host_event_id\":\"H2\",\"event_id\":\"A2\","
            + "\"unique_id\":\"tap2\",\"series_child\":true,\"count_ticket\":2,\"past_event\":true}"
            + "]}";

    @Test
    public void parsesEventsAndBuildsShortEvents() {
        List<TmxEventListResponseBody.TmEvent> events = TmxEventListResponseBody.fromJson(RESPONSE).getEvents();
        assertEquals(2, events.size());

        TmxEventListResponseBody.TmEvent host = events.get(0);
        assertEquals("Host show", host.getEventName());
        assertTrue(host.isHostEvent());
        assertFalse(host.isPastEvent());
        assertEquals(Arrays.asList("o1", "o2"), host.getEventOrderIds());
        // count_ticket lands in the mTicketCount field.
        assertEquals(4, host.mTicketCount);
        assertTrue(events.get(1).isPastEvent());

        // a host event is asked for by its host id, a team event by its team id; the tap id is
        // kept for series children only
        ShortEvent hostShort = new ShortEvent(host);
        // The host event has unique_id tap1, yet no tap id is kept, because it is not a series
        // child.
        assertTrue(hostShort.isHost());
        assertEquals("H1", hostShort.getEventId());
        assertNull(hostShort.getTapEventId());
        ShortEvent teamShort = new ShortEvent(events.get(1));
        assertFalse(teamShort.isHost());
        // A2 is the event_id; H2, its host_event_id, is not used for a non-host event.
        assertEquals("A2", teamShort.getEventId());
        assertEquals("tap2", teamShort.getTapEventId());
    }
}

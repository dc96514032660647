/*
 * Round-trips models through the app's SQLite helpers under Robolectric and checks that they read
 * back unchanged. Each test first resets the DBHelper singleton and initialises it again. It then
 * builds EventSQLHelper, VenueSQLHelper or PurchasedTicketsTable over that one helper, so every
 * write and read in a test goes through the same database object. Events come from the event and
 * venue factories below and are stored through insert or upsert calls. They are read back by tap
 * id, by market or as raw cursor rows, and the checks cover ids, dates, nulls, ordering by start
 * date and the order-to-event map.
 */
package com.obrenor.mobile.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.TicketType;
import com.obrenor.app.model.Venue;
import com.obrenor.mobile.database.android.DBHelper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the app stores through its SQLite helpers reads back the same. */
@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {

    /**
     * The shared helper returned by DBHelper.getInstance, replaced before every test by
     * openFreshDatabase.
     */
    private DBHelper db;

    @Before
    public void openFreshDatabase() throws Exception {
        // Sets the private static field instance to null by reflection, so the init call below
        // creates a new helper for this test rather than keeping the one an earlier test left in
        // that field.
        Field instance = DBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        DBHelper.init(RuntimeEnvironment.getApplication(), "ObreNor", null, 28, true);
        db = DBHelper.getInstance();
    }

    /**
     * Builds an unsaved event with only tap id, title, start instant in epoch milliseconds and
     * venue set; venue may be null, as the getTapIdMap and insertEventsToMarket calls below pass
     * it.
     */
    private static Event event(String tapId, String title, long start, Venue venue) {
        Event event = new Event();
        event.setTapId(tapId);
        event.setTitle(title);
        event.setStartDate(new Date(start));
        event.setVenue(venue);
        return event;
    }

    /**
     * Builds a venue whose id and tap id are the same string, with a fixed city, latitude and time
     * zone and a country carrying only its id, so each of these fields can be compared after
     * reading back.
     */
    private static Venue venue(String tapId, String name) {
        Venue venue = new Venue();
        venue.setId(tapId);
        venue.setTapId(tapId);
        venue.setVenueName(name);
        venue.setCity("Boston");
        venue.setLatitude(42.36);
        venue.setTimeZone("America/New_York");
        Country country = new Country();
        country.setId("840");
        venue.setCountry(country);
        return venue;
    }

    @Test
    public void eventsAndTheirVenuesReadBack() throws Exception {
        EventSQLHelper events = new EventSQLHelper(db);
        VenueSQLHelper venues = new VenueSQLHelper(db);
        Event stored = event("E1", "Concert", 1_900_000_000_000L, venue("1001", "The Garden"));

        // The three-argument upsert is given the VenueSQLHelper, and the getVenueDetail check
        // below shows the event's venue row is written too; the returned row id comes back as the
        // event's string id.
        long rowId = events.upsertEvent(stored, null, venues);
        Event read = events.getEventByTapId("E1");
        assertEquals(Long.toString(rowId), read.getId());
        assertEquals("Concert", read.getTitle());
        assertEquals(1_900_000_000_000L, read.getStartDate().getTime());
        assertEquals("1001", read.getVenue().getId());

        Venue venue = venues.getVenueDetail("1001");
        assertEquals("The Garden", venue.getVenueName());
        assertEquals("Boston", venue.getCity());
        assertEquals(42.36, venue.getLatitude(), 0.0);
        assertEquals("America/New_York", venue.getTimeZone());
        assertEquals("840", venue.getCountry().getId());
        // The stored name "The Garden" gives the sorting name "Garden", so the leading article is
        // dropped.
        assertEquals("Garden", venue.getSortingAndFilteringName());

        // a second upsert of the same tap id updates the row instead of adding one
        stored.setTitle("Concert (moved)");
        // This time the one-argument overload is used, and it must return the original row id.
        assertEquals(rowId, events.upsertEvent(stored));
        assertEquals("Concert (moved)", events.getEventByTapId("E1").getTitle());
        // An unknown tap id gives null rather than an exception.
        assertNull(events.getEventByTapId("unknown"));
    }

    @Test
    public void anEventWithoutDatesReadsBackWithoutDates() throws Exception {
        EventSQLHelper events = new EventSQLHelper(db);
        Event undated = event("TBA", "To be announced", 0, venue("1001", "Arena"));
        // Clears the start date that the factory set to epoch 0, so no start date is written; the
        // end date was never set.
        undated.setStartDate(null);
        events.insertEvent(undated);

        Event read = events.getEventByTapId("TBA");
        // Both read back as null, so a missing date must not be stored as 0 or as any other
        // instant.
        assertNull(read.getStartDate());
        assertNull(read.getEndDate());
    }

    @Test
    public void venuesSavedTogetherKeepTheirOwnEmptyFields() throws Exception {
        VenueSQLHelper venues = new VenueSQLHelper(db);
        Venue noCity = venue("1002", "Hall");
        noCity.setCity(null);
        // Both venues go through one insertVenues call, so the assertions show that the second
        // venue's null city does not borrow the first's value and that the first keeps its own.
        venues.insertVenues(Arrays.asList(venue("1001", "Arena"), noCity), false);

        assertEquals("Boston", venues.getVenueDetail("1001").getCity());
        assertNull(venues.getVenueDetail("1002").getCity());
    }

    @Test
    public void aMarketsEventsComeBackInDateOrderFromToday() throws Exception {
        EventSQLHelper events = new EventSQLHelper(db);
        // One day is 86,400,000 ms: later starts 10 days ahead, sooner 1 day ahead and past 10
        // days back, all in market 27.
        long now = System.currentTimeMillis();
        Event later = event("L", "Later", now + 86_400_000L * 10, venue("1001", "Arena"));
        Event sooner = event("S", "Sooner", now + 86_400_000L, venue("1001", "Arena"));
        Event past = event("P", "Past", now - 86_400_000L * 10, venue("1001", "Arena"));
        for (Event e : Arrays.asList(later, sooner, past)) {
            e.setMarketId("27");
        }
        events.insertEventsOnly(Arrays.asList(later, sooner, past));

        // With the from date one second before now, past is left out and the rest come back by
        // start date, so S precedes L even though L was inserted first.
        List<Event> upcoming = events.getAllEventsListForMarket("27", new Date(now - 1000), null, false);
        assertEquals(Arrays.asList("S", "L"), Arrays.asList(upcoming.get(0).getTapId(), upcoming.get(1).getTapId()));
        // A market with no events gives an empty list, not null, even with a null from date.
        assertTrue(events.getAllEventsListForMarket("99", null, null, false).isEmpty());

        // Of the two candidate tap ids, only S is already stored in market 27, so the map holds
        // just S, keyed by tap id, with the stored event and its market id as the value.
        Map<String, Event> known = events.getTapIdMap(Arrays.asList(event("S", "x", 0, null), event("new", "x", 0, null)), "27");
        assertEquals(Collections.singleton("S"), known.keySet());
        assertEquals("27", known.get("S").getMarketId());

        // Assigning the stored tap id P to market 11 must leave exactly one event listed there.
        events.insertEventsToMarket(Collections.singletonList(event("P", "x", 0, null)), "11");
        assertEquals(1, events.getAllEventsListForMarket("11", null, null, false).size());
    }

    @Test
    public void purchasedTicketsAndOrdersReadBack() throws Exception {
        EventSQLHelper events = new EventSQLHelper(db);
        // The returned event row id links the ticket and the order below to this event.
        long eventRow = events.insertEvent(event("E1", "Concert", 1_900_000_000_000L, venue("1001", "Arena")));

        PurchasedTicket ticket = new PurchasedTicket();
        ticket.setType(TicketType.TICKET);
        ticket.setEventRowId(Long.toString(eventRow));
        ticket.setOrderNumber("ORD-1");
        ticket.setUsername("user");
        ticket.setSection("101");
        ticket.setRow("B");
        ticket.setSeat("7");
        // Two eligibility flags at once; the getEligibilityStatus comparison below shows the set
        // survives the round trip as a whole.
        ticket.setEligibility(EnumSet.of(PurchasedTicket.Eligibility.AVAILABLE, PurchasedTicket.Eligibility.LISTED_FOR_SALE));
        PurchasedTicketsTable tickets = new PurchasedTicketsTable();
        db.insertOrThrow(tickets, ticket);

        // The ORDER_ID column holds the order number set on the ticket, so this query selects the
        // inserted row.
        CursorInterface cursor = db.rawQuery("SELECT * FROM purchasedtickets WHERE ORDER_ID = ?", new String[]{"ORD-1"});
        // The cursor is closed right after mapRow, so the assertions below rely only on the
        // returned ticket.
        PurchasedTicket read = tickets.mapRow(cursor);
        cursor.close();
        assertEquals("101", read.getSection());
        assertEquals("B", read.getRow());
        assertEquals("7", read.getSeat());
        assertEquals(TicketType.TICKET, read.getType());
        assertEquals(ticket.getEligibilityStatus(), read.getEligibilityStatus());
        assertEquals("ORD-1", read.getOrderNumber());
        assertEquals(Long.toString(eventRow), read.getEventRowId());

        Order order = new Order();
        order.setId("ORD-1");
        order.setUserId("user");
        order.setDate(1_800_000_000_000L);
        // The order is linked to the event by its row id as a string, and getAllOrderEventMap
        // groups orders under that same key, here a single order.
        events.insertOrder(order, Long.toString(eventRow));
        Map<String, List<Order>> orders = events.getAllOrderEventMap();
        assertEquals(1, orders.get(Long.toString(eventRow)).size());
        assertEquals("user", orders.get(Long.toString(eventRow)).get(0).getUserId());
        assertNotNull(events.getEventIdByTapId("E1"));
    }
}

/*
 * Checks model rules with JUnit 4: event sale windows, presale ordering, event dates in the
 * venue's time zone, ticket and venue sort orders, ticket eligibility flags and their stored
 * encoding, card copies, credential encryption and settings that build up over calls. Each test
 * makes its own objects through setters or Gson, so the tests share no state and can run in any
 * order. Two private helpers build inputs: iso makes a UTC timestamp string and ticket makes a
 * ticket from type, section, row and seat.
 */
package com.obrenor.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.obrenor.app.Utils;
import com.obrenor.app.model.PurchasedTicket.Eligibility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

/** The rules of events, tickets and settings that the screens rest on. */
public class ModelRulesTest {

    /**
     * Formats a millisecond instant as a UTC string with a literal trailing Z, the form
     * setOnSaleRange is given below; a new SimpleDateFormat per call avoids sharing that
     * non-thread-safe class.
     */
    private static String iso(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(time));
    }

    @Test
    public void eventIsOnSaleFromItsOnSaleDateForAYear() {
        // Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
        long day = 86_400_000L;
        Event event = new Event();
        event.setStartDate(new Date(System.currentTimeMillis() + 30 * day));

        event.setOnSaleRange(iso(System.currentTimeMillis() - day));
        assertTrue(event.areTicketsOnSale());
        // The window is expected to span about 366 days; the two-day delta absorbs clock movement
        // between the calls, so anything from 364 to 368 days passes.
        assertEquals(366 * day, event.getOnSaleRange().getEnd() - event.getOnSaleRange().getStart(), 2 * day);

        // An on-sale date one day ahead means the window has not opened yet.
        event.setOnSaleRange(iso(System.currentTimeMillis() + day));
        assertFalse(event.areTicketsOnSale());

        // An unparsable string leaves no range at all, and with no range tickets count as off
        // sale.
        event.setOnSaleRange("no date at all");
        assertNull(event.getOnSaleRange());
        assertFalse(event.areTicketsOnSale());
    }

    @Test
    public void theEarliestPresaleDateIsTheStartOfThePresaleThatStartsFirst() {
        Gson gson = new Gson();
        Event event = new Event();
        // The presales come from JSON, so only their date start and end are set; they are listed
        // out of order, so the earliest start, 100, must be found rather than taken from the first
        // element.
        event.setPresales(Arrays.asList(
                gson.fromJson("{\"date\":{\"start\":300,\"end\":900}}", Presale.class),
                gson.fromJson("{\"date\":{\"start\":100,\"end\":900}}", Presale.class)));
        assertEquals(100, event.getEarliestPresaleDate());
    }

    @Test
    public void eventDateShowsInTheEventsOwnTimeZoneUnlessTheServerSentText() {
        Event event = new Event();
        event.setStartDate(new Date(1714606200000L)); // 2024-05-01T23:30:00Z
        Venue venue = new Venue();
        venue.setTimeZone("America/New_York");
        event.setVenue(venue);
        // New York is four hours behind UTC in May, so 23:30Z reads as 7:30PM on May 01; the
        // message argument prints the actual string if the check fails.
        assertTrue(event.getLongFormattedEventDate(), event.getLongFormattedEventDate().contains("May 01, 2024 7:30PM"));
        venue.setTimeZone("Europe/London");
        // London is one hour ahead in May, so the same instant crosses midnight into May 02 at
        // 12:30AM, showing that the venue's zone drives the date.
        assertTrue(event.getLongFormattedEventDate().contains("May 02, 2024 12:30AM"));

        // Once text is set, it replaces both the long and the short formatted date word for word.
        event.setEventDateText("Date TBA");
        assertEquals("Date TBA", event.getLongFormattedEventDate());
        assertEquals("Date TBA", event.getShortFormattedEventDate());
    }

    @Test
    public void ticketsSortByTypeSectionRowThenSeatNumber() {
        PurchasedTicket parking = ticket(TicketType.PARKING, "A", "1", "1");
        PurchasedTicket seat10 = ticket(TicketType.TICKET, "101", "B", "10");
        PurchasedTicket seat9 = ticket(TicketType.TICKET, "101", "B", "9");
        PurchasedTicket rowA = ticket(TicketType.TICKET, "101", "A", "20");
        List<PurchasedTicket> tickets = new ArrayList<>(Arrays.asList(seat10, parking, seat9, rowA));
        // Seat 9 must come before seat 10, so seats compare as numbers: compared as strings, "10"
        // would sort before "9".
        Collections.sort(tickets);
        assertEquals(Arrays.asList(parking, rowA, seat9, seat10), tickets);
    }

    private static PurchasedTicket ticket(TicketType type, String section, String row, String seat) {
        PurchasedTicket ticket = new PurchasedTicket();
        ticket.setType(type);
        ticket.setSection(section);
        ticket.setRow(row);
        ticket.setSeat(seat);
        return ticket;
    }

    @Test
    public void aTicketHoldsOneTransferStateBesideItsResaleState() {
        PurchasedTicket ticket = new PurchasedTicket();
        ticket.setTransferStatus(Eligibility.AVAILABLE);
        ticket.addEligibility(Eligibility.LISTED_FOR_SALE);
        // The second transfer status replaces AVAILABLE rather than joining it, while the resale
        // flag LISTED_FOR_SALE stays.
        ticket.setTransferStatus(Eligibility.PENDING);
        assertEquals(EnumSet.of(Eligibility.PENDING, Eligibility.LISTED_FOR_SALE), ticket.getEligibilityStatus());
        assertFalse(ticket.hasEligibility(Eligibility.AVAILABLE));
        // A null query returns false rather than throwing.
        assertFalse(ticket.hasEligibility(null));

        // Round-trips the set through an int encoding, as it would be stored, and expects the same
        // set back.
        int stored = Utils.encodeEnumFlags(ticket.getEligibilityStatus());
        assertEquals(ticket.getEligibilityStatus(), Utils.decodeEligibility(stored, Eligibility.class));

        PurchasedTicket other = new PurchasedTicket();
        // A copy with equal flags counts as unchanged; changing only the transfer state counts as
        // a change.
        other.replaceEligibility(EnumSet.copyOf(ticket.getEligibilityStatus()));
        assertFalse(ticket.ticketDataChanged(other));
        other.setTransferStatus(Eligibility.COMPLETE);
        assertTrue(ticket.ticketDataChanged(other));
    }

    @Test
    public void venuesSortByNameWithoutTheAndStoredChangesAreSeen() {
        Venue garden = new Venue();
        garden.setVenueName("The Garden");
        Venue arena = new Venue();
        arena.setVenueName("arena");
        Venue unnamed = new Venue();
        List<Venue> venues = new ArrayList<>(Arrays.asList(garden, arena, unnamed));
        // Sorting ignores a leading "The" and letter case, so "arena" comes before "The Garden",
        // and a venue with no name sorts first.
        Venue.sortVenuesAlphabetically(venues);
        assertEquals(Arrays.asList(unnamed, arena, garden), venues);

        Venue copy = new Venue();
        copy.setVenueName("The Garden");
        assertFalse(Venue.venueDataChanged(garden, copy));
        copy.setTimeZone("Europe/London");
        assertTrue(Venue.venueDataChanged(garden, copy));
    }

    @Test
    public void aCopiedCardKeepsItsClawbackFlag() {
        PaymentCard card = new PaymentCard();
        card.setClawback(true);
        assertTrue(card.copy().isClawback());
    }

    @Test
    public void storedCredentialsDecryptToWhatWasStored() throws Exception {
        String stored = Utils.encrypt("fan@example.com");
        // Encryption must change the text and decryption must restore it; a null input decrypts to
        // null rather than throwing.
        assertNotEquals("fan@example.com", stored);
        assertEquals("fan@example.com", Utils.decrypt(stored));
        assertNull(Utils.decrypt(null));
    }

    @Test
    public void settingsKeepAddedRegionsAndLastPhoneNumberPerRegion() {
        AppSettings settings = new AppSettings();
        // A fresh settings object has no region list (null, not empty) and has password reset off.
        assertNull(settings.getCustomerServiceRegions());
        assertFalse(settings.isResetPasswordEnabled());
        settings.addCustomerServiceRegion("US");
        settings.addCustomerServiceRegion("CA");
        // A second number for the same region overwrites the first, while regions keep the order
        // they were added in.
        settings.addRegionsPhoneNumberOverride("US", "1");
        settings.addRegionsPhoneNumberOverride("US", "2");
        assertEquals(Arrays.asList("US", "CA"), settings.getCustomerServiceRegions());
        assertEquals("2", settings.getCustomerServiceNumberRegions().get("US"));
    }
}

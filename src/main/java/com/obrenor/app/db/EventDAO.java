/*
 * Declares the event contract, the widest of these interfaces: event reads and writes, market
 * download bookkeeping, orders, purchased tickets, e-ticket delivery methods, featured events and
 * countries. Several methods take an ArtistDAO, VenueDAO or CategoryDAO as a parameter, so one
 * call can reach those stores as well. Market queries come in parallel forms:
 * getEventsForMarketRealCursor returns an android Cursor whose rows getEventFromCursorRow and
 * getEventDateFromCursorRow read, and a count method accepts the same arguments. All methods
 * report failure as java.sql.SQLException, even those that hand back android Cursors.
 */
package com.obrenor.app.db;

import android.database.Cursor;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.ETicketDeliveryMethod;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.ui.AdapterListEvent;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface EventDAO {
    /**
     * Accepts only an on/off flag, so no other level can be chosen through this interface.
     */
    public void setPragmaSynchronous(boolean state) throws SQLException;
    public Event getEventDetail(String eventID) throws SQLException;
    public long upsertEvent(Event event) throws SQLException;
    /**
     * This overload also receives the artist and venue DAOs, while upsertEventAndArtists receives
     * only the artist DAO.
     */
    public long upsertEvent(Event event, ArtistDAO artistDao, VenueDAO venueDao) throws SQLException;
    public long upsertEventAndArtists(Event event, ArtistDAO artistDao) throws SQLException;
    public long insertEvent(Event event) throws SQLException;
    public void insertEvents(Collection<Event> events, ArtistDAO artistDao) throws SQLException;
    public void insertEventsOnly(Collection<Event> events) throws SQLException;
    public void updateEvents(Collection<Event> events, VenueDAO venueDao) throws SQLException;
    /**
     * Adds a Map<String, Venue>, the same shape that VenueDAO.getVenuesForMarketMap and
     * getAllVenues return.
     */
    public void updateEvents(Collection<Event> events, VenueDAO venueDao, Map<String, Venue> venuesMap)
            throws SQLException;
    /**
     * Keyed by the market String, the same key that getMarketDownloadMetaData and
     * deleteMarketDownload take, with two long timestamps.
     */
    public void upsertMarketDownload(String market, long downloadStartTime, long downloadEndTime) throws SQLException;
    public void deleteMarketDownload(String market) throws SQLException;
    public Market getMarketDownloadMetaData(String market) throws SQLException;
    /**
     * Takes the event ids and the market separately, so one call covers many events in a single
     * market.
     */
    public void deleteEventsFromMarket(Collection<String> relatedEvents, String market) throws SQLException;
    public void deleteEvents(Collection<String> events, String prefix) throws SQLException;
    public void insertEventsToMarket(Collection<Event> events, String market) throws SQLException;
    public Map<String, Event> getAllEventsMap() throws SQLException;
    /**
     * Returns only the ids as a Set, so duplicates cannot appear, where getAllEventsMap returns
     * full Event values keyed by String.
     */
    public Set<String> getAllEventsTapIds() throws SQLException;
    public void createDatabaseTableIndicies() throws SQLException;
    /**
     * Declared as the counterpart of createDatabaseTableIndicies, with no arguments.
     */
    public void dropDatabaseTableIndicies() throws SQLException;
    /**
     * Returns an int count instead of nothing, unlike purgeEvents.
     */
    public int clearEventsOnUpgrade() throws SQLException;
    public void purgeEvents() throws SQLException;
    public AdapterListEvent getMyEvents(String userID) throws SQLException;
    public void updateEventStartDate(Event event) throws SQLException;
    public void updateEventEndDate(Event event) throws SQLException;
    public void updateLiteEvent(Event event) throws SQLException;
    /**
     * The boolean flag is the last of four filters: market, date, category id and exclusivity.
     */
    public AdapterListEvent getEventsForMarket(String market, Date selectedDate, String categoryId,
            boolean ignoreExclusiveFlag) throws SQLException;
    public AdapterListEvent getEventsForMarketAdapter(String market) throws SQLException;
    public List<String> getMarketEventTapIds(String market) throws SQLException;
    public Event getEventByTapId(String tapId) throws SQLException;
    public List<Event> getEventsByTapId(Collection<String> tapid) throws SQLException;
    /**
     * Takes Event objects rather than id strings, unlike getEventsByTapId.
     */
    public List<Event> getEventsByEventTapId(Collection<Event> all) throws SQLException;
    /**
     * Receives an ArtistDAO alongside the date and market filters.
     */
    public List<Event> getEventsForArtist(Artist artist, Date selectedDate, ArtistDAO artistDAO, String market)
            throws SQLException;
    public List<Event> getEventsForVenue(Venue venue, Date selectedDate, String market) throws SQLException;
    public AdapterListEvent getFavoriteEvents(boolean showAll) throws SQLException;
    /**
     * Four-argument overload that adds a user id, date and category id to the showAll flag of the
     * form above.
     */
    public AdapterListEvent getFavoriteEvents(String userID, Date selectedDate, boolean showAll, String categoryId)
            throws SQLException;
    public List<Event> getFeaturedEvents(Date now, String userID) throws SQLException;
    public AdapterListEvent getFavoriteEventsWithArtistJoins(String userID, Date selectedDate, boolean showAll,
            String categoryId) throws SQLException;
    public List<Event> doEventSearch(String searchCriteria, String market, Date selectedDate, String categoryId)
            throws SQLException;
    public void insertOrder(Order order, String userID) throws SQLException;
    public void insertOrders(String userID, Collection<Event> events) throws SQLException;
    public void updatePurchasedTickets(Collection<PurchasedTicket> tickets) throws SQLException;
    public List<Order> getOrdersForEvent(Event event, String userID) throws SQLException;
    public void deleteOrders(String userID) throws SQLException;
    public void deleteOrdersEvents(String userID) throws SQLException;

    public List<Event> getFavoriteEventList(boolean showAll) throws SQLException;

    public void upsertOrders(String userID, Collection<Event> events, VenueDAO venueDAO) throws SQLException;

    public void insertPurchasedTickets(String userID, Collection<PurchasedTicket> tickets, Event event)
            throws SQLException;

    public void upsertPurchasedTickets(String userID, Collection<PurchasedTicket> tickets, Event event)
            throws SQLException;

    /**
     * Returns only an int and takes exactly the same parameters as getEventsForMarketRealCursor,
     * so a count and its matching cursor can be requested with identical arguments.
     */
    public int getEventsCountForMarketRealCursor(String market, Date selectedDate, String categoryId,
            boolean ignoreExclusiveFlag, CategoryDAO catDao) throws SQLException;

    /**
     * Returns the project's CursorInterface rather than an android Cursor, and takes no
     * CategoryDAO.
     */
    public CursorInterface getEventsAndOrderCountsForMarketCursor(String market, Date selectedDate, String categoryId,
            boolean ignoreExclusiveFlag) throws SQLException;

    /**
     * The Cursor returned here is the kind of input getEventDateFromCursorRow and
     * getEventFromCursorRow accept.
     */
    public Cursor getEventsForMarketRealCursor(String market, Date selectedDate, String categoryId,
            boolean ignoreExclusiveFlag, CategoryDAO catDao) throws SQLException;

    /**
     * Returns only a long for the cursor's current row, where getEventFromCursorRow returns a
     * whole Event.
     */
    public long getEventDateFromCursorRow(Cursor cursor) throws SQLException;

    public Event getEventFromCursorRow(Cursor cursor) throws SQLException;

    public void deleteFeaturedEvents(String prefName) throws SQLException;

    public void insertFeaturedEvents(Collection<Event> events, String prefName) throws SQLException;

    /**
     * Overload taking tap id strings instead of Event objects, under the same prefName key that
     * deleteFeaturedEvents takes.
     */
    public void insertFeaturedEvents(List<String> tapIds, String prefName) throws SQLException;

    /**
     * Returns an int rather than a boolean.
     */
    public int deleteEvent(Event event) throws SQLException;

    public boolean isBarcodeExpired(String barcode, String orderID) throws SQLException;

    public void deletePurchasedTickets(Event event, String userID, String orderID) throws SQLException;

    public List<PurchasedTicket> getPurchasedTickets(Event event, String sessionUserID) throws SQLException;

    public Map<String, Event> getEventsForMarketMap(String market) throws SQLException;

    /**
     * Adds an order id to the arguments that upsertPurchasedTickets takes.
     */
    public void upsertPurchasedTicketsByOrder(String sessionUserID, Collection<PurchasedTicket> tickets, Event event,
            String orderID) throws SQLException;

    public boolean upsertETicketSubDelivery(String eventTapId, List<ETicketDeliveryMethod> deliveryMethods)
            throws SQLException;

    /**
     * Single-method overload of the list form above, both returning a boolean.
     */
    public boolean upsertETicketSubDelivery(String eventTapId, ETicketDeliveryMethod deliveryMethod)
            throws SQLException;

    public boolean deleteETicketSubDelivery(String eventTapId) throws SQLException;

    public List<ETicketDeliveryMethod> getETicketSubDelivery(String eventTapId) throws SQLException;

    public boolean insertETicketSubDelivery(String eventTapId, ETicketDeliveryMethod deliveryMethod)
            throws SQLException;

    /**
     * Filters by the Eligibility type nested in PurchasedTicket together with a session id.
     */
    public List<PurchasedTicket> getPurchasedTicketPerEligibility(PurchasedTicket.Eligibility eligibility,
            String sessionId) throws SQLException;

    /**
     * Four-argument overload that adds an order GUID and an includeCancelled flag to the
     * two-argument form.
     */
    public List<PurchasedTicket> getPurchasedTickets(Event event, String sessionUserID,
            String orderGUID, boolean includeCancelled) throws SQLException;

    public boolean upsertTicketCharges(String orderGUID, List<Fee> fees) throws SQLException;

    public List<Event> getAllEventsListForMarket(String selectedMarket, Date startDate,
            String categoryId, boolean isNotEvents) throws SQLException;

    /**
     * Takes an int array of field ids.
     */
    public List<Country> getCountriesList(int[] fieldIDs) throws SQLException;

    public void insertCountries(List<Country> countries) throws SQLException;

    public Map<String, List<Order>> getOrderEventMap(String sessionUserID) throws SQLException;

    /**
     * Takes no user id, unlike getOrderEventMap, and omits the public modifier, which changes
     * nothing because interface methods are implicitly public.
     */
    Map<String, List<Order>> getAllOrderEventMap() throws SQLException;

    public Event getEventIdByTapId(String tapId) throws SQLException;

    /**
     * Returns tickets keyed by String, scoped by an event plus subtype and event ticket ids.
     */
    public Map<String, PurchasedTicket> getPurchasedTicketsMap(Event event, String ticketSubtypeId,
            String eventTicketId) throws SQLException;

    /**
     * Combines a collection of events with a market to produce a String-keyed map of Event.
     */
    public Map<String, Event> getTapIdMap(Collection<Event> events, String selectedMarket)
            throws SQLException;

    /**
     * Returns a long for the single inserted ticket, while the batch insertPurchasedTickets
     * returns nothing.
     */
    public long insertPurchasedTicket(PurchasedTicket existingTicket, String sessionUserID, Event event)
            throws SQLException;

    /**
     * Maps String keys to Integer values and takes no arguments.
     */
    public Map<String, Integer> getEventImagePrefetchList() throws SQLException;

    public void close() throws SQLException;

    /**
     * Returns a raw Cursor with no filter arguments, unlike the market cursor methods.
     */
    public Cursor getEventsAllPossibleDates() throws SQLException;
}

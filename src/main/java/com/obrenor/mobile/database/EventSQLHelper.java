package com.obrenor.mobile.database;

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
import com.obrenor.app.db.ArtistDAO;
import com.obrenor.app.db.CategoryDAO;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.db.EventDAO;
import com.obrenor.app.db.VenueDAO;
import com.dranotix.common.TmUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The EventDAO over the app's SQLite database: events are stored and read through EventTable,
 * as VenueSQLHelper does for venues. Only the event rows themselves are written so far; the
 * market, order, ticket and featured-event queries throw UnsupportedOperationException.
 */
public class EventSQLHelper implements EventDAO {

    private static Logger logger = LoggerFactory.getLogger(EventSQLHelper.class);

    private static final String QUERY_EVENT_BY_TAP_ID = "SELECT * FROM events WHERE TAP_ID = ? AND DELETED = 0";

    private DatabaseManagerInterface helper;
    private EventTable eventTable;

    public EventSQLHelper(DatabaseManagerInterface sqlHelper) {
        helper = sqlHelper;
        eventTable = new EventTable();
    }

    private DatabaseManagerInterface getDatabase() {
        return helper;
    }

    /** The stored, not deleted event with this tap id, or null. */
    @Override
    public Event getEventByTapId(String tapId) throws SQLException {
        if (TmUtil.isEmpty(tapId)) {
            return null;
        }
        CursorInterface cursor = getDatabase().rawQuery(QUERY_EVENT_BY_TAP_ID, new String[]{tapId});
        try {
            return eventTable.mapRow(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public Event getEventIdByTapId(String tapId) throws SQLException {
        return getEventByTapId(tapId);
    }

    /** Inserts the event row; the event gets the generated row id, which is returned. */
    @Override
    public long insertEvent(Event event) throws SQLException {
        long rowId = getDatabase().insertOrThrow(eventTable, event);
        event.setId(Long.toString(rowId));
        return rowId;
    }

    /** Updates the stored event with the same tap id, else inserts it; returns its row id. */
    @Override
    public long upsertEvent(Event event) throws SQLException {
        if (event == null) {
            throw new IllegalArgumentException();
        }
        event.setLastModified(System.currentTimeMillis());
        Event stored = getEventByTapId(event.getTapId());
        if (stored == null) {
            return insertEvent(event);
        }
        event.setId(stored.getId());
        getDatabase().executeSQL(eventTable.getUpdateSQL(), EventTable.getUpdateValues(event), true);
        return Long.parseLong(stored.getId());
    }

    /** As upsertEvent, storing the event's venue through the venue DAO first. */
    @Override
    public long upsertEvent(Event event, ArtistDAO artistDao, VenueDAO venueDao) throws SQLException {
        if (event != null && event.getVenue() != null && venueDao != null
                && !TmUtil.isEmpty(event.getVenue().getTapId())) {
            venueDao.upsertVenue(event.getVenue());
        }
        return upsertEvent(event);
    }

    @Override
    public void insertEventsOnly(Collection<Event> events) throws SQLException {
        if (TmUtil.isEmpty(events)) {
            return;
        }
        getDatabase().startTransaction();
        try {
            for (Event event : events) {
                insertEvent(event);
            }
            getDatabase().commitTransaction();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override
    public void insertEvents(Collection<Event> events, ArtistDAO artistDao) throws SQLException {
        insertEventsOnly(events);
    }

    @Override
    public void updateLiteEvent(Event event) throws SQLException {
        getDatabase().executeSQL(eventTable.getUpdateSQL(new String[]{"IMAGE_URL"}, "_id"),
                EventTable.getUpdateLiteValues(event), true);
    }

    @Override
    public void updateEventStartDate(Event event) throws SQLException {
        getDatabase().executeSQL(eventTable.getUpdateSQL(new String[]{"EVENT_START_DATE"}, "_id"),
                EventTable.getUpdateEventStartDate(event), true);
    }

    @Override
    public void updateEventEndDate(Event event) throws SQLException {
        getDatabase().executeSQL(eventTable.getUpdateSQL(new String[]{"EVENT_END_DATE"}, "_id"),
                EventTable.getUpdateEventEndDate(event), true);
    }

    @Override
    public void setPragmaSynchronous(boolean state) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.setPragmaSynchronous is not written yet");
    }

    @Override
    public Event getEventDetail(String eventID) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventDetail is not written yet");
    }

    @Override
    public long upsertEventAndArtists(Event event, ArtistDAO artistDao) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.upsertEventAndArtists is not written yet");
    }

    @Override
    public void updateEvents(Collection<Event> events, VenueDAO venueDao) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.updateEvents is not written yet");
    }

    @Override
    public void updateEvents(Collection<Event> events, VenueDAO venueDao, Map<String, Venue> venuesMap) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.updateEvents is not written yet");
    }

    @Override
    public void upsertMarketDownload(String market, long downloadStartTime, long downloadEndTime) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.upsertMarketDownload is not written yet");
    }

    @Override
    public void deleteMarketDownload(String market) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.deleteMarketDownload is not written yet");
    }

    @Override
    public Market getMarketDownloadMetaData(String market) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getMarketDownloadMetaData is not written yet");
    }

    @Override
    public void deleteEventsFromMarket(Collection<String> relatedEvents, String market) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.deleteEventsFromMarket is not written yet");
    }

    @Override
    public void deleteEvents(Collection<String> events, String prefix) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.deleteEvents is not written yet");
    }

    @Override
    public void insertEventsToMarket(Collection<Event> events, String market) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.insertEventsToMarket is not written yet");
    }

    @Override
    public Map<String, Event> getAllEventsMap() throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getAllEventsMap is not written yet");
    }

    @Override
    public Set<String> getAllEventsTapIds() throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getAllEventsTapIds is not written yet");
    }

    @Override
    public void createDatabaseTableIndicies() throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.createDatabaseTableIndicies is not written yet");
    }

    @Override
    public void dropDatabaseTableIndicies() throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.dropDatabaseTableIndicies is not written yet");
    }

    @Override
    public int clearEventsOnUpgrade() throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.clearEventsOnUpgrade is not written yet");
    }

    @Override
    public void purgeEvents() throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.purgeEvents is not written yet");
    }

    @Override
    public AdapterListEvent getMyEvents(String userID) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getMyEvents is not written yet");
    }

    @Override
    public AdapterListEvent getEventsForMarket(String market, Date selectedDate, String categoryId, boolean ignoreExclusiveFlag) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventsForMarket is not written yet");
    }

    @Override
    public AdapterListEvent getEventsForMarketAdapter(String market) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventsForMarketAdapter is not written yet");
    }

    @Override
    public List<String> getMarketEventTapIds(String market) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getMarketEventTapIds is not written yet");
    }

    @Override
    public List<Event> getEventsByTapId(Collection<String> tapid) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventsByTapId is not written yet");
    }

    @Override
    public List<Event> getEventsByEventTapId(Collection<Event> all) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventsByEventTapId is not written yet");
    }

    @Override
    public List<Event> getEventsForArtist(Artist artist, Date selectedDate, ArtistDAO artistDAO, String market) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventsForArtist is not written yet");
    }

    @Override
    public List<Event> getEventsForVenue(Venue venue, Date selectedDate, String market) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventsForVenue is not written yet");
    }

    @Override
    public AdapterListEvent getFavoriteEvents(boolean showAll) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getFavoriteEvents is not written yet");
    }

    @Override
    public AdapterListEvent getFavoriteEvents(String userID, Date selectedDate, boolean showAll, String categoryId) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getFavoriteEvents is not written yet");
    }

    @Override
    public List<Event> getFeaturedEvents(Date now, String userID) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getFeaturedEvents is not written yet");
    }

    @Override
    public AdapterListEvent getFavoriteEventsWithArtistJoins(String userID, Date selectedDate, boolean showAll, String categoryId) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getFavoriteEventsWithArtistJoins is not written yet");
    }

    @Override
    public List<Event> doEventSearch(String searchCriteria, String market, Date selectedDate, String categoryId) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.doEventSearch is not written yet");
    }

    @Override
    public void insertOrder(Order order, String userID) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.insertOrder is not written yet");
    }

    @Override
    public void insertOrders(String userID, Collection<Event> events) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.insertOrders is not written yet");
    }

    @Override
    public void updatePurchasedTickets(Collection<PurchasedTicket> tickets) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.updatePurchasedTickets is not written yet");
    }

    @Override
    public List<Order> getOrdersForEvent(Event event, String userID) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getOrdersForEvent is not written yet");
    }

    @Override
    public void deleteOrders(String userID) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.deleteOrders is not written yet");
    }

    @Override
    public void deleteOrdersEvents(String userID) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.deleteOrdersEvents is not written yet");
    }

    @Override
    public List<Event> getFavoriteEventList(boolean showAll) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getFavoriteEventList is not written yet");
    }

    @Override
    public void upsertOrders(String userID, Collection<Event> events, VenueDAO venueDAO) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.upsertOrders is not written yet");
    }

    @Override
    public void insertPurchasedTickets(String userID, Collection<PurchasedTicket> tickets, Event event) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.insertPurchasedTickets is not written yet");
    }

    @Override
    public void upsertPurchasedTickets(String userID, Collection<PurchasedTicket> tickets, Event event) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.upsertPurchasedTickets is not written yet");
    }

    @Override
    public int getEventsCountForMarketRealCursor(String market, Date selectedDate, String categoryId, boolean ignoreExclusiveFlag, CategoryDAO catDao) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventsCountForMarketRealCursor is not written yet");
    }

    @Override
    public CursorInterface getEventsAndOrderCountsForMarketCursor(String market, Date selectedDate, String categoryId, boolean ignoreExclusiveFlag) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventsAndOrderCountsForMarketCursor is not written yet");
    }

    @Override
    public Cursor getEventsForMarketRealCursor(String market, Date selectedDate, String categoryId, boolean ignoreExclusiveFlag, CategoryDAO catDao) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventsForMarketRealCursor is not written yet");
    }

    @Override
    public long getEventDateFromCursorRow(Cursor cursor) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventDateFromCursorRow is not written yet");
    }

    @Override
    public Event getEventFromCursorRow(Cursor cursor) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventFromCursorRow is not written yet");
    }

    @Override
    public void deleteFeaturedEvents(String prefName) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.deleteFeaturedEvents is not written yet");
    }

    @Override
    public void insertFeaturedEvents(Collection<Event> events, String prefName) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.insertFeaturedEvents is not written yet");
    }

    @Override
    public void insertFeaturedEvents(List<String> tapIds, String prefName) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.insertFeaturedEvents is not written yet");
    }

    @Override
    public int deleteEvent(Event event) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.deleteEvent is not written yet");
    }

    @Override
    public boolean isBarcodeExpired(String barcode, String orderID) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.isBarcodeExpired is not written yet");
    }

    @Override
    public void deletePurchasedTickets(Event event, String userID, String orderID) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.deletePurchasedTickets is not written yet");
    }

    @Override
    public List<PurchasedTicket> getPurchasedTickets(Event event, String sessionUserID) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getPurchasedTickets is not written yet");
    }

    @Override
    public Map<String, Event> getEventsForMarketMap(String market) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventsForMarketMap is not written yet");
    }

    @Override
    public void upsertPurchasedTicketsByOrder(String sessionUserID, Collection<PurchasedTicket> tickets, Event event, String orderID) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.upsertPurchasedTicketsByOrder is not written yet");
    }

    @Override
    public boolean upsertETicketSubDelivery(String eventTapId, List<ETicketDeliveryMethod> deliveryMethods) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.upsertETicketSubDelivery is not written yet");
    }

    @Override
    public boolean upsertETicketSubDelivery(String eventTapId, ETicketDeliveryMethod deliveryMethod) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.upsertETicketSubDelivery is not written yet");
    }

    @Override
    public boolean deleteETicketSubDelivery(String eventTapId) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.deleteETicketSubDelivery is not written yet");
    }

    @Override
    public List<ETicketDeliveryMethod> getETicketSubDelivery(String eventTapId) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getETicketSubDelivery is not written yet");
    }

    @Override
    public boolean insertETicketSubDelivery(String eventTapId, ETicketDeliveryMethod deliveryMethod) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.insertETicketSubDelivery is not written yet");
    }

    @Override
    public List<PurchasedTicket> getPurchasedTicketPerEligibility(PurchasedTicket.Eligibility eligibility, String sessionId) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getPurchasedTicketPerEligibility is not written yet");
    }

    @Override
    public List<PurchasedTicket> getPurchasedTickets(Event event, String sessionUserID, String orderGUID, boolean includeCancelled) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getPurchasedTickets is not written yet");
    }

    @Override
    public boolean upsertTicketCharges(String orderGUID, List<Fee> fees) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.upsertTicketCharges is not written yet");
    }

    @Override
    public List<Event> getAllEventsListForMarket(String selectedMarket, Date startDate, String categoryId, boolean isNotEvents) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getAllEventsListForMarket is not written yet");
    }

    @Override
    public List<Country> getCountriesList(int[] fieldIDs) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getCountriesList is not written yet");
    }

    @Override
    public void insertCountries(List<Country> countries) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.insertCountries is not written yet");
    }

    @Override
    public Map<String, List<Order>> getOrderEventMap(String sessionUserID) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getOrderEventMap is not written yet");
    }

    @Override
    public Map<String, List<Order>> getAllOrderEventMap() throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getAllOrderEventMap is not written yet");
    }

    @Override
    public Map<String, PurchasedTicket> getPurchasedTicketsMap(Event event, String ticketSubtypeId, String eventTicketId) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getPurchasedTicketsMap is not written yet");
    }

    @Override
    public Map<String, Event> getTapIdMap(Collection<Event> events, String selectedMarket) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getTapIdMap is not written yet");
    }

    @Override
    public long insertPurchasedTicket(PurchasedTicket existingTicket, String sessionUserID, Event event) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.insertPurchasedTicket is not written yet");
    }

    @Override
    public Map<String, Integer> getEventImagePrefetchList() throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventImagePrefetchList is not written yet");
    }

    @Override
    public void close() throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.close is not written yet");
    }

    @Override
    public Cursor getEventsAllPossibleDates() throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventsAllPossibleDates is not written yet");
    }
}

/*
 * Stores and reads events in the SQLite database behind a DatabaseManagerInterface, with
 * EventTable turning rows into Event objects and back, and link tables joining events to markets,
 * artists and orders. Writes enter through insertEvent and upsertEvent, which look up an existing
 * row by tap id and copy the row id onto the event. The market, artist and order link rows are
 * then written with that id, so an event must be stored before it is linked. Reads run raw SQL,
 * map each row through the matching table helper and close the cursor in a finally block. Only
 * insertEvents wraps its work in a transaction.
 */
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.obrenor.app.Utils;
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
 * as VenueSQLHelper does for venues. The EventDAO methods nothing in the app calls (order,
 * ticket, featured-event and cursor queries among them) are not written and throw
 * UnsupportedOperationException.
 */
public class EventSQLHelper implements EventDAO {

    private static Logger logger = LoggerFactory.getLogger(EventSQLHelper.class);

    /**
     * The lookup skips rows flagged DELETED, so a soft-deleted event counts as absent and
     * upsertEvent inserts a fresh row for its tap id.
     */
    private static final String QUERY_EVENT_BY_TAP_ID = "SELECT * FROM events WHERE TAP_ID = ? AND DELETED = 0";

    /**
     * The query ends at the column name with no IN list; it is only ever passed to
     * rawBatchInClauseQuery together with the tap ids, as is the country query below.
     */
    private static final String QUERY_EVENTS_BY_TAP_IDS = "SELECT * FROM events WHERE DELETED = 0 AND TAP_ID";
    private static final String QUERY_MARKETS_OF_EVENT = "SELECT MARKET_ID FROM marketevent WHERE EVENT_ID = ?";
    /**
     * INSERT OR IGNORE skips a row that would break a constraint of marketevent, so linking an
     * event to a market again does not fail the call.
     */
    private static final String QUERY_INSERT_MARKET_EVENT =
            "INSERT OR IGNORE INTO marketevent (EVENT_ID, MARKET_ID) VALUES (?, ?)";
    /**
     * Joins through marketevent so only events linked to the market come back, minus deleted ones;
     * getAllEventsListForMarket appends its date and category filters and the ordering to this
     * text.
     */
    private static final String QUERY_EVENTS_OF_MARKET =
            "SELECT events.* FROM events JOIN marketevent ON events._id = marketevent.EVENT_ID"
            + " WHERE marketevent.MARKET_ID = ? AND events.DELETED = 0";
    private static final String QUERY_COUNTRIES_BY_ID = "SELECT * FROM countries WHERE DELETED = 0 AND _id";

    /**
     * Any row in favorites makes its event a favourite; the join has no user column, so favourites
     * are not split by user here.
     */
    private static final String QUERY_FAVORITE_EVENTS =
            "SELECT events.* FROM events JOIN favorites ON events._id = favorites.EVENT_ID WHERE events.DELETED = 0";
    private static final String QUERY_INSERT_ORDER_EVENT =
            "INSERT OR IGNORE INTO orderevent (EVENT_ID, ORDER_ID) VALUES (?, ?)";
    /**
     * Has no WHERE clause, so getAllOrderEventMap reads every stored order, and an order linked to
     * several events comes back once per event.
     */
    private static final String QUERY_ORDERS_WITH_EVENT =
            "SELECT orderevent.EVENT_ID, orders.* FROM orders JOIN orderevent ON orders._id = orderevent.ORDER_ID";

    /**
     * The manager passed in from outside; close() closes it, so this helper must not be used after
     * close().
     */
    private DatabaseManagerInterface helper;
    private EventTable eventTable;
    private MarketEventTable marketEventTable;
    private ArtistEventTable artistEventTable;
    private CountryTable countryTable;
    private OrderTable orderTable;

    /**
     * The table helpers are created once per instance; only the database manager comes from the
     * caller.
     */
    public EventSQLHelper(DatabaseManagerInterface sqlHelper) {
        helper = sqlHelper;
        eventTable = new EventTable();
        marketEventTable = new MarketEventTable();
        artistEventTable = new ArtistEventTable();
        countryTable = new CountryTable();
        orderTable = new OrderTable();
    }

    private DatabaseManagerInterface getDatabase() {
        return helper;
    }

    /** The stored, not deleted event with this tap id, or null. */
    @Override
    public Event getEventByTapId(String tapId) throws SQLException {
        // A null or empty tap id returns null without touching the database.
        if (TmUtil.isEmpty(tapId)) {
            return null;
        }
        CursorInterface cursor = getDatabase().rawQuery(QUERY_EVENT_BY_TAP_ID, new String[]{tapId});
        try {
            // What mapRow returns for a cursor with no row is the null that upsertEvent and
            // insertEventsToMarket test for to tell "not stored".
            return eventTable.mapRow(cursor);
        } finally {
            // The cursor is closed even when mapping throws; the null check covers a query that
            // yields no cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public Event getEventIdByTapId(String tapId) throws SQLException {
        // Returns the whole event, not just an id, by delegating to getEventByTapId.
        return getEventByTapId(tapId);
    }

    /** Inserts the event row; the event gets the generated row id, which is returned. */
    @Override
    public long insertEvent(Event event) throws SQLException {
        long rowId = getDatabase().insertOrThrow(eventTable, event);
        // The row id is kept as a string on the event, so the market, artist and order links
        // written later can read it through event.getId().
        event.setId(Long.toString(rowId));
        return rowId;
    }

    /** Updates the stored event with the same tap id, else inserts it; returns its row id. */
    @Override
    public long upsertEvent(Event event) throws SQLException {
        // A null event is rejected before the timestamp is set or anything is written.
        if (event == null) {
            throw new IllegalArgumentException();
        }
        // The modified time is stamped before the lookup, so both the insert and the update path
        // write it.
        event.setLastModified(System.currentTimeMillis());
        Event stored = getEventByTapId(event.getTapId());
        if (stored == null) {
            return insertEvent(event);
        }
        // The event takes the stored row id before EventTable builds the update values from it, so
        // afterwards it carries the id of the row that was rewritten.
        event.setId(stored.getId());
        getDatabase().executeSQL(eventTable.getUpdateSQL(), EventTable.getUpdateValues(event), true);
        return Long.parseLong(stored.getId());
    }

    /**
     * As upsertEvent, storing the event's venue and artists through the given DAOs first and then
     * linking the artists to the event.
     */
    @Override
    public long upsertEvent(Event event, ArtistDAO artistDao, VenueDAO venueDao) throws SQLException {
        // The venue and the artists are stored before the event, so each artist already holds its
        // row id when the artist links below are written.
        if (event != null && event.getVenue() != null && venueDao != null
                && !TmUtil.isEmpty(event.getVenue().getTapId())) {
            venueDao.upsertVenue(event.getVenue());
        }
        if (event != null && artistDao != null && event.getArtists() != null) {
            for (Artist artist : event.getArtists()) {
                if (artist != null) {
                    // The row id returned by upsertArtist is written back onto the artist, so the
                    // artist carries the id the link rows below are meant to use.
                    artist.setId(Long.toString(artistDao.upsertArtist(artist)));
                }
            }
        }
        // A null event passes the checks above untouched and then makes upsertEvent throw
        // IllegalArgumentException, so nothing is written for it.
        long rowId = upsertEvent(event);
        // Both loops need a non-null artistDao, so every non-null artist here already got its id
        // in the first loop; the REPLACE statement replaces an existing link row for the pair
        // instead of failing on it.
        if (artistDao != null && event.getArtists() != null) {
            for (Artist artist : event.getArtists()) {
                if (artist != null) {
                    getDatabase().executeSQL(artistEventTable.getReplaceSQL(),
                            artistEventTable.getUpsertValues(event, artist), true);
                }
            }
        }
        return rowId;
    }

    /** Inserts the events and links each to its market. */
    @Override
    public void insertEventsOnly(Collection<Event> events) throws SQLException {
        // A null artist DAO makes insertEvents skip the artist links.
        insertEvents(events, null);
    }

    /**
     * Inserts the events, links each to its market and, with an artist DAO, to its stored
     * artists (the ones with an id).
     */
    @Override
    public void insertEvents(Collection<Event> events, ArtistDAO artistDao) throws SQLException {
        // A null or empty collection returns before a transaction is opened.
        if (TmUtil.isEmpty(events)) {
            return;
        }
        // All inserts and links of the batch share one transaction: commitTransaction is reached
        // only when the loop finishes, and endTransaction runs in finally, so the transaction is
        // ended even when a write throws before the commit.
        getDatabase().startTransaction();
        try {
            for (Event event : events) {
                // insertEvent sets the event's id, which the market and artist links below read.
                insertEvent(event);
                if (!TmUtil.isEmpty(event.getMarketId())) {
                    getDatabase().executeSQL(QUERY_INSERT_MARKET_EVENT, new String[]{event.getId(), event.getMarketId()}, true);
                }
                if (artistDao != null && event.getArtists() != null) {
                    for (Artist artist : event.getArtists()) {
                        // Only artists that already carry a row id are linked; unlike upsertEvent,
                        // this method does not store the artists themselves.
                        if (artist != null && !TmUtil.isEmpty(artist.getId())) {
                            getDatabase().executeSQL(artistEventTable.getReplaceSQL(),
                                    artistEventTable.getUpsertValues(event, artist), true);
                        }
                    }
                }
            }
            getDatabase().commitTransaction();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override
    public void updateEvents(Collection<Event> events, VenueDAO venueDao) throws SQLException {
        // Without a venue map, every venue that has an id is handed to insertVenueIfNotExist.
        updateEvents(events, venueDao, null);
    }

    /**
     * Rewrites each event's row (by its id). A venue with an id that is neither in venuesMap nor
     * stored yet is inserted through the venue DAO.
     */
    @Override
    public void updateEvents(Collection<Event> events, VenueDAO venueDao, Map<String, Venue> venuesMap)
            throws SQLException {
        if (TmUtil.isEmpty(events)) {
            return;
        }
        for (Event event : events) {
            Venue venue = event.getVenue();
            // Only venues missing from venuesMap, or every venue when it is null, go to the DAO.
            // Example: with venuesMap holding key "12", a venue with id "12" is skipped and one
            // with id "15" is passed on.
            if (venueDao != null && venue != null && !TmUtil.isEmpty(venue.getId())
                    && (venuesMap == null || !venuesMap.containsKey(venue.getId()))) {
                venueDao.insertVenueIfNotExist(venue);
            }
            // Each event gets its own timestamp and its own statement, with no transaction around
            // the loop, so events before a failing one stay updated.
            event.setLastModified(System.currentTimeMillis());
            getDatabase().executeSQL(eventTable.getUpdateSQL(), EventTable.getUpdateValues(event), true);
        }
    }

    /** Links the events (found by tap id when they carry no row id) to the market. */
    @Override
    public void insertEventsToMarket(Collection<Event> events, String market) throws SQLException {
        // A null or empty event collection or market makes this a no-op.
        if (TmUtil.isEmpty(events) || TmUtil.isEmpty(market)) {
            return;
        }
        for (Event event : events) {
            // An event with no row id is looked up by tap id, and one that is not stored at all is
            // skipped, since the link row needs a row id.
            if (TmUtil.isEmpty(event.getId())) {
                Event stored = getEventByTapId(event.getTapId());
                if (stored == null) {
                    continue;
                }
                event.setId(stored.getId());
            }
            // The event is also tagged with this market in memory, whether or not the link row was
            // new.
            event.setMarketId(market);
            getDatabase().executeSQL(QUERY_INSERT_MARKET_EVENT, new String[]{event.getId(), market}, true);
        }
    }

    /**
     * The stored events among the given ones, keyed by tap id. Each carries the selected market
     * as its market when it is linked to it, else another market it is linked to, else none.
     */
    @Override
    public Map<String, Event> getTapIdMap(Collection<Event> events, String selectedMarket) throws SQLException {
        Map<String, Event> map = new HashMap<String, Event>();
        if (TmUtil.isEmpty(events)) {
            return map;
        }
        // Events without a tap id cannot be matched and are left out of the query; if none has
        // one, no query runs.
        List<String> tapIds = new ArrayList<String>();
        for (Event event : events) {
            if (!TmUtil.isEmpty(event.getTapId())) {
                tapIds.add(event.getTapId());
            }
        }
        if (tapIds.isEmpty()) {
            return map;
        }
        CursorInterface cursor = getDatabase().rawBatchInClauseQuery(QUERY_EVENTS_BY_TAP_IDS, tapIds.toArray(new String[0]));
        try {
            for (Event stored : eventTable.mapRows(cursor)) {
                // When two stored rows share a tap id, the one later in the cursor replaces the
                // earlier one in the map.
                map.put(stored.getTapId(), stored);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // One market query runs per stored event, after the event cursor has been closed.
        for (Event stored : map.values()) {
            CursorInterface markets = getDatabase().rawQuery(QUERY_MARKETS_OF_EVENT, new String[]{stored.getId()});
            try {
                // Starts from the first linked market and walks the rest only until the selected
                // one is seen. Example: links M1, M2, M3 with selectedMarket M2: market starts as
                // M1, moveToNext reaches M2, market becomes M2 and the loop stops; with
                // selectedMarket M9 the walk runs past M3 and M1 is kept.
                if (markets != null && !markets.isResultEmpty()) {
                    String market = markets.getString(0);
                    while (!TmUtil.isSame(selectedMarket, market) && markets.moveToNext()) {
                        if (TmUtil.isSame(selectedMarket, markets.getString(0))) {
                            market = selectedMarket;
                        }
                    }
                    // An event with no market links is left as mapRow built it.
                    stored.setMarketId(market);
                }
            } finally {
                if (markets != null) {
                    markets.close();
                }
            }
        }
        return map;
    }

    /**
     * The market's events that start at or after startDate (all of them for a null date), first
     * start first; with a category id, only the events of that category. isNotEvents is not used.
     */
    @Override
    public List<Event> getAllEventsListForMarket(String selectedMarket, Date startDate, String categoryId,
            boolean isNotEvents) throws SQLException {
        // The SQL is built only from fixed pieces; every caller value goes into args in the order
        // of the ? marks: market, then start date, then category.
        StringBuilder sql = new StringBuilder(QUERY_EVENTS_OF_MARKET);
        List<String> args = new ArrayList<String>();
        args.add(selectedMarket);
        if (startDate != null) {
            sql.append(" AND events.EVENT_START_DATE >= ?");
            // The date is bound as its epoch milliseconds in text form, the same form
            // getFavoriteEvents uses for its bound.
            args.add(Long.toString(startDate.getTime()));
        }
        if (!TmUtil.isEmpty(categoryId)) {
            // A subquery on categoryevent keeps only events linked to that category without
            // duplicating rows, as a join over several category links would.
            sql.append(" AND events._id IN (SELECT EVENT_ID FROM categoryevent WHERE CATEGORY_ID = ?)");
            args.add(categoryId);
        }
        sql.append(" ORDER BY events.EVENT_START_DATE");
        CursorInterface cursor = getDatabase().rawQuery(sql.toString(), args.toArray(new String[0]));
        try {
            List<Event> events = eventTable.mapRows(cursor);
            for (Event event : events) {
                // Every returned event is tagged with the queried market, replacing whatever
                // market mapRow set.
                event.setMarketId(selectedMarket);
            }
            return events;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The favourite events, first start first, in day sections; without showAll only those that
     * start today or later.
     */
    @Override
    public AdapterListEvent getFavoriteEvents(boolean showAll) throws SQLException {
        // The date filter goes in before ORDER BY is appended below, and args stays null under
        // showAll because the SQL then has no placeholder.
        String sql = QUERY_FAVORITE_EVENTS;
        String[] args = null;
        if (!showAll) {
            sql += " AND events.EVENT_START_DATE >= ?";
            // The bound is the start of today from Utils.getStartOfToday, so an event that began
            // earlier today still counts as upcoming.
            args = new String[]{Long.toString(Utils.getStartOfToday().getTime())};
        }
        CursorInterface cursor = getDatabase().rawQuery(sql + " ORDER BY events.EVENT_START_DATE", args);
        try {
            // The overload with the day category type builds the sectioned adapter list rather
            // than a plain list of events.
            return eventTable.mapRows(cursor, AdapterListEvent.CATEGORY_TYPE_DAY);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Stores the order (replacing a stored one with the same id) and links it to the event whose
     * row id is given; the only caller passes the event's id here, the order carries its user.
     */
    @Override
    public void insertOrder(Order order, String eventId) throws SQLException {
        // The order row is written first; order.getId() then becomes ORDER_ID in the link row, so
        // the order must carry its id on entry, while eventId is used as given without a lookup.
        getDatabase().executeSQL(orderTable.getReplaceSQL(orderTable.getInsertColumnNames()), orderTable.getInsertValues(order), true);
        getDatabase().executeSQL(QUERY_INSERT_ORDER_EVENT, new String[]{eventId, order.getId()}, true);
    }

    /** Every stored order, grouped under the row id of the event it belongs to. */
    @Override
    public Map<String, List<Order>> getAllOrderEventMap() throws SQLException {
        Map<String, List<Order>> map = new HashMap<String, List<Order>>();
        CursorInterface cursor = getDatabase().rawQuery(QUERY_ORDERS_WITH_EVENT, null);
        try {
            // A null or empty cursor gives an empty map; the do-while reads the current row before
            // its first moveToNext, the same pattern the market walk in getTapIdMap uses.
            if (cursor != null && !cursor.isResultEmpty()) {
                do {
                    // EVENT_ID is found by column name because it sits ahead of the orders.*
                    // columns in the row. Example: rows (E1, O1), (E1, O2), (E2, O3) give E1
                    // mapped to [O1, O2] and E2 to [O3].
                    String eventId = cursor.getString(cursor.getColumnIndex("EVENT_ID"));
                    List<Order> orders = map.get(eventId);
                    if (orders == null) {
                        orders = new ArrayList<Order>();
                        map.put(eventId, orders);
                    }
                    orders.add(orderTable.mapRow(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /** The stored countries with the given ids. */
    @Override
    public List<Country> getCountriesList(int[] fieldIDs) throws SQLException {
        // A null or empty id array returns a new empty list without a query.
        if (fieldIDs == null || fieldIDs.length == 0) {
            return new ArrayList<Country>();
        }
        // The int ids are turned into strings because rawBatchInClauseQuery takes a String array.
        String[] ids = new String[fieldIDs.length];
        for (int i = 0; i < fieldIDs.length; i++) {
            ids[i] = Integer.toString(fieldIDs[i]);
        }
        CursorInterface cursor = getDatabase().rawBatchInClauseQuery(QUERY_COUNTRIES_BY_ID, ids);
        try {
            return countryTable.mapRows(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void updateLiteEvent(Event event) throws SQLException {
        // Rewrites only IMAGE_URL on the row matched by _id, so the event must carry its row id;
        // unlike updateEvents, lastModified is not stamped here.
        getDatabase().executeSQL(eventTable.getUpdateSQL(new String[]{"IMAGE_URL"}, "_id"),
                EventTable.getUpdateLiteValues(event), true);
    }

    @Override
    public void updateEventStartDate(Event event) throws SQLException {
        // Same pattern for EVENT_START_DATE alone, again matched on _id and without stamping
        // lastModified.
        getDatabase().executeSQL(eventTable.getUpdateSQL(new String[]{"EVENT_START_DATE"}, "_id"),
                EventTable.getUpdateEventStartDate(event), true);
    }

    @Override
    public void updateEventEndDate(Event event) throws SQLException {
        // Same pattern for EVENT_END_DATE alone.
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
    public void insertCountries(List<Country> countries) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.insertCountries is not written yet");
    }

    @Override
    public Map<String, List<Order>> getOrderEventMap(String sessionUserID) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getOrderEventMap is not written yet");
    }

    @Override
    public Map<String, PurchasedTicket> getPurchasedTicketsMap(Event event, String ticketSubtypeId, String eventTicketId) throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getPurchasedTicketsMap is not written yet");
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
        // Closes the manager given to the constructor, which also ends it for any other holder of
        // the same manager.
        helper.close();
    }

    @Override
    public Cursor getEventsAllPossibleDates() throws SQLException {
        throw new UnsupportedOperationException("EventSQLHelper.getEventsAllPossibleDates is not written yet");
    }
}

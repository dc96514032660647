/*
 * Reads and writes venue rows and their market links through a DatabaseManagerInterface, using
 * fixed SQL strings that are built once in static fields. VenueTable and MarketVenueTable supply
 * the insert and update statements, the value arrays and the cursor mappers; this class chooses
 * between insert and update and combines the results of several queries. Single-venue upserts look
 * the venue up first, then insert or update it and add a marketvenue link where one is absent. The
 * batch path (upsertVenues) sorts input into update, link and insert lists before any write, then
 * sends each list as one batch in a fixed order.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.db.VenueDAO;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.obrenor.app.model.ui.AdapterListVenue;
import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements VenueDAO as a thin layer over one shared database manager, which it never replaces.
 * Every query method closes the cursor it opens before returning.
 */
public class VenueSQLHelper implements VenueDAO {

	/**
	 * Must stay declared above the static SQL fields, because getAllVenuesSQL and
	 * getMarketVenueRowCountSQL log while those fields are initialised; moved below them, logger
	 * would still be null at that point.
	 */
	private static Logger logger = LoggerFactory.getLogger(VenueSQLHelper.class);

	/**
	 * Owned by the caller but closed by close(), so no other method works after close() is called.
	 */
	private DatabaseManagerInterface helper;
	private VenueTable venueTable;
	private MarketVenueTable marketVenueTable;

	public VenueSQLHelper(DatabaseManagerInterface sqlHelper) {
		helper = sqlHelper;
		venueTable = new VenueTable();
		marketVenueTable = new MarketVenueTable();
	}

	private DatabaseManagerInterface getDatabase() {
		return helper;
	}

	@Override
	public long insertVenue(Venue venue) throws SQLException {
		String sql = venueTable.getInsertSQL();
		this.getDatabase().executeSQL(sql, venueTable.getInsertValues(venue), true);
		// The returned id is the venue's TAP_ID parsed as a long, so a non-numeric or null TAP_ID
		// throws NumberFormatException after the row is written.
		return Long.parseLong(venue.getTapId());
	}

	@Override
	public long updateVenue(Venue venue) throws SQLException {
		String sql = venueTable.getUpdateSQL();
		this.getDatabase().executeSQL(sql, venueTable.getUpdateValues(venue), true);
		return Long.parseLong(venue.getTapId());
	}

	@Override
	public long upsertVenue(Venue venue) throws SQLException {
		if (venue == null) {
			throw new IllegalArgumentException();
		}
		// The timestamp is set on the caller's object before the lookup, so it is stamped even
		// when the write later fails.
		venue.setLastModified(System.currentTimeMillis());
		
		// This overload matches an existing row by TAP_ID and never touches marketvenue links.
		Venue searchvenue = this.getVenueDetail(venue.getTapId());
		boolean isvenuecreated = searchvenue != null && !TmUtil.isEmpty(searchvenue.getTapId());
		
		if(isvenuecreated){
			return updateVenue(venue);
		}else{
			return insertVenue(venue);
		}
	}

	@Override
	public long insertVenueIfNotExist(Venue venue) throws SQLException {
		// Delegates with updateIfExist false, so an existing venue is left unchanged and -1 is
		// returned.
		return upsertVenue(venue, false);
	}

	@Override
	public long upsertVenue(Venue venue, boolean updateIfExist) throws SQLException {
		if (venue == null) {
			throw new IllegalArgumentException();
		}
		venue.setLastModified(System.currentTimeMillis());
		
		// This overload matches an existing row by getId, unlike the one-argument upsert, which
		// uses getTapId.
		Venue searchvenue = this.getVenueDetail(venue.getId());
		boolean isvenuecreated = searchvenue != null && !TmUtil.isEmpty(searchvenue.getId());
		// Stays -1 only when the venue exists and updateIfExist is false, because no write happens
		// in that case.
		long venueId = -1L;
		if(isvenuecreated && updateIfExist){
			venueId = updateVenue(venue);
			
			List<String> venueidslist = getVenueIDsForMarket(venue.getMarketId());
			// A market link is added when the venue has a market and is not among that market's
			// linked venues, including when the list is empty or null.
			if(!TmUtil.isEmpty(venue.getMarketId())
					&& (TmUtil.isEmpty(venueidslist) || !venueidslist.contains(venue.getId()))){
				String sql = marketVenueTable.getInsertSQL();
				helper.executeSQL(sql, marketVenueTable.getInsertValues(venue), true);
			}
		}else if(!isvenuecreated){
			// A new venue always gets a marketvenue row inserted right after it, even without
			// checking its market id.
			venueId = insertVenue(venue);

			String sql = marketVenueTable.getInsertSQL();
			helper.executeSQL(sql, marketVenueTable.getInsertValues(venue), true);
		}

		return venueId;
	}

	@Override
	public void upsertVenues(List<Venue> venues, Map<String, Venue> dbStateMap) throws SQLException {
		// A null or empty list writes nothing and leaves dbStateMap untouched.
		if(TmUtil.isEmpty(venues)){
			return;
		}
		
		// Ids already handled in this call; repeat entries in venues are skipped, so only the
		// first occurrence of an id is compared and written.
		Set<String> venueIdSet = new HashSet<String>();
		List<Venue> updateVenueList = null;
		List<Venue> insertVenueMarketList = null;
		List<Venue> insertVenueList = null;
		
		// Caches each market's linked venue ids so the database is queried at most once per market
		// during the loop; ids queued for linking are appended to the cached list.
		Map<String, List<String>> marketVenueMap = new HashMap<String, List<String>>();
		// When no snapshot is given, the whole venues table is loaded once and used as the
		// "before" state for every comparison.
		if(dbStateMap == null){
			dbStateMap = getAllVenues();
		}
		
		String marketId;
		Venue dbVenue;
		for(Venue v : venues){
			if(venueIdSet.contains(v.getId())){
				continue;
			}
			
			// A venue found in the snapshot may be updated and linked; one that is absent is only
			// queued for insert, whose batch adds its market link too.
			dbVenue = dbStateMap.get(v.getId());
			if(dbVenue != null){
				//compare venues and update db if changed
				if(Venue.venueDataChanged(dbVenue, v)){
					if(updateVenueList == null){
						updateVenueList = new ArrayList<Venue>();
					}
					updateVenueList.add(v);
				}
				
				marketId = v.getMarketId();
				List<String> venueids = marketVenueMap.get(marketId);
				if(venueids == null){
					// getVenueIDsForMarket returns null for an empty market id or a market with no
					// links, and that null is cached too, so the check below treats both the same.
					venueids = getVenueIDsForMarket(marketId);
					marketVenueMap.put(marketId, venueids);
				}
				// Example: venues A and B both in market M with no links yet. A finds null, is
				// queued, and a new list [A] replaces the null in the cache; B then sees [A], is
				// not in it, and is queued as well, so no pair is queued twice.
				if(TmUtil.isEmpty(venueids) || !venueids.contains(v.getId())){
					if(insertVenueMarketList == null){
						insertVenueMarketList = new ArrayList<Venue>();
					}
					insertVenueMarketList.add(v);
					if(venueids == null){
						venueids = new ArrayList<String>();
						marketVenueMap.put(marketId, venueids);
					}
					
					venueids.add(v.getId());
				}
			}else if(dbVenue == null){
				if(insertVenueList == null){
					insertVenueList = new ArrayList<Venue>();
				}
				insertVenueList.add(v);
			}
			
			// Added only after the venue is classified, so a later repeat of this id is skipped
			// above.
			venueIdSet.add(v.getId());
		}

		// Writes run in the order updates, then new links for existing venues, then inserts; all
		// classification was done first, so no write affects the decisions made in the loop.
		if(!TmUtil.isEmpty(updateVenueList)){
			updateVenues(updateVenueList);
		}

		
		if(!TmUtil.isEmpty(insertVenueMarketList)){
			insertVenuesToMarket(insertVenueMarketList);
		}

		if(!TmUtil.isEmpty(insertVenueList)){
			insertVenues(insertVenueList, true);
			
			// Adds the new venues to the snapshot, which is the caller's own map when one was
			// passed in, so a later call with the same map sees them as existing.
			for(Venue v : insertVenueList){
				dbStateMap.put(v.getId(), v);
			}
		}
	}

	/**
	 * Touches only the TIMEZONE column, matching the row by TAP_ID.
	 */
	private static final String UPDATE_LITE_VENUE_SQL = "UPDATE venues SET TIMEZONE=? WHERE TAP_ID=?";

	@Override
	public void updateLiteVenue(Venue v) throws SQLException {
		// A null venue is ignored silently instead of raising, unlike the upsert methods.
		if(v == null){
			return;
		}
		
		helper.executeSQL(UPDATE_LITE_VENUE_SQL, VenueTable.getUpdateLiteValues(v), true);
	}

	@Override
	public Venue getVenueDetail(String id) throws SQLException {
		logger.debug("venuedetailcall getVenueDetail({})", id);

		// The cursor is null when id is null, and venueMapper receives it as is; the result is
		// whatever the mapper returns for it.
		CursorInterface c = this.getVenueDetailCursor(id);
		Venue v = venueTable.venueMapper(c);
		if(c != null){
		    c.close();
		}

		return v;
	}


	/**
	 * The LEFT JOIN keeps the venue row when it has no events, so UPCOMING_CONCERT_COUNT is 0
	 * then; with no GROUP BY the aggregate yields a single row.
	 */
	static final String QUERY_VENUE_DETAILS =
			" SELECT COUNT(events._id) AS UPCOMING_CONCERT_COUNT, venues.*  FROM venues LEFT JOIN events ON venues. TAP_ID = events.VENUE_ID WHERE venues.TAP_ID = ? ";

	public CursorInterface getVenueDetailCursor(String venueId) throws SQLException {
		if(venueId == null){
			return null;
		}

		String[] selection = new String[1];
		selection[0] = venueId;

		return this.getDatabase().rawQuery(QUERY_VENUE_DETAILS, selection);
	}


	/**
	 * Built once at class load; venues must be linked to the market through marketvenue and not
	 * marked DELETED, one row per TAP_ID, sorted by name without regard to case.
	 */
	static final String QUERY_VENUE_BY_MARKET = getVenuesForMarketSQL();

	public CursorInterface getVenuesForMarketCursor(String market_id) throws SQLException {
		String[] selection = new String[1];
		selection[0] = market_id;

		return this.getDatabase().rawQuery(QUERY_VENUE_BY_MARKET, selection);
	}

	@Override
	public AdapterListVenue getVenuesForMarketAdapter(String market_id) throws SQLException {
		CursorInterface c = getVenuesForMarketCursor(market_id);

		AdapterListVenue venueList = venueTable.venueListMapper(c, AdapterListVenue.CATEGORY_TYPE_NAME);
		// The cursor is closed without a null check, so the database manager must return a
		// non-null cursor here.
		c.close();
		
		// The mapper sets counts from its own cursor; the rest of the method replaces them with
		// counts from a separate aggregate query.
		if(venueList == null || TmUtil.isEmpty(venueList.getList())){
			return venueList;
		}
		
		// An empty or null count map returns the list as mapped, leaving each venue's count as the
		// mapper set it.
		Map<String, Integer> eventCountMap = getVenueUpcomingEventCountMap();
		if(eventCountMap == null || TmUtil.isEmpty(eventCountMap)){
			return venueList;
		}
		
		for(AdapterItemVenue item : venueList.getList()){
			Venue v = item.getVenue();
			
			if(v == null){
				continue;
			}
			
			// The count query uses an inner join, so venues without events are absent from the map
			// and get 0 here; for example, with the map {"12"=3}, venue 12 gets 3 and venue 40
			// gets 0.
			Integer eventcount = eventCountMap.get(v.getId());
			if(eventcount == null){
				v.setUpcomingConcertCount(0);
			}else{
				v.setUpcomingConcertCount(eventcount.intValue());
			}
		}

		return venueList;
	}

	/**
	 * Returns the map that getEventCountMap builds from the aggregate query's cursor, which is
	 * closed right after.
	 */
	private Map<String, Integer> getVenueUpcomingEventCountMap() throws SQLException {
		CursorInterface venueUpcomingEventCountCursor = getUpcomingConcertsForVenueCursor();
		Map<String, Integer> venueupcomingeventcountmap = venueTable.getEventCountMap(venueUpcomingEventCountCursor);
		venueUpcomingEventCountCursor.close();
		
		return venueupcomingeventcountmap;
	}

	/**
	 * Counts every joined event per venue, with no date filter in the SQL itself.
	 */
	private static final String QUERY_UPCOMING_EVENT_COUNT_FOR_VENUE = getUpcomingEventCountForVenueSQL();
	
	private CursorInterface getUpcomingConcertsForVenueCursor() throws SQLException {
		return this.getDatabase().rawQuery(QUERY_UPCOMING_EVENT_COUNT_FOR_VENUE, null);
	}

	/**
	 * Method to return an SQL to count the events of each venue
	 * 
	 * @return SQL selecting the event count and TAP_ID per venue
	 */
	private static String getUpcomingEventCountForVenueSQL() {
		// Builds an inner join of venues and events on TAP_ID = VENUE_ID grouped by TAP_ID,
		// selecting the count first and the id second.
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT ");
		sql.append("COUNT(");
		sql.append("events");
		sql.append(".");
		sql.append("_id");
		sql.append(") AS ");
		sql.append("UPCOMING_CONCERT_COUNT");
		sql.append(", ");
		sql.append("venues");
		sql.append(".");
		sql.append("TAP_ID");
		sql.append(" FROM ");
		sql.append("venues");
		sql.append(", ");
		sql.append("events");

		sql.append(" WHERE ");

		// VENUE portion of the inner join
		sql.append("venues");
		sql.append(".");
		sql.append("TAP_ID");

		sql.append(" = ");

		// EVENT portion of the inner join
		sql.append("events");
		sql.append(".");
		sql.append("VENUE_ID");

		sql.append(" GROUP BY ");

		// VENUE part of the group by
		sql.append("venues");
		sql.append(".");
		sql.append("TAP_ID");

		return sql.toString();
	}

	@Override
	public Map<String, Venue> getAllVenues() throws SQLException {
		CursorInterface c = getAllVenuesCursor();
		Map<String, Venue> resultMap = new HashMap<String, Venue>();

		// Keys the result by getId; a later row with the same id replaces an earlier one, and an
		// empty table gives an empty map, never null.
		List<Venue> venueList = venueTable.venueListMapper(c);
		c.close();
		
		if(venueList != null && venueList.size() > 0){
			for(Venue v : venueList){
				resultMap.put(v.getId(), v);
			}
		}
		
		return resultMap;
	}

	static final String QUERY_ALL_VENUES = getAllVenuesSQL();

	public CursorInterface getAllVenuesCursor() throws SQLException {
		return this.getDatabase().rawQuery(QUERY_ALL_VENUES, null);
	}

	/**
	 * Called only once, during static initialisation of QUERY_ALL_VENUES, so the debug line logs
	 * once per class load.
	 */
	private static String getAllVenuesSQL() {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM ");
		sql.append("venues");
		
		logger.debug("getAllVenuesSQL(), SQL={}", sql);

		return sql.toString();
	}

	@Override
	public Map<String, Venue> getVenuesForMarketMap(String marketId) throws SQLException {
		CursorInterface c = this.getVenuesForMarketCursor(marketId);
		Map<String, Venue> resultMap = new HashMap<String, Venue>();

		List<Venue> venueList = venueTable.venueListMapper(c);
		c.close();
		
		if(venueList != null && venueList.size() > 0){
			for(Venue v : venueList){
				resultMap.put(v.getId(), v);
			}
		}
		
		return resultMap;
	}

	public CursorInterface getFavoriteVenuesCursor() throws SQLException {
		String[] selection = new String[0];

		return this.getDatabase().rawQuery(QUERY_VENUE_FOR_FAVORITE, selection);
	}

	/**
	 * The LEFT JOIN keeps favourites with no events at a count of 0, while the comma join with
	 * favorites limits rows to favourited venues that are not DELETED, sorted by name without
	 * regard to case.
	 */
	static final String QUERY_VENUE_FOR_FAVORITE = "SELECT COUNT(events._id) AS UPCOMING_CONCERT_COUNT, venues.* FROM favorites,venues LEFT JOIN events ON venues.TAP_ID = events.VENUE_ID WHERE venues.TAP_ID = favorites.VENUE_ID AND venues.DELETED=0 GROUP BY venues.TAP_ID ORDER BY venues.VENUE_NAME COLLATE NOCASE ASC ";

	@Override
	public AdapterListVenue getFavoriteVenues() throws SQLException {
		CursorInterface c = getFavoriteVenuesCursor();

		AdapterListVenue venueList = venueTable.venueListMapper(c, AdapterListVenue.CATEGORY_TYPE_NAME);
		c.close();

		return venueList;
	}

	@Override
	public List<Venue> getFavoriteVenueList() throws SQLException {
		CursorInterface c = getFavoriteVenuesCursor();
		List<Venue> venueList = venueTable.venueListMapper(c);
		c.close();

		return venueList;
	}

	@Override
	public void insertVenues(Collection<Venue> venues, boolean insertMarket) throws SQLException {
		if(venues == null || venues.size() == 0){
			return;
		}
		
		// Venue rows go in before market links, so when insertMarket is true the links are written
		// after the venues they point to.
		this.helper.insertBatch(this.venueTable, getVenueBatchInsertValues(venues), false);

		if(insertMarket){
			this.helper.insertBatch(this.marketVenueTable, getMarketVenueBatchInsertValues(venues), false);
		}
	}

	@Override
	public void updateVenues(Collection<Venue> venues) throws SQLException {
		if(venues == null || venues.size() == 0){
			return;
		}
		
		this.helper.updateBatch(this.venueTable, getVenueBatchUpdateValues(venues), false);
	}

	@Override
	public void insertVenuesToMarket(Collection<Venue> venues) throws SQLException {
		if(venues == null || venues.size() == 0){
			return;
		}

		this.helper.insertBatch(this.marketVenueTable, getMarketVenueBatchInsertValues(venues), false);
	}
	
	private List<Map<String, Object>> getVenueBatchValues(Collection<Venue> venues){
		List<Map<String, Object>> contentsValues = new ArrayList<Map<String, Object>>(venues.size());
		for(Venue v : venues){
			v.setLastModified(System.currentTimeMillis());
			Map<String, Object> contentvalues = venueTable.getContentMap(v);
			contentsValues.add(contentvalues);
		}
		
		return contentsValues;
	}
	
	private String[][] getVenueBatchInsertValues(Collection<Venue> venues){
		// Each row is replaced by the array getInsertValues returns, and every venue is stamped
		// with the current time first.
		String[][] batchvalues = new String[venues.size()][venueTable.getInsertColumnNames().length];
		int index = 0;
		
		for(Venue v : venues){
			v.setLastModified(System.currentTimeMillis());
			batchvalues[index] = venueTable.getInsertValues(v);
			index++;
		}
		
		return batchvalues;
	}
	
	private String[][] getVenueBatchUpdateValues(Collection<Venue> venues){
		String[][] batchvalues = new String[venues.size()][venueTable.getUpdateColumnNames().length];
		int index = 0;
		
		for(Venue v : venues){
			v.setLastModified(System.currentTimeMillis());
			batchvalues[index] = venueTable.getUpdateValues(v);
			index++;
		}
		
		return batchvalues;
	}
	
	private List<Map<String, Object>> getMarketVenueBatchValues(Collection<Venue> venues) throws SQLException {
		List<Map<String, Object>> contentsValues = new ArrayList<Map<String, Object>>(venues.size());
		for(Venue v : venues){
			Map<String, Object> contentvalues = marketVenueTable.getContentMap(v);
			contentsValues.add(contentvalues);
		}
		
		return contentsValues;
	}
	
	private String[][] getMarketVenueBatchInsertValues(Collection<Venue> venues) throws SQLException {
		String[][] batchvalues = new String[venues.size()][marketVenueTable.getInsertColumnNames().length];
		int index = 0;
		
		for(Venue v : venues){
			batchvalues[index] = marketVenueTable.getInsertValues(v);
			index++;
		}
		
		return batchvalues;
	}

	private static String getVenuesForMarketSQL(){
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT ");
		sql.append("venues");
		sql.append(".*");

		sql.append(" FROM ");
		sql.append("venues");
		sql.append(", ");
		sql.append("marketvenue");

		sql.append(" WHERE ");

		sql.append("venues");
		sql.append(".");
		sql.append("TAP_ID");
		sql.append(" = ");

		sql.append("marketvenue");
		sql.append(".");
		sql.append("VENUE_ID");

		sql.append(" AND ");

		sql.append("marketvenue");
		sql.append(".");
		sql.append("MARKET_ID");
		sql.append(" = ? ");
		
		sql.append(" AND ");

		sql.append("venues");
		sql.append(".");
		sql.append("DELETED");
		sql.append(" = ");
		sql.append("0");

		sql.append(" GROUP BY ");
		sql.append("venues");
		sql.append(".");
		sql.append("TAP_ID");

		sql.append(" ORDER BY ");
		sql.append("venues");
		sql.append(".");
		sql.append("VENUE_NAME");
		sql.append(" COLLATE NOCASE ASC");
		
		return sql.toString();
	}

	static final String QUERY_VENUE_ID_ON_MARKET = getVenueIDsForMarketSQL();
	
	@Override
	public List<String> getVenueIDsForMarket(String marketId)
			throws SQLException {
		// A null or empty market id returns null without running a query, which callers treat as
		// "no linked venues".
		if(TmUtil.isEmpty(marketId)){
			return null;
		}
		
		String[] selection = new String[1];
		selection[0] = marketId;

		// The WHERE condition on marketvenue.MARKET_ID drops unmatched rows, so the LEFT JOIN
		// gives only venues linked to this market.
		CursorInterface c = this.helper.rawQuery(QUERY_VENUE_ID_ON_MARKET, selection);
		// No rows gives null rather than an empty list, so callers must check for null as well as
		// for an empty list.
		if(c == null || c.isResultEmpty()){
			if(c != null){
				c.close();
			}
			return null;
		}
		
		List<String> venueidlist = new ArrayList<String>();

		// Reads column 0, the TAP_ID, from each row in cursor order; a market linked to the same
		// venue twice yields the id twice.
		if(c.moveToFirst()){
			venueidlist.add(c.getString(0));
			
			while(c.moveToNext()){
				venueidlist.add(c.getString(0));
			}
		}
		
		c.close();
		
		return venueidlist;
	}
	
	private static String getVenueIDsForMarketSQL(){
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT ");
		sql.append("venues");
		sql.append(".");
		sql.append("TAP_ID");

		sql.append(" FROM ");
		sql.append("venues");

		sql.append(" LEFT JOIN ");

		sql.append("marketvenue");

		sql.append(" ON ");
		sql.append("venues");
		sql.append(".");
		sql.append("TAP_ID");
		sql.append(" = ");

		sql.append("marketvenue");
		sql.append(".");
		sql.append("VENUE_ID");

		sql.append(" WHERE ");

		sql.append("marketvenue");
		sql.append(".");
		sql.append("MARKET_ID");
		sql.append(" = ? ");
		
		return sql.toString();
	}

	static final String QUERY_ALL_MARKETVENUE_ROW_COUNT = getMarketVenueRowCountSQL();

	@Override
	public int getMarketVenueRowCount() throws SQLException {
		// Returns 0 when the cursor is null, has no rows, or its first column is empty; otherwise
		// the count text is parsed with Integer.parseInt.
		CursorInterface c = helper.rawQuery(QUERY_ALL_MARKETVENUE_ROW_COUNT, null);

		int count = 0;
		if(c == null || c.isResultEmpty()){
			if(c != null){
				c.close();
			}
			return count;
		}

		if(c.moveToFirst()){
			String countstr = c.getString(0);
			if(!TmUtil.isEmpty(countstr)){
				count = Integer.parseInt(countstr);
			}
		}
		
		c.close();

		return count;
	}
	
	private static String getMarketVenueRowCountSQL(){
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT COUNT(*) FROM ");
		sql.append("marketvenue");
		
		logger.debug("getMarketVenueRowCountSQL(), SQL={}", sql);

		return sql.toString();
	}

	/**
	 * Closes the shared database manager itself, ending use of every method here.
	 */
	@Override
	public void close() throws SQLException {
		helper.close();
	}
}

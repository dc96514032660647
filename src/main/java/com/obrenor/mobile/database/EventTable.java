/*
 * Maps Event objects to and from the "events" table. The constructor declares the schema. The
 * column-name arrays drive three things: the insert, update and soft-delete SQL from the base
 * class, the matching string values from getValues, and the insert column list. The read side
 * turns cursor rows into Events through mapRow, which fills an attached Venue and, when order
 * columns are present, a single Order. The list mappers call mapRow once per row, and
 * mapEventOrderRows merges rows that share an _id. getContentMap and getContentValues give keyed
 * values for the same columns.
 */
package com.obrenor.mobile.database;

import android.content.ContentValues;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.DateRange;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterItemEvent;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Value arrays from getValues are positional, so any SQL built from a column array must be paired
 * with values built from the same array.
 */
public class EventTable extends DatabaseTable implements GeneratedKeyTable {

	/**
	 * Used only by mapRows(cursor, sortType) for debug tracing.
	 */
	private static Logger logger = LoggerFactory.getLogger(EventTable.class);
	
	/**
	 * A delete is written through getUpdateSQL, so it sets these columns rather than removing the
	 * row; getDeleteSQL and getDeleteValues both use this array so their positions line up.
	 */
	private static final String[] DELETE_COLUMNS = new String[] {"DELETED", "LAST_MODIFIED", "_id"};
	
	/**
	 * Leaves out _id. getInsertColumns returns the column definitions in exactly this order.
	 */
	private static final String[] INSERT_COLUMNS = new String[] {
		"DELETED",
		"LAST_MODIFIED",
		"TAP_ID",
		"EVENT_TITLE",
		"EVENT_SHORT_TITLE",
		"EVENT_START_DATE",
		"EVENT_END_DATE",
		"COLUMN_EVENT_DATE_TEXT",
		"TIMEZONE",
		"VENUE_ID",
		"VENUE_NAME",
		"CITY",
		"REGION",
		"ARTIST_NAMES",
		"IMAGE_URL",
		"SEARCH",
		"ONSALE_DATE",
		"OFFSALE_DATE",
		"SHELL",
		"GREY_TEXT",
		"SHELL_URL",
		"SUPPORTS_BARCODES",
		"BARCODE_FORMAT",
		"COLUMN_EVENT_ALL_DAY"
	};
	/**
	 * Leaves out DELETED and TAP_ID, so an update never changes them. _id is last, which is where
	 * it lands in the values from getUpdateValues.
	 */
	private static final String[] UPDATE_COLUMNS = new String[] {
		"LAST_MODIFIED",
		"EVENT_TITLE",
		"EVENT_SHORT_TITLE",
		"EVENT_START_DATE",
		"EVENT_END_DATE",
		"COLUMN_EVENT_DATE_TEXT",
		"TIMEZONE",
		"VENUE_ID",
		"VENUE_NAME",
		"CITY",
		"REGION",
		"ARTIST_NAMES",
		"IMAGE_URL",
		"SEARCH",
		"ONSALE_DATE",
		"OFFSALE_DATE",
		"SHELL",
		"GREY_TEXT",
		"SHELL_URL",
		"SUPPORTS_BARCODES",
		"BARCODE_FORMAT",
		"COLUMN_EVENT_ALL_DAY",
		"_id"
	};
	
	/**
	 * Column positions here are the table's own order, which differs from INSERT_COLUMNS; that is
	 * why getInsertColumns looks columns up by name rather than by index.
	 */
	public EventTable() {
		super("events", 25);
		
		int index = 0;
		setColumn(index++, "_id", "INTEGER", false, true);
		setColumn(index++, "TAP_ID", "TEXT(25)", false, "0");
		setColumn(index++, "DELETED", "INTEGER", false, "0");
		setColumn(index++, "LAST_MODIFIED", "INTEGER", false, "0");
		setColumn(index++, "EVENT_TITLE", "TEXT", true);
		setColumn(index++, "EVENT_SHORT_TITLE", "TEXT", true);
		setColumn(index++, "EVENT_START_DATE", "INTEGER", true);
		setColumn(index++, "EVENT_END_DATE", "INTEGER", true);
		setColumn(index++, "COLUMN_EVENT_DATE_TEXT", "TEXT", true);
		setColumn(index++, "TIMEZONE", "TEXT", true);
		setColumn(index++, "VENUE_ID", "INTEGER", true);
		setColumn(index++, "VENUE_NAME", "TEXT", true);
		setColumn(index++, "IMAGE_URL", "TEXT", true);
		setColumn(index++, "ARTIST_NAMES", "TEXT", true);
		setColumn(index++, "SEARCH", "TEXT", true);
		setColumn(index++, "ONSALE_DATE", "INTEGER", true);
		setColumn(index++, "OFFSALE_DATE", "INTEGER", true);
		setColumn(index++, "SHELL", "INTEGER", false, "0");
		setColumn(index++, "GREY_TEXT", "INTEGER", false, "0");
		setColumn(index++, "SHELL_URL", "TEXT", true);
		setColumn(index++, "SUPPORTS_BARCODES", "INTEGER", false, "0");
		setColumn(index++, "BARCODE_FORMAT", "TEXT(15)", true);
		setColumn(index++, "COLUMN_EVENT_ALL_DAY", "INTEGER", false, "0");
		setColumn(index++, "CITY", "TEXT", true);
		setColumn(index++, "REGION", "TEXT", true);
		
		
		// TAP_ID is unique and defaults to "0", and getSelectNewRowSQL and getIdPair both look
		// rows up by it.
		addUniqueIndex("UNIQUE_EVENT_TAP_ID", "TAP_ID");
		// Ties each event to a row in the venues table, so VENUE_ID should name an existing venue
		// _id.
		addForeignKey("VENUE_ID", "venues", "_id");
		
		addColumnIndex("index_event_image_url", "IMAGE_URL", Sort.ASC);
		addColumnIndex("index_event_start_date", "EVENT_START_DATE", Sort.ASC);
	}
	
	@Override
	public String[] getInsertValues(AbstractEntity input) {
		// The cast fails with ClassCastException for any entity that is not an Event.
		return getValues(INSERT_COLUMNS, (Event)input);
	}
	
	public static String[] getUpdateValues(Event event) {
		return getValues(UPDATE_COLUMNS, event);
	}
	
	public static String[] getDeleteValues(Event event) {
		return getValues(DELETE_COLUMNS, event);
	}
	
	/**
	 * Get the VALUES to insert/update an event table entry
	 */
	private static String[] getValues(String[] columns, Event input) {
		String[] values;
		
		// A null event gives a null array, not an array of nulls.
		if(input == null) {
			return null;
		}
		
		// Artist names and search summary are rebuilt before being read, so ARTIST_NAMES and
		// SEARCH always reflect the current event. This also runs when only the delete columns are
		// requested.
		input.refreshArtistNames();
		input.refreshSearchSummary();
		
		int size = columns.length;
		values = new String[size];
		
		for(int i = 0;i < size;i++) {
			if("_id".equals(columns[i])) {
				values[i] = input.getId();
			} else if("TAP_ID".equals(columns[i])) {
				values[i] = input.getTapId();
			} else if("EVENT_TITLE".equals(columns[i])) {
				values[i] = input.getTitle();
			} else if("EVENT_SHORT_TITLE".equals(columns[i])) {
				values[i] = input.getShortTitle();
			} else if("COLUMN_EVENT_ALL_DAY".equals(columns[i])) {
				// Booleans are stored as "1"/"0" text, which mapRow reads back as getInt(i) > 0.
				values[i] = input.isAllDayEvent() ? "1" : "0";
			} else if("EVENT_START_DATE".equals(columns[i])) {
				Date startDate = input.getStartDate();
				// Dates are stored as epoch milliseconds. For example, a start of 1000 ms stores
				// "1000", and mapRow rebuilds new Date(1000) from it.
				values[i] = startDate != null ? Long.toString(startDate.getTime()) : null;
			} else if("EVENT_END_DATE".equals(columns[i])) {
				Date endDate = input.getEndDate();
				values[i] = endDate != null ? Long.toString(endDate.getTime()) : null;
			} else if("COLUMN_EVENT_DATE_TEXT".equals(columns[i])) {
				values[i] = input.getEventDateText();
			} else if("TIMEZONE".equals(columns[i])) {
				values[i] = input.getTimeZone();
			}  else if("VENUE_ID".equals(columns[i])) {
				Venue venue = input.getVenue();
				if(venue != null) {
					values[i] = venue.getId();
				}
			} else if("VENUE_NAME".equals(columns[i])) {
				Venue venue = input.getVenue();
				if(venue != null) {
					values[i] = venue.getVenueName();
				}
			} else if("CITY".equals(columns[i])) {
				Venue venue = input.getVenue();
				if(venue != null) {
					values[i] = venue.getCity();
				}
			} else if("REGION".equals(columns[i])) {
				Venue venue = input.getVenue();
				if(venue != null) {
					values[i] = venue.getRegion();
				}
			} else if("IMAGE_URL".equals(columns[i])) {
				values[i] = input.getImageURL();
			} else if("ARTIST_NAMES".equals(columns[i])) {
				values[i] = input.getArtistNames();
			} else if("SEARCH".equals(columns[i])) {
				values[i] = input.getSearchSummary();
			} else if("DELETED".equals(columns[i])) {
				values[i] = input.isDeleted() ? "1" : "0";
			} else if("LAST_MODIFIED".equals(columns[i])) {
				values[i] = Long.toString(input.getLastModified());
			} else if("SHELL".equals(columns[i])) {
				values[i] = input.isShellEvent() ? "1" : "0";
			} else if("GREY_TEXT".equals(columns[i])) {
				values[i] = input.isGreyText() ? "1" : "0";
			} else if("ONSALE_DATE".equals(columns[i])) {
				DateRange onSaleRange = input.getOnSaleRange();
				if(onSaleRange != null) {
					// Both sale columns come from the same DateRange: ONSALE_DATE takes its start
					// and OFFSALE_DATE its end.
					values[i] = Long.toString(onSaleRange.getStart());
				}
			} else if("OFFSALE_DATE".equals(columns[i])) {
				DateRange onSaleRange = input.getOnSaleRange();
				if(onSaleRange != null) {
					values[i] = Long.toString(onSaleRange.getEnd());
				}
			} else if("SHELL_URL".equals(columns[i])) {
				values[i] = input.getShellURL();
			} else if("SUPPORTS_BARCODES".equals(columns[i])) {
				values[i] = input.supportsMDBarcodes() ? "1" : "0";
			} else if("BARCODE_FORMAT".equals(columns[i])) {
				values[i] = input.getBarcodeFormat();
			}
		}
		
		return values;
	}
	
	public String getInsertSQL() {
		return super.getInsertSQL(INSERT_COLUMNS);
	}
	
	public String getUpdateSQL() {
		return super.getUpdateSQL(UPDATE_COLUMNS, "_id");
	}
	
	public static String[] getUpdateLiteValues(Event event) {
		// Only the image URL and key are produced, for callers that update just that column.
		return getValues(new String[] {"IMAGE_URL", "_id"}, event);
	}
	
	public static String[] getUpdateEventStartDate(Event event) {
		return getValues(new String[] {"EVENT_START_DATE", "_id"}, event);
	}
		
	public static String[] getUpdateEventEndDate(Event event) {
		return getValues(new String[] {"EVENT_END_DATE", "_id"}, event);
	}
	
	public String getDeleteSQL() {
		// Soft delete: uses the update builder over DELETED, LAST_MODIFIED and _id, keyed on _id,
		// so the row stays in the table.
		return super.getUpdateSQL(DELETE_COLUMNS, "_id");
	}
	
	@Override
	public String getSelectNewRowSQL(AbstractEntity entity) {
		Event event = (Event) entity;
		StringBuilder sql = new StringBuilder();
		String tapId = event.getTapId();
		
		sql.append("SELECT * FROM ");
		sql.append(getTableName());
		sql.append(" WHERE ");
		// quotes are doubled so the id stays inside the SQL string literal
		sql.append("TAP_ID").append("='").append(tapId == null ? null : tapId.replace("'", "''")).append("' AND ");
		sql.append("DELETED" + "=0");
		
		return sql.toString();
	}
	
	/**
	 * Reads the row under the cursor's current position and never moves the cursor, so callers
	 * must position it first. Columns are matched by name, so joined results can also carry venue
	 * columns (VENUE_TIME_ZONE, SEATING_CHART_URL) and order columns. Unknown columns are ignored.
	 * A fresh Venue is always attached, even when no venue columns are present.
	 */
	public Event mapRow(CursorInterface cursor) throws SQLException {
		Event event;
		Venue venue;
		Date d;
		DateRange onSaleRange;
		Long startDate = null;
		Long endDate = null;
		boolean shellEvent;
		boolean greyText;
		
		// Null or empty input gives null, unlike mapRows, which gives an empty list.
		if(cursor == null || cursor.isResultEmpty()) {
			return null;
		}
		
		Order order = null;
		String orderId = null;
		String[] columns = cursor.getColumnNames();
		boolean voided = false;
		
		event = new Event();
		venue = new Venue();
		event.setVenue(venue);
		
		for(int i = 0;i < columns.length;i++) {
			if("_id".equals(columns[i])) {
				event.setId(cursor.getString(i));
			} else if("TAP_ID".equals(columns[i])) {
				event.setTapId(cursor.getString(i));
			} else if("EVENT_TITLE".equals(columns[i])) {
				event.setTitle(cursor.getString(i));
			} else if("EVENT_SHORT_TITLE".equals(columns[i])) {
				event.setShortTitle(cursor.getString(i));
			} else if("COLUMN_EVENT_ALL_DAY".equals(columns[i])) {
				// Any positive stored value counts as true, matching the "1"/"0" text written by
				// getValues.
				event.setAllDayEvent(cursor.getInt(i) > 0 ? true : false);
			} else if("EVENT_START_DATE".equals(columns[i])) {
				String startValue = cursor.getString(i);
				if(startValue != null) {
					// Dates are parsed from text as epoch milliseconds; a null column leaves the
					// event's date unset.
					d = new Date(Long.parseLong(startValue));
					event.setStartDate(d);
				}
			} else if("EVENT_END_DATE".equals(columns[i])) {
				String endValue = cursor.getString(i);
				if(endValue != null) {
					d = new Date(Long.parseLong(endValue));
					event.setEndDate(d);
				}
			} else if("VENUE_ID".equals(columns[i])) {
				venue.setId(cursor.getString(i));
			} else if("VENUE_NAME".equals(columns[i])) {
				// Only the first non-empty value is kept. If a join yields VENUE_NAME twice, an
				// empty first copy is replaced by the second, but a non-empty one is never
				// overwritten. CITY, REGION and VENUE_TIME_ZONE follow the same rule.
				if(TmUtil.isEmpty(venue.getVenueName())) {
					venue.setVenueName(cursor.getString(i));
				}
			} else if("CITY".equals(columns[i])) {
				if(TmUtil.isEmpty(venue.getCity())) {
					venue.setCity(cursor.getString(i));
				}
			} else if("REGION".equals(columns[i])) {
				if(TmUtil.isEmpty(venue.getRegion())) {
					venue.setRegion(cursor.getString(i));
				}
			} else if("VENUE_TIME_ZONE".equals(columns[i])) {
				if(TmUtil.isEmpty(venue.getTimeZone())) {
					venue.setTimeZone(cursor.getString(i));
				}
			} else if("SEATING_CHART_URL".equals(columns[i])) {
				venue.setSeatingChartURL(cursor.getString(i));
			} else if("IMAGE_URL".equals(columns[i])) {
				event.setImageURL(cursor.getString(i));
			} else if("ARTIST_NAMES".equals(columns[i])) {
				event.setArtistNames(cursor.getString(i));
			} else if("SEARCH".equals(columns[i])) {
				event.setSearchSummary(cursor.getString(i));
			} else if("DELETED".equals(columns[i])) {
				event.setDeleted(cursor.getInt(i) > 0 ? true : false);
			} else if("LAST_MODIFIED".equals(columns[i])) {
				event.setLastModified(cursor.getLong(i));
			} else if("ORDER_ID".equals(columns[i])) {
				// At most one Order is built per row. It is created the first time an order column
				// has a usable value and is added to the event at once; later order columns fill
				// the same object.
				orderId = cursor.getString(i);
				if(orderId != null) {
					if(order == null) {
						order = new Order();
						event.addOrder(order);
					}
					
					order.setId(orderId);
				}
			} else if("DATE".equals(columns[i])) {
				long d1 = cursor.getLong(i);
				
				// A DATE of 0, which is also what getLong yields for SQL NULL on Android cursors,
				// is treated as no date and creates no order.
				if(d1 != 0) {
					if(order == null) {
						order = new Order();
						event.addOrder(order);
					}
					
					order.setDate(d1);
				}
			} else if("USER_ID".equals(columns[i])) {
				String userId = cursor.getString(i);
				if(userId != null) {
					if(order == null) {
						order = new Order();
						event.addOrder(order);
					}
					
					order.setUserId(userId);
				}
			} else if("ORDER_TYPE".equals(columns[i])) {
				String type = cursor.getString(i);
				
				if(order == null) {
					order = new Order();
					event.addOrder(order);
				}
				
				// Unlike the other order columns, ORDER_TYPE creates the order even when empty,
				// defaulting its type to HOST_PRIMARY.
				order.setOrderType(TmUtil.isEmpty(type) ? Order.OrderType.HOST_PRIMARY : Order.OrderType.getOrderType(type));
			} else if("DISPLAY_ID".equals(columns[i])) {
				String displayId = cursor.getString(i);
				if(displayId != null) {
					if(order == null) {
						order = new Order();
						event.addOrder(order);
					}
					
					order.setDisplayId(displayId);
				}
			} else if("VOIDED".equals(columns[i])) {
				// Held in a local because the Order may not exist yet when this column is read; it
				// is applied after the loop.
				voided = cursor.getInt(i) != 0;
			} else if("SHELL".equals(columns[i])) {
				shellEvent = cursor.getInt(i) > 0 ? true : false;
				event.setShellEvent(shellEvent);
			} else if("GREY_TEXT".equals(columns[i])) {
				greyText = cursor.getInt(i) > 0 ? true : false;
				event.setGreyText(greyText);
			} else if("ONSALE_DATE".equals(columns[i])) {
				// the sale range is built from whichever of start/end has been read so far
				startDate = cursor.getLong(i);
				// getLong returns a primitive, so after each sale column is read its boxed local
				// is non-null. Whichever of the two columns comes second sees both locals set and
				// builds the full range. For example, OFFSALE=20 read first gives DateRange(20);
				// ONSALE=10 read next replaces it with DateRange(10, 20).
				if(startDate != null && endDate != null) {
					onSaleRange = new DateRange(startDate, endDate);
					event.setOnSaleRange(onSaleRange);
				} else if(event.getOnSaleRange() != null && event.getOnSaleRange().getEnd() > 0) {
					event.getOnSaleRange().setStart(startDate);
				}
			} else if("OFFSALE_DATE".equals(columns[i])) {
				endDate = cursor.getLong(i);
				if(startDate != null && endDate != null) {
					onSaleRange = new DateRange(startDate, endDate);
					event.setOnSaleRange(onSaleRange);
				} else if(endDate != null) {
					// With only the end read so far, a single-argument range holds it until
					// ONSALE_DATE supplies the start.
					onSaleRange = new DateRange(endDate);
					event.setOnSaleRange(onSaleRange);
				}
			} else if("SHELL_URL".equals(columns[i])) {
				event.setShellURL(cursor.getString(i));
			} else if("SUPPORTS_BARCODES".equals(columns[i])) {
				event.setSupportsMDBarcodes(cursor.getInt(i) > 0 ? true : false);
			} else if("COLUMN_EVENT_DATE_TEXT".equals(columns[i])) {
				event.setEventDateText(cursor.getString(i));
			} else if("TIMEZONE".equals(columns[i])) {
				event.setTimeZone(cursor.getString(i));
			} else if("BARCODE_FORMAT".equals(columns[i])) {
				event.setBarcodeFormat(cursor.getString(i));
			}
		}
		
		// VOIDED only takes effect when some other order column created an Order; on its own it
		// creates nothing.
		if(order != null) {
			order.setVoided(voided);
		}
		
		return event;
	}
	
	/**
	 * Maps every row into a new Event, in cursor order. Nothing is merged, so rows repeating an
	 * event give separate Events.
	 */
	public List<Event> mapRows(CursorInterface cursor) throws SQLException	{
		List<Event> eventList = new ArrayList<Event>();
		Event event;
		
		if(cursor == null || cursor.isResultEmpty()) {
			return eventList;
		}
		
		// moveToFirst is needed because mapRow reads the current position only; if it fails, the
		// list stays empty.
		if(cursor.moveToFirst()) {
			event = mapRow(cursor);
			eventList.add(event);
			
			
			while(cursor.moveToNext()) {
				event = mapRow(cursor);
				eventList.add(event);
			}
		}
		
		return eventList;
	}
	
	/**
	 * Collapses rows of an event-order join into one Event per _id, keeping first-seen order and
	 * appending each later row's orders to the first instance. For example, rows (e1,o1), (e1,o2),
	 * (e2,o3) give [e1 with o1 and o2, e2 with o3].
	 */
	public List<Event> mapEventOrderRows(CursorInterface cursor) throws SQLException	{
		HashMap<String, Event> eventMap = new HashMap<String, Event>();
		Event event;
		Event existingEvent;
		List<Event> eventList = new ArrayList<Event>();
		
		if(cursor == null || cursor.isResultEmpty()) {
			// Empty input gives null here, not an empty list as in mapRows.
			return null;
		}
		
		if(cursor.moveToFirst()) {
			event = mapRow(cursor);
			eventList.add(event);
			eventMap.put(event.getId(), event);
			
			while(cursor.moveToNext()) {
				event = mapRow(cursor);
				existingEvent = eventMap.get(event.getId());
				
				if(existingEvent == null) {
					eventList.add(event);
					eventMap.put(event.getId(), event);
				} else {
					// The rest of a repeated row's event fields are dropped; only its orders are
					// kept.
					existingEvent.addOrders(event.getOrders());
				}
			}
		}
		
		return eventList;
	}
	
	/**
	 * Like mapRows(cursor), but each Event is wrapped with the section the list computes for it
	 * under sortType before being added.
	 */
	public AdapterListEvent mapRows(CursorInterface cursor, int sortType) throws SQLException	{
		AdapterListEvent eventList = new AdapterListEvent(sortType);
		Event event;

		logger.debug("mapRows()");
		
		if(cursor == null || cursor.isResultEmpty()) {
			return eventList;
		}
		
		logger.debug("mapRows() cursor has data");
		
		if(cursor.moveToFirst()) {
			event = mapRow(cursor);
			eventList.addEvent(new AdapterItemEvent(event, eventList.getSection(event)));
			
			while(cursor.moveToNext()) {
				event = mapRow(cursor);
				eventList.addEvent(new AdapterItemEvent(event, eventList.getSection(event)));
			}
		}
		
		return eventList;
	}
	
	/**
	 * Maps TAP_ID to _id for every row. A tap id seen twice keeps the _id of the later row, and a
	 * row lacking either column contributes a null key or value.
	 */
	public Map<String, String> getIdMap(CursorInterface cursor) throws SQLException	{
		Map<String, String> idMap = new HashMap<String, String>();
		String[] values;
		
		if(cursor == null || cursor.isResultEmpty()) {
			return idMap;
		}
		
		if(cursor.moveToFirst()) {
			values = getIdPair(cursor);
			idMap.put(values[0], values[1]);
			
			while(cursor.moveToNext()) {
				values = getIdPair(cursor);
				idMap.put(values[0], values[1]);
			}
		}
		
		return idMap;
	}
	
	/**
	 * Returns {tapId, id}, with the tap id at index 0 and the row id at index 1; a missing column
	 * leaves its slot null. Null or empty input gives null.
	 */
	public String[] getIdPair(CursorInterface cursor) throws SQLException {
		String[] columns;
		String[] values;
		
		if(cursor == null || cursor.isResultEmpty()) {
			return null;
		}
		
		columns = cursor.getColumnNames();
		
		values = new String[2];
		
		for(int i = 0;i < columns.length;i++) {
			
			if("_id".equals(columns[i])) {
				values[1] = cursor.getString(i);
			} else if("TAP_ID".equals(columns[i])) {
				values[0] = cursor.getString(i);
			}
		}
		
		return values;
	}
	
	@Override
	public DatabaseColumn[] getInsertColumns() {
		int i = 0;
		DatabaseColumn[] fullColumns = getColumns();
		DatabaseColumn[] insertColumns = new DatabaseColumn[INSERT_COLUMNS.length];
		
		for(String column1 : INSERT_COLUMNS) {
			for(DatabaseColumn column2 : fullColumns) {
				if(column1.equals(column2.getColumnName())) {
					insertColumns[i] = column2;
					break;
				}
			}
			
			i++;
		}
		
		return  insertColumns;
	}
	
	public String[] getInsertColumnNames() {
		return INSERT_COLUMNS;
	}
	
	public String[] getUpdateColumnNames() {
		return UPDATE_COLUMNS;
	}

	@Override
	public Map<String, Object> getContentMap(Object input) {
		Map<String, Object> values;
		Event event = (Event)input;
		
		// Only an initial capacity; the map grows past it as more keys are put.
		int size = 19;

		values = new HashMap<String, Object>(size);
		
		values.put("DELETED", event.isDeleted() ? "1" : "0");
		// Numbers are stored as Long objects here, while booleans are stored as "1"/"0" strings.
		values.put("LAST_MODIFIED", event.getLastModified());
		values.put("_id", event.getId());
		values.put("TAP_ID", event.getTapId());
		values.put("EVENT_TITLE", event.getTitle());
		values.put("EVENT_SHORT_TITLE", event.getShortTitle());
		values.put("COLUMN_EVENT_ALL_DAY", event.isAllDayEvent() ? "1" : "0");
		
		Date date = event.getStartDate();
		if(date != null) {
			values.put("EVENT_START_DATE", date.getTime());
		}
		
		date = event.getEndDate();
		if(date != null) {
			values.put("EVENT_END_DATE", date.getTime());
		}
		
		if(!TmUtil.isEmpty(event.getTimeZone())) {
			values.put("TIMEZONE", event.getTimeZone());
		}
		values.put("COLUMN_EVENT_DATE_TEXT", event.getEventDateText());

		if(event.getVenue() != null) {
			values.put("VENUE_ID", event.getVenue().getId());
			
			String name = event.getVenue().getVenueName();
			String city = event.getVenue().getCity();
			String region = event.getVenue().getRegion();
			if(!TmUtil.isEmpty(name))
				values.put("VENUE_NAME", name);
			if(!TmUtil.isEmpty(city))
				values.put("CITY", city);
			if(!TmUtil.isEmpty(region))
				values.put("REGION", region);
		}
		// Artist names and search summary are refreshed just before they are read, as in
		// getValues.
		event.refreshArtistNames();
		values.put("ARTIST_NAMES", event.getArtistNames());
		values.put("IMAGE_URL", event.getImageURL());
		event.refreshSearchSummary();
		values.put("SEARCH", event.getSearchSummary());
		values.put("SHELL", event.isShellEvent() ? "1" : "0");
		values.put("GREY_TEXT", event.isGreyText() ? "1" : "0");
		DateRange onSaleRange = event.getOnSaleRange();
		if(onSaleRange != null) {
			values.put("ONSALE_DATE", onSaleRange.getStart());
			values.put("OFFSALE_DATE", onSaleRange.getEnd());
		}
		values.put("SHELL_URL", event.getShellURL());
		values.put("SUPPORTS_BARCODES", event.supportsMDBarcodes() ? "1" : "0");
		values.put("BARCODE_FORMAT", event.getBarcodeFormat());
		
		return values;
	}
	
	@Override
	public ContentValues getContentValues(Object input) {
		ContentValues values;
		Event event = (Event)input;
		
		// Only an initial capacity hint for ContentValues.
		int size = 19;

		values = new ContentValues(size);
		
		values.put("DELETED", event.isDeleted() ? "1" : "0");
		values.put("LAST_MODIFIED", event.getLastModified());
		values.put("_id", event.getId());
		values.put("TAP_ID", event.getTapId());
		values.put("EVENT_TITLE", event.getTitle());
		values.put("EVENT_SHORT_TITLE", event.getShortTitle());
		
		Date date = event.getStartDate();
		values.put("COLUMN_EVENT_ALL_DAY", event.isAllDayEvent() ? "1" : "0");
		if(date != null) {
			values.put("EVENT_START_DATE", date.getTime());
		}
		
		date = event.getEndDate();
		if(date != null) {
			values.put("EVENT_END_DATE", date.getTime());
		}
		
		values.put("COLUMN_EVENT_DATE_TEXT", event.getEventDateText());
		if(!TmUtil.isEmpty(event.getTimeZone())) {
			values.put("TIMEZONE", event.getTimeZone());
		}
		if(event.getVenue() != null) {
			values.put("VENUE_ID", event.getVenue().getId());
			if(!TmUtil.isEmpty(event.getVenue().getVenueName()))
				values.put("VENUE_NAME", event.getVenue().getVenueName());
			if(!TmUtil.isEmpty(event.getVenue().getCity()))
				values.put("CITY", event.getVenue().getCity());
			if(!TmUtil.isEmpty(event.getVenue().getRegion()))
				values.put("REGION", event.getVenue().getRegion());
		}
		values.put("ARTIST_NAMES", event.getArtistNames());
		values.put("IMAGE_URL", event.getImageURL());
		values.put("SEARCH", event.getSearchSummary());
		values.put("SHELL", event.isShellEvent() ? "1" : "0");
		values.put("GREY_TEXT", event.isGreyText() ? "1" : "0");
		DateRange onSaleRange = event.getOnSaleRange();
		if(onSaleRange != null) {
			values.put("ONSALE_DATE", onSaleRange.getStart());
			values.put("OFFSALE_DATE", onSaleRange.getEnd());
		}
		values.put("SHELL_URL", event.getShellURL());
		values.put("SUPPORTS_BARCODES", event.supportsMDBarcodes() ? "1" : "0");
		values.put("BARCODE_FORMAT", event.getBarcodeFormat());
		
		return values;
	}
}

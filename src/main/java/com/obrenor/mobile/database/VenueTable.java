/*
 * Describes the "venues" table (20 columns, TAP_ID as primary key, COUNTRY_ID as a foreign key to
 * countries._id) and converts between Venue objects and its rows. Going out, getValues builds
 * string arrays ordered by a given column list (update, insert or a two-column lite list) and
 * getContentMap builds a column-to-value map. Coming in, venueMapper reads the cursor's current
 * row by column name, and the list mappers walk every row from the first and sort the venues by
 * name. UPDATE_COLUMNS feeds both getUpdateSQL and getUpdateValues, so their column orders always
 * agree.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.obrenor.app.model.ui.AdapterListVenue;
import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VenueTable extends DatabaseTable {
	private static Logger logger = LoggerFactory.getLogger(VenueSQLHelper.class);

	public VenueTable() {
		// The column count 20 covers the indices 0 to 19 set below, so adding a column needs both
		// a new index and a larger count.
		super("venues", 20);
		setColumn(0, "TAP_ID", "INTEGER", false);
		setColumn(1, "DELETED", "INTEGER", false, "0");

		setColumn(2, "LAST_MODIFIED", "INTEGER", false);
		setColumn(3, "VENUE_NAME", "TEXT(25)", true);
		setColumn(4, "LATITUDE", "REAL", true);
		setColumn(5, "LONGITUDE", "REAL", true);
		setColumn(6, "PHONE", "TEXT(25)", true);
		setColumn(7, "STREET", "TEXT(25)", true);
		setColumn(8, "CITY", "TEXT(25)", true);
		setColumn(9, "REGION", "TEXT(25)", true);
		setColumn(10, "POSTCODE", "TEXT(25)", true);
		setColumn(11, "COUNTRY_ID", "INTEGER", true);
		setColumn(12, "PARKING_INFO", "TEXT(25)", true);
		setColumn(13, "TRANSPORTATION_INFO", "TEXT(25)", true);
		setColumn(14, "MISC_INFO", "TEXT(25)", true);
		setColumn(15, "GENERAL_INFO", "TEXT(25)", true);
		setColumn(16, "DIRECTION_INFO", "TEXT(25)", true);
		setColumn(17, "ACCESSIBILITY_INFO", "TEXT(25)", true);
		setColumn(18, "SEATING_CHART_URL", "TEXT(30)", true);
		setColumn(19, "TIMEZONE", "TEXT", true);
		setPrimaryKeyFields(new String[] { "TAP_ID" });
		addForeignKey("COUNTRY_ID", "countries", "_id");
	}
	/**
	 * DELETED is not in this list, so an update built from it leaves the deleted flag as stored.
	 * The order differs from the schema order (SEATING_CHART_URL comes before PARKING_INFO) and
	 * TAP_ID comes last, and getUpdateValues returns its values in exactly this order.
	 */
	private static final String[] UPDATE_COLUMNS = { "LAST_MODIFIED", "VENUE_NAME", "LATITUDE", "LONGITUDE", "PHONE", "STREET",
			"CITY", "REGION", "POSTCODE", "COUNTRY_ID", "SEATING_CHART_URL", "PARKING_INFO", "TRANSPORTATION_INFO",
			"MISC_INFO", "GENERAL_INFO", "DIRECTION_INFO", "ACCESSIBILITY_INFO", "TIMEZONE", "TAP_ID" };

	/**
	 * Returns one value per label from getAllColumnLabel, in label order. When typeFlag is 1, the
	 * value for labelToDiscard goes to the last slot and later values shift left one place. For
	 * example, labels [TAP_ID, DELETED, LAST_MODIFIED, ...] with TAP_ID discarded give the DELETED
	 * value at 0, LAST_MODIFIED at 1, and the id at the end. labelToDiscard must be non-null when
	 * typeFlag is 1. TAP_ID is read from getId here, not getTapId.
	 */
	private String[] getVenueArgs(Venue v, int typeFlag, String labelToDiscard) {
		String[] cols = getAllColumnLabel();
		String[] cvalues = new String[cols.length];
		int cCnt = 0;

		for (int i = 0; i < cols.length; i++) {
			String modelValue = null;
			if ("TAP_ID".equals(cols[i])) {
				modelValue = v.getId();
			}
			else if ("CITY".equals(cols[i])) {
				modelValue = v.getCity();
			}
			else if ("COUNTRY_ID".equals(cols[i])) {
				// Without a country, the COUNTRY_ID slot stays null.
				Country country = v.getCountry();
				if (country != null) {
					modelValue = country.getId();
				}
			}
			else if ("LATITUDE".equals(cols[i])) {
				modelValue = (Double.toString(v.getLatitude()));
			}
			else if ("LONGITUDE".equals(cols[i])) {
				modelValue = (Double.toString(v.getLongitude()));
			}
			else if ("VENUE_NAME".equals(cols[i])) {
				modelValue = v.getVenueName();
			}
			else if ("PARKING_INFO".equals(cols[i])) {
				modelValue = (v.getParkingInfo());
			}
			else if ("TRANSPORTATION_INFO".equals(cols[i])) {
				modelValue = v.getTransportationInfo();
			}
			else if ("MISC_INFO".equals(cols[i])) {
				modelValue = v.getMiscInfo();
			}
			else if ("GENERAL_INFO".equals(cols[i])) {
				modelValue = v.getGeneralInfo();
			}
			else if ("DIRECTION_INFO".equals(cols[i])) {
				modelValue = v.getDirectionInfo();
			}
			else if ("ACCESSIBILITY_INFO".equals(cols[i])) {
				modelValue = v.getAccessibilityInfo();
			}
			else if ("PHONE".equals(cols[i])) {
				modelValue = v.getPhone();
			}
			else if ("POSTCODE".equals(cols[i])) {
				modelValue = v.getPostCode();
			}
			else if ("REGION".equals(cols[i])) {
				modelValue = v.getRegion();
			}
			else if ("STREET".equals(cols[i])) {
				modelValue = v.getStreet();
			}
			else if ("SEATING_CHART_URL".equals(cols[i])) {
				modelValue = v.getSeatingChartURL();
			}
			else if ("DELETED".equals(cols[i])) {
				// The boolean is stored as "1" or "0", matching the column default of "0".
				modelValue = Integer.toString(v.isDeleted() ? 1 : 0);
			}
			else if ("LAST_MODIFIED".equals(cols[i])) {
				modelValue = Long.toString(v.getLastModified());
			}
			else if ("TIMEZONE".equals(cols[i])) {
				modelValue = v.getTimeZone();
			}

			// for type 1 the discarded label's value is moved to the last slot
			if (typeFlag == 1 && labelToDiscard.equals(cols[i])) {
				cvalues[cols.length - 1] = modelValue;
			}
			else {
				cvalues[cCnt++] = modelValue;
			}
		}
		return cvalues;
	}

	/**
	 * Result slot i always holds the value for columns[i]. A name that matches no branch, or a
	 * venue without a country, leaves that slot null. Here TAP_ID comes from getTapId, while
	 * getContentMap uses getId.
	 */
	private static String[] getValues(String[] columns, Venue venue) {
		String[] cvalues = new String[columns.length];

		for (int i = 0; i < cvalues.length; i++) {
			if ("TAP_ID".equals(columns[i])) {
				cvalues[i] = venue.getTapId();
			}
			else if ("CITY".equals(columns[i])) {
				cvalues[i] = venue.getCity();
			}
			else if ("COUNTRY_ID".equals(columns[i])) {
				Country country = venue.getCountry();
				if (country != null) {
					cvalues[i] = country.getId();
				}
			}
			else if ("LATITUDE".equals(columns[i])) {
				cvalues[i] = (Double.toString(venue.getLatitude()));
			}
			else if ("LONGITUDE".equals(columns[i])) {
				cvalues[i] = (Double.toString(venue.getLongitude()));
			}
			else if ("VENUE_NAME".equals(columns[i])) {
				cvalues[i] = venue.getVenueName();
			}
			else if ("PARKING_INFO".equals(columns[i])) {
				cvalues[i] = venue.getParkingInfo();
			}
			else if ("TRANSPORTATION_INFO".equals(columns[i])) {
				cvalues[i] = venue.getTransportationInfo();
			}
			else if ("MISC_INFO".equals(columns[i])) {
				cvalues[i] = venue.getMiscInfo();
			}
			else if ("GENERAL_INFO".equals(columns[i])) {
				cvalues[i] = venue.getGeneralInfo();
			}
			else if ("DIRECTION_INFO".equals(columns[i])) {
				cvalues[i] = venue.getDirectionInfo();
			}
			else if ("ACCESSIBILITY_INFO".equals(columns[i])) {
				cvalues[i] = venue.getAccessibilityInfo();
			}
			else if ("PHONE".equals(columns[i])) {
				cvalues[i] = venue.getPhone();
			}
			else if ("POSTCODE".equals(columns[i])) {
				cvalues[i] = venue.getPostCode();
			}
			else if ("REGION".equals(columns[i])) {
				cvalues[i] = venue.getRegion();
			}
			else if ("STREET".equals(columns[i])) {
				cvalues[i] = venue.getStreet();
			}
			else if ("SEATING_CHART_URL".equals(columns[i])) {
				cvalues[i] = venue.getSeatingChartURL();
			}
			else if ("DELETED".equals(columns[i])) {
				cvalues[i] = Integer.toString(venue.isDeleted() ? 1 : 0);
			}
			else if ("LAST_MODIFIED".equals(columns[i])) {
				cvalues[i] = Long.toString(venue.getLastModified());
			}
			else if ("TIMEZONE".equals(columns[i])) {
				cvalues[i] = venue.getTimeZone();
			}
		}
		return cvalues;
	}

	public String[] getUpdateValues(Venue venue) {
		return getValues(UPDATE_COLUMNS, venue);
	}

	public String[] getInsertValues(Venue venue) {
		return getValues(getInsertColumnNames(), venue);
	}

	/**
	 * Maps every row into a Venue, sorts the venues by name, then wraps each one with the section
	 * that retVal assigns to it. A null or empty cursor gives an empty list that still carries
	 * sortType. The sort here is always alphabetical, whatever sortType holds.
	 */
	public AdapterListVenue venueListMapper(CursorInterface cursor, int sortType) throws SQLException {
		AdapterListVenue retVal = new AdapterListVenue(sortType);
		// venues are sorted alphabetically in memory

		List<Venue> toBeSorted = new ArrayList<Venue>();

		if ((cursor != null) && (!cursor.isResultEmpty())) {
			// Starting from moveToFirst reads all rows wherever the cursor was left. The loop
			// leaves the cursor past the last row.
			if (cursor.moveToFirst()) {
				toBeSorted.add(venueMapper(cursor));
				while (cursor.moveToNext()) {
					toBeSorted.add(venueMapper(cursor));
				}
				Venue.sortVenuesAlphabetically(toBeSorted);

				for (Venue v : toBeSorted) {
					retVal.addVenue(new AdapterItemVenue(v, retVal.getSection(v)));
				}
			}
		}
		return retVal;
	}

	/**
	 * Same row walk as above, but it returns bare venues, and an empty result gives an empty list
	 * rather than null.
	 */
	public List<Venue> venueListMapper(CursorInterface cursor) throws SQLException {
		List<Venue> toBeSorted = new ArrayList<Venue>();

		if ((cursor != null) && (!cursor.isResultEmpty())) {
			if (cursor.moveToFirst()) {
				toBeSorted.add(venueMapper(cursor));
				while (cursor.moveToNext()) {
					toBeSorted.add(venueMapper(cursor));
				}
			}
		}
		Venue.sortVenuesAlphabetically(toBeSorted);
		return toBeSorted;
	}

	/**
	 * Maps only the cursor's current row and does not move the cursor. Columns are matched by
	 * name, so any selection of known columns works in any order. Any other column throws
	 * SQLException, so queries that add extra columns fail. UPCOMING_CONCERT_COUNT is accepted
	 * although the table does not declare it. Returns null for a null or empty cursor, and also
	 * when no TAP_ID value was read.
	 */
	public Venue venueMapper(CursorInterface cursor) throws SQLException {
		Venue venue = null;
		if ((cursor != null) && (!cursor.isResultEmpty())) {
			String[] colNames = cursor.getColumnNames();
			venue = new Venue();
			for (int i = 0; i < colNames.length; i++) {
				if ("TAP_ID".equals(colNames[i])) {
					// The key fills both id and tapId, so either getter works on venues read back.
					venue.setId((cursor.getString(i)));
					venue.setTapId(cursor.getString(i));
				}
				else if ("CITY".equals(colNames[i])) {
					venue.setCity(cursor.getString(i));
				}
				else if ("COUNTRY_ID".equals(colNames[i])) {
					String countryId = cursor.getString(i);
					// A null or empty id leaves the country null, the same case the outbound
					// methods skip.
					if (!TmUtil.isEmpty(countryId)) {
						Country country = new Country();
						country.setId(countryId);
						venue.setCountry(country);
					}
				}
				else if ("LATITUDE".equals(colNames[i])) {
					venue.setLatitude(cursor.getDouble(i));
				}
				else if ("LONGITUDE".equals(colNames[i])) {
					venue.setLongitude(cursor.getDouble(i));
				}
				else if ("VENUE_NAME".equals(colNames[i])) {
					venue.setVenueName(cursor.getString(i));
				}
				else if ("PARKING_INFO".equals(colNames[i])) {
					venue.setParkingInfo(cursor.getString(i));
				}
				else if ("TRANSPORTATION_INFO".equals(colNames[i])) {
					venue.setTransportationInfo(cursor.getString(i));
				}
				else if ("MISC_INFO".equals(colNames[i])) {
					venue.setMiscInfo(cursor.getString(i));
				}
				else if ("GENERAL_INFO".equals(colNames[i])) {
					venue.setGeneralInfo(cursor.getString(i));
				}
				else if ("DIRECTION_INFO".equals(colNames[i])) {
					venue.setDirectionInfo(cursor.getString(i));
				}
				else if ("ACCESSIBILITY_INFO".equals(colNames[i])) {
					venue.setAccessibilityInfo(cursor.getString(i));
				}
				else if ("PHONE".equals(colNames[i])) {
					venue.setPhone(cursor.getString(i));
				}
				else if ("POSTCODE".equals(colNames[i])) {
					venue.setPostCode(cursor.getString(i));
				}
				else if ("REGION".equals(colNames[i])) {
					venue.setRegion(cursor.getString(i));
				}
				else if ("STREET".equals(colNames[i])) {
					venue.setStreet(cursor.getString(i));
				}
				else if ("SEATING_CHART_URL".equals(colNames[i])) {
					venue.setSeatingChartURL(cursor.getString(i));
				}
				else if ("DELETED".equals(colNames[i])) {
					// Any positive value counts as deleted, not just 1.
					venue.setDeleted(cursor.getInt(i) > 0);
				}
				else if ("UPCOMING_CONCERT_COUNT".equals(colNames[i])) {
					venue.setUpcomingConcertCount(cursor.getInt(i));
				}
				else if ("LAST_MODIFIED".equals(colNames[i])) {
					venue.setLastModified(cursor.getLong(i));
				}
				else if ("TIMEZONE".equals(colNames[i])) {
					venue.setTimeZone(cursor.getString(i));
				}
				else {
					throw new SQLException("Unknown Venue column: " + colNames[i] + " value:" + cursor.getString(i));
				}
			}
			if (venue.getId() == null) {
				return null;
			}
		}
		return venue;
	}
	
	@Override
	public Map getContentMap(Object obj) {
		Venue venue = (Venue) obj;
		Map contMap = new HashMap(19);
		contMap.put("TAP_ID", venue.getId());
		contMap.put("VENUE_NAME", venue.getVenueName());
		contMap.put("STREET", venue.getStreet());
		contMap.put("CITY", venue.getCity());
		contMap.put("REGION", venue.getRegion());
		contMap.put("POSTCODE", venue.getPostCode());

		Country country = venue.getCountry();
		if (country != null) {
			contMap.put("COUNTRY_ID", country.getId());
		}

		contMap.put("PARKING_INFO", venue.getParkingInfo());
		contMap.put("TRANSPORTATION_INFO", venue.getTransportationInfo());
		contMap.put("MISC_INFO", venue.getMiscInfo());
		contMap.put("GENERAL_INFO", venue.getGeneralInfo());
		contMap.put("DIRECTION_INFO", venue.getDirectionInfo());
		contMap.put("ACCESSIBILITY_INFO", venue.getAccessibilityInfo());
		contMap.put("PHONE", venue.getPhone());
		contMap.put("LATITUDE", venue.getLatitude());
		contMap.put("LONGITUDE", venue.getLongitude());
		contMap.put("SEATING_CHART_URL", venue.getSeatingChartURL());
		contMap.put("DELETED", venue.isDeleted() ? "1" : "0");
		contMap.put("LAST_MODIFIED", Long.toString(venue.getLastModified()));
		contMap.put("TIMEZONE", venue.getTimeZone());
		return contMap;
	}

	@Override
	public String getUpdateSQL() {
		// The update statement is built from the same array that getUpdateValues binds, with
		// TAP_ID named as the key column.
		return super.getUpdateSQL(UPDATE_COLUMNS, "TAP_ID");
	}

	@Override
	public String[] getUpdateColumnNames() {
		return UPDATE_COLUMNS;
	}
	
	/**
	 * Returns exactly two values in the order TIMEZONE, TAP_ID, for example ["Europe/London",
	 * "123"]. The statement it is bound to must use that same order.
	 */
	public static String[] getUpdateLiteValues(Venue venue) {
		return VenueTable.getValues(new String[] { "TIMEZONE", "TAP_ID" }, venue);
	}
	
	/**
	 * Builds a map from TAP_ID to upcoming count across all rows. Rows with an empty id or a count
	 * of zero or less are left out. If an id appears more than once, the later row overwrites the
	 * earlier one.
	 */
	public Map<String, Integer> getEventCountMap(CursorInterface cursor) throws SQLException {
		Map<String, Integer> countMap = new HashMap<String, Integer>();
		
		if ((cursor != null) && (!cursor.isResultEmpty())) {
			if (cursor.moveToFirst()) {
				mapUpcomingEventCount(cursor, countMap);
				while (cursor.moveToNext()) {
					mapUpcomingEventCount(cursor, countMap);
				}
			}
						
		}
		return countMap;
	}
	/**
	 * Reads only TAP_ID and UPCOMING_CONCERT_COUNT and ignores any other column. If the count
	 * column is absent, eventCount stays 0 and the row adds nothing. A null map makes the call do
	 * nothing.
	 */
	private void mapUpcomingEventCount(CursorInterface cursor, Map<String, Integer> countMap) throws SQLException{
		if (countMap == null) {
			return;
		}
		String[] colNames = cursor.getColumnNames();
		String tapId = null;
		int eventCount = 0;
		for (int i = 0; i < colNames.length; i++) {
			if ("TAP_ID".equals(colNames[i])) {
				tapId = cursor.getString(i);
			}
			else if ("UPCOMING_CONCERT_COUNT".equals(colNames[i])) {
				eventCount = cursor.getInt(i);
			}
		}
		if (!TmUtil.isEmpty(tapId) && eventCount > 0) {
			countMap.put(tapId, eventCount);
		}
	}
}

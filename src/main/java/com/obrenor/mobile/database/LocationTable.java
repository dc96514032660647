/*
 * Maps location search rows between the "locationsearch" table and LocationSearch objects. The
 * constructor declares seven columns, a key over CITY, STATE and COUNTRY, and a link from
 * MARKET_ID to "marketdownloads". mapRows walks a cursor and calls mapRow for each row.
 * getInsertValues turns an entity into strings ordered by LOCATION_COLUMNS, the same list
 * getInsertSQL builds its statement from.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.LocationSearch;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LocationTable extends DatabaseTable {

	public LocationTable() {
		// The 7 equals the number of column slots filled below, indices 0 to 6.
		super("locationsearch", 7);
		setColumn(0, "CITY", "TEXT", true);
		setColumn(1, "STATE", "TEXT", true);
		setColumn(2, "COUNTRY", "TEXT", true);
		setColumn(3, "LATITUDE", "INTEGER", true);
		setColumn(4, "LONGITUDE", "INTEGER", true);
		setColumn(5, "MARKET_ID", "INTEGER", true);
		setColumn(6, "LAST_MODIFIED", "INTEGER", false);
		
		addForeignKey("MARKET_ID", "marketdownloads", "_id");
		
		// The key spans three text columns, so each city, state and country triple holds one row,
		// whatever its coordinates.
		setPrimaryKeyFields(new String[]{
			"CITY", "STATE", "COUNTRY"
		});
	}

	/**
	 * Returns an empty list, never null, for a null or empty cursor. It reads from the first row
	 * onward and leaves closing the cursor to the caller.
	 */
	public List<LocationSearch> mapRows(final CursorInterface ci)
			throws SQLException {
		final List<LocationSearch> locations = new ArrayList<LocationSearch>();
		if ((ci != null) && !ci.isResultEmpty()) {
			if (ci.moveToFirst()) {
				locations.add(mapRow(ci));
				while (ci.moveToNext()) {
					locations.add(mapRow(ci));
				}
			}
		}
		return locations;
	}
	

	/**
	 * Reads the cursor's current row without moving it. Any selected column other than _id or the
	 * seven declared ones throws SQLException, so queries must select only these. Coordinates and
	 * LAST_MODIFIED are read as text and parsed, so null or non-numeric text makes the parse
	 * throw.
	 */
	public LocationSearch mapRow(final CursorInterface ci) throws SQLException {
		LocationSearch location = null;
		if ((ci != null) && !ci.isResultEmpty()) {
			final String[] colNames = ci.getColumnNames();
			location = new LocationSearch();
			String colName = null;
			for (int col = 0; col < colNames.length; col++) {
				colName = colNames[col];
				if ("_id".equals(colName)){
					location.setId(ci.getString(col));
				}
				else if ("CITY".equals(colName)) {
					location.setCity(ci.getString(col));
				} else if ("STATE".equals(colName)) {
					location.setState(ci.getString(col));
				} else if ("COUNTRY".equals(colName)) {
					location.setCountry(ci.getString(col));
				} else if ("LATITUDE".equals(colName)) {
					location.setLatitude(Double.parseDouble(ci.getString(col)));
				} else if ("LONGITUDE".equals(colName)) {
					location.setLongitude(Double.parseDouble(ci
							.getString(col)));
				} else if ("MARKET_ID".equals(colName)) {
					location.setMarketId(ci.getInt(col));
				} else if ("LAST_MODIFIED".equals(colName)) {
					location.setLastModified(Long.parseLong(ci.getString(col)));
				} else {
					throw new SQLException("location column <" + colName
							+ "> is not mapped to an attribute in the " + "Location object");
				}
			}
		}
		return location;
	}
	
	public String[] getInsertValues(AbstractEntity obj) {
		// The cast throws ClassCastException for an entity that is not a LocationSearch.
		return getValues(LOCATION_COLUMNS, (LocationSearch) obj);
	}

	private static String[] getValues(final String[] columns,
			final LocationSearch location) {
		// Values are filled by column name, so values[i] lines up with columns[i], and a name with
		// no match stays null; a LATITUDE of 40.5, for example, becomes "40.5".
		String[] values = new String[columns.length];
		for (int col = 0; col < values.length; col++) {
			if ("_id".equals(columns[col])){
				values[col] = location.getId();
			}
			if ("CITY".equals(columns[col])) {
				values[col] = location.getCity();
			} else if ("STATE".equals(columns[col])) {
				values[col] = location.getState();
			} else if ("COUNTRY".equals(columns[col])) {
				values[col] = location.getCountry();
			} else if ("LATITUDE".equals(columns[col])) {
				values[col] = Double.toString(location.getLatitude());
			} else if ("LONGITUDE".equals(columns[col])) {
				values[col] = Double.toString(location.getLongitude());
			} else if ("MARKET_ID".equals(columns[col])) {
				values[col] = Integer.toString(location.getMarketId());
			} else if ("LAST_MODIFIED".equals(columns[col])) {
				values[col] = Long.toString(location.getLastModified());
			}
		}
		return values;
	}
	
	/**
	 * This order fixes both the insert SQL column order and the getInsertValues output order; _id
	 * is not listed, so inserts never set it.
	 */
	static final String[] LOCATION_COLUMNS = {
		"CITY", "STATE", "COUNTRY", "LATITUDE", "LONGITUDE", "MARKET_ID", "LAST_MODIFIED"
	};
	
	@Override
	public String getInsertSQL() {
		return super.getInsertSQL(LOCATION_COLUMNS);
	}

	
}

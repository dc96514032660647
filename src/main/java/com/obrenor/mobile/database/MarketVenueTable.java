/*
 * Links venues to markets in "marketvenue", one row per VENUE_ID and MARKET_ID pair. VENUE_ID
 * refers to the venues table's TAP_ID, not its _id. A Venue provides both ids, either as insert
 * arguments or as a map keyed by column name.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.model.Venue;

import java.util.HashMap;
import java.util.Map;

public class MarketVenueTable extends DatabaseTable {

	public MarketVenueTable() {
		super("marketvenue", 2);
		setColumn(0, "VENUE_ID", "INTEGER", false);
		setColumn(1, "MARKET_ID", "INTEGER", false);
		setPrimaryKeyFields(new String[] {"VENUE_ID", "MARKET_ID"});
		addForeignKey("VENUE_ID", "venues", "TAP_ID");
		addForeignKey("MARKET_ID", "marketdownloads", "_id");
	}
	
	public String[] getInsertValues(Venue venue){
		String[] cols = getAllColumnLabel();
		String[] args = new String[cols.length];
		String colName = null;
		// Values are placed by name, so they follow the getAllColumnLabel order; any other label
		// leaves its slot null.
		for (int col = 0; col < cols.length; col++) {
			colName = cols[col];
			if ("MARKET_ID".equals(colName)) {
				args[col] = venue.getMarketId();
			} else if ("VENUE_ID".equals(colName)) {
				args[col] = venue.getId();
			} 
		}
		return args;
	}

	@Override
	public Map getContentMap(Object obj) {
		Venue venue = (Venue) obj;
		Map<String,String> map = new HashMap(2);
		map.put("MARKET_ID", venue.getMarketId());
		map.put("VENUE_ID", venue.getId());
		return map;
	}

}

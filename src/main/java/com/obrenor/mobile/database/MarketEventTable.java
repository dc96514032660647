/*
 * Keeps the many-to-many link between events and markets in "marketevent", one row per EVENT_ID
 * and MARKET_ID pair, each a foreign key. An Event supplies both ids, shaped as ContentValues, an
 * insert argument array or a map, and mapRows reads a cursor back into a set of ids.
 */
package com.obrenor.mobile.database;

import android.content.ContentValues;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.Event;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MarketEventTable extends DatabaseTable {

	public MarketEventTable() {
		super("marketevent", 2);
		setColumn(0, "EVENT_ID", "INTEGER", false);
		setColumn(1, "MARKET_ID", "INTEGER", false);
		setPrimaryKeyFields(new String[] {"EVENT_ID", "MARKET_ID"});
		addForeignKey("EVENT_ID", "events", "_id");
		addForeignKey("MARKET_ID", "marketdownloads", "_id");
	}
	
	@Override
	public ContentValues getContentValues(Object obj) {
		Event event = (Event) obj;
		ContentValues values = new ContentValues(2);
		values.put("MARKET_ID", event.getMarketId());
		values.put("EVENT_ID", event.getId());
		return values;
	}
	
	public String[] getInsertValues(Event event){
		String[] cols = getInsertColumnNames();
		String[] args = new String[cols.length];
		String colName = null;
		// Arguments follow the getInsertColumnNames order by name; any other column name leaves
		// its slot null.
		for (int col = 0; col < cols.length; col++) {
			colName = cols[col];
			if ("MARKET_ID".equals(colName)) {
				args[col] = event.getMarketId();
			} else if ("EVENT_ID".equals(colName)) {
				args[col] = event.getId();
			} 
		}
		return args;
	}
	
	@Override
	public Map getContentMap(Object obj) {
		Event event = (Event) obj;
		Map<String,String> map = new HashMap(2);
		map.put("MARKET_ID", event.getMarketId());
		map.put("EVENT_ID", event.getId());
		return map;
	}

	/**
	 * A set drops repeated ids, and a null or empty cursor gives an empty set.
	 */
	public Set<String> mapRows(final CursorInterface ci) throws SQLException {

		final Set<String> markets = new HashSet<String>();
		if (ci != null && !ci.isResultEmpty() && ci.moveToFirst()) {
			markets.add(mapRow(ci));
			while (ci.moveToNext()) {
				markets.add(mapRow(ci));
			}
		}
		return markets;
	}

	/**
	 * Only column 0 is read, and only when it is named EVENT_ID; otherwise the result is null,
	 * which mapRows then adds to its set.
	 */
	public String mapRow(final CursorInterface ci) throws SQLException {
		String marketId = null;
		if (ci != null && !ci.isResultEmpty()) {
			final String[] colNames = ci.getColumnNames();
			if ("EVENT_ID".equals(colNames[0])) {
				marketId = ci.getString(0);
			}
		}
		return marketId;
	}
}

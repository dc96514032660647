/*
 * Stores per-market download records in "marketdownloads", keyed by _id, with the last download
 * time and file timestamp held as longs. mapRows and mapRow turn cursor rows into Market objects.
 * The insert, update and delete helpers supply SQL and argument arrays whose order must match each
 * other.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.Market;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MarketTable extends DatabaseTable {

	private static Logger logger = LoggerFactory.getLogger(MarketTable.class);

	public MarketTable() {
		super("marketdownloads", 3);
		setColumn(0, "_id", "INTEGER", false);
		setColumn(1, "LAST_DOWNLOADED", "INTEGER", false);
		setColumn(2, "FILE_TIMESTAMP", "INTEGER", false);
		setPrimaryKeyFields(new String[]{"_id"});
	}

	/**
	 * Unlike the location mapper, this one skips unknown columns instead of throwing, so wider
	 * selects still map.
	 */
	public Market mapRow(final CursorInterface ci) throws SQLException {
		Market market = null;
		if ((ci != null) && !ci.isResultEmpty()) {
			final String[] colNames = ci.getColumnNames();
			market = new Market();
			String colName = null;
			for (int col = 0; col < colNames.length; col++) {
				colName = colNames[col];
				if ("_id".equals(colName)) {
					market.setId(ci.getString(col));
				} else if ("LAST_DOWNLOADED".equals(colName)) {
					market.setDownloadTime(ci.getLong(col));
				} else if ("FILE_TIMESTAMP".equals(colName)) {
					market.setFileTimestamp(ci.getLong(col));
				}
			}
		}
		return market;
	}

	public List<Market> mapRows(final CursorInterface ci)
			throws SQLException {
		final List<Market> markets = new ArrayList<Market>();
		if ((ci != null) && !ci.isResultEmpty()) {
			if (ci.moveToFirst()) {
				markets.add(mapRow(ci));
				while (ci.moveToNext()) {
					markets.add(mapRow(ci));
				}
			}
		}
		return markets;
	}

	/**
	 * Values follow column slots 0 to 2: id, download time, then file timestamp.
	 */
	public String[] getInsertValues(String marketId, long downloadTime, long fileTimestamp) {
		return new String[] {marketId, Long.toString(downloadTime), Long.toString(fileTimestamp)};
	}
	
	@Override
	public String getUpdateSQL() {
		return super.getUpdateSQL(new String[]{"LAST_DOWNLOADED", "FILE_TIMESTAMP"}, "_id");
	}
	
	/**
	 * The key goes last, after the two columns listed in getUpdateSQL; ("12", 1000, 2000), for
	 * example, gives {"1000", "2000", "12"}.
	 */
	public static String[] getUpdateValues(String marketId, long downloadTime, long fileTimestamp) {
		return new String[] {Long.toString(downloadTime), Long.toString(fileTimestamp), marketId};
	}

	@Override
	public String getDeleteSQL() {
		// Rows are deleted by _id alone.
		return super.getDeleteRowSQL(new String[]{"_id"});
	}

}

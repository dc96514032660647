/*
 * Describes the join table that links events to artists, with five integer columns, a composite
 * primary key on the event and artist ids, and foreign keys into the events and artists tables. It
 * also turns an Event and Artist pair into row values, either as a positional array for the
 * inherited replace statement or as a column-to-value map.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;

import java.util.HashMap;
import java.util.Map;

public class ArtistEventTable extends DatabaseTable {
	/**
	 * The order here fixes both the column order of the replace SQL and the position of each value
	 * returned by getUpsertValues, so both must change together; ARTIST_RANK is not listed and is
	 * never written by the upsert.
	 */
	private static String[] UPSERT_COLUMNS = {"EVENT_ID", "ARTIST_ID", "ARTIST_RANK", "DELETED", "LAST_MODIFIED"};

	public ArtistEventTable() {
		super("artistevent", 5);
		this.setColumn(0, "EVENT_ID", "INTEGER", false);
		this.setColumn(1, "ARTIST_ID", "INTEGER", false);
		this.setColumn(2, "ARTIST_RANK", "INTEGER", true);
		this.setColumn(3, "DELETED", "INTEGER", false, "0");
		this.setColumn(4, "LAST_MODIFIED", "INTEGER", false);
		this.setPrimaryKeyFields(new String[]{"EVENT_ID", "ARTIST_ID"});
		this.addForeignKey("EVENT_ID", "events", "_id");
		this.addForeignKey("ARTIST_ID", "artists", "_id");
	}

	public String getReplaceSQL() {
		return super.getReplaceSQL(UPSERT_COLUMNS);
	}

	/**
	 * Fills one slot per requested column name, and any name not handled below stays null in the
	 * result.
	 */
	private static String[] getUpsertValues(String[] columns, Event event, Artist artist) {
		int numColumns = columns.length;
		String[] values = new String[numColumns];

		for (int i = 0; i < numColumns; ++i) {
			if ("EVENT_ID".equals(columns[i])) {
				values[i] = event.getId();
			} else if ("ARTIST_ID".equals(columns[i])) {
				values[i] = artist.getId();
			} else if ("DELETED".equals(columns[i])) {
				// The link counts as deleted if either side is; e.g. a live event with a deleted
				// artist gives "1".
				values[i] = event.isDeleted() || artist.isDeleted() ? "1" : "0";
			} else if ("LAST_MODIFIED".equals(columns[i])) {
				values[i] = Long.toString(event.getLastModified());
			}
		}

		return values;
	}

	public String[] getUpsertValues(Event event, Artist artist) {
		return getUpsertValues(UPSERT_COLUMNS, event, artist);
	}

	public Map getContentMap(Artist artist, Event event) {
		Map map = new HashMap(4);
		map.put("DELETED", !event.isDeleted() && !artist.isDeleted() ? "0" : "1");
		// Unlike the upsert values, this takes the newer of the two timestamps, e.g. artist 1000
		// and event 2500 give 2500, and stores it as a boxed long rather than a string.
		map.put("LAST_MODIFIED", Math.max(artist.getLastModified(), event.getLastModified()));
		map.put("EVENT_ID", event.getId());
		map.put("ARTIST_ID", artist.getId());
		return map;
	}
}

/*
 * Describes the featuredevents table, which links an event to a market, and builds the insert SQL,
 * value arrays and content maps for its rows. The primary key is the (EVENT_ID, MARKET_ID) pair,
 * and each of the two is a foreign key into events and marketdownloads. Inserts use the three
 * INSERT_COLUMNS, so DELETED is left out of insert statements built from them, while the content
 * maps and getInsertValues(Event) also carry DELETED.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.model.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * Schema definition for the database table that
 * links featured events to markets.
 */

public class FeaturedEventTable extends DatabaseTable {

    /**
     * This order fixes both the placeholder order of getInsertSQL and the array order of
     * getInsertValues(String, String).
     */
    private static final String[] INSERT_COLUMNS =  {
        "LAST_MODIFIED",
        "EVENT_ID",
        "MARKET_ID"
    };

    public FeaturedEventTable() {
        // Four columns, with DELETED given "0" as its fifth setColumn argument.
        super("featuredevents", 4);
        setColumn(0, "EVENT_ID", "INTEGER", false);
        setColumn(1, "MARKET_ID", "INTEGER", false);
        setColumn(2, "DELETED", "INTEGER", false, "0");
        setColumn(3, "LAST_MODIFIED", "INTEGER", false);

        addForeignKey("EVENT_ID", "events", "_id");
        addForeignKey("MARKET_ID", "marketdownloads", "_id");

        String[] primayKeyFields = new String[]{"EVENT_ID", "MARKET_ID"};
        setPrimaryKeyFields(primayKeyFields);
    }

    @Override
    public String getInsertSQL(){
        return super.getInsertSQL(INSERT_COLUMNS);
    }

    @Override
    public String[] getInsertColumnNames() {
        return INSERT_COLUMNS;
    }

    /**
     * Casts without a check, so a non-Event argument throws ClassCastException; DELETED is stored
     * as the string "1" or "0", while LAST_MODIFIED keeps the event's own value.
     */
    @Override
    public Map<String, Object> getContentMap(Object object) {
        Event event = (Event)object;
        Map<String, Object> valueMap = new HashMap<String, Object>(3);
        String deleted  = event.isDeleted()? "1" : "0";
        valueMap.put("DELETED", deleted);
        valueMap.put("LAST_MODIFIED", event.getLastModified());
        valueMap.put("EVENT_ID", event.getId());
        valueMap.put("MARKET_ID", event.getMarketId());
        return valueMap;
    }

    /**
     * Builds a live, non-deleted link stamped with the current time.
     */
    public Map<String, Object> getContentMap(String eventId, String marketId) {
        Map<String, Object> valueMap = new HashMap<String, Object>(3);
        valueMap.put("DELETED", "0");
        valueMap.put("LAST_MODIFIED", System.currentTimeMillis());
        valueMap.put("EVENT_ID", eventId);
        valueMap.put("MARKET_ID", marketId);
        return valueMap;
    }

    /**
     * Fills values in the order of getAllColumnLabel(), so the array lines up with the labels it
     * returns rather than with INSERT_COLUMNS; a label that matches none of the four names leaves
     * a null entry.
     */
    public String[] getInsertValues(Event event) {
        String[] columnLabels = getAllColumnLabel();
        String[] values = new String[columnLabels.length];
        for (int i = 0; i < columnLabels.length; i++) {
            if ("EVENT_ID".equals(columnLabels[i])) {
                values[i] = event.getId();
            } else if ("MARKET_ID".equals(columnLabels[i])) {
                values[i] = event.getMarketId();
            } else if("DELETED".equals(columnLabels[i])) {
                values[i] = Integer.toString(event.isDeleted() ? 1 : 0);
            } else if ("LAST_MODIFIED".equals(columnLabels[i])){
                values[i] = Long.toString(event.getLastModified());
            }
        }
        return values;
    }

    /**
     * Follows INSERT_COLUMNS, so for event "7" and market "3" the result is [now, "7", "3"],
     * matching getInsertSQL().
     */
    public String[] getInsertValues(String eventId, String  marketId ) {
        String[] columnLabels = INSERT_COLUMNS;
        String[] values = new String[columnLabels.length];
        for (int i = 0; i < columnLabels.length; i++) {
            if ("EVENT_ID".equals(columnLabels[i])) {
                values[i] = eventId;
            } else if ("MARKET_ID".equals(columnLabels[i])) {
                values[i] = marketId;
            } else if("DELETED".equals(columnLabels[i])) {
                values[i] = Integer.toString(0);
            } else if ("LAST_MODIFIED".equals(columnLabels[i])){
                values[i] = Long.toString(System.currentTimeMillis());
            }
        }
        return values;
    }
}

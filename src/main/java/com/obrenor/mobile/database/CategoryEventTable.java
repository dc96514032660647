package com.obrenor.mobile.database;

import com.obrenor.app.model.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * A join table between events and categories with a composite primary key and no generated id.
 */
public class CategoryEventTable extends DatabaseTable {

    public static final String TABLE_NAME = "categoryevent";
    public static final String COLUMN_EVENT_ID= "EVENT_ID";
    public static final String COLUMN_CATEGORY_ID= "CATEGORY_ID";
    public static final String COLUMN_DELETED = "DELETED";
    public static final String COLUMN_LAST_MODIFIED = "LAST_MODIFIED";

    private static String[] UPSERT_COLUMNS = {
            COLUMN_EVENT_ID,
            COLUMN_CATEGORY_ID,
            COLUMN_DELETED,
            COLUMN_LAST_MODIFIED
    };

    public CategoryEventTable() {
        // Four columns with no _id; each (EVENT_ID, CATEGORY_ID) pair is unique because it forms
        // the primary key.
        super(TABLE_NAME, 4);
        setColumn(0, COLUMN_EVENT_ID, "INTEGER", false);
        setColumn(1, COLUMN_CATEGORY_ID, "INTEGER", false);
        setColumn(2, COLUMN_DELETED, "INTEGER", false, "0");
        setColumn(3, COLUMN_LAST_MODIFIED, "INTEGER", false);
        setPrimaryKeyFields(new String[]{COLUMN_EVENT_ID, COLUMN_CATEGORY_ID});
        //Declare all the foreign keys
        addForeignKey(COLUMN_EVENT_ID, "events", "_id");
        addForeignKey(COLUMN_CATEGORY_ID, "categories", "_id");
    }

    /**
     * Create a sql statement to replace a category and event relation
     */
    public String getReplaceSQL(){
        // Under that composite key, a replace for an existing event and category pair overwrites
        // its DELETED and LAST_MODIFIED instead of adding a duplicate.
        return super.getReplaceSQL(UPSERT_COLUMNS);
    }

    /**
     * Return the values for an "upsert" of the category and event passed in.
     * @param columns to get the values for
     * @param event event being linked to the category
     * @param categoryId the id of the category to add the event too
     * @return The values for the data set
     */
    private static String[] getUpsertValues(String[] columns, Event event, String categoryId){
        String[] data = new String[columns.length];
        for(int ii=0; ii<data.length; ii++){
            if(COLUMN_EVENT_ID.equals(columns[ii])){
                data[ii] = event.getId();
            } else if(COLUMN_CATEGORY_ID.equals(columns[ii])){
                data[ii] = categoryId;
            } else if(COLUMN_DELETED.equals(columns[ii])){
                data[ii] = event.isDeleted() ? "1" : "0";
            } else if(COLUMN_LAST_MODIFIED.equals(columns[ii])){
                data[ii] = Long.toString(event.getLastModified());
            }
        }
        return data;
    }

    /**
     * Values come back in UPSERT_COLUMNS order to line up with the placeholders of getReplaceSQL.
     */
    public String[] getUpsertValues(Event event, String categoryId){
        return getUpsertValues(UPSERT_COLUMNS, event, categoryId);
    }

    /**
     * Return a content map with the event id, category id, deleted and last modified fields.
     * @param categoryId the category id to be added to the map
     * @param event the event to get id, deleted and last modified from.
     * @return The map of objects
     */
    public Map getContentMap(int categoryId, Event event){
        Map values = new HashMap(4);
        values.put(COLUMN_DELETED, event.isDeleted() ? "1": "0");
        values.put(COLUMN_LAST_MODIFIED, event.getLastModified());
        values.put(COLUMN_EVENT_ID, event.getId());
        // The category id is stored as a string, while the event id comes from the event as it
        // stands.
        values.put(COLUMN_CATEGORY_ID, ""+categoryId);
        return values;
    }
}

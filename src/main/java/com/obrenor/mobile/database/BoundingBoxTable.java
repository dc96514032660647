package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.BoundingBox;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>define the database structure for bounding boxes </p>
 * <p>This table extends DatabaseTable and contains information for the operations available
 * on the table</p>
 * @see DatabaseTable
 * @see GeneratedKeyTable for insert operations
 */
public class BoundingBoxTable extends DatabaseTable implements GeneratedKeyTable {

    //----- Constants ---//
    public static final String TABLE_NAME = "boundingboxes";
    /**
     * The MAX and MIN names map to SOUTHEAST and NORTHWEST columns; mapRow and the query in
     * BoundingBoxSQLHelper depend on this pairing.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_MARKET_ID = "MARKET_ID";
    public static final String COLUMN_CITY = "CITY";
    public static final String COLUMN_MAX_LATITUDE = "SOUTHEAST_LATITUDE";
    public static final String COLUMN_MAX_LONGITUDE = "SOUTHEAST_LONGITUDE";
    public static final String COLUMN_MIN_LATITUDE = "NORTHWEST_LATITUDE";
    public static final String COLUMN_MIN_LONGITUDE = "NORTHWEST_LONGITUDE";
    /**
     * Must equal the number of setColumn calls in the constructor, 0 to 6.
     */
    public static final int COLUMN_COUNT = 7;

    /**
     * _id is left out so the database generates it; the order here fixes the order of the insert
     * values.
     */
    private static final String[] INSERT_COLUMNS = {
            COLUMN_MARKET_ID,
            COLUMN_CITY,
            COLUMN_MAX_LATITUDE,
            COLUMN_MAX_LONGITUDE,
            COLUMN_MIN_LATITUDE,
            COLUMN_MIN_LONGITUDE
    };

    /**
     * <p>Default constructor</p>
     * <p>Set the behavior for each of the table columns: Create, if is Unique</p>
     * <p>If the attribute is default has the value for new rows</p>
     * */
    public BoundingBoxTable() {
        super(TABLE_NAME, COLUMN_COUNT);
        setColumn(0, COLUMN_ID, "INTEGER", false, true);
        setColumn(1, COLUMN_MARKET_ID, "INTEGER", true);
        setColumn(2, COLUMN_CITY, "TEXT(25)", false);
        // The coordinates are declared INTEGER but written as decimal strings; SQLite keeps
        // non-integral values as REAL, so fractional degrees survive and are parsed back with
        // parseDouble.
        setColumn(3, COLUMN_MAX_LATITUDE, "INTEGER", true);
        setColumn(4, COLUMN_MAX_LONGITUDE, "INTEGER", true);
        setColumn(5, COLUMN_MIN_LATITUDE, "INTEGER", true);
        setColumn(6, COLUMN_MIN_LONGITUDE, "INTEGER", true);
    }

    /**
     * Process a cursor to map a resultset to a bounding box list
     * @param cursor the cursor from the SQL statement execution
     * @return a BoundingBoxes list
     * @throws java.sql.SQLException error while executing the query or mapping a column
     */
    public List<BoundingBox> mapRows(CursorInterface cursor) throws SQLException {
        List<BoundingBox> mapList = new ArrayList<BoundingBox>();
        //be sure that the cursor received was not null
        if (cursor == null || cursor.isResultEmpty()) return mapList;
        //Move to the first element in the cursor object, if not first return an empty list
        if (!cursor.moveToFirst()) return mapList;

        mapList.add(mapRow(cursor));
        //loop to move the cursor to the next element and map it.
        while (cursor.moveToNext()) {
            mapList.add(mapRow(cursor));
        }
        return mapList;
    }

    /**
     * Process a cursor to map a resultset to a bounding box object
     * @param cursor the cursor from the SQL statement execution
     * @return a BoundingBox
     * @throws java.sql.SQLException error while executing the query or mapping a column
     */
    @Override
    public BoundingBox mapRow(CursorInterface cursor) throws SQLException {
        if (cursor == null || cursor.isResultEmpty()) return null;
        String[] columnNames = cursor.getColumnNames();
        BoundingBox boundingBox = new BoundingBox();
        for (int ii = 0; ii < columnNames.length; ii++) {
            if (COLUMN_ID.equals(columnNames[ii])) {
                boundingBox.setId(cursor.getString(ii));
            } else if (COLUMN_CITY.equals(columnNames[ii])) {
                boundingBox.setCity(cursor.getString(ii));
            } else if (COLUMN_MARKET_ID.equals(columnNames[ii])) {
                // A NULL MARKET_ID or coordinate makes the parse call throw NumberFormatException.
                boundingBox.setMarketId(Integer.parseInt(cursor.getString(ii)));
            } else if (COLUMN_MAX_LATITUDE.equals(columnNames[ii])) {
                boundingBox.setSouthEastLatitude(Double.parseDouble(cursor.getString(ii)));
            } else if (COLUMN_MAX_LONGITUDE.equals(columnNames[ii])) {
                boundingBox.setSouthEastLongitude(Double.parseDouble(cursor.getString(ii)));
            } else if (COLUMN_MIN_LATITUDE.equals(columnNames[ii])) {
                boundingBox.setNorthWestLatitude(Double.parseDouble(cursor.getString(ii)));
            } else if (COLUMN_MIN_LONGITUDE.equals(columnNames[ii])) {
                boundingBox.setNorthWestLongitude(Double.parseDouble(cursor.getString(ii)));
            } else {
                throw new SQLException("boundingbox column <"+columnNames[ii]+"> is not mapped to an attribute in the BoundingBox object");
            }
        }
        return boundingBox;
    }

    /**
     * Map the data structure of an AbstractEntity into a Map.
     * @param dataSet bounding box
     * @return the content map
     */
    @Override
    public Map<String, Object> getContentMap(Object dataSet) {
        BoundingBox boundingBox = (BoundingBox) dataSet;
        Map<String, Object> values = new HashMap<String, Object>(3);
        values.put(COLUMN_ID, boundingBox.getId());
        values.put(COLUMN_CITY, boundingBox.getCity());
        values.put(COLUMN_MARKET_ID, boundingBox.getMarketId());
        values.put(COLUMN_MAX_LATITUDE, boundingBox.getSouthEastLatitude());
        values.put(COLUMN_MAX_LONGITUDE, boundingBox.getSouthEastLongitude());
        values.put(COLUMN_MIN_LATITUDE, boundingBox.getNorthWestLatitude());
        values.put(COLUMN_MIN_LONGITUDE, boundingBox.getNorthWestLongitude());

        return values;
    }

    /**
     * This overload is picked when the static type is BoundingBox, as in insertBoundingBox; it
     * reads the columns through getInsertColumnNames, while the AbstractEntity overload uses
     * INSERT_COLUMNS, and both give the same values in the same order.
     */
    public String[] getInsertValues(BoundingBox box) {
        String[] columns = getInsertColumnNames();
        String[] data = new String[columns.length];
        for (int ii = 0; ii < data.length; ii++) {
            if (COLUMN_ID.equals(columns[ii])) {
                data[ii] = box.getId();
            } else if (COLUMN_CITY.equals(columns[ii])) {
                data[ii] = box.getCity();
            } else if (COLUMN_MARKET_ID.equals(columns[ii])) {
                // Numbers are turned into strings with Java's default formatting; for example,
                // 40.5 becomes "40.5".
                data[ii] = "" + box.getMarketId();
            } else if (COLUMN_MAX_LATITUDE.equals(columns[ii])) {
                data[ii] = "" + box.getSouthEastLatitude();
            } else if (COLUMN_MAX_LONGITUDE.equals(columns[ii])) {
                data[ii] = "" + box.getSouthEastLongitude();
            } else if (COLUMN_MIN_LATITUDE.equals(columns[ii])) {
                data[ii] = "" + box.getNorthWestLatitude();
            } else if (COLUMN_MIN_LONGITUDE.equals(columns[ii])) {
                data[ii] = "" + box.getNorthWestLongitude();
            }
        }
        return data;
    }
    /*
       * Return the values of a bounding Box to be created.
       */
    @Override
    public String[] getInsertValues(AbstractEntity entity) {
        return getValues(INSERT_COLUMNS, (BoundingBox) entity);
    }

    public static String[] getValues(String[] selectFields, BoundingBox box) {
        String[] data = new String[selectFields.length];
        for (int ii = 0; ii < data.length; ii++) {
            if (COLUMN_ID.equals(selectFields[ii])) {
                data[ii] = box.getId();
            } else if (COLUMN_MARKET_ID.equals(selectFields[ii])) {
                data[ii] = box.getMarketId() + "";
            } else if (COLUMN_CITY.equals(selectFields[ii])) {
                data[ii] = box.getCity();
            } else if (COLUMN_MAX_LATITUDE.equals(selectFields[ii])) {
                data[ii] = box.getSouthEastLatitude() + "";
            } else if (COLUMN_MAX_LONGITUDE.equals(selectFields[ii])) {
                data[ii] = box.getSouthEastLongitude() + "";
            } else if (COLUMN_MIN_LATITUDE.equals(selectFields[ii])) {
                data[ii] = box.getNorthWestLatitude() + "";
            } else if (COLUMN_MIN_LONGITUDE.equals(selectFields[ii])) {
                data[ii] = box.getNorthWestLongitude() + "";
            }
        }
        return data;
    }

    @Override
    public String getSelectNewRowSQL(AbstractEntity entity) {
        BoundingBox box = (BoundingBox) entity;
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * FROM ");
        sql.append(this.getTableName());
        sql.append(" WHERE ");
        sql.append(BoundingBoxTable.COLUMN_MARKET_ID);
        sql.append("=");
        sql.append(box.getMarketId());
        sql.append(" AND ");
        sql.append(COLUMN_CITY);
        sql.append("=");
        sql.append(toSqlLiteral(box.getCity()));
        return sql.toString();
    }

    /**
     * Quote a value as a SQL string literal, escaping embedded quotes; null becomes NULL.
     */
    private static String toSqlLiteral(String value) {
        if (value == null) return "NULL";
        return "'" + value.replace("'", "''") + "'";
    }
}

/*
 * Describes the countries table, keyed by _id, and converts between its rows and Country objects.
 * mapRow and mapRows read a cursor by column name. getContentMap and getInsertValues go the other
 * way, the first as a map keyed by name and the second as an array ordered by the table's column
 * labels. DELETED is written as 1 or 0 and read back as true for any positive value.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.Country;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CountryTable extends DatabaseTable {


    public static final String COL_ID = "_id";
    public static final String COL_NAME = "NAME";
    public static final String COL_DELETED = "DELETED";
    public static final String COL_LAST_MODIFIED = "LAST_MODIFIED";
    private static Logger logger = LoggerFactory.getLogger(CountryTable.class);
    public CountryTable() {
        super("countries", 4);

        setColumn(0, COL_ID, "INTEGER", false);
        setColumn(1, COL_NAME, "TEXT(25)", false);
        setColumn(2, COL_DELETED, "INTEGER", false, "0");
        setColumn(3, COL_LAST_MODIFIED, "INTEGER", false);

        String[] keys = new String[]{COL_ID};
        setPrimaryKeyFields(keys);
    }

    public Country mapRow(CursorInterface ci) throws SQLException {
        if (ci == null || ci.isResultEmpty()) {
            return null;
        }

        String[] columns = ci.getColumnNames();

        Country country = new Country();
        for (int i = 0; i < columns.length; i++) {
            if (COL_ID.equals(columns[i])) {
                // The id is kept as a string on Country even though the column is declared
                // INTEGER.
                country.setId(ci.getString(i));
            } else if (COL_NAME.equals(columns[i])) {
                country.setCountryName(ci.getString(i));
            } else  if (COL_DELETED.equals(columns[i])) {
                country.setDeleted(ci.getInt(i) > 0);
            } else if (COL_LAST_MODIFIED.equals(columns[i])) {
                country.setLastModified(ci.getLong(i));
            } else {
                // An unknown column is logged and then rejected with SQLException.
                logger.info("ERROR Column: " + columns[i]);
                throw new SQLException("Unknown Country column: " + columns[i] + " value:" + ci.getInt(i));
            }
        }
        return country;
    }

    /**
     * Returns an empty list for a null or empty cursor, and otherwise one Country per row.
     */
    public List<Country> mapRows(CursorInterface ci) throws SQLException {
        List<Country> result = new ArrayList<Country>();

        if (ci != null && !ci.isResultEmpty() && ci.moveToFirst()) {
            result.add(mapRow(ci));
            while (ci.moveToNext())
                result.add(mapRow(ci));
        }

        return result;
    }

    @Override
    public Map getContentMap(Object o) {
        Country country = (Country) o;
        Map values = new HashMap(4);

        values.put(COL_DELETED, country.isDeleted()?"1":"0");
        // LAST_MODIFIED is put as the boxed long value, while every other entry is a string.
        values.put(COL_LAST_MODIFIED, country.getLastModified());
        values.put(COL_ID, country.getId());
        values.put(COL_NAME, country.getCountryName());

        return values;
    }
	
	public String[] getInsertValues(Country country){
		
		// Order follows getAllColumnLabel from DatabaseTable, so the values line up with the
		// labels it returns; a label without a branch here stays null.
		String[] labels = getAllColumnLabel();
		
		String[] values = new String[labels.length];
		for (int i = 0; i < labels.length; i++) {
			if(COL_ID.equals(labels[i])){
				values[i] = country.getId();
			} else if (COL_NAME.equals(labels[i])) {
				values[i] = country.getCountryName();
			} else if (COL_DELETED.equals(labels[i])) {
				values[i] = country.isDeleted() ? "1" : "0";
			} else if (COL_LAST_MODIFIED.equals(labels[i])) {
				values[i] = Long.toString(country.getLastModified());
			}
		}
		
		return values;
	}

}

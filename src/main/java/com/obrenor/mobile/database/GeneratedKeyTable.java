package com.obrenor.mobile.database;

import android.content.ContentValues;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;

import java.sql.SQLException;

/**
 * Interface for database table schema definitions.
 */

public interface GeneratedKeyTable {

    /**
     * Column definitions for this table's schema.
     */
    public DatabaseColumn[] getColumns();

    public String getTableName();

    /**
     * Map the relevant attributes of the object to be saved
     * to a ContentValues object for the given table.
     */
    public ContentValues getContentValues(Object object);

    /**
     * Get INSERT SQL statement for the entity type for this table.
     * At execution,
     * the statement requires an arguments array containing data
     * that matches the columns in <code>getInsertColumnNames()</code>.
     * Database-generated columns are not included in the definition.
     */
    public String getInsertSQL();

    /**
     * Values in the same order as getInsertColumnNames(), to bind to getInsertSQL().
     */
    public String[] getInsertValues(AbstractEntity object);

    /**
     * Map SQL result set row relevant to the given table
     * to an entity object of the appropriate (sub)type.
     *
     * @return The mapped object.
     */
    public AbstractEntity mapRow(CursorInterface cursor) throws SQLException;

    /**
     * SQL to read back the row just inserted for the object, so that database-generated columns
     * can be picked up.
     */
    public String getSelectNewRowSQL(AbstractEntity object);
}

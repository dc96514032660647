package com.obrenor.mobile.database;

import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;
import java.util.List;

/**
 * Drives schema migration between versions; setDatabase, setDBHelper and setVersions must be
 * called before the data and column upgrades.
 */
public interface DatabaseSchemaUpdate {

    /**
     * Sets the database to use for the update. This method should be called at least once
     * if you are going to use the other methods that access the DB.
     *
     * @param database Used to alter the database
     */
    void setDatabase(SQLiteDatabase database);

    /**
     * Used for executing custom SQL against the database.
     */
    void executeCustomSQL();

    /**
     * Moves the existing rows of a table to its current definition.
     */
    void upgradeTableData(final DatabaseTable dbTable) throws SQLException;

    /**
     * Applies column-level changes to the existing data of a table.
     */
    void upgradeColumnData(DatabaseTable dbTable) throws SQLException;

    /**
     * Sets the old and the new version.
     *
     * @param oldVersion The old version
     * @param newVersion The new version
     */
    void setVersions(int oldVersion, int newVersion);

    /**
     * Returns the SQL for detecting the columns in the DB table.
     *
     * @param table The table that you want detect all of the column names for.
     * @return The SQL string used to detect the columns.
     */
    String getPragmaTableInfoSQL(DatabaseTable table);

    /**
     * Check to see if the table exists.
     *
     * @param dbTable
     * @return
     * @throws java.sql.SQLException
     */
    boolean isTableExists(DatabaseTable dbTable) throws SQLException;

    /**
     * Detects if the table schema has changed.
     *
     * @param dbTable
     * @return
     */
    boolean isTableSchemaChanged(DatabaseTable dbTable);


    /**
     * Adds columns from the DatabaseTable to the table in the DB. The columns MUST be appended
     * to the end of the table due to SQLite limitations.
     *
     * @param dbTable
     * @param newColumns
     */
    void addColumnsToTable(DatabaseTable dbTable, List<String> newColumns) throws SQLException;

    /**
     * Sets the DB helper for the objects that we use the schema for. This is so we can execute
     * SQL.
     *
     * @param dbHelper
     */
    void setDBHelper(DatabaseManagerInterface dbHelper);

    /**
     * Returns the list of DB tables
     *
     * @return
     */
    List<DatabaseTable> getDBTables();

    /**
     * Releases what the update holds once migration is done.
     */
    void close();

    /**
     * Reports whether the table's stored data needs upgrading, as distinct from its schema.
     */
    boolean isTableDataChanged(DatabaseTable dbTable);
}

/*
 * Sets out the database operations that the table helpers in this package call: creating,
 * upgrading and dropping the schema, running single statements with bound string parameters,
 * cursor queries, keyed inserts, and batch insert, update and delete against a DatabaseTable.
 * CategorySQLHelper, for example, reads through rawQuery and closes each cursor it gets. It writes
 * through executeSQL and through the String[][] form of insertBatch.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface DatabaseManagerInterface {

    /**
     * Creates all the DB tables needed for the application.
     *
     * @throws SQLException If the SQL for creating a table is invalid.
     */
    void createTables() throws SQLException;

    /**
     * Updates any of the tables that need an upgrade.
     *
     * @param oldVersion
     * @throws SQLException
     */
    void updateTables(int oldVersion) throws SQLException;

    void dropTables() throws SQLException;

    /**
     * params bind by position to the ? placeholders in sql; callers in this package pass null when
     * the statement has none.
     */
    void executeSQL(String sql, String[] params, boolean logAffectedRows) throws SQLException;

    /**
     * Callers in this package check the returned cursor for null and close it themselves.
     * IllegalStateException is declared alongside SQLException.
     */
    CursorInterface rawQuery(String sql, String[] params) throws SQLException, IllegalStateException;

    public CursorInterface rawBatchInClauseQuery(String sql, String[] params) throws SQLException;

    long insertOrThrow(GeneratedKeyTable table, AbstractEntity entity) throws SQLException;

    public void close() throws SQLException;

    /**
     * Starts a database transaction.
     */
    public void startTransaction();

    public void commitTransaction();

    public void endTransaction();

    /**
     * Each batch operation comes in two value forms: maps keyed by column name, as getContentMap
     * builds them, or positional String[][] rows, as built from getInsertValues. The ignoreErrors
     * overloads add that one flag to the shorter forms.
     */
    void insertBatch(DatabaseTable table, List<Map<String, Object>> values, boolean logAffectedRows) throws SQLException;

    void insertBatch(DatabaseTable table, List<Map<String, Object>> values, boolean logAffectedRows, boolean ignoreErrors) throws SQLException;

    void insertBatch(DatabaseTable table, String[][] values, boolean logAffectedRows) throws SQLException;

    void insertBatch(DatabaseTable table, String[][] values, boolean logAffectedRows, boolean ignoreErrors) throws SQLException;

    void deleteBatch(DatabaseTable table, List<Map<String, Object>> values, boolean logAffectedRows) throws SQLException;

    void deleteBatch(DatabaseTable table, String[][] values, boolean logAffectedRows) throws SQLException;

    void updateBatch(DatabaseTable table, List<Map<String, Object>> values, boolean logAffectedRows) throws SQLException;

    void updateBatch(DatabaseTable table, List<Map<String, Object>> values, boolean logAffectedRows, boolean ignoreErrors) throws SQLException;

    void updateBatch(DatabaseTable table, String[][] values, boolean logAffectedRows) throws SQLException;

    void updateBatch(DatabaseTable table, String[][] values, boolean logAffectedRows, boolean ignoreErrors) throws SQLException;

}

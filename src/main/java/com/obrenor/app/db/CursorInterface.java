/*
 * Every method declares java.sql.SQLException, so DAO code handles one error type whatever store
 * holds the rows.
 */
package com.obrenor.app.db;

import java.sql.SQLException;

/**
 * A result set the DAOs read rows from, whatever database holds them (AndroidCursor on Android).
 */
public interface CursorInterface {

    String[] getColumnNames();

    String getString(int columnIndex) throws SQLException;

    int getInt(int columnIndex) throws SQLException;

    long getLong(int columnIndex) throws SQLException;

    double getDouble(int columnIndex) throws SQLException;

    /**
     * Turns a column name into the index that the typed getters take.
     */
    int getColumnIndex(String columnName) throws SQLException;

    boolean moveToFirst() throws SQLException;

    boolean moveToNext() throws SQLException;

    void close() throws SQLException;

    boolean isResultEmpty() throws SQLException;
}

/*
 * Adapts an Android database cursor to the app's CursorInterface by forwarding each call to the
 * wrapped cursor, so callers read rows without depending on the Android type.
 */
package com.obrenor.mobile.database.android;

import android.database.Cursor;

import com.obrenor.app.db.CursorInterface;

import java.sql.SQLException;

public class AndroidCursor implements CursorInterface {
	Cursor cursor;

	public AndroidCursor(Cursor androidCursor) {
		super();
		this.cursor = androidCursor;
	}

	public String[] getColumnNames() {
		return cursor.getColumnNames();
	}

	public String getString(int columnIndex) {
		return cursor.getString(columnIndex);
	}

	public int getInt(int columnIndex) {
		return cursor.getInt(columnIndex);
	}

	public long getLong(int columnIndex) throws SQLException {
		return cursor.getLong(columnIndex);
	}

	public int getColumnIndex(String columnName) throws SQLException {
		return cursor.getColumnIndex(columnName);
	}

	public boolean moveToFirst() throws SQLException {
		return cursor.moveToFirst();
	}

	public boolean moveToNext() throws SQLException {
		return cursor.moveToNext();
	}

	public void close() throws SQLException {
		// The null and isClosed checks let close be called more than once without touching an
		// already closed cursor.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	public boolean isResultEmpty() throws SQLException {
		// Answers from the current position, so it is only meaningful after a move: a result with
		// no rows, or one read past its last row, counts as empty.
		return cursor.isAfterLast();
	}

	public double getDouble(int columnIndex) throws SQLException {
		return cursor.getDouble(columnIndex);
	}

}

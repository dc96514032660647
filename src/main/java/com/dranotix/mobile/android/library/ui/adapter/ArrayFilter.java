/*
 * Filters a client's contacts cursor by a typed prefix. performFiltering runs on the filter's
 * worker thread, queries the client once per space-separated word and intersects the resulting
 * cursors. publishResults runs on the UI thread and swaps the result into the client. The
 * CursorFilterClient interface is the only link to the adapter, supplying the query, the current
 * cursor and the text shown for a chosen row.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.widget.Filter;

public class ArrayFilter extends Filter {

    CursorFilterClient mClient;

    ArrayFilter(CursorFilterClient client) {
        this.mClient = client;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return mClient.convertToString((Cursor) resultValue);
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {

        // Run a query for each word and intersect the results.
        Cursor resultCursor = null;

        // Splitting on single spaces keeps inner empty words: "ann  lee" yields "ann", "" and
        // "lee", so three queries run. An empty prefix yields one query with an empty word.
        String[] nameParts = prefix.toString().trim().split(" ");
        int namePartCount = nameParts.length;
        for (int i = 0; i < namePartCount; i++) {

            Cursor cursor = mClient.runQueryOnBackgroundThread(nameParts[i]);

            if (resultCursor == null) {
                resultCursor = cursor;
            } else {
                Cursor merged = intersectionOfCursors(resultCursor, cursor);
                // Both inputs are closed once merged, so only the latest intersection stays open
                // and is handed to the client.
                resultCursor.close();
                cursor.close();
                resultCursor = merged;
            }
        }

        FilterResults results = new FilterResults();

        if (resultCursor != null) {
            results.count = resultCursor.getCount();
            results.values = resultCursor;
        } else {
            results.count = 0;
            results.values = null;
        }

        return results;

    }

    @Override
    protected void publishResults(CharSequence constraint,
                                  FilterResults results) {

        Cursor oldCursor = mClient.getCursor();

        // Null results clear the current cursor, so an empty match clears the list.
        if (results.values != oldCursor) {
            mClient.changeCursor((Cursor) results.values);
        }

    }

    /**
     * For each row of the first cursor, rewinds the second and adds the row once if any row there
     * has the same string in column 0. The added row is read entirely from the first cursor, which
     * must have exactly these five columns or addRow throws. Returns null, not an empty cursor,
     * when nothing matches.
     */
    private Cursor intersectionOfCursors(Cursor nameCursor, Cursor emailCursor) {

        MatrixCursor joinCursor = new MatrixCursor(nameCursor.getColumnNames());
        while (nameCursor.moveToNext()) {
            emailCursor.moveToPosition(-1);
            while (emailCursor.moveToNext()) {
                if (nameCursor.getString(0).equals(emailCursor.getString(0))) {
                    joinCursor.addRow(new String[]{
                            nameCursor.getString(nameCursor.getColumnIndex("_id")),
                            nameCursor.getString(nameCursor.getColumnIndex("lookup")),
                            nameCursor.getString(nameCursor.getColumnIndex("data2")),
                            nameCursor.getString(nameCursor.getColumnIndex("data3")),
                            nameCursor.getString(nameCursor.getColumnIndex("data1"))});
                    break;
                }
            }
        }
        return joinCursor.getCount() > 0 ? joinCursor : null;
    }

    interface CursorFilterClient {
        CharSequence convertToString(Cursor cursor);

        Cursor runQueryOnBackgroundThread(CharSequence constraint);

        Cursor getCursor();

        void changeCursor(Cursor cursor);
    }
}

/*
 * Wraps an open SQLiteDatabase and exposes only row updates, handing every argument unchanged to
 * SQLiteDatabase.update.
 */
package db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * The SQLite database the scoped tables live in.
 */
public class Database {

    private final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    /** Updates the rows matching the where clause; returns how many changed. */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Each ? in whereClause takes the next whereArgs entry in order; a null whereClause
        // updates every row.
        return db.update(table, values, whereClause, whereArgs);
    }
}

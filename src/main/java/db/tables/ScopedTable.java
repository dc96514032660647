package db.tables;

import android.content.ContentValues;

import db.Database;

public abstract class ScopedTable {

    public ScopedTable() {}

    /** Moves all rows of this table from one parent id to another. */
    public void reparent(Database database, long oldParent, long newParent) {
        // Only mp_id is written, so every other column of a moved row keeps its value; if
        // oldParent has no rows, nothing changes.
        ContentValues content = new ContentValues();
        content.put("mp_id", newParent);
        database.update(getTableName(),
                   content,
                   "mp_id = ?",
                   new String[]{
                           String.valueOf(oldParent)
                   });
    }

    /**
     * Must name an existing table that has an mp_id column, or reparent's update fails.
     */
    public abstract String getTableName();
}

/*
 * Names the sessions table, whose rows ScopedTable.reparent moves between mp_id values.
 */
package db.tables;

public class SessionsTable extends ScopedTable {
    @Override public String getTableName() {
        return "sessions";
    }
}

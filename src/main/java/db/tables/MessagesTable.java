/*
 * Names the messages table, whose rows ScopedTable.reparent moves between mp_id values.
 */
package db.tables;

public class MessagesTable extends ScopedTable {
    @Override public String getTableName() {
        return "messages";
    }
}

/*
 * Names the attributes table, whose rows ScopedTable.reparent moves between mp_id values.
 */
package db.tables;

public class AttributesTable extends ScopedTable {
    @Override public String getTableName() {
        return "attributes";
    }
}

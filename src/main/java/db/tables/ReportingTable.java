/*
 * Names the reporting table, whose rows ScopedTable.reparent moves between mp_id values.
 */
package db.tables;

public class ReportingTable extends ScopedTable {
    @Override public String getTableName() {
        return "reporting";
    }
}

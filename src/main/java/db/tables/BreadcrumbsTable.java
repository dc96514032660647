/*
 * Names the breadcrumbs table, whose rows ScopedTable.reparent moves between mp_id values.
 */
package db.tables;

public class BreadcrumbsTable extends ScopedTable {
    @Override public String getTableName() {
        return "breadcrumbs";
    }
}

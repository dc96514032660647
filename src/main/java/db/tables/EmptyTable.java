/*
 * Declares a table class with no members and no scoped base.
 */
package db.tables;

public class EmptyTable {
}

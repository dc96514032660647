/*
 * Holds one table column's name, SQL type, default value, nullability and auto-increment primary
 * key flag, all set once in the constructor and read only through getters.
 */
package com.obrenor.mobile.database;

public class DatabaseColumn {
    private String columnName;
    private String columnType;
    private boolean nullable;
    private String defaultValue;
    private boolean autoIncrementPrimaryKey;

    /**
     * defaultValue comes before nullable in the argument list, a different order from the field
     * declarations, so callers must pass them in this order.
     */
    public DatabaseColumn(String columnName, String columnType, String defaultValue, boolean nullable, boolean autoIncrementPrimaryKey) {
        this.columnName = columnName;
        this.columnType = columnType;
        this.nullable = nullable;
        this.defaultValue = defaultValue;
        this.autoIncrementPrimaryKey = autoIncrementPrimaryKey;
    }


    public String getColumnName() {
        return this.columnName;
    }


    public String getColumnType() {
        return this.columnType;
    }


    public String getDefaultValue() {
        return this.defaultValue;
    }


    public boolean isNullable() {
        return this.nullable;
    }

    public boolean isAutoIncrementPrimaryKey() {
        return this.autoIncrementPrimaryKey;
    }
}

package com.obrenor.mobile.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extend this class to contain database-stored entities. It contains methods and fields to make the creation of SQL statements easier
 *
 */
public abstract class DatabaseTable {
  /**
   * This is a compile-time constant, so every "if (!useExtraIndexes)" guard below is a no-op and
   * index registration and SQL always run.
   */
  private static final boolean useExtraIndexes = true;

  private static Logger logger = LoggerFactory.getLogger(DatabaseTable.class);

  /**
   * Kept in declaration order; the order given here becomes the order of the composite PRIMARY KEY
   * clause.
   */
  private String[] primaryKeyFields;
  private Set<String> uniqueColumns;
  private String tableName;
  private Map<String, String[]> foreignKeys;
  private Map<String, String[]> extraIndexes;
  private DatabaseColumn[] columns;
  private String[] columnLabels;
  private Map<String, String> uniqueIndexes;

  /**
   * Instance fields rather than static constants, so they are only reachable through a table
   * object.
   */
  public final int ACTION_INSERT = 0;
  public final int ACTION_UPDATE = 1;
  public final int ACTION_UPSERT = 2;

  /**
   * Creates a new table for the columnCount amount of columns
   *
   * @param columnCount number of columns in table
   */
  public DatabaseTable(String tableName, int columnCount) {
    this.tableName = tableName;
    columns = new DatabaseColumn[columnCount];
    columnLabels = new String[columnCount];
  }

  /*
     Getters
   */

  public String getTableName() {
    return tableName;
  }

  //Direct Column Modifications

  /**
   * Creates a column at the specified position
   *
   * @param columnIndex Specifies where to store the column. Note that columns are ordinal
   * @param columnName  Name of column
   * @param columnType  SQLite-supported Data Type
   */
  public void setColumn(int columnIndex, String columnName, String columnType, boolean nullable) {
    setColumn(columnIndex, columnName, columnType, nullable, null);
  }

  public void setColumn(int columnIndex, String columnName, String columnType, boolean nullable, boolean autoIncrementPrimaryKey) {
    setColumn(columnIndex, columnName, columnType, nullable, null, autoIncrementPrimaryKey);
  }

  public void setColumn(int columnIndex, String columnName, String columnType, boolean nullable, String defaultValue) {
    setColumn(columnIndex, columnName, columnType, nullable, defaultValue, false);
  }

  /**
   * Writes the column and its label at the same index, so columns and columnLabels stay parallel.
   * Calling it again with an index that is already set replaces that column.
   */
  public void setColumn(int columnIndex, String columnName, String columnType, boolean nullable, String defaultValue, boolean autoIncrementPrimaryKey) {
    columns[columnIndex] = new DatabaseColumn(columnName, columnType, defaultValue, nullable, autoIncrementPrimaryKey);
    columnLabels[columnIndex] = columnName;
  }

  /**
   * Gets a DatabaseColumn object by specifying the name of its column. Null if column does not exist.
   */
  public DatabaseColumn getColumnByName(String columnName) {
    // Empty or null names return null before the loop. An unset slot in columns would throw here.
    if (TmUtil.isEmpty(columnName)) return null;
    for (DatabaseColumn column : columns) {
      if (column.getColumnName().equals(columnName)) {
        return column;
      }
    }
    return null;
  }

  public void setPrimaryKeyFields(String[] newPrimaryKeyFields) {
    // A copy is stored, so later changes to the caller's array do not alter the primary key. A
    // null argument throws.
    primaryKeyFields = newPrimaryKeyFields.clone();
  }

  /*
    Column Label-related methods
   */
  public String[] getAllColumnLabel() {
    // The internal array itself is returned, so changes made by a caller are seen by this table.
    return columnLabels;
  }

  /*
    Advanced Table Constructs
   */
  public void addUniqueConstraint(String columnName) {
    if (uniqueColumns == null) {
      uniqueColumns = new HashSet<String>();
    }
    // A Set, so adding the same column twice yields a single UNIQUE clause. Iteration order, and
    // so clause order, is not defined.
    uniqueColumns.add(columnName);
  }

  public void addUniqueIndex(String indexName, String columnName) {
    if (!useExtraIndexes) return;
    if (uniqueIndexes == null) {
      uniqueIndexes = new HashMap<String, String>();
    }
    // Keyed by index name, so reusing a name replaces the earlier column.
    uniqueIndexes.put(indexName, columnName);
  }

  public void addForeignKey(String columnName, String tableName, String refColumn) {
    if (foreignKeys == null) {
      foreignKeys = new HashMap<String, String[]>();
    }
    String[] tableRef = new String[2];
    tableRef[0] = tableName;
    tableRef[1] = refColumn;
    // Only one reference is kept per local column; a second call for the same column replaces the
    // first.
    foreignKeys.put(columnName, tableRef);
  }

  public void addIndex(String indexName, String[] indexedColumns) {
    if (!useExtraIndexes) return;
    if (extraIndexes == null) {
      extraIndexes = new HashMap<String, String[]>();
    }
    // The array is stored as given, not copied.
    extraIndexes.put(indexName, indexedColumns);
  }

  /**
   * Convenience method for addIndex(~,~)
   */
  public void addColumnIndex(String indexName, String column, Sort sort) {
    if (!useExtraIndexes) return;
    addIndex(indexName, new String[]{IndexedColumn(column, sort)});
  }

  /**
   * Concats a column name and its sorting method for the columns passed in addIndex
   */
  public static String IndexedColumn(String column, Sort sort) {
    if (!useExtraIndexes) return null;
    // For example, ("RANK", DESC) gives "RANK DESC" and ("RANK", null) gives "RANK".
    return (sort != null) ? column + " " + sort : column; //ASC is implicit
  }

  /**
   * Creates the SQL needed to create the table
   */
  public String getCreateTableSQL() {
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE IF NOT EXISTS ");
    sb.append(tableName);
    sb.append("(");
    for (DatabaseColumn column : columns) {
      sb.append(column.getColumnName());
      sb.append(" ");
      sb.append(column.getColumnType());
      sb.append(" ");
      String defaultValue = column.getDefaultValue();
      if(column.isAutoIncrementPrimaryKey()) {
        // SQLite accepts AUTOINCREMENT only on an INTEGER PRIMARY KEY column. It also conflicts
        // with a separate PRIMARY KEY (...) clause from setPrimaryKeyFields.
        sb.append("PRIMARY KEY ASC AUTOINCREMENT ");
      }
      if (!TmUtil.isEmpty(defaultValue)) {
        sb.append("DEFAULT ");
        sb.append(defaultValue);
        sb.append(" ");
      }
      sb.append(column.isNullable() ? "," : "NOT NULL,");
    }
    // add primary key, if applicable
    if (primaryKeyFields != null && primaryKeyFields.length > 0) {
      sb.append("PRIMARY KEY (");
      for (String field : primaryKeyFields) {
        sb.append(field);
        sb.append(",");
      }
      //remove extra ,
      if (sb.charAt(sb.length() - 1) == ',') {
        sb.deleteCharAt(sb.length() - 1);
      }
      sb.append("),");
    }
    //add unique constraints
    if (uniqueColumns != null) {
      for (String column : uniqueColumns) {
        sb.append("UNIQUE (");
        sb.append(column);
        sb.append("),");
      }
    }
    // special rules for dealing with foreign key
    if (foreignKeys != null) {
      for (Map.Entry<String, String[]> foreignKey : foreignKeys.entrySet()) {
        sb.append("FOREIGN KEY(");
        sb.append(foreignKey.getKey());
        sb.append(") REFERENCES ");
        sb.append(foreignKey.getValue()[0]);
        sb.append("(");
        sb.append(foreignKey.getValue()[1]);
        sb.append("),");
      }
    }
    //remove last comma
    if (sb.charAt(sb.length() - 1) == ',') {
      sb.deleteCharAt(sb.length() - 1);
    }
    //add footer
    sb.append(")");
    return sb.toString();
  }

  public String getAddColumnToTableSQL(DatabaseColumn newColumn) {
    StringBuilder sb = new StringBuilder();
    sb.append("ALTER TABLE ");
    sb.append(tableName);
    sb.append(" ADD ");
    sb.append(newColumn.getColumnName());
    sb.append(" ");
    sb.append(newColumn.getColumnType());
    sb.append(" ");
    final String defaultValue = newColumn.getDefaultValue();
    if(newColumn.isAutoIncrementPrimaryKey()) {
      sb.append("PRIMARY KEY ASC AUTOINCREMENT ");
    }
    if (!TmUtil.isEmpty(defaultValue)) {
      sb.append("DEFAULT ");
      sb.append(defaultValue);
      sb.append(" ");
    }
    // SQLite does not allow ADD COLUMN with NOT NULL unless a non-null default is also given, so
    // non-nullable columns need a default value here.
    sb.append(newColumn.isNullable() ? "" : "NOT NULL");
    return sb.toString();
  }

  /**
   * Returns SQL to rename the temp table into the proper one
   */
  public String getRenameNewTableSQL(String tempName, String permName) {
    return "ALTER TABLE " + tempName + " RENAME TO " + permName;
  }

  /**
   * Copies the data of the temp table into this table, for the columns that still exist in this table.
   *
   * @return null
   */
  public String upgradeColumnData(SQLiteDatabase db, String tempTableName, int oldVersion, int newVersion) throws SQLException {
    Cursor tempTableCursor = db.rawQuery("SELECT * FROM " + tempTableName, null);
    String[] outdatedColumns = tempTableCursor.getColumnNames();
    tempTableCursor.close();
    String insertSQL = getInsertAllFromTableSQL(tempTableName, outdatedColumns);
    db.execSQL(insertSQL);
    return null;
  }

  /**
   * Returns SQL required to create the indexes of the table.
   */
  public List<String> getCreateIndexSQL() {
    // A null return is unreachable while useExtraIndexes is true; callers still receive a list,
    // which may be empty.
    if (!useExtraIndexes) return null;
    List<String> results = new ArrayList<String>();
    if (uniqueIndexes != null) {
      for (Map.Entry<String, String> uniqueIndex : uniqueIndexes.entrySet()) {
        String indexSql = "CREATE UNIQUE INDEX IF NOT EXISTS " + uniqueIndex.getKey() + " ON " + tableName + "(" + uniqueIndex.getValue() + ")";

        results.add(indexSql);
      }
    }
    if (extraIndexes != null) {
      for (Map.Entry<String, String[]> index : extraIndexes.entrySet()) {
        StringBuilder indexSB = new StringBuilder();
        indexSB.append("CREATE INDEX IF NOT EXISTS ");
        indexSB.append(index.getKey());
        indexSB.append(" ON ");
        indexSB.append(tableName);
        indexSB.append("(");
        for (String indexedColumn : index.getValue()) {
          indexSB.append(indexedColumn);
          indexSB.append(",");
        }
        // Instead of deleting the trailing comma, it is overwritten with the closing parenthesis.
        // If the column array is empty, no ")" is written and the SQL is malformed.
        if (indexSB.charAt(indexSB.length() - 1) == ',') {
          indexSB.setCharAt(indexSB.length() - 1, ')');
        }

        String sql = indexSB.toString();

        results.add(sql);
      }
    }
    return results;
  }

  public List<String> getDropIndexSQL() {
    List<String> drops = new ArrayList<String>();
    if (uniqueIndexes != null) {
      for (Map.Entry<String, String> uniqueIndex : uniqueIndexes.entrySet()) {
        drops.add("DROP INDEX IF EXISTS " + uniqueIndex.getKey());
      }
    }
    if (extraIndexes != null) {
      for (String extraIndex : extraIndexes.keySet()) {
        drops.add("DROP INDEX IF EXISTS " + extraIndex);
      }
    }
    return drops;
  }


  /*
    INSERT/UPSERT
   */

  /**
   * If the table contains binary values or calculated fields, then override this with a unique DatabaseColumn array for the table.
   *
   * @return DatabaseColumn representing column data
   */
  public DatabaseColumn[] getInsertColumns() {
    return null;
  }

  /**
   * Returns the columns of the table.
   */
  public DatabaseColumn[] getColumns() {
    return columns;
  }

  public String[] getInsertColumnNames() {
    String[] columnLabels = new String[columns.length];
    for (int i = 0; i < columnLabels.length; i++) {
      columnLabels[i] = columns[i].getColumnName();
    }
    return columnLabels;
  }

  public String[] getSelectAllColumnNames() {
    String[] columnLabels = new String[columns.length];
    for (int i = 0; i < columnLabels.length; i++) {
      columnLabels[i] = columns[i].getColumnName();
    }
    return columnLabels;
  }

  public String[] getUpdateColumnNames() {
    return null;
  }

  /**
   * @return SQL the database should use to insert a row
   */
  public String getInsertSQL() {
    StringBuilder sb = new StringBuilder();
    int size = columns.length;
    sb.append("INSERT INTO ");
    sb.append(tableName);
    sb.append(" (");
    int count = 0;
    for (DatabaseColumn column : columns) {
      //add header columns
      sb.append(column.getColumnName());
      sb.append((count == size - 1) ? ")" : ",");
      count++;
    }
    sb.append(" VALUES (");
    for (int i = 0; i < size; i++) {
      sb.append((i == size - 1) ? "?)" : "?,");
    }
    return sb.toString();
  }

  /**
   * Builds the INSERT statement, with the given columns
   */
  public String getInsertSQL(String[] columnList) {
    StringBuilder sb = new StringBuilder();
    int size = columnList.length;
    sb.append("INSERT INTO ");
    sb.append(tableName);
    sb.append(" (");
    int count = 0;
    for (String column : columnList) {
      //add header columns
      sb.append(column);
      sb.append((count == size - 1) ? ")" : ",");
      count++;
    }
    sb.append(" VALUES (");
    for (int i = 0; i < size; i++) {
      sb.append((i == size - 1) ? "?)" : "?,");
    }
    return sb.toString();
  }

  /**
   * Builds an INSERT OR REPLACE statement with the given columns
   */
  public String getReplaceSQL(String[] columns) {
    StringBuilder sb = new StringBuilder();
    int size = columns.length;
    sb.append("INSERT OR REPLACE INTO ");
    sb.append(tableName);
    sb.append(" (");
    int count = 0;
    for (String column : columns) {
      //add header columns
      sb.append(column);
      sb.append((count == size - 1) ? ")" : ",");
      count++;
    }
    sb.append(" VALUES (");
    for (int i = 0; i < size; i++) {
      sb.append((i == size - 1) ? "?)" : "?,");
    }
    return sb.toString();
  }

  /**
   * Retrieves a map with column names and the corresponding values in data. To be used by db to submit bindings
   *
   * @return a Map with ColumnNames as String and values as Object.
   */
  public Map getContentMap(Object data) {
    return null;
  }

  public ContentValues getContentValues(Object dataMap){
    return null;
  }
  /*******************************
   * UPDATE/EDIT *
   *******************************/
  /**
   * @return SQL the database should use to update a row in the table
   */
  public String getUpdateSQL(String[] columnNames, String where) {
    StringBuilder sb = new StringBuilder();
    int size = columnNames.length;
    sb.append("UPDATE ");
    sb.append(tableName);
    sb.append(" SET ");
    String name;
    int count = 0;
    for (String columnName : columnNames) {
      name = columnName;
      // Skip column for the where field
      if (name != null && name.equals(where)) {
        continue;
      }
      // add header columns
      sb.append(name);
      // size counts the skipped column too. So when the where column is listed, the last SET item
      // still gets "=?,", and that comma is trimmed below.
      sb.append((count == size - 1) ? "=? " : "=?,");
      count++;
    }
    //remove last comma
    if (sb.charAt(sb.length() - 1) == ',') {
      sb.deleteCharAt(sb.length() - 1);
    }
    //add footer
    sb.append(" WHERE ").append(where).append("=?");
    return sb.toString();
  }

  /**
   * Some classes may require more elaborate update methods
   *
   * @return null if no update is supported.
   */
  public String getUpdateSQL() {
    return null;
  }

  /*
      DELETE
     */

  public String[] getDeleteColumnNames() {
    return null;
  }

  /**
   * Deletes from the current table, based on the columns passed.
   */
  public String getDeleteRowSQL(String[] columnNames) {

    StringBuilder deleteRowSQL = new StringBuilder();
    deleteRowSQL.append("DELETE FROM ").append(tableName).append(" WHERE ");

    int numColumnVariables = 0;
    for (String uniqueColumn : columnNames) {
      if (numColumnVariables > 0) {
        deleteRowSQL.append(" AND ");
      }

      deleteRowSQL.append(uniqueColumn).append("=? ");
      numColumnVariables++;
    }
    return deleteRowSQL.toString();
  }

  /**
   * Some classes may require more elaborate deletion methods
   *
   * @return default method of marking a row for deletion by setting the DELETED column to 1.
   */
  public String getDeleteSQL(String value) {
    // This is a soft delete. It requires the table to have a DELETED column, and value is inserted
    // as a column name, not bound.
    return "UPDATE " + tableName + " SET DELETED=1 WHERE " + value + "=?";
  }

  public String getDeleteSQL() {
    return null;
  }

  /*******************************
   * RESET/UPDATE *
   *******************************/

  /**
   * Handles upgrading data that has changed across versions.
   */
  public String upgradeTableData(SQLiteDatabase db, int oldVersion, int newVersion) throws SQLException {
    return null;
  }

  /**
   * Creates a SQL statement used for converting old data to new tables
   */
  public String getInsertAllFromTableSQL(String currentTable, String[] outdatedColumns) {
    List<String> newColumns = new ArrayList<String>();
    // cycle through all columns and check to see if they are still being used
    for (String column : outdatedColumns) {
      // Old columns that are no longer in this table are dropped from the copy. Names are matched
      // exactly, including case.
      if (getColumnByName(column) != null) {
        newColumns.add(column);
      }
    }

    //construct the 'insert' segment
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT INTO ");
    sb.append(tableName);
    sb.append(" (");
    //field names
    for (String colName : newColumns) {
      sb.append(colName);
      sb.append(",");
    }
    //remove last comma
    if (sb.charAt(sb.length() - 1) == ',') {
      sb.deleteCharAt(sb.length() - 1);
    }
    //construct the 'select' segement
    sb.append(") SELECT ");
    //field names
    for (String colName : newColumns) {
      sb.append(colName);
      sb.append(",");
    }
    //remove last comma
    if (sb.charAt(sb.length() - 1) == ',') {
      sb.deleteCharAt(sb.length() - 1);
    }
    //construct the 'from' segment
    sb.append(" FROM ").append(currentTable);

    return sb.toString();
  }

  public String getInsertAllFromTableSQL(String currentTable) {
    return getInsertAllFromTableSQL(currentTable, getSelectAllColumnNames());
  }

  public String getDropTableSQL() {
    return "DROP TABLE IF EXISTS " + tableName;
  }

  protected void logContentMap(Map<String, Object> data, Logger logger) {
    for (Map.Entry<String, Object> entry : data.entrySet()) {
      logger.info("getContentMap-->({}={})", entry.getKey(), entry.getValue());
    }
  }

  /**
   * Whether to sort the column ascending or descending
   */
  public static enum Sort {
    ASC,
    DESC
  }

  @Override
  public String toString() {
    return getTableName();
  }

  public String getTempTableName() {
    return "temp_" + getTableName();
  }


}

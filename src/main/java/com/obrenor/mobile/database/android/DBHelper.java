package com.obrenor.mobile.database.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.obrenor.app.Utils;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;
import com.obrenor.mobile.database.DatabaseManagerInterface;
import com.obrenor.mobile.database.DatabaseSchemaUpdate;
import com.obrenor.mobile.database.DatabaseTable;
import com.obrenor.mobile.database.GeneratedKeyTable;
import com.dranotix.common.TmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Process-wide SQLite helper; init() must run before getInstance(), which otherwise returns null.
 */
public class DBHelper extends SQLiteOpenHelper implements DatabaseManagerInterface {

  private static final boolean               debug            = false;
  private static DBHelper                    instance;
  private static final Object                initLock         = new Object();
  private static Logger                      logger           = LoggerFactory.getLogger(DBHelper.class);
  private boolean                            failHardOnExceptions = false;

  // maximum number of bind variables used per query
  public static final int                    DB_MAX_BIND_VARIABLE_NUMBER   = 800;

  /**
   * Supported batch modes
   */
  private enum BatchMode {
    INSERT, UPDATE, DELETE
  }

  /**
   * Private constructor to enforce singleton
   * 
   * @param context
   * @param name
   * @param factory
   * @param version
   */
  private DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }

  /**
   * Initialize the singleton. It is safe to call this multiple times, it's a noop if the instance has already been
   * created
   * 
   * @param context
   * @param name
   * @param factory
   * @param version
   * @param failOnException
   *          true if you want per statement batch exceptions to trigger an overall exception, false to ignore per
   *          statement batch errors
   */
  public static void init(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
      boolean failOnException) {
    // The lock makes concurrent init() calls create a single instance; later calls keep the first
    // settings, including the fail-hard flag.
    synchronized (initLock) {
      if (instance == null) {
        instance = new DBHelper(context, name, factory, version);
        instance.failHardOnExceptions = failOnException;
      }
    }
  }

  /**
   * Get the DBHelper singleton instance
   * 
   * @return
   */
  public static DBHelper getInstance() {
    return instance;
  }

  @Override
  public void executeSQL(String sql, String[] params, boolean isWriteStatement) {

    logSQL(sql, params);
    // The readable or writable database is chosen by the caller's flag, not by inspecting the SQL.
    SQLiteDatabase database = isWriteStatement ? getWritableDatabase() : getReadableDatabase();

    // A null params array takes the overload without bind arguments.
    if (params == null) {
      database.execSQL(sql);
    }
    else {
      database.execSQL(sql, params);
    }
  }

  public void executeSQL(String sql, boolean isWriteStatement) {
    executeSQL(sql, null, isWriteStatement);
  }

  public void executeSQL(String sql, String[] bindArgs) {
    // These bind arguments run on the readable database, since the write flag is false.
    executeSQL(sql, bindArgs, false);
  }

  /**
   * executes a raw SQL select query and returns the resulting data set
   */
  @Override
  public CursorInterface rawQuery(String sql, String[] selectionArgs) throws SQLException {
    logSQL(sql, selectionArgs);
    SQLiteDatabase db = getReadableDatabase();

    // The filtered result is discarded, so the SQL that runs is the one passed in.
    whiteListString(sql);
    selectionArgs = whitelistArgs(selectionArgs);
    CursorInterface cursor = new AndroidCursor(db.rawQuery(sql, selectionArgs));

    // we want the cursor to always return a populated row if there is one
    cursor.moveToFirst();
    return cursor;
  }

  /**
   * Dumps the SQLite query plan of the given statement.
   *
   * @param sql
   * @param selectionArgs
   */
  public void explainQueryPlan(String sql, String[] selectionArgs) {
    SQLiteDatabase db = getReadableDatabase();
    logger.debug(sql);
    // The plan cursor is dumped to the log and never closed.
    Cursor planCursor = db.rawQuery("EXPLAIN QUERY PLAN " + sql, selectionArgs);
    DatabaseUtils.dumpCursor(planCursor);
  }

  /**
   * executes a raw SQL select query and returns the resulting data set
   * Resolves SQLITE_MAX_VARIABLE_NUMBER issue by batching the query in bind variable limit
   */
  @Override
  public CursorInterface rawBatchInClauseQuery(String sql, String[] selectionArgs) throws SQLException {
    logger.debug("DBHelper rawBatchInClauseQuery, args.length=" + selectionArgs.length);

    // At or below the limit the query runs once through rawQuery; above it, the args are split
    // into chunks of 800.
    if (selectionArgs.length > DB_MAX_BIND_VARIABLE_NUMBER) {
      int totalArgs = selectionArgs.length;
      String[] copyArgs;
      // Example: 2000 args give two full chunks of 800 in the loop, then 400 in the final query.
      int balance = totalArgs;
      int sourceStartCopyIndex = 0;
      logSQL(sql, selectionArgs);
      SQLiteDatabase db = getReadableDatabase();
      List<Cursor> cursorList = new ArrayList<Cursor>();
      while (balance > DB_MAX_BIND_VARIABLE_NUMBER) {
        // sql must end just before the IN list, since " IN (?,...)" is appended to it for each
        // chunk.
        StringBuilder builder = new StringBuilder(sql);
        logger.debug("DBHelper rawBatchInClauseQuery, balance=" + balance);
        logger.debug("DBHelper rawBatchInClauseQuery, sourceStartCopyIndex=" + sourceStartCopyIndex);
        copyArgs = new String[DB_MAX_BIND_VARIABLE_NUMBER];
        System.arraycopy(selectionArgs, sourceStartCopyIndex, copyArgs, 0, DB_MAX_BIND_VARIABLE_NUMBER);
        builder.append(" IN (");
        for (String arg : copyArgs) {
          builder.append("?,");
        }
        // Drops the trailing comma after the last placeholder.
        builder.deleteCharAt(builder.length() - 1);
        builder.append(")");
        // query
        cursorList.add(db.rawQuery(builder.toString(), copyArgs));
        // prepare for next batch query
        balance -= DB_MAX_BIND_VARIABLE_NUMBER;
        sourceStartCopyIndex += DB_MAX_BIND_VARIABLE_NUMBER;
      }
      // last query
      if (balance > 0) {
        StringBuilder builder = new StringBuilder(sql);

        logger.debug("DBHelper rawBatchInClauseQuery, balance=" + balance);
        logger.debug("DBHelper rawBatchInClauseQuery, sourceStartCopyIndex=" + sourceStartCopyIndex);

        copyArgs = new String[balance];
        System.arraycopy(selectionArgs, sourceStartCopyIndex, copyArgs, 0, balance);
        builder.append(" IN (");
        for (String arg : copyArgs) {
          builder.append("?,");
        }
        builder.deleteCharAt(builder.length() - 1);
        builder.append(")");
        // query
        cursorList.add(db.rawQuery(builder.toString(), copyArgs));
      }
      // merge results
      Cursor[] cursors = cursorList.toArray(new Cursor[cursorList.size()]);
      // Rows come back in chunk order, so any ORDER BY in sql applies only within each chunk.
      Cursor androidCursor = new MergeCursor(cursors);
      logger.debug("DBHelper rawBatchInClauseQuery, merge cursor.count=" + androidCursor.getCount());
      CursorInterface cursor = new AndroidCursor(androidCursor);
      // we want the cursor to always return a populated row if there is one
      cursor.moveToFirst();
      return cursor;
    }
    else {
      // within the limit the IN list is appended once and the query runs normally
      StringBuilder builder = new StringBuilder(sql);
      builder.append(" IN (");
      for (String arg : selectionArgs) {
        builder.append("?,");
      }
      builder.deleteCharAt(builder.length() - 1);
      builder.append(")");
      return rawQuery(builder.toString(), selectionArgs);
    }
  }

  @Override
  public long insertOrThrow(GeneratedKeyTable table, AbstractEntity entity) throws android.database.SQLException {
    SQLiteDatabase database = getWritableDatabase();
    ContentValues values = table.getContentValues(entity);
    return database.insertOrThrow(table.getTableName(), null, values);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // Creation errors are rethrown, so a failed statement aborts creation and no version is recorded.
    try {
      createTables(db);
      createIndexes(db);
    }
    catch (android.database.SQLException e) {
      // Android SQLException is rethrown so the creation transaction is rolled back.
      throw e;
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersionNumber, int newVersionNumber) {
    // Downgrades fall through without changes.
    if (oldVersionNumber < newVersionNumber) {
      DatabaseSchemaUpdate tableHelper = DBSchemaHelper.getInstance();
      tableHelper.setDatabase(db);
      tableHelper.setVersions(oldVersionNumber, newVersionNumber);

      List<DatabaseTable> tables = tableHelper.getDBTables();
      try {
        for (DatabaseTable table : tables) {

          // Assume if current table doesn't exist. It's a newly added table, we can just create the SQL
          if (tableHelper.isTableExists(table)) {

            // If table schema changed. We need to update it first, because if the following data change have any
            // other changes that depends on this column, it will fail with "No this column" error.
            if (tableHelper.isTableSchemaChanged(table)) {
              // Column changes run before data changes so data statements can reference the new
              // columns.
              tableHelper.upgradeColumnData(table);
            }

            if (tableHelper.isTableDataChanged(table)) {
              tableHelper.upgradeTableData(table);
            }

            // Read the table info pragma and remove all existing columns from our predefined column list; the
            // leftovers are missing in the database and get added with alter table statements
            String sqlGetDBColumnInfo = tableHelper.getPragmaTableInfoSQL(table);

            Cursor cursor = db.rawQuery(sqlGetDBColumnInfo, null);

            // A mutable copy is needed because existing names are removed from it.
            List<String> currentTableColumnNamesList = new ArrayList<String>(Arrays.asList(table.getAllColumnLabel()));

            if (cursor.moveToFirst()) {
              do {
                currentTableColumnNamesList.remove(cursor.getString(1));
              }
              while (cursor.moveToNext());

              if (!TmUtil.isEmpty(currentTableColumnNamesList)) {
                tableHelper.addColumnsToTable(table, currentTableColumnNamesList);
              }
            }

            cursor.close();
          }
          else {
            // Table is not there till now, just create it
            db.execSQL(whiteListString(table.getCreateTableSQL()));
          }
        }
      }
      catch (SQLException e) {
        // The error is rethrown so the upgrade transaction is rolled back and the version is not bumped.
        if (failHardOnExceptions) {
          Utils.logStackTrace("DbHelper SQLException ", e);
        }
        throw new android.database.SQLException("DbHelper upgrade failed", e);
      }
      finally {
        tableHelper.close();
      }
    }
  }

  private void createTables(SQLiteDatabase db) throws android.database.SQLException {
    List<DatabaseTable> dbTables = DBSchemaHelper.getInstance().getDBTables();

    for (DatabaseTable dbTable : dbTables) {
      // Unlike onUpgrade, these statements skip whiteListString.
      db.execSQL(dbTable.getCreateTableSQL());
    }
  }

  private void createIndexes(SQLiteDatabase db) throws android.database.SQLException {
    List<DatabaseTable> dbTables = DBSchemaHelper.getInstance().getDBTables();

    for (DatabaseTable dbTable : dbTables) {
      for (String indexSQL : dbTable.getCreateIndexSQL()) {
        db.execSQL(indexSQL);
      }
    }
  }

  private void dropIndexes(SQLiteDatabase db) throws android.database.SQLException {
    List<DatabaseTable> dbTables = DBSchemaHelper.getInstance().getDBTables();

    for (DatabaseTable dbTable : dbTables) {
      for (String indexSQL : dbTable.getDropIndexSQL()) {
        db.execSQL(indexSQL);
      }
    }
  }

  @Override
  public void createTables() throws SQLException {
  }

  @Override
  public void updateTables(int version) throws SQLException {
  }

  @Override
  public void dropTables() throws android.database.SQLException {
    List<DatabaseTable> dbTables = DBSchemaHelper.getInstance().getDBTables();

    SQLiteDatabase db = getWritableDatabase();

    for (DatabaseTable dbTable : dbTables) {
      db.execSQL(dbTable.getDropTableSQL());
    }
    // Closes the database and then the helper, so the next access reopens it.
    db.close();
    close();
  }

  @Override
  public void insertBatch(DatabaseTable table, List<Map<String, Object>> rows, boolean closeDB) throws SQLException {
    writeBatch(table, rows, true, closeDB, BatchMode.INSERT);
  }

  @Override
  public void insertBatch(DatabaseTable table, List<Map<String, Object>> rows, boolean openTransactions, boolean closeDB)
      throws SQLException {
    writeBatch(table, rows, openTransactions, closeDB, BatchMode.INSERT);
  }

  @Override
  public void updateBatch(DatabaseTable table, List<Map<String, Object>> rows, boolean closeDB) throws SQLException {
    logger.debug("updateBatch");
    writeBatch(table, rows, true, closeDB, BatchMode.UPDATE);
  }

  @Override
  public void updateBatch(DatabaseTable table, List<Map<String, Object>> rows, boolean openTransactions, boolean closeDB)
      throws SQLException {
    writeBatch(table, rows, openTransactions, closeDB, BatchMode.UPDATE);
  }

  @Override
  public void deleteBatch(DatabaseTable table, List<Map<String, Object>> rows, boolean closeDB) throws SQLException {
    writeBatch(table, rows, true, closeDB, BatchMode.DELETE);
  }

  @Override
  public void insertBatch(DatabaseTable table, String[][] rows, boolean closeDB) throws SQLException {
    writeBatch(table, rows, true, closeDB, BatchMode.INSERT);
  }

  @Override
  public void insertBatch(DatabaseTable table, String[][] rows, boolean openTransactions, boolean closeDB)
      throws SQLException {
    writeBatch(table, rows, openTransactions, closeDB, BatchMode.INSERT);
  }

  @Override
  public void updateBatch(DatabaseTable table, String[][] rows, boolean closeDB) throws SQLException {
    logger.debug("updateBatch");
    writeBatch(table, rows, true, closeDB, BatchMode.UPDATE);
  }

  @Override
  public void updateBatch(DatabaseTable table, String[][] rows, boolean openTransactions, boolean closeDB)
      throws SQLException {
    writeBatch(table, rows, openTransactions, closeDB, BatchMode.UPDATE);
  }

  @Override
  public void deleteBatch(DatabaseTable table, String[][] rows, boolean closeDB) throws SQLException {
    writeBatch(table, rows, true, closeDB, BatchMode.DELETE);
  }

  /**
   * The main method that actually handles the batch insert/update/delete with a string[][] array from clients
   * 
   * @param table
   *          The table to update
   * @param map
   *          The values for each row, in column order
   * @param openTransaction
   *          Indicates if this method should run the batch in its own transaction
   * @param isClosingDatabase
   *          Indicates if this method should close the database when it's done
   * @param updateMode
   *          The mode of the update - insert, update or delete
   */
  private void writeBatch(DatabaseTable table, String[][] map, boolean openTransaction, boolean isClosingDatabase,
      BatchMode updateMode) {
    // A null or empty array does nothing and never opens a transaction.
    if (map == null || map.length < 1) {
      return;
    }

    String sql = "";
    String[] columnNames = null;
    SQLiteDatabase db = getWritableDatabase();

    // The transaction starts before the SQL is chosen, so every exit below must reach
    // endTransaction in finally.
    if (openTransaction) {
      startTransaction();
    }

    switch (updateMode) {
      case INSERT:
        sql = table.getInsertSQL();
        columnNames = table.getInsertColumnNames();
        break;
      case UPDATE:
        sql = table.getUpdateSQL();
        columnNames = table.getUpdateColumnNames();
        break;
      case DELETE:
        sql = table.getDeleteSQL();
        columnNames = table.getDeleteColumnNames();
        break;
    }

    try {
      // One compiled statement is reused for all rows; bindings are never cleared between rows.
      SQLiteStatement statement = db.compileStatement(sql);

      int row = 0;
      for (String[] theRow : map) {
        try {
          // Values bind by position, so each row must list its values in the order of columnNames
          // and be at least that long.
          for (int c = 0; c < columnNames.length; c++) {
            // A null value binds NULL to that slot.
            if (theRow[c] != null) {
              statement.bindString(c + 1, theRow[c].toString());
            }
            else {
              statement.bindNull(c + 1);
            }
          }

          if (updateMode == BatchMode.INSERT) {
            statement.executeInsert();
          }
          else {
            statement.execute();
          }
          row++;
        }
        catch (android.database.SQLException e) {
          logger.info("writeBatch to {} ({}) SQLException:{}, row:{}", table.getTableName(), updateMode, e.getMessage(), row);
          // Without fail-hard, the failed row is logged and skipped and the batch continues and
          // commits.
          if (failHardOnExceptions) {
            if (openTransaction) {
              // Ending here and again in finally is harmless, since endTransaction checks
              // inTransaction first.
              endTransaction();
            }
            Utils.logStackTrace("DbHelper SQLException ", e);
            throw e;
          }
        }
      }
      // Marks success only; the actual commit happens in endTransaction in finally.
      if (openTransaction) {
        commitTransaction();
      }
    }
    catch (android.database.SQLException e) {
      if (failHardOnExceptions) {
        throw e;
      }
    }
    finally {
      if (openTransaction) {
        endTransaction();
      }
      // Closes only when asked and still open, so shared connections stay usable.
      if (isClosingDatabase && db.isOpen()) {
        db.close();
      }
    }
  }

  /**
   * The main method that actually handles the batch insert/update/delete with a list of maps as input data. Loads a
   * map, executes a sql update, processes the next, etc.
   * 
   * @param table
   *          The table to update
   * @param map
   *          The field names and values for each row
   * @param openTransaction
   *          Indicates if this method should run the batch in its own transaction
   * @param isClosingDatabase
   *          Indicates if this method should close the database when it's done
   * @param updateMode
   *          The mode of the update - insert, update or delete
   */
  private void writeBatch(DatabaseTable table, List<Map<String, Object>> map, boolean openTransaction,
      boolean isClosingDatabase, BatchMode updateMode) {
    // An empty or null list returns before any transaction is opened.
    if (TmUtil.isEmpty(map)) {
      return;
    }
    String sql = "";
    String[] columnNames = null;
    SQLiteDatabase db = getWritableDatabase();

    if (openTransaction) {
      startTransaction();
    }

    switch (updateMode) {
      case INSERT:
        sql = table.getInsertSQL();
        columnNames = table.getInsertColumnNames();
        break;
      case UPDATE:
        sql = table.getUpdateSQL();
        columnNames = table.getUpdateColumnNames();
        break;
      case DELETE:
        sql = table.getDeleteSQL();
        columnNames = table.getDeleteColumnNames();
        break;
    }
    try {
      SQLiteStatement statement = db.compileStatement(sql);

      for (Map<String, Object> theRow : map) {
        try {
          for (int c = 0; c < columnNames.length; c++) {
            String col = columnNames[c];
            // A missing key is treated like a null value and binds NULL to its slot.
            Object data = theRow.get(col);
            if (data != null) {
              statement.bindString(c + 1, data.toString());
            }
            else {
              statement.bindNull(c + 1);
            }
          }

          if (updateMode == BatchMode.INSERT) {
            statement.executeInsert();
          }
          else {
            statement.execute();
          }
        }
        catch (android.database.SQLException e) {
          if (failHardOnExceptions) {
            if (openTransaction) {
              endTransaction();
            }
            Utils.logStackTrace("DbHelper SQLException ", e);
            throw e;
          }
        }
      }
      if (openTransaction) {
        commitTransaction();
      }
    }
    catch (android.database.SQLException e) {
      if (failHardOnExceptions) {
        throw e;
      }
    }
    finally {
      if (openTransaction) {
        endTransaction();
      }
      if (isClosingDatabase && db.isOpen()) {
        db.close();
      }
    }
  }

  @Override
  public void commitTransaction() {
    SQLiteDatabase db = getWritableDatabase();
    // Must be followed by endTransaction on the same database for the work to commit.
    db.setTransactionSuccessful();
  }

  @Override
  public void startTransaction() {
    SQLiteDatabase db = getWritableDatabase();
    db.beginTransaction();
  }

  @Override
  public void endTransaction() {
    SQLiteDatabase db = getWritableDatabase();
    // The check makes repeated endTransaction calls safe to issue from error and cleanup paths.
    if (db.inTransaction()) {
      db.endTransaction();
    }
  }

  @Override
  public void close() {
    super.close();
    logger.debug("SQLiteOpenHelper just closed");
  }

  private void logSQL(String sql, String[] bindArgs) {
  }

  /**
   * Hook for filtering SQL statements; currently returns the statement unchanged
   * 
   * @param sql
   * @return
   */
  private String whiteListString(String sql) {
    return sql;
  }

  /**
   * Hook for filtering bind arguments; currently returns the arguments unchanged
   * 
   * @param selectionArgs
   * @return
   */
  private String[] whitelistArgs(String[] selectionArgs) {
    return selectionArgs;
  }
}

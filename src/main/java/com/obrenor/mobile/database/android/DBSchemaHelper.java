/*
 * Tracks an SQLite schema upgrade between an old and a new version number, and applies column
 * additions, table rebuilds and data updates to single tables. Callers get one shared instance
 * from getInstance. They must call setDatabase before any method that runs SQL, and setVersions
 * before asking which tables changed, because setVersions fills the schema-changed and
 * data-changed name lists from the old version. The table list is built on first request in a
 * fixed order. Each upgrade method wraps its statements in its own transaction on the shared
 * database.
 */
package com.obrenor.mobile.database.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrenor.mobile.database.ArtistEventTable;
import com.obrenor.mobile.database.ArtistTable;
import com.obrenor.mobile.database.BoundingBoxTable;
import com.obrenor.mobile.database.CategoryEventTable;
import com.obrenor.mobile.database.CategoryTable;
import com.obrenor.mobile.database.ChargeDetailTable;
import com.obrenor.mobile.database.CountryTable;
import com.obrenor.mobile.database.DatabaseColumn;
import com.obrenor.mobile.database.DatabaseManagerInterface;
import com.obrenor.mobile.database.DatabaseSchemaUpdate;
import com.obrenor.mobile.database.DatabaseTable;
import com.obrenor.mobile.database.ETicketSubDeliveryMethodsTable;
import com.obrenor.mobile.database.EventTable;
import com.obrenor.mobile.database.FavoriteTable;
import com.obrenor.mobile.database.FeaturedEventTable;
import com.obrenor.mobile.database.LocationTable;
import com.obrenor.mobile.database.MarketEventTable;
import com.obrenor.mobile.database.MarketTable;
import com.obrenor.mobile.database.MarketVenueTable;
import com.obrenor.mobile.database.OrderEventTable;
import com.obrenor.mobile.database.OrderTable;
import com.obrenor.mobile.database.PurchasedTicketsTable;
import com.obrenor.mobile.database.VenueTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

    /**
     * Only one instance exists at a time: getInstance creates it and close clears it, so versions,
     * database and lists start unset after a close.
     */
    public class DBSchemaHelper implements DatabaseSchemaUpdate {

    private static final Logger logger = LoggerFactory.getLogger(DBSchemaHelper.class);

    /**
     * Both versions are written only by setVersions; when they are equal, the two
     * isTable...Changed checks return false whatever the lists hold.
     */
    private int oldVersion;
    private int newVersion;
    private SQLiteDatabase db;
    /**
     * Stays null until the first getDBTables call, and null again after close.
     */
    private List<DatabaseTable> tableNames;
    /**
     * Holds plain table names that are compared against getTableName, filled from the old version
     * by setVersions.
     */
    private List<String> tableSchemaChanged;
    private List<String> tableDataChanged;
    private static DBSchemaHelper instance;

    private DBSchemaHelper() {

    }

    public static DBSchemaHelper getInstance() {
        if (instance == null) {
            // Without this check, every caller would get a separate object and lose the versions
            // and database set by earlier callers.
            instance = new DBSchemaHelper();
        }
        return instance;
    }

    @Override
    public void setDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public List<DatabaseTable> getDBTables() {
        // Creating the list first is required because createDBTables calls isEmpty and add on it.
        if (tableNames == null) {
            tableNames = new ArrayList<DatabaseTable>();
            createDBTables();
        }
        return tableNames;
    }

    private void createDBTables() {
        // The isEmpty guard means a second call on the same list adds no duplicates.
        if (tableNames.isEmpty()) {
            // getDBTables returns tables in this insertion order, and the notes below require some
            // tables to come before others, so new entries must keep those pairs in order.
            tableNames.add(new EventTable());
            tableNames.add(new ArtistTable());
            tableNames.add(new ArtistEventTable());
            tableNames.add(new CountryTable());
            tableNames.add(new FavoriteTable());
            // Put OrderTable before OrderEventTable
            tableNames.add(new OrderTable());
            tableNames.add(new OrderEventTable());
            tableNames.add(new PurchasedTicketsTable());
            tableNames.add(new FeaturedEventTable());
            tableNames.add(new VenueTable());
            tableNames.add(new LocationTable());
            tableNames.add(new CategoryTable());
            // Put CategoryTable before CategoryEventTable
            tableNames.add(new CategoryEventTable());
            tableNames.add(new MarketTable());
            tableNames.add(new MarketEventTable());
            tableNames.add(new MarketVenueTable());
            tableNames.add(new ETicketSubDeliveryMethodsTable());
            // Put ETicketSubDeliveryMethodsTable before BoundingBoxTable
            tableNames.add(new BoundingBoxTable());

            tableNames.add(new ChargeDetailTable());
        }
    }

    /**
     * Ignores the manager: this helper works only with the database given to setDatabase.
     */
    @Override
    public void setDBHelper(DatabaseManagerInterface dbManager) {
        // do nothing
    }

    @Override
    public void addColumnsToTable(DatabaseTable table, List<String> columnNames) throws SQLException {
        db.beginTransaction();

        for (String columnName : columnNames) {
            // A name the table does not define returns null and is skipped. For example, names
            // ["a","b"] where only "a" is defined issue one ALTER statement.
            DatabaseColumn column = table.getColumnByName(columnName);

            if (column != null) {
                db.execSQL(table.getAddColumnToTableSQL(column));
                logger.info("DBSchemaHelper.addColumnsToTable() : Alter table to add column " + column.getColumnName());
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private int getNewVersion() {
        return newVersion;
    }

    /**
     * set version equal parameters
     *
     * @param oldV
     *            old version
     * @param newV
     *            new version
     */
    @Override
    public void setVersions(int oldV, int newV) {
        // Only oldV decides which tables are listed as changed; newV is stored for the equality
        // checks and for the per-table upgrade calls.
        logger.debug("oldVersion " + oldV + " newVersion " + newV);

        this.oldVersion = oldV;
        this.newVersion = newV;

        // Must run after both fields are set, since both setup methods read getOldVersion.
        setupTableSchemaChanged();
        setupTableDataChanged();
    }

    /**
     * get old version
     *
     * @return version older (oldVersion)
     */
    private int getOldVersion() {
        return this.oldVersion;
    }

    @Override
    public void executeCustomSQL() {
        // Nothing
    }

    /**
     * Check if table exists
     *
     * @param table
     * @return true if it exists, false if not
     * @throws SQLException
     */
    @Override
    public boolean isTableExists(DatabaseTable table) throws SQLException {
        boolean exists = false;

        // A null table returns false without querying the database.
        if (table == null) {
            return false;
        }

        // The name is passed as a bound argument to the query rather than concatenated into it.
        String[] args = {table.getTableName()};
        String query = "SELECT COUNT(*) FROM sqlite_master WHERE " + "type ='table' AND name = ?";

        Cursor cursor = db.rawQuery(query, args);

        if (cursor.moveToFirst()) {
            // sqlite_master holds one row per table, so a count above zero means a table with this
            // exact name is present.
            if (cursor.getInt(0) > 0) {
                exists = true;
            }
            cursor.close();
        }
        return exists;
    }

    @Override
    public String getPragmaTableInfoSQL(DatabaseTable table) {
        // The name is concatenated into the statement; SQLite answers it with one row per column
        // of that table.
        return "PRAGMA table_info(" + table.getTableName() + ")";
    }

    @Override
    public void upgradeColumnData(DatabaseTable table) throws SQLException {
        // Rebuilds the table inside one transaction: rename the old table to its temp name, create
        // a fresh table under the original name, let the table copy and adapt rows from the temp
        // table for the stored versions, then drop the temp table. The create must follow the
        // rename because both use the original name, and the drop must follow the copy or the old
        // rows are lost.
        db.beginTransaction();
        // setup table name for rename
        String newTableName = table.getTempTableName();

        // Get sql for rename table
        String renameTableSQL = table.getRenameNewTableSQL(table.getTableName(), newTableName);

        // Rename table
        db.execSQL(renameTableSQL);

        // Create table
        String createTableSQL = table.getCreateTableSQL();
        db.execSQL(createTableSQL);

        // Overwrite to adapt data
        table.upgradeColumnData(db, newTableName, getOldVersion(), getNewVersion());

        // setup table name for temp table for drop
        DatabaseTable tempTable = new TempTable(newTableName);

        // Delete table temp if need
        db.execSQL(tempTable.getDropTableSQL());

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.obrenor.mobile.database.DatabaseSchemaUpdate#upgradeTableData(com.obrenor.mobile.database.DatabaseTable)
     */
    @Override
    public void upgradeTableData(DatabaseTable table) throws SQLException {
        db.beginTransaction();

        // Update table due changed data
        table.upgradeTableData(db, getOldVersion(), getNewVersion());

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Insert batch data from temp table to real table.
     *
     * @param table
     * @param tableTemp
     * @throws SQLException
     */
    private void insertBatchFromTempTable(DatabaseTable table, String tableTemp) throws SQLException {
        String sql = table.getInsertAllFromTableSQL(tableTemp);

        logger.info("DBSchemaHelper.insertBatchFromTempTable : copy all data from {} and insert into: ", tableTemp, table);

        db.execSQL(sql);
    }

    private List<String> getTableSchemaChangedList() {
        // Created on first use so the switch in setupTableSchemaChanged can add to the field
        // directly.
        if (tableSchemaChanged == null) {
            tableSchemaChanged = new ArrayList<String>();
        }
        return tableSchemaChanged;
    }

    private List<String> getTableDataChangedList() {
        if (tableDataChanged == null) {
            tableDataChanged = new ArrayList<String>();
        }
        return tableDataChanged;
    }

    /**
     * Check which table was modified based on last version
     */
    private void setupTableSchemaChanged() {
        // Cases fall through. Old version 1 lists events, locationsearch, purchasedtickets and
        // orders. Versions 2, 9 and 13 list purchasedtickets and orders. Version 23 lists only
        // purchasedtickets. Any other version lists nothing.
        int version = getOldVersion();

        // Called only to make sure the field is non-null before the switch adds to it.
        getTableSchemaChangedList();

        // Update if old version is:
        switch (version) {
            case 1:
                tableSchemaChanged.add("events");
                tableSchemaChanged.add("locationsearch");
                // fall through
            case 2:
            case 9:
        	case 13:
                // add columns to orders and tickets table
                tableSchemaChanged.add("purchasedtickets");
                tableSchemaChanged.add("orders");
                break;
            case 23:
                tableSchemaChanged.add("purchasedtickets");
                break;
            default:
        }

    }

    /**
     * Get table name is changed data, base on the last version
     */
    private void setupTableDataChanged() {
        // Old version 13 or 25 lists purchasedtickets and orders; falling into default adds
        // nothing more, and any other version lists nothing.
        int version = getOldVersion();
        getTableDataChangedList();

        // Update if old version is:
        switch (version) {
            case 13:
            case 25:
                tableDataChanged.add("purchasedtickets");
                tableDataChanged.add("orders");
            default:
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see com.obrenor.mobile.database.DatabaseSchemaUpdate#isTableSchemaChanged()
     */
    @Override
    public boolean isTableSchemaChanged(DatabaseTable table) {
        // If version doesn't change, return false
        if (getNewVersion() == getOldVersion()) {
            return false;
        }

        // Example: after setVersions(23, 26), a table named purchasedtickets returns true and one
        // named orders returns false.
        return getTableSchemaChangedList().contains(table.getTableName());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.obrenor.mobile.database.DatabaseSchemaUpdate#isTableDataChanged()
     */
    @Override
    public boolean isTableDataChanged(DatabaseTable table) {
        // If version doesn't change, return false
        if (getNewVersion() == getOldVersion()) {
            return false;
        }

        // Example: after setVersions(25, 26), both purchasedtickets and orders return true.
        return getTableDataChangedList().contains(table.getTableName());
    }

    /**
     * Temp table just use for rename
     */
    private class TempTable extends DatabaseTable {

        public TempTable(String tableName) {
            super(tableName, 0);
        }

    }

    @Override
    public void close() {
        // Clearing the list and the shared instance makes the next getInstance rebuild the tables
        // and require setDatabase and setVersions again.
        if (tableNames != null){
            tableNames.clear();
            tableNames = null;
        }

        instance = null;
    }
}

/*
 * Room's implementation of FanSellerDatabase. It creates and validates the FanSellerListedEvent
 * table through a RoomOpenHelper, tracks that table for LiveData invalidation, and hands out one
 * lazily built FanSellerEventDao_Impl. The open helper callback runs createAllTables on a new file
 * and checks the stored identity hash and the live schema on each open. It also forwards create,
 * open and destructive-migration events to any registered callbacks.
 */
package com.dranotix.mobile.fansell.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written out as room-compiler 2.4 generates it for FanSellerDatabase (no annotation processor
 * runs for it in this build): the FanSellerListedEvent table of FanSellerEvent.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FanSellerDatabase_Impl extends FanSellerDatabase {
  // Volatile so that a DAO built under the lock in fanSellerEventDao is seen fully by later
  // unlocked reads.
  private volatile FanSellerEventDao _fanSellerEventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the @Database version. A file stored at a different version
    // sends RoomOpenHelper into migration handling.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL. id is the only primary key and is AUTOINCREMENT, so a row
        // inserted without an id gets one larger than any used before.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FanSellerListedEvent` (`username` TEXT NOT NULL, `eventId` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `orderId` TEXT NOT NULL, `ticketId` TEXT NOT NULL, `postingId` TEXT NOT NULL, `eventName` TEXT NOT NULL, `eventTime` TEXT NOT NULL, `venueName` TEXT NOT NULL, `seat` TEXT NOT NULL, `ticketCount` INTEGER NOT NULL, `status` TEXT NOT NULL, `ticketPrice` TEXT NOT NULL, `postingDate` TEXT NOT NULL, `listingPrice` TEXT NOT NULL, `feePrice` TEXT NOT NULL, `payoutPrice` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal one of the two hashes handed to RoomOpenHelper below;
        // otherwise a later open of this file fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c1f0a8d4e2b9a7f3c5d1e0b8a6f4c2d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration. The table is dropped before callbacks hear of it, and
        // RoomOpenHelper then rebuilds it empty through createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `FanSellerListedEvent`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is set up, because the tracker
        // works against this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before any migration runs. This schema has no FTS tables, so
        // there is nothing of its own to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected schema as TableInfo; the capacity of 18 matches the 18 columns.
        final HashMap<String, TableInfo.Column> _columnsFanSellerListedEvent = new HashMap<String, TableInfo.Column>(18);
        _columnsFanSellerListedEvent.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("ticketId", new TableInfo.Column("ticketId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("postingId", new TableInfo.Column("postingId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("eventTime", new TableInfo.Column("eventTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("venueName", new TableInfo.Column("venueName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("seat", new TableInfo.Column("seat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("ticketCount", new TableInfo.Column("ticketCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("ticketPrice", new TableInfo.Column("ticketPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("postingDate", new TableInfo.Column("postingDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("listingPrice", new TableInfo.Column("listingPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("feePrice", new TableInfo.Column("feePrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFanSellerListedEvent.put("payoutPrice", new TableInfo.Column("payoutPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only id has primary key position 1; the other columns use 0, which means they are not
        // part of the key.
        _columnsFanSellerListedEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFanSellerListedEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFanSellerListedEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFanSellerListedEvent = new TableInfo("FanSellerListedEvent", _columnsFanSellerListedEvent, _foreignKeysFanSellerListedEvent, _indicesFanSellerListedEvent);
        // Reads the live table from the file. Column order does not matter in the comparison, but
        // names, types, nullability, keys and indices do.
        final TableInfo _existingFanSellerListedEvent = TableInfo.read(_db, "FanSellerListedEvent");
        if (! _infoFanSellerListedEvent.equals(_existingFanSellerListedEvent)) {
          // A failed result makes RoomOpenHelper throw with this expected-versus-found text.
          return new RoomOpenHelper.ValidationResult(false, "FanSellerListedEvent(com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent).\n"
                  + " Expected:\n" + _infoFanSellerListedEvent + "\n"
                  + " Found:\n" + _existingFanSellerListedEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6c1f0a8d4e2b9a7f3c5d1e0b8a6f4c2d", "0f9e3b7a1c5d2e8f4a6b0c9d3e7f1a5b");
    // Uses the file name from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches FanSellerListedEvent
    // alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FanSellerListedEvent");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a Room transaction, so it is committed or rolled back as one step.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FanSellerListedEvent`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletion into the main file.
      // VACUUM then shrinks the file, but only when no outer transaction is still open, since
      // VACUUM cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FanSellerEventDao fanSellerEventDao() {
    // Double-checked: the unlocked read serves the common case, and the check under the lock keeps
    // two threads from building two DAOs.
    if (_fanSellerEventDao != null) {
      return _fanSellerEventDao;
    } else {
      synchronized(this) {
        if(_fanSellerEventDao == null) {
          _fanSellerEventDao = new FanSellerEventDao_Impl(this);
        }
        return _fanSellerEventDao;
      }
    }
  }
}

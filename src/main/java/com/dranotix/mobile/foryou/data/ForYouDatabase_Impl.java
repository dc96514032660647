/*
 * Builds and checks the SQLite schema behind ForYouDatabase and hands out its three DAOs.
 * createOpenHelper wraps a RoomOpenHelper delegate for schema version 2, whose callbacks create,
 * drop, open and validate the for_you_events, for_you_attractions and for_you_favorites tables.
 * The DDL in createAllTables and the expected TableInfo objects in onValidateSchema describe the
 * same columns and indexes, so they must change together with the hash strings passed to the
 * helper. The invalidation tracker watches the same three tables, clearAllTables empties them in
 * one transaction, and each DAO getter lazily builds one implementation bound to this database and
 * then reuses it.
 */
package com.dranotix.mobile.foryou.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dranotix.mobile.foryou.data.attraction.local.ForYouAttractionsDao;
import com.dranotix.mobile.foryou.data.attraction.local.ForYouAttractionsDao_Impl;
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao;
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao_Impl;
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao;
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ForYouDatabase_Impl extends ForYouDatabase {
  // Cached DAO instances stay null until first requested; they are volatile so a thread that reads
  // a non-null value without locking also sees a fully built object, which the double-checked
  // locking in the getters relies on.
  private volatile ForYouAttractionsDao _forYouAttractionsDao;

  private volatile ForYouEventsDao _forYouEventsDao;

  private volatile ForYouFavoritesDao _forYouFavoritesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate gets schema version 2 and, after it, the two hash strings; RoomOpenHelper
    // checks the stored version and the hash row in room_master_table against these to choose
    // between creating, migrating or validating, and routes those lifecycle events to the
    // overrides below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Flag columns such as isFavoriteEvent are NOT NULL integers, while venueName, venueCity,
        // venueState, eventDate, eventTime, eventDateTime and reason may be null; onValidateSchema
        // expects exactly these nullabilities, so editing one side without the other makes
        // validation fail on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `for_you_events` (`id` TEXT NOT NULL, `attractionName` TEXT NOT NULL, `attractionImageUrl` TEXT NOT NULL, `attractionImageHeaderUrl` TEXT NOT NULL, `attractionImageIconUrl` TEXT NOT NULL, `attractionUrl` TEXT NOT NULL, `venueId` TEXT NOT NULL, `venueName` TEXT, `venueCity` TEXT, `venueState` TEXT, `venueMarketId` TEXT NOT NULL, `venueUrl` TEXT NOT NULL, `eventDate` TEXT, `eventTime` TEXT, `eventDateTime` INTEGER, `onSaleDate` TEXT NOT NULL, `isMostPopularSubgenreUpcomingEvent` INTEGER NOT NULL, `isFavoriteEvent` INTEGER NOT NULL, `isUpcomingFavoriteSimilarAttractionEvent` INTEGER NOT NULL, `isUpcomingOnSaleEvent` INTEGER NOT NULL, `classificationID` TEXT NOT NULL, `artistList` TEXT NOT NULL, `reason` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_for_you_events_id` ON `for_you_events` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `for_you_attractions` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `attractionImageHeaderUrl` TEXT NOT NULL, `attractionImageIconUrl` TEXT NOT NULL, `genre` TEXT NOT NULL, `genreName` TEXT NOT NULL, `subGenre` TEXT NOT NULL, `isFavoriteAttraction` INTEGER NOT NULL, `isSimilarAttraction` INTEGER NOT NULL, `dateAdded` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_for_you_attractions_name_id_dateAdded` ON `for_you_attractions` (`name`, `id`, `dateAdded`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `for_you_favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favorite_id` TEXT, `entity_id` TEXT NOT NULL, `isAttraction` INTEGER NOT NULL, `isEvent` INTEGER NOT NULL)");
        // SQLite treats NULLs as distinct in a unique index, so two rows (null, 'e1') are both
        // accepted because favorite_id is nullable, whereas inserting ('f1', 'e1') twice violates
        // this index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_for_you_favorites_favorite_id_entity_id` ON `for_you_favorites` (`favorite_id`, `entity_id`)");
        // Writes the schema hash into one fixed row; INSERT OR REPLACE keeps that table at a
        // single row even if this runs again, and the open helper reads it back to detect a stored
        // schema that differs from this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdfba87c5034289da53028b677077ccc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: only the three data tables are dropped, and registered
        // callbacks are told afterwards so they can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `for_you_events`");
        _db.execSQL("DROP TABLE IF EXISTS `for_you_attractions`");
        _db.execSQL("DROP TABLE IF EXISTS `for_you_favorites`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new database; the null guard covers the case where no
        // callback list exists.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set up before user callbacks run, so
        // a callback that queries or observes tables already works against a live tracker.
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
        // Full-text sync triggers are removed before any migration alters tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked the same way: build the expected columns, foreign keys and
        // indexes, read the live definition with TableInfo.read, and compare; the first mismatch
        // returns a failed result and later tables are not checked. Column arguments are name, SQL
        // type, not-null flag, primary-key position (1 for the key, 0 otherwise) and default
        // value, so the map holds all 23 columns of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsForYouEvents = new HashMap<String, TableInfo.Column>(23);
        _columnsForYouEvents.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("attractionName", new TableInfo.Column("attractionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("attractionImageUrl", new TableInfo.Column("attractionImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("attractionImageHeaderUrl", new TableInfo.Column("attractionImageHeaderUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("attractionImageIconUrl", new TableInfo.Column("attractionImageIconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("attractionUrl", new TableInfo.Column("attractionUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("venueId", new TableInfo.Column("venueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("venueName", new TableInfo.Column("venueName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("venueCity", new TableInfo.Column("venueCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("venueState", new TableInfo.Column("venueState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("venueMarketId", new TableInfo.Column("venueMarketId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("venueUrl", new TableInfo.Column("venueUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("eventDate", new TableInfo.Column("eventDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("eventTime", new TableInfo.Column("eventTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("eventDateTime", new TableInfo.Column("eventDateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("onSaleDate", new TableInfo.Column("onSaleDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("isMostPopularSubgenreUpcomingEvent", new TableInfo.Column("isMostPopularSubgenreUpcomingEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("isFavoriteEvent", new TableInfo.Column("isFavoriteEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("isUpcomingFavoriteSimilarAttractionEvent", new TableInfo.Column("isUpcomingFavoriteSimilarAttractionEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("isUpcomingOnSaleEvent", new TableInfo.Column("isUpcomingOnSaleEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("classificationID", new TableInfo.Column("classificationID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("artistList", new TableInfo.Column("artistList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouEvents.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, so any foreign key found on the live table counts as a
        // mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysForYouEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForYouEvents = new HashSet<TableInfo.Index>(1);
        // The expected index must match the name, uniqueness and column list of the one created in
        // createAllTables.
        _indicesForYouEvents.add(new TableInfo.Index("index_for_you_events_id", true, Arrays.asList("id")));
        final TableInfo _infoForYouEvents = new TableInfo("for_you_events", _columnsForYouEvents, _foreignKeysForYouEvents, _indicesForYouEvents);
        final TableInfo _existingForYouEvents = TableInfo.read(_db, "for_you_events");
        if (!_infoForYouEvents.equals(_existingForYouEvents)) {
          // The message names the table and its entity class and prints both definitions, which is
          // what a maintainer sees when an existing file no longer matches the code.
          return new RoomOpenHelper.ValidationResult(false, "for_you_events(com.dranotix.mobile.foryou.data.event.entity.ForYouEvent).\n"
                  + " Expected:\n" + _infoForYouEvents + "\n"
                  + " Found:\n" + _existingForYouEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsForYouAttractions = new HashMap<String, TableInfo.Column>(11);
        _columnsForYouAttractions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("attractionImageHeaderUrl", new TableInfo.Column("attractionImageHeaderUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("attractionImageIconUrl", new TableInfo.Column("attractionImageIconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("genreName", new TableInfo.Column("genreName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("subGenre", new TableInfo.Column("subGenre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("isFavoriteAttraction", new TableInfo.Column("isFavoriteAttraction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("isSimilarAttraction", new TableInfo.Column("isSimilarAttraction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouAttractions.put("dateAdded", new TableInfo.Column("dateAdded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForYouAttractions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForYouAttractions = new HashSet<TableInfo.Index>(1);
        // Column order is part of the comparison: name, id, dateAdded must follow the order in the
        // CREATE INDEX statement.
        _indicesForYouAttractions.add(new TableInfo.Index("index_for_you_attractions_name_id_dateAdded", true, Arrays.asList("name","id","dateAdded")));
        final TableInfo _infoForYouAttractions = new TableInfo("for_you_attractions", _columnsForYouAttractions, _foreignKeysForYouAttractions, _indicesForYouAttractions);
        final TableInfo _existingForYouAttractions = TableInfo.read(_db, "for_you_attractions");
        if (!_infoForYouAttractions.equals(_existingForYouAttractions)) {
          return new RoomOpenHelper.ValidationResult(false, "for_you_attractions(com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction).\n"
                  + " Expected:\n" + _infoForYouAttractions + "\n"
                  + " Found:\n" + _existingForYouAttractions);
        }
        final HashMap<String, TableInfo.Column> _columnsForYouFavorites = new HashMap<String, TableInfo.Column>(5);
        // The autoincrement id is this table's only primary key column, at position 1.
        _columnsForYouFavorites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouFavorites.put("favorite_id", new TableInfo.Column("favorite_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouFavorites.put("entity_id", new TableInfo.Column("entity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouFavorites.put("isAttraction", new TableInfo.Column("isAttraction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForYouFavorites.put("isEvent", new TableInfo.Column("isEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForYouFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForYouFavorites = new HashSet<TableInfo.Index>(1);
        _indicesForYouFavorites.add(new TableInfo.Index("index_for_you_favorites_favorite_id_entity_id", true, Arrays.asList("favorite_id","entity_id")));
        final TableInfo _infoForYouFavorites = new TableInfo("for_you_favorites", _columnsForYouFavorites, _foreignKeysForYouFavorites, _indicesForYouFavorites);
        final TableInfo _existingForYouFavorites = TableInfo.read(_db, "for_you_favorites");
        if (!_infoForYouFavorites.equals(_existingForYouFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "for_you_favorites(com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite).\n"
                  + " Expected:\n" + _infoForYouFavorites + "\n"
                  + " Found:\n" + _existingForYouFavorites);
        }
        // Reached only after all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bdfba87c5034289da53028b677077ccc", "4f2fff674c1da2f6c5fbf659af88ba77");
    // The open callback is attached to a helper made by the configured factory, so the concrete
    // SQLite implementation and file name come from the DatabaseConfiguration passed in.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because none of the three tables has a full-text shadow table and no
    // database view depends on them, so the tracker only observes the listed table names.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "for_you_events","for_you_attractions","for_you_favorites");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if a
      // statement throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `for_you_events`");
      _db.execSQL("DELETE FROM `for_you_attractions`");
      _db.execSQL("DELETE FROM `for_you_favorites`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main
      // database file and its cursor is closed at once since only the side effect matters; VACUUM
      // then shrinks the file, but only when no outer transaction is still open, because SQLite
      // rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so the base class
    // can check that every such converter was supplied when the database is initialized.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ForYouFavoritesDao.class, ForYouFavoritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ForYouAttractionsDao.class, ForYouAttractionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ForYouEventsDao.class, ForYouEventsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ForYouFavoritesDao getForYouFavoritesDao() {
    // The unlocked read serves the common case; the second null check inside the lock stops two
    // racing threads from each constructing an implementation.
    if (_forYouFavoritesDao != null) {
      return _forYouFavoritesDao;
    } else {
      synchronized(this) {
        if(_forYouFavoritesDao == null) {
          _forYouFavoritesDao = new ForYouFavoritesDao_Impl(this);
        }
        return _forYouFavoritesDao;
      }
    }
  }

  @Override
  public ForYouAttractionsDao getForYouAttractionsDao() {
    if (_forYouAttractionsDao != null) {
      return _forYouAttractionsDao;
    } else {
      synchronized(this) {
        // Same single-instance pattern as the favorites getter, locking on this database object.
        if(_forYouAttractionsDao == null) {
          _forYouAttractionsDao = new ForYouAttractionsDao_Impl(this);
        }
        return _forYouAttractionsDao;
      }
    }
  }

  @Override
  public ForYouEventsDao getForYouEventsDao() {
    if (_forYouEventsDao != null) {
      return _forYouEventsDao;
    } else {
      synchronized(this) {
        // Same pattern again; all three getters share the one lock, so first-time creation of
        // different DAOs is serialized.
        if(_forYouEventsDao == null) {
          _forYouEventsDao = new ForYouEventsDao_Impl(this);
        }
        return _forYouEventsDao;
      }
    }
  }
}

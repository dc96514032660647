/*
 * Stores and reads For You favorites through Room, and every DAO call is a suspend function that
 * Room runs on its own executors. Writes go through CoroutinesRoom.execute with the transaction
 * flag set and wrap their statement in begin and end transaction calls. Reads pass a cancellation
 * signal and map cursor rows back into ForYouFavorite objects. The insert adapter and the two
 * delete statements are built once in the constructor and reused by every call, all against the
 * one RoomDatabase held in __db. clearAndInsertFavorites is the only multi-step path: it runs the
 * interface's default body inside withTransaction.
 */
package com.dranotix.mobile.foryou.data.userfavorite.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite;

import java.lang.Boolean;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements ForYouFavoritesDao against the for_you_favorites table that ForYouDatabase_Impl
 * creates (columns favorite_id and entity_id hold the favoriteId and entityId properties).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ForYouFavoritesDao_Impl implements ForYouFavoritesDao {
  // Every statement and query here runs against this database, and the adapter and statements
  // below are bound to it at construction.
  private final RoomDatabase __db;

  // Compiles its INSERT once and rebinds it for each entity, so inserting a list reuses one
  // statement.
  private final EntityInsertionAdapter<ForYouFavorite> __insertionAdapterOfForYouFavorite;

  // A shared statement hands out one compiled statement through acquire and takes it back through
  // release; each delete method releases in its finally block so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavorite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFavorites;

  public ForYouFavoritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfForYouFavorite = new EntityInsertionAdapter<ForYouFavorite>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL in place of an id of 0, and any other id is written as given;
        // OR REPLACE removes an existing row that conflicts with the new one instead of failing.
        return "INSERT OR REPLACE INTO `for_you_favorites` (`id`,`favorite_id`,`entity_id`,`isAttraction`,`isEvent`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForYouFavorite value) {
        // Bind positions follow the column order of the INSERT: 1 id, 2 favorite_id, 3 entity_id,
        // 4 isAttraction, 5 isEvent.
        stmt.bindLong(1, value.getId());
        // A null string is bound as SQL NULL instead of being passed to bindString.
        if (value.getFavoriteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFavoriteId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0, and getFavorites turns any nonzero value back into true.
        _tmp = value.isAttraction() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isEvent() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on entity_id, not on id or favorite_id, so every row for that entity is deleted.
        final String _query = "DELETE FROM for_you_favorites WHERE entity_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFavorites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM for_you_favorites";
        return _query;
      }
    };
  }

  @Override
  public Object insertFavorites(final List<ForYouFavorite> favorites,
      final Continuation<? super Unit> continuation) {
    // Passing true makes Room run the callable as a transaction on its transaction executor, and
    // the caller suspends until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
        // a list is stored whole or not at all.
        __db.beginTransaction();
        try {
          __insertionAdapterOfForYouFavorite.insert(favorites);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertFavorite(final ForYouFavorite favorites,
      final Continuation<? super Unit> continuation) {
    // Same path as insertFavorites for a single entity, and a conflicting row is replaced through
    // OR REPLACE.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfForYouFavorite.insert(favorites);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAndInsertFavorites(final List<ForYouFavorite> favorites,
      final Continuation<? super Unit> continuation) {
    // withTransaction runs the interface's default clearAndInsertFavorites body with this DAO, so
    // the DAO calls that body makes join one transaction and commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ForYouFavoritesDao.DefaultImpls.clearAndInsertFavorites(ForYouFavoritesDao_Impl.this, favorites, __cont);
      }
    }, continuation);
  }

  @Override
  public Object deleteFavorite(final String entityID, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavorite.acquire();
        int _argIndex = 1;
        // SQL treats entity_id = NULL as unknown, so a null entityID deletes no rows.
        if (entityID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, entityID);
        }
        __db.beginTransaction();
        try {
          // The count of deleted rows is ignored, so deleting an entity that isn't stored is not
          // an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Runs even when the delete throws, so the shared statement is always handed back.
          __preparedStmtOfDeleteFavorite.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllFavorites(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, transaction and release steps as deleteFavorite, with nothing to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFavorites.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllFavorites.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getFavorites(final Continuation<? super List<ForYouFavorite>> continuation) {
    final String _sql = "SELECT * FROM for_you_favorites";
    // A pooled query with zero arguments, released in the finally below after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false makes this a plain read that does not open a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForYouFavorite>>() {
      @Override
      public List<ForYouFavorite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name because SELECT * fixes no column order, and a missing
          // column throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_id");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfIsAttraction = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttraction");
          final int _cursorIndexOfIsEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvent");
          // Sized from the row count, so an empty table yields an empty list, never null.
          final List<ForYouFavorite> _result = new ArrayList<ForYouFavorite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForYouFavorite _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFavoriteId;
            if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
              _tmpFavoriteId = null;
            } else {
              _tmpFavoriteId = _cursor.getString(_cursorIndexOfFavoriteId);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final boolean _tmpIsAttraction;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAttraction);
            _tmpIsAttraction = _tmp != 0;
            final boolean _tmpIsEvent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvent);
            _tmpIsEvent = _tmp_1 != 0;
            _item = new ForYouFavorite(_tmpId,_tmpFavoriteId,_tmpEntityId,_tmpIsAttraction,_tmpIsEvent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object isFavorite(final String id, final Continuation<? super Boolean> continuation) {
    // EXISTS always yields exactly one row holding 1 or 0, so the moveToFirst branch is the one
    // taken.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM for_you_favorites WHERE entity_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and entity_id = NULL matches nothing, so the answer is false.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // 1 maps to true and 0 maps to false.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty because every column maps directly to an int, boolean or String, so no type converters
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

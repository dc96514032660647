/*
 * Maps ForYouAttraction objects to and from an eleven-column table through one RoomDatabase. The
 * constructor builds reusable SQL holders: an insert that replaces any row it clashes with on a
 * uniqueness constraint, a delete and an update that match rows by id, and fixed bulk-delete
 * statements. Each write runs through Room's coroutine path inside its own transaction. Each read
 * acquires a pooled query, walks a cursor into a new list and releases both. The two
 * clear-and-insert methods run the interface's default body inside withTransaction, so every DAO
 * call that body makes commits or rolls back as one unit.
 */
package com.dranotix.mobile.foryou.data.attraction.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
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
 * Implements ForYouAttractionsDao against the for_you_attractions table that ForYouDatabase_Impl
 * creates; favorite and similar attractions are the rows flagged isFavoriteAttraction and
 * isSimilarAttraction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ForYouAttractionsDao_Impl implements ForYouAttractionsDao {
  // Every statement, transaction and coroutine dispatch below goes through this one database.
  private final RoomDatabase __db;

  // Shared by the single-row and list inserts. Its statement binds all eleven columns in the order
  // the INSERT lists them.
  private final EntityInsertionAdapter<ForYouAttraction> __insertionAdapterOfForYouAttraction;

  // Matches by id alone, so the passed object's other fields don't affect which row is deleted.
  private final EntityDeletionOrUpdateAdapter<ForYouAttraction> __deletionAdapterOfForYouAttraction;

  // Rewrites every column of the row whose id equals the object's id, including id itself.
  private final EntityDeletionOrUpdateAdapter<ForYouAttraction> __updateAdapterOfForYouAttraction;

  // A SharedSQLiteStatement compiles its query once and lends out the same statement while nobody
  // holds it, so every method that acquires one must release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteAttractions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSimilarAttractions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAttractions;

  // Only builds the statement holders. No SQL is compiled or run until a DAO method first asks for
  // a statement.
  public ForYouAttractionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfForYouAttraction = new EntityInsertionAdapter<ForYouAttraction>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the bind indexes below: id is 1, the eight text columns run
        // 1 to 8, the two flags are 9 and 10, and dateAdded is 11.
        return "INSERT OR REPLACE INTO `for_you_attractions` (`id`,`name`,`imageUrl`,`attractionImageHeaderUrl`,`attractionImageIconUrl`,`genre`,`genreName`,`subGenre`,`isFavoriteAttraction`,`isSimilarAttraction`,`dateAdded`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForYouAttraction value) {
        // A null string binds as SQL NULL instead of failing. The same null check repeats for
        // every text column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getAttractionImageHeaderUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAttractionImageHeaderUrl());
        }
        if (value.getAttractionImageIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttractionImageIconUrl());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGenre());
        }
        if (value.getGenreName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGenreName());
        }
        if (value.getSubGenre() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubGenre());
        }
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 or 0; a favorite that isn't
        // similar writes 1 at index 9 and 0 at index 10.
        _tmp = value.isFavoriteAttraction() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSimilarAttraction() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // dateAdded is a boxed Long, so a missing date is stored as NULL rather than 0.
        if (value.getDateAdded() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDateAdded());
        }
      }
    };
    this.__deletionAdapterOfForYouAttraction = new EntityDeletionOrUpdateAdapter<ForYouAttraction>(__db) {
      @Override
      public String createQuery() {
        // Only id is bound. An object with a null id binds NULL, and since = never matches NULL,
        // nothing is deleted and the count is 0.
        return "DELETE FROM `for_you_attractions` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForYouAttraction value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfForYouAttraction = new EntityDeletionOrUpdateAdapter<ForYouAttraction>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail this statement and throw, so the caller's
        // transaction ends without success and rolls back instead of replacing rows the way the
        // insert does.
        return "UPDATE OR ABORT `for_you_attractions` SET `id` = ?,`name` = ?,`imageUrl` = ?,`attractionImageHeaderUrl` = ?,`attractionImageIconUrl` = ?,`genre` = ?,`genreName` = ?,`subGenre` = ?,`isFavoriteAttraction` = ?,`isSimilarAttraction` = ?,`dateAdded` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForYouAttraction value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getAttractionImageHeaderUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAttractionImageHeaderUrl());
        }
        if (value.getAttractionImageIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttractionImageIconUrl());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGenre());
        }
        if (value.getGenreName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGenreName());
        }
        if (value.getSubGenre() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubGenre());
        }
        final int _tmp;
        _tmp = value.isFavoriteAttraction() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSimilarAttraction() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getDateAdded() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDateAdded());
        }
        // Index 12 is the WHERE key. It binds the same id as index 1, so the SET leaves the key
        // unchanged and an update can never move a row to another id.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteFavoriteAttractions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Each bulk delete is a fixed query with no placeholders, so the statement runs without
        // any binding.
        final String _query = "DELETE FROM for_you_attractions where isFavoriteAttraction = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSimilarAttractions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM for_you_attractions where isSimilarAttraction = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAttractions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, whatever its flags.
        final String _query = "DELETE FROM for_you_attractions";
        return _query;
      }
    };
  }

  @Override
  public Object insertAttractions(final List<ForYouAttraction> attractions,
      final Continuation<? super Unit> continuation) {
    // true marks the callable as transactional for Room's coroutine dispatch. The suspending call
    // resumes the caller with the callable's result or rethrows its exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in as one transaction. If any row throws, setTransactionSuccessful
          // is skipped and endTransaction rolls back the rows already written. An empty list
          // commits nothing.
          __insertionAdapterOfForYouAttraction.insert(attractions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAttraction(final ForYouAttraction attraction,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the written row, not the string id. Because of REPLACE, a
          // clashing insert still reports the rowid of the new row.
          long _result = __insertionAdapterOfForYouAttraction.insertAndReturnId(attraction);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAttraction(final ForYouAttraction attraction,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The running count begins at 0 and only the single handle call adds to it.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted: 1 when a row had this id, 0 when none did.
          // That number is what the caller receives.
          _total +=__deletionAdapterOfForYouAttraction.handle(attraction);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAttraction(final ForYouAttraction attraction,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The updated-row count is discarded, so updating an object whose id matches no row
          // completes without any error.
          __updateAdapterOfForYouAttraction.handle(attraction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAndInsertFavoriteAttractions(final List<ForYouAttraction> attractions,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Passes this DAO and the list to the interface's default body. Its DAO calls reuse the
        // surrounding transaction, so their changes are committed or undone together.
        return ForYouAttractionsDao.DefaultImpls.clearAndInsertFavoriteAttractions(ForYouAttractionsDao_Impl.this, attractions, __cont);
      }
    }, continuation);
  }

  @Override
  public Object clearAndInsertSimilarAttractions(final List<ForYouAttraction> attractions,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Works like the favorite variant, but hands over the similar list.
        return ForYouAttractionsDao.DefaultImpls.clearAndInsertSimilarAttractions(ForYouAttractionsDao_Impl.this, attractions, __cont);
      }
    }, continuation);
  }

  @Override
  public Object deleteFavoriteAttractions(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction opens and released in finally after it ends, so the
        // statement is returned for reuse whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteAttractions.acquire();
        __db.beginTransaction();
        try {
          // The deleted-row count is ignored, and deleting when no row is flagged still succeeds.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFavoriteAttractions.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSimilarAttractions(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSimilarAttractions.acquire();
        __db.beginTransaction();
        try {
          // A row flagged both favorite and similar is removed here too, because only the similar
          // flag is tested.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing only after endTransaction keeps the statement held until the transaction has
          // fully closed.
          __preparedStmtOfDeleteSimilarAttractions.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllAttractions(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAttractions.acquire();
        __db.beginTransaction();
        try {
          // Clears favorite, similar and unflagged rows alike in one statement.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllAttractions.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAttractions(final Continuation<? super List<ForYouAttraction>> continuation) {
    final String _sql = "SELECT * FROM for_you_attractions";
    // Takes a pooled query object for zero arguments, so nothing is bound. finally returns the
    // object to the pool through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to the coroutine call so that cancelling the caller can signal the running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read opens no transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForYouAttraction>>() {
      @Override
      public List<ForYouAttraction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once, before the loop. A column missing from
          // the result throws IllegalArgumentException instead of reading a wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAttractionImageHeaderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageHeaderUrl");
          final int _cursorIndexOfAttractionImageIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageIconUrl");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genreName");
          final int _cursorIndexOfSubGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "subGenre");
          final int _cursorIndexOfIsFavoriteAttraction = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavoriteAttraction");
          final int _cursorIndexOfIsSimilarAttraction = CursorUtil.getColumnIndexOrThrow(_cursor, "isSimilarAttraction");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
          // getCount presizes the list, and an empty table returns an empty list, never null.
          final List<ForYouAttraction> _result = new ArrayList<ForYouAttraction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForYouAttraction _item;
            final String _tmpId;
            // Each text column is checked with isNull first, so a stored NULL becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAttractionImageHeaderUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionImageHeaderUrl)) {
              _tmpAttractionImageHeaderUrl = null;
            } else {
              _tmpAttractionImageHeaderUrl = _cursor.getString(_cursorIndexOfAttractionImageHeaderUrl);
            }
            final String _tmpAttractionImageIconUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionImageIconUrl)) {
              _tmpAttractionImageIconUrl = null;
            } else {
              _tmpAttractionImageIconUrl = _cursor.getString(_cursorIndexOfAttractionImageIconUrl);
            }
            final String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmpGenre = null;
            } else {
              _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            }
            final String _tmpGenreName;
            if (_cursor.isNull(_cursorIndexOfGenreName)) {
              _tmpGenreName = null;
            } else {
              _tmpGenreName = _cursor.getString(_cursorIndexOfGenreName);
            }
            final String _tmpSubGenre;
            if (_cursor.isNull(_cursorIndexOfSubGenre)) {
              _tmpSubGenre = null;
            } else {
              _tmpSubGenre = _cursor.getString(_cursorIndexOfSubGenre);
            }
            final boolean _tmpIsFavoriteAttraction;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavoriteAttraction);
            // Any nonzero stored value reads as true. A flag written as 1 comes back true and 0
            // comes back false.
            _tmpIsFavoriteAttraction = _tmp != 0;
            final boolean _tmpIsSimilarAttraction;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSimilarAttraction);
            _tmpIsSimilarAttraction = _tmp_1 != 0;
            final Long _tmpDateAdded;
            // A NULL date stays null rather than being read as 0 through getLong.
            if (_cursor.isNull(_cursorIndexOfDateAdded)) {
              _tmpDateAdded = null;
            } else {
              _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
            }
            // The arguments are positional and must follow ForYouAttraction's constructor order.
            // Swapping two String columns here would still compile but would mix up the fields.
            _item = new ForYouAttraction(_tmpId,_tmpName,_tmpImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpGenre,_tmpGenreName,_tmpSubGenre,_tmpIsFavoriteAttraction,_tmpIsSimilarAttraction,_tmpDateAdded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getFavoriteAttractions(final Continuation<? super List<ForYouAttraction>> continuation) {
    // Matches only flags stored as exactly 1, which is the value every insert and update in this
    // class writes for true.
    final String _sql = "SELECT * FROM for_you_attractions WHERE isFavoriteAttraction = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForYouAttraction>>() {
      @Override
      public List<ForYouAttraction> call() throws Exception {
        // Reads through the same path as getAttractions, just with the favorite filter in the SQL.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAttractionImageHeaderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageHeaderUrl");
          final int _cursorIndexOfAttractionImageIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageIconUrl");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genreName");
          final int _cursorIndexOfSubGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "subGenre");
          final int _cursorIndexOfIsFavoriteAttraction = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavoriteAttraction");
          final int _cursorIndexOfIsSimilarAttraction = CursorUtil.getColumnIndexOrThrow(_cursor, "isSimilarAttraction");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
          // A result with no favorites gives an empty list, not null.
          final List<ForYouAttraction> _result = new ArrayList<ForYouAttraction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForYouAttraction _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAttractionImageHeaderUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionImageHeaderUrl)) {
              _tmpAttractionImageHeaderUrl = null;
            } else {
              _tmpAttractionImageHeaderUrl = _cursor.getString(_cursorIndexOfAttractionImageHeaderUrl);
            }
            final String _tmpAttractionImageIconUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionImageIconUrl)) {
              _tmpAttractionImageIconUrl = null;
            } else {
              _tmpAttractionImageIconUrl = _cursor.getString(_cursorIndexOfAttractionImageIconUrl);
            }
            final String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmpGenre = null;
            } else {
              _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            }
            final String _tmpGenreName;
            if (_cursor.isNull(_cursorIndexOfGenreName)) {
              _tmpGenreName = null;
            } else {
              _tmpGenreName = _cursor.getString(_cursorIndexOfGenreName);
            }
            final String _tmpSubGenre;
            if (_cursor.isNull(_cursorIndexOfSubGenre)) {
              _tmpSubGenre = null;
            } else {
              _tmpSubGenre = _cursor.getString(_cursorIndexOfSubGenre);
            }
            final boolean _tmpIsFavoriteAttraction;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavoriteAttraction);
            // The flags are decoded as in getAttractions, so every returned item has
            // isFavoriteAttraction true.
            _tmpIsFavoriteAttraction = _tmp != 0;
            final boolean _tmpIsSimilarAttraction;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSimilarAttraction);
            _tmpIsSimilarAttraction = _tmp_1 != 0;
            final Long _tmpDateAdded;
            if (_cursor.isNull(_cursorIndexOfDateAdded)) {
              _tmpDateAdded = null;
            } else {
              _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
            }
            // Uses the same positional order as the other reads, so a change to the constructor
            // must be made in all three places.
            _item = new ForYouAttraction(_tmpId,_tmpName,_tmpImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpGenre,_tmpGenreName,_tmpSubGenre,_tmpIsFavoriteAttraction,_tmpIsSimilarAttraction,_tmpDateAdded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs on success and on failure alike, so the pooled query is always returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSimilarAttractions(final Continuation<? super List<ForYouAttraction>> continuation) {
    // A row flagged both ways appears both here and in the favorite list.
    final String _sql = "SELECT * FROM for_you_attractions WHERE isSimilarAttraction = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForYouAttraction>>() {
      @Override
      public List<ForYouAttraction> call() throws Exception {
        // Mapping matches the other two reads; only the WHERE clause differs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAttractionImageHeaderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageHeaderUrl");
          final int _cursorIndexOfAttractionImageIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageIconUrl");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfGenreName = CursorUtil.getColumnIndexOrThrow(_cursor, "genreName");
          final int _cursorIndexOfSubGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "subGenre");
          final int _cursorIndexOfIsFavoriteAttraction = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavoriteAttraction");
          final int _cursorIndexOfIsSimilarAttraction = CursorUtil.getColumnIndexOrThrow(_cursor, "isSimilarAttraction");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
          // An empty list comes back when no row is flagged similar.
          final List<ForYouAttraction> _result = new ArrayList<ForYouAttraction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForYouAttraction _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAttractionImageHeaderUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionImageHeaderUrl)) {
              _tmpAttractionImageHeaderUrl = null;
            } else {
              _tmpAttractionImageHeaderUrl = _cursor.getString(_cursorIndexOfAttractionImageHeaderUrl);
            }
            final String _tmpAttractionImageIconUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionImageIconUrl)) {
              _tmpAttractionImageIconUrl = null;
            } else {
              _tmpAttractionImageIconUrl = _cursor.getString(_cursorIndexOfAttractionImageIconUrl);
            }
            final String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmpGenre = null;
            } else {
              _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            }
            final String _tmpGenreName;
            if (_cursor.isNull(_cursorIndexOfGenreName)) {
              _tmpGenreName = null;
            } else {
              _tmpGenreName = _cursor.getString(_cursorIndexOfGenreName);
            }
            final String _tmpSubGenre;
            if (_cursor.isNull(_cursorIndexOfSubGenre)) {
              _tmpSubGenre = null;
            } else {
              _tmpSubGenre = _cursor.getString(_cursorIndexOfSubGenre);
            }
            final boolean _tmpIsFavoriteAttraction;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavoriteAttraction);
            _tmpIsFavoriteAttraction = _tmp != 0;
            final boolean _tmpIsSimilarAttraction;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSimilarAttraction);
            // Every returned item has isSimilarAttraction true, because only rows storing 1 pass
            // the filter.
            _tmpIsSimilarAttraction = _tmp_1 != 0;
            final Long _tmpDateAdded;
            if (_cursor.isNull(_cursorIndexOfDateAdded)) {
              _tmpDateAdded = null;
            } else {
              _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
            }
            // The positional order here must stay in step with getAttractions and
            // getFavoriteAttractions.
            _item = new ForYouAttraction(_tmpId,_tmpName,_tmpImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpGenre,_tmpGenreName,_tmpSubGenre,_tmpIsFavoriteAttraction,_tmpIsSimilarAttraction,_tmpDateAdded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed before the query object goes back to the pool.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list: every column maps to a String, a Long or a boolean stored as 0 or 1,
  // and none of these needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Room's implementation of FanSellerEventDao over the FanSellerListedEvent table. Writes go
 * through one shared insert adapter and one pooled delete statement, each wrapped in a database
 * transaction so that a failure leaves the table unchanged. The two blocking reads build their
 * SQL, bind arguments, run the query on the caller's thread and map every row into a new
 * FanSellerEvent. The two LiveData reads bind once and let the invalidation tracker rerun the same
 * mapping whenever the table changes. Every read looks columns up by name, so the column order of
 * SELECT * does not matter.
 */
package com.dranotix.mobile.fansell.data.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Written out as room-compiler 2.4 generates it for FanSellerEventDao (no annotation processor runs
 * for it in this build); the posting status is the table's status column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FanSellerEventDao_Impl implements FanSellerEventDao {
  // Every statement runs against this database. Its transactions and invalidation tracker tie the
  // writes to the LiveData reads below.
  private final RoomDatabase __db;

  // Created once per DAO and reused by every bulkInsert; it compiles its INSERT when first used
  // and binds each entity through bind.
  private final EntityInsertionAdapter<FanSellerEvent> __insertionAdapterOfFanSellerEvent;

  // A pooled statement for deleteAll. acquire hands out the compiled DELETE and release returns
  // it, so repeated calls reuse one statement instead of compiling again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FanSellerEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Both helpers compile their SQL lazily from createQuery, on first use rather than here.
    this.__insertionAdapterOfFanSellerEvent = new EntityInsertionAdapter<FanSellerEvent>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row whose id already exists; with no other unique column,
        // id is the only possible conflict. nullif(?, 0) turns id 0 into NULL so SQLite picks a
        // new id. For example, id 0 inserts a new row, while id 7 overwrites row 7 with these
        // values.
        return "INSERT OR REPLACE INTO `FanSellerListedEvent` (`username`,`eventId`,`imageUrl`,`orderId`,`ticketId`,`postingId`,`eventName`,`eventTime`,`venueName`,`seat`,`ticketCount`,`status`,`ticketPrice`,`postingDate`,`listingPrice`,`feePrice`,`payoutPrice`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FanSellerEvent value) {
        // Positions 1 to 17 follow the column list of createQuery, so a new or moved column must
        // be updated in both places together. A null binds NULL, which the NOT NULL columns
        // reject; the insert then throws and, in bulkInsert, the whole batch is rolled back.
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrderId());
        }
        if (value.getTicketId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTicketId());
        }
        if (value.getPostingId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPostingId());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEventName());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEventTime());
        }
        if (value.getVenueName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVenueName());
        }
        if (value.getSeat() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSeat());
        }
        // ticketCount is a primitive int, so it has no null branch and is bound as a long into the
        // INTEGER column.
        stmt.bindLong(11, value.getTicketCount());
        // Position 12 holds the status value that the IN filter of getEvents and getEventsLiveData
        // later matches against.
        if (value.getPostingStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPostingStatus());
        }
        if (value.getTicketPrice() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTicketPrice());
        }
        if (value.getPostingDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPostingDate());
        }
        if (value.getListingPrice() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getListingPrice());
        }
        if (value.getFeePrice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFeePrice());
        }
        if (value.getPayoutPrice() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPayoutPrice());
        }
        // The id at position 18 reaches nullif: 0 asks for a fresh id, and any other value targets
        // that row.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No username filter: every user's cached rows are removed.
        final String _query = "DELETE FROM FanSellerListedEvent";
        return _query;
      }
    };
  }

  // Rows are written in list order, so when two entries share a nonzero id, the later one is what
  // stays in the table.
  @Override
  public void bulkInsert(final List<FanSellerEvent> events) {
    // Room's guard that throws when a suspending transaction is running and this thread is not
    // inside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction and are committed together at endTransaction. An exception
      // from any row skips setTransactionSuccessful, so none is kept. An empty list commits
      // nothing. Ending the transaction lets the invalidation tracker rerun the LiveData reads.
      __insertionAdapterOfFanSellerEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the cache for all users in one transaction; once it commits, the LiveData reads rerun
  // and post empty lists.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and returned in finally, even
    // when the delete throws, so the next deleteAll can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of deleted rows, but the count is not used; an empty
      // table just deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // The IN list is built per call. For statusList [A, B] the SQL ends in status IN (?,?) AND
  // username = ?, with A bound at 1, B at 2 and the email at 3. statusList must not be null, since
  // its size is read first.
  @Override
  public List<FanSellerEvent> getEvents(final String email, final List<String> statusList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM FanSellerListedEvent WHERE status IN (");
    // The size is read once and fixes both the placeholder count and the argument count.
    final int _inputSize = statusList.size();
    // An empty statusList gives IN (), which SQLite evaluates as false, so the result is empty. A
    // list longer than SQLite's limit on bound variables makes the query fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND username = ?");
    final String _sql = _stringBuilder.toString();
    // One argument per status plus one for the email, so two statuses give 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Statuses bind in list order from slot 1. A null entry binds NULL, which IN never matches,
    // and a duplicate status only repeats a placeholder without duplicating rows.
    for (String _item : statusList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The email always goes in the last slot, right after the statuses. A null email binds NULL,
    // and username = NULL matches nothing.
    _argIndex = 1 + _inputSize;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // The same suspending-transaction guard as the writes, placed just before the query runs.
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread; false means the cursor is not copied first, and null
    // means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are found by column name, so the order of SELECT * does not matter. A missing
      // column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
      final int _cursorIndexOfPostingId = CursorUtil.getColumnIndexOrThrow(_cursor, "postingId");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
      final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venueName");
      final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
      final int _cursorIndexOfTicketCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketCount");
      final int _cursorIndexOfPostingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTicketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPrice");
      final int _cursorIndexOfPostingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "postingDate");
      final int _cursorIndexOfListingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "listingPrice");
      final int _cursorIndexOfFeePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrice");
      final int _cursorIndexOfPayoutPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutPrice");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the row count, so the list never regrows while rows are added.
      final List<FanSellerEvent> _result = new ArrayList<FanSellerEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FanSellerEvent _item;
        final String _tmpUsername;
        // The null branches cannot be taken for this schema, whose columns are all NOT NULL, but
        // each read still checks before calling getString.
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpTicketId;
        if (_cursor.isNull(_cursorIndexOfTicketId)) {
          _tmpTicketId = null;
        } else {
          _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
        }
        final String _tmpPostingId;
        if (_cursor.isNull(_cursorIndexOfPostingId)) {
          _tmpPostingId = null;
        } else {
          _tmpPostingId = _cursor.getString(_cursorIndexOfPostingId);
        }
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        final String _tmpEventTime;
        if (_cursor.isNull(_cursorIndexOfEventTime)) {
          _tmpEventTime = null;
        } else {
          _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
        }
        final String _tmpVenueName;
        if (_cursor.isNull(_cursorIndexOfVenueName)) {
          _tmpVenueName = null;
        } else {
          _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
        }
        final String _tmpSeat;
        if (_cursor.isNull(_cursorIndexOfSeat)) {
          _tmpSeat = null;
        } else {
          _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
        }
        final int _tmpTicketCount;
        // ticketCount is read with getInt and no null check, matching its primitive field.
        _tmpTicketCount = _cursor.getInt(_cursorIndexOfTicketCount);
        final String _tmpPostingStatus;
        if (_cursor.isNull(_cursorIndexOfPostingStatus)) {
          _tmpPostingStatus = null;
        } else {
          _tmpPostingStatus = _cursor.getString(_cursorIndexOfPostingStatus);
        }
        final String _tmpTicketPrice;
        if (_cursor.isNull(_cursorIndexOfTicketPrice)) {
          _tmpTicketPrice = null;
        } else {
          _tmpTicketPrice = _cursor.getString(_cursorIndexOfTicketPrice);
        }
        final String _tmpPostingDate;
        if (_cursor.isNull(_cursorIndexOfPostingDate)) {
          _tmpPostingDate = null;
        } else {
          _tmpPostingDate = _cursor.getString(_cursorIndexOfPostingDate);
        }
        final String _tmpListingPrice;
        if (_cursor.isNull(_cursorIndexOfListingPrice)) {
          _tmpListingPrice = null;
        } else {
          _tmpListingPrice = _cursor.getString(_cursorIndexOfListingPrice);
        }
        final String _tmpFeePrice;
        if (_cursor.isNull(_cursorIndexOfFeePrice)) {
          _tmpFeePrice = null;
        } else {
          _tmpFeePrice = _cursor.getString(_cursorIndexOfFeePrice);
        }
        final String _tmpPayoutPrice;
        if (_cursor.isNull(_cursorIndexOfPayoutPrice)) {
          _tmpPayoutPrice = null;
        } else {
          _tmpPayoutPrice = _cursor.getString(_cursorIndexOfPayoutPrice);
        }
        final int _tmpId;
        // id comes back as the row's stored primary key, which is the value needed to overwrite
        // this row through bulkInsert.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Arguments follow FanSellerEvent's constructor order. Swapping two String columns here
        // would still compile and silently mix up the fields.
        _item = new FanSellerEvent(_tmpUsername,_tmpEventId,_tmpImageUrl,_tmpOrderId,_tmpTicketId,_tmpPostingId,_tmpEventName,_tmpEventTime,_tmpVenueName,_tmpSeat,_tmpTicketCount,_tmpPostingStatus,_tmpTicketPrice,_tmpPostingDate,_tmpListingPrice,_tmpFeePrice,_tmpPayoutPrice,_tmpId);
        _result.add(_item);
      }
      // There is no ORDER BY, so rows come in whatever order SQLite returns them, unlike the
      // LiveData reads, which sort by id.
      return _result;
    } finally {
      // The cursor is closed and the statement released back to Room's pool whether the mapping
      // succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The same mapping as getEvents, but with a fixed one-argument query on username, so rows of
  // every status are returned.
  @Override
  public List<FanSellerEvent> getAllEvents(final String email) {
    final String _sql = "SELECT * FROM FanSellerListedEvent WHERE username = ?";
    // Acquired from Room's pool with room for exactly one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email binds NULL; username = NULL is never true in SQL, so the list comes back empty.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    __db.assertNotSuspendingTransaction();
    // RoomDatabase rejects this query on the main thread unless main-thread queries were allowed
    // when the database was built.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name as in getEvents, so a renamed column fails here rather than
      // mapping wrong values.
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
      final int _cursorIndexOfPostingId = CursorUtil.getColumnIndexOrThrow(_cursor, "postingId");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
      final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venueName");
      final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
      final int _cursorIndexOfTicketCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketCount");
      final int _cursorIndexOfPostingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTicketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPrice");
      final int _cursorIndexOfPostingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "postingDate");
      final int _cursorIndexOfListingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "listingPrice");
      final int _cursorIndexOfFeePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrice");
      final int _cursorIndexOfPayoutPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutPrice");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // An unknown user or an empty table yields an empty list, never null.
      final List<FanSellerEvent> _result = new ArrayList<FanSellerEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FanSellerEvent _item;
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpTicketId;
        if (_cursor.isNull(_cursorIndexOfTicketId)) {
          _tmpTicketId = null;
        } else {
          _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
        }
        final String _tmpPostingId;
        if (_cursor.isNull(_cursorIndexOfPostingId)) {
          _tmpPostingId = null;
        } else {
          _tmpPostingId = _cursor.getString(_cursorIndexOfPostingId);
        }
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        final String _tmpEventTime;
        if (_cursor.isNull(_cursorIndexOfEventTime)) {
          _tmpEventTime = null;
        } else {
          _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
        }
        final String _tmpVenueName;
        if (_cursor.isNull(_cursorIndexOfVenueName)) {
          _tmpVenueName = null;
        } else {
          _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
        }
        final String _tmpSeat;
        if (_cursor.isNull(_cursorIndexOfSeat)) {
          _tmpSeat = null;
        } else {
          _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
        }
        final int _tmpTicketCount;
        _tmpTicketCount = _cursor.getInt(_cursorIndexOfTicketCount);
        final String _tmpPostingStatus;
        if (_cursor.isNull(_cursorIndexOfPostingStatus)) {
          _tmpPostingStatus = null;
        } else {
          _tmpPostingStatus = _cursor.getString(_cursorIndexOfPostingStatus);
        }
        final String _tmpTicketPrice;
        if (_cursor.isNull(_cursorIndexOfTicketPrice)) {
          _tmpTicketPrice = null;
        } else {
          _tmpTicketPrice = _cursor.getString(_cursorIndexOfTicketPrice);
        }
        final String _tmpPostingDate;
        if (_cursor.isNull(_cursorIndexOfPostingDate)) {
          _tmpPostingDate = null;
        } else {
          _tmpPostingDate = _cursor.getString(_cursorIndexOfPostingDate);
        }
        final String _tmpListingPrice;
        if (_cursor.isNull(_cursorIndexOfListingPrice)) {
          _tmpListingPrice = null;
        } else {
          _tmpListingPrice = _cursor.getString(_cursorIndexOfListingPrice);
        }
        final String _tmpFeePrice;
        if (_cursor.isNull(_cursorIndexOfFeePrice)) {
          _tmpFeePrice = null;
        } else {
          _tmpFeePrice = _cursor.getString(_cursorIndexOfFeePrice);
        }
        final String _tmpPayoutPrice;
        if (_cursor.isNull(_cursorIndexOfPayoutPrice)) {
          _tmpPayoutPrice = null;
        } else {
          _tmpPayoutPrice = _cursor.getString(_cursorIndexOfPayoutPrice);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Each row becomes a new FanSellerEvent and nothing is cached, so two calls return
        // separate objects.
        _item = new FanSellerEvent(_tmpUsername,_tmpEventId,_tmpImageUrl,_tmpOrderId,_tmpTicketId,_tmpPostingId,_tmpEventName,_tmpEventTime,_tmpVenueName,_tmpSeat,_tmpTicketCount,_tmpPostingStatus,_tmpTicketPrice,_tmpPostingDate,_tmpListingPrice,_tmpFeePrice,_tmpPayoutPrice,_tmpId);
        _result.add(_item);
      }
      // Row order is not fixed, because this query has no ORDER BY either.
      return _result;
    } finally {
      // The statement is released right away because, unlike in the LiveData reads, it serves this
      // one run only.
      _cursor.close();
      _statement.release();
    }
  }

  // Applies the same filter as getEvents, ordered by id, and returns LiveData. Arguments are bound
  // now, and the query reruns off the main thread whenever FanSellerListedEvent changes while the
  // LiveData has an active observer.
  @Override
  public LiveData<List<FanSellerEvent>> getEventsLiveData(final String email,
      final List<String> statusList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM FanSellerListedEvent WHERE status IN (");
    final int _inputSize = statusList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // ORDER BY id ASC lists rows by ascending id, e.g. id 3 before id 7, so the order stays stable
    // across reruns.
    _stringBuilder.append(") AND username = ? ORDER BY id ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    // This statement lives as long as the LiveData and is reused by every rerun, so the statuses
    // and email bound below stay fixed; a different filter needs another call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bound in list order exactly as in getEvents; the values are fixed from here on.
    for (String _item : statusList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // The array names the tables whose changes trigger a rerun; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FanSellerListedEvent"}, false, new Callable<List<FanSellerEvent>>() {
      @Override
      public List<FanSellerEvent> call() throws Exception {
        // Room calls this on its query executor for the first active observer and after each
        // invalidation. The assertNotSuspendingTransaction check of the blocking methods does not
        // run here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing column throws here, inside the executor, rather than in the thread that
          // called getEventsLiveData.
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfPostingId = CursorUtil.getColumnIndexOrThrow(_cursor, "postingId");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venueName");
          final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
          final int _cursorIndexOfTicketCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketCount");
          final int _cursorIndexOfPostingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTicketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPrice");
          final int _cursorIndexOfPostingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "postingDate");
          final int _cursorIndexOfListingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "listingPrice");
          final int _cursorIndexOfFeePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrice");
          final int _cursorIndexOfPayoutPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutPrice");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Each rerun builds a fresh list, so observers receive a new list instance per change,
          // even when the rows are the same.
          final List<FanSellerEvent> _result = new ArrayList<FanSellerEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FanSellerEvent _item;
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpTicketId;
            if (_cursor.isNull(_cursorIndexOfTicketId)) {
              _tmpTicketId = null;
            } else {
              _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
            }
            final String _tmpPostingId;
            if (_cursor.isNull(_cursorIndexOfPostingId)) {
              _tmpPostingId = null;
            } else {
              _tmpPostingId = _cursor.getString(_cursorIndexOfPostingId);
            }
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            }
            final String _tmpEventTime;
            if (_cursor.isNull(_cursorIndexOfEventTime)) {
              _tmpEventTime = null;
            } else {
              _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
            }
            final String _tmpVenueName;
            if (_cursor.isNull(_cursorIndexOfVenueName)) {
              _tmpVenueName = null;
            } else {
              _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
            }
            final String _tmpSeat;
            if (_cursor.isNull(_cursorIndexOfSeat)) {
              _tmpSeat = null;
            } else {
              _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
            }
            final int _tmpTicketCount;
            // ticketCount and id have no null check here either; both are primitive ints in the
            // model.
            _tmpTicketCount = _cursor.getInt(_cursorIndexOfTicketCount);
            final String _tmpPostingStatus;
            // status is read back into postingStatus, so each row matches what the IN filter
            // selected.
            if (_cursor.isNull(_cursorIndexOfPostingStatus)) {
              _tmpPostingStatus = null;
            } else {
              _tmpPostingStatus = _cursor.getString(_cursorIndexOfPostingStatus);
            }
            final String _tmpTicketPrice;
            if (_cursor.isNull(_cursorIndexOfTicketPrice)) {
              _tmpTicketPrice = null;
            } else {
              _tmpTicketPrice = _cursor.getString(_cursorIndexOfTicketPrice);
            }
            final String _tmpPostingDate;
            if (_cursor.isNull(_cursorIndexOfPostingDate)) {
              _tmpPostingDate = null;
            } else {
              _tmpPostingDate = _cursor.getString(_cursorIndexOfPostingDate);
            }
            final String _tmpListingPrice;
            if (_cursor.isNull(_cursorIndexOfListingPrice)) {
              _tmpListingPrice = null;
            } else {
              _tmpListingPrice = _cursor.getString(_cursorIndexOfListingPrice);
            }
            final String _tmpFeePrice;
            if (_cursor.isNull(_cursorIndexOfFeePrice)) {
              _tmpFeePrice = null;
            } else {
              _tmpFeePrice = _cursor.getString(_cursorIndexOfFeePrice);
            }
            final String _tmpPayoutPrice;
            if (_cursor.isNull(_cursorIndexOfPayoutPrice)) {
              _tmpPayoutPrice = null;
            } else {
              _tmpPayoutPrice = _cursor.getString(_cursorIndexOfPayoutPrice);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The constructor order matches the blocking reads, so all four copies of this mapping
            // must change together.
            _item = new FanSellerEvent(_tmpUsername,_tmpEventId,_tmpImageUrl,_tmpOrderId,_tmpTicketId,_tmpPostingId,_tmpEventName,_tmpEventTime,_tmpVenueName,_tmpSeat,_tmpTicketCount,_tmpPostingStatus,_tmpTicketPrice,_tmpPostingDate,_tmpListingPrice,_tmpFeePrice,_tmpPayoutPrice,_tmpId);
            _result.add(_item);
          }
          // The list becomes the next LiveData value; an empty list is posted too.
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays acquired for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to Room only when this callable is garbage-collected,
        // since each rerun needs it bound as it is.
        _statement.release();
      }
    });
  }

  // The LiveData form of getAllEvents: all statuses of one user, ordered by id, rerun on every
  // change to FanSellerListedEvent while observed.
  @Override
  public LiveData<List<FanSellerEvent>> getAllEventsLiveData(final String email) {
    final String _sql = "SELECT * FROM FanSellerListedEvent WHERE username = ? ORDER BY id ASC";
    // A one-argument statement kept for the LiveData's whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The email is bound once here, so showing another user's rows needs a new call and a new
    // LiveData.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // Invalidation is per table, so a write to any user's rows, deleteAll included, also triggers
    // a rerun of this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FanSellerListedEvent"}, false, new Callable<List<FanSellerEvent>>() {
      @Override
      public List<FanSellerEvent> call() throws Exception {
        // Executed on Room's query executor, not on the thread that called getAllEventsLiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfPostingId = CursorUtil.getColumnIndexOrThrow(_cursor, "postingId");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venueName");
          final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
          final int _cursorIndexOfTicketCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketCount");
          final int _cursorIndexOfPostingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTicketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketPrice");
          final int _cursorIndexOfPostingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "postingDate");
          final int _cursorIndexOfListingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "listingPrice");
          final int _cursorIndexOfFeePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrice");
          final int _cursorIndexOfPayoutPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutPrice");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized from the cursor count, like the other three reads.
          final List<FanSellerEvent> _result = new ArrayList<FanSellerEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FanSellerEvent _item;
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpTicketId;
            if (_cursor.isNull(_cursorIndexOfTicketId)) {
              _tmpTicketId = null;
            } else {
              _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
            }
            final String _tmpPostingId;
            if (_cursor.isNull(_cursorIndexOfPostingId)) {
              _tmpPostingId = null;
            } else {
              _tmpPostingId = _cursor.getString(_cursorIndexOfPostingId);
            }
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            }
            final String _tmpEventTime;
            if (_cursor.isNull(_cursorIndexOfEventTime)) {
              _tmpEventTime = null;
            } else {
              _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
            }
            final String _tmpVenueName;
            if (_cursor.isNull(_cursorIndexOfVenueName)) {
              _tmpVenueName = null;
            } else {
              _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
            }
            final String _tmpSeat;
            if (_cursor.isNull(_cursorIndexOfSeat)) {
              _tmpSeat = null;
            } else {
              _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
            }
            final int _tmpTicketCount;
            _tmpTicketCount = _cursor.getInt(_cursorIndexOfTicketCount);
            final String _tmpPostingStatus;
            if (_cursor.isNull(_cursorIndexOfPostingStatus)) {
              _tmpPostingStatus = null;
            } else {
              _tmpPostingStatus = _cursor.getString(_cursorIndexOfPostingStatus);
            }
            final String _tmpTicketPrice;
            if (_cursor.isNull(_cursorIndexOfTicketPrice)) {
              _tmpTicketPrice = null;
            } else {
              _tmpTicketPrice = _cursor.getString(_cursorIndexOfTicketPrice);
            }
            final String _tmpPostingDate;
            if (_cursor.isNull(_cursorIndexOfPostingDate)) {
              _tmpPostingDate = null;
            } else {
              _tmpPostingDate = _cursor.getString(_cursorIndexOfPostingDate);
            }
            final String _tmpListingPrice;
            if (_cursor.isNull(_cursorIndexOfListingPrice)) {
              _tmpListingPrice = null;
            } else {
              _tmpListingPrice = _cursor.getString(_cursorIndexOfListingPrice);
            }
            final String _tmpFeePrice;
            if (_cursor.isNull(_cursorIndexOfFeePrice)) {
              _tmpFeePrice = null;
            } else {
              _tmpFeePrice = _cursor.getString(_cursorIndexOfFeePrice);
            }
            final String _tmpPayoutPrice;
            if (_cursor.isNull(_cursorIndexOfPayoutPrice)) {
              _tmpPayoutPrice = null;
            } else {
              _tmpPayoutPrice = _cursor.getString(_cursorIndexOfPayoutPrice);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // A change to FanSellerEvent's fields must be made in this mapping, in its three
            // copies above and in the insert binding.
            _item = new FanSellerEvent(_tmpUsername,_tmpEventId,_tmpImageUrl,_tmpOrderId,_tmpTicketId,_tmpPostingId,_tmpEventName,_tmpEventTime,_tmpVenueName,_tmpSeat,_tmpTicketCount,_tmpPostingStatus,_tmpTicketPrice,_tmpPostingDate,_tmpListingPrice,_tmpFeePrice,_tmpPayoutPrice,_tmpId);
            _result.add(_item);
          }
          // Rows arrive in ascending id order because of the ORDER BY in the SQL.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalization rather than in a finally block, because the bound statement
        // must outlive every single run.
        _statement.release();
      }
    });
  }

  // Empty because every column here is a String or an int, which Room maps without a
  // TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

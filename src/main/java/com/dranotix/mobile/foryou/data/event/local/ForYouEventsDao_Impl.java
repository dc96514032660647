/*
 * Stores and reads recommendation events in the for_you_events SQLite table through Room, where
 * four 0/1 flag columns split the rows into groups that may overlap. Writes go through one INSERT
 * OR REPLACE adapter that flattens a ForYouEvent into 23 bound columns. The event date and the
 * artist list pass through two converter objects on the way in. Reads run SELECT * and rebuild
 * each ForYouEvent column by column through the same converters. Five reusable DELETE statements
 * clear the whole table or the rows that carry one flag, and the four clearAndInsert methods run
 * the interface's default bodies inside one Room transaction.
 */
package com.dranotix.mobile.foryou.data.event.local;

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

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction;
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent;
import com.dranotix.mobile.foryou.util.DateConverter;
import com.dranotix.mobile.foryou.util.ForYouAttractionConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements ForYouEventsDao against a single RoomDatabase. Its state is the database handle, the
 * prepared write statements and two converters, all created once and shared by every call. Each
 * public method is a Kotlin suspend function seen from Java: it takes a Continuation and hands its
 * work to CoroutinesRoom.execute or RoomDatabaseKt.withTransaction. The result reaches the caller
 * through that continuation and not through the Object return value.
 */
@SuppressWarnings("unchecked")
public final class ForYouEventsDao_Impl implements ForYouEventsDao {
  /**
   * Every statement, query and transaction in this class runs against this database. The
   * constructor binds the insertion adapter and all five shared statements to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and binds one ForYouEvent for each execution, and insert(list) repeats
   * that for every element. Its column list in createQuery and the bind indexes 1 to 23 must stay
   * in step with each other and with the table's columns.
   */
  private final EntityInsertionAdapter<ForYouEvent> __insertionAdapterOfForYouEvent;

  /**
   * Reusable statement that empties the table. deleteAllEvents acquires it and releases it on
   * every call, so the compiled form can be reused instead of built again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvents;

  /**
   * Shared statement that removes only the rows whose isMostPopularSubgenreUpcomingEvent column
   * equals 1. Rows with other flags set and this one at 0 survive it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubgenreUpcomingEvents;

  /**
   * Shared statement that removes only the rows whose isUpcomingFavoriteSimilarAttractionEvent
   * column equals 1. It is acquired and released in deleteEventsFromFavoriteAndSimilarArtists.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEventsFromFavoriteAndSimilarArtists;

  /**
   * Shared statement that removes only the rows whose isFavoriteEvent column equals 1. It is
   * acquired and released in deleteFavoriteEvents.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteEvents;

  /**
   * Shared statement that removes only the rows whose isUpcomingOnSaleEvent column equals 1. It is
   * acquired and released in deleteSalesEvents.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSalesEvents;

  /**
   * Converts the eventDateTime Date to a Long for column 15 on write, and the Long back to a Date
   * in every read method. Both directions use this one instance, so changing one direction without
   * the other changes how existing rows read back.
   */
  private final DateConverter dateConverter = new DateConverter();

  /**
   * Turns artistList into the single text column 22 on write and parses it back in all five read
   * methods. Rows already stored are decoded with whatever format fromStringToList currently
   * expects.
   */
  private final ForYouAttractionConverter forYouAttractionConverter = new ForYouAttractionConverter();

  /**
   * Builds the insertion adapter and the five delete statements up front, each holding only its
   * SQL text at this point. Room compiles a statement when it is first acquired, so building the
   * DAO runs no SQL.
   */
  public ForYouEventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfForYouEvent = new EntityInsertionAdapter<ForYouEvent>(__db) {
      // Column order here is the contract for bind below: the first name pairs with index 1 and
      // the last, reason, with index 23.
      @Override
      public String createQuery() {
        // OR REPLACE means that an incoming row conflicting with an existing row on a unique or
        // primary key deletes that row and takes its place. Re-inserting an event therefore
        // overwrites all 23 columns, including all four flags; it does not merge with the old row.
        // For example, a row stored with isFavoriteEvent = 1 and inserted again with
        // isFavoriteEvent false ends with 0.
        return "INSERT OR REPLACE INTO `for_you_events` (`id`,`attractionName`,`attractionImageUrl`,`attractionImageHeaderUrl`,`attractionImageIconUrl`,`attractionUrl`,`venueId`,`venueName`,`venueCity`,`venueState`,`venueMarketId`,`venueUrl`,`eventDate`,`eventTime`,`eventDateTime`,`onSaleDate`,`isMostPopularSubgenreUpcomingEvent`,`isFavoriteEvent`,`isUpcomingFavoriteSimilarAttractionEvent`,`isUpcomingOnSaleEvent`,`classificationID`,`artistList`,`reason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds by 1-based position in the order of createQuery. Each nullable String is tested
      // first and gets bindNull when it is absent, because the statement's bindString rejects a
      // null value.
      @Override
      public void bind(SupportSQLiteStatement stmt, ForYouEvent value) {
        // id goes in first at index 1. If it is null it is stored as SQL NULL like any other text
        // field, and no check in this file stops that.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAttractionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAttractionName());
        }
        if (value.getAttractionImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttractionImageUrl());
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
        if (value.getAttractionUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttractionUrl());
        }
        if (value.getVenueId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVenueId());
        }
        if (value.getVenueName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVenueName());
        }
        if (value.getVenueCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVenueCity());
        }
        if (value.getVenueState() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVenueState());
        }
        if (value.getVenueMarketId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVenueMarketId());
        }
        if (value.getVenueUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVenueUrl());
        }
        if (value.getEventDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEventDate());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEventTime());
        }
        final Long _tmp;
        // The converter decides the Long for the Date. A null result, whether from a null
        // eventDateTime or from the converter itself, stores SQL NULL in column 15, and the
        // readers then hand null back to fromTimestamp.
        _tmp = dateConverter.dateToTimestamp(value.getEventDateTime());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        // onSaleDate is stored as plain text at index 16, unlike eventDateTime, which goes through
        // the converter.
        if (value.getOnSaleDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOnSaleDate());
        }
        final int _tmp_1;
        // Booleans are stored as integers, true as 1 and false as 0, to match the "= 1" filters in
        // the delete and select statements. The readers treat any nonzero value as true, but a
        // stored 2 would decode as true and still not match those filters. The binder writes only
        // 0 or 1.
        _tmp_1 = value.isMostPopularSubgenreUpcomingEvent() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        // isFavoriteEvent goes to index 18. Because one row can carry several flags set to 1, the
        // same event can belong to more than one group at once.
        _tmp_2 = value.isFavoriteEvent() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isUpcomingFavoriteSimilarAttractionEvent() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isUpcomingOnSaleEvent() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        if (value.getClassificationID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getClassificationID());
        }
        final String _tmp_5;
        // The whole artist list becomes one string in column 22. If the converter returns null,
        // SQL NULL is stored and each reader later passes null back into fromStringToList.
        _tmp_5 = forYouAttractionConverter.fromListToString(value.getArtistList());
        if (_tmp_5 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_5);
        }
        // reason is the last placeholder, index 23. Adding a column means extending the SQL text,
        // this index sequence and every reader's constructor call together.
        if (value.getReason() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReason());
        }
      }
    };
    // Unfiltered DELETE that removes every row, whatever its flags.
    this.__preparedStmtOfDeleteAllEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from for_you_events";
        return _query;
      }
    };
    // Matches on the flag alone, so an event that has this flag and another flag set to 1 is
    // removed here even though it also belongs to the other group.
    this.__preparedStmtOfDeleteSubgenreUpcomingEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from for_you_events where isMostPopularSubgenreUpcomingEvent = 1";
        return _query;
      }
    };
    // Deletes by the favourite/similar-attraction flag only. A row that also has isFavoriteEvent =
    // 1 is removed here and is no longer returned by getFavoriteEvents.
    this.__preparedStmtOfDeleteEventsFromFavoriteAndSimilarArtists = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from for_you_events where isUpcomingFavoriteSimilarAttractionEvent = 1";
        return _query;
      }
    };
    // Removes favourite-flagged rows. A row flagged both favourite and on-sale is removed here and
    // disappears from the on-sale query as well.
    this.__preparedStmtOfDeleteFavoriteEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from for_you_events where isFavoriteEvent = 1";
        return _query;
      }
    };
    // Removes on-sale-flagged rows. For example, an event stored with isUpcomingOnSaleEvent = 1
    // and isMostPopularSubgenreUpcomingEvent = 1 is deleted by this statement and would also be
    // deleted by the subgenre one.
    this.__preparedStmtOfDeleteSalesEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from for_you_events where isUpcomingOnSaleEvent = 1";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list as one unit. The true argument sends the callable down Room's
   * transaction path, and the begin/end pair inside makes every row commit together, or none of
   * them if any insert throws. An empty list commits an empty transaction. If the list holds two
   * elements that conflict on the same key, the later one wins, because each REPLACE overwrites
   * the row the earlier one wrote.
   */
  @Override
  public Object insertEvents(final List<ForYouEvent> events, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts the elements in list order, reusing the adapter's shared compiled statement
          // for each one.
          __insertionAdapterOfForYouEvent.insert(events);
          // Marking success before endTransaction is what makes endTransaction commit. An
          // exception skips this line, so the finally block rolls back instead.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin suspend function returning Unit produces.
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure, so no exit path from this callable leaves the
          // transaction open.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs the interface's default body for this method inside withTransaction. Every call that body
   * makes through this DAO then joins one transaction, which commits or rolls back as a whole.
   * Passing ForYouEventsDao_Impl.this gives the default body this implementation to call into.
   */
  @Override
  public Object clearAndInsertEventsFromPopularSubgenre(final List<ForYouEvent> events,
      final Continuation<? super Unit> continuation) {
    // withTransaction suspends until the block finishes. The block receives its own continuation,
    // __cont, and must pass that one on, not the outer continuation, so the default body resumes
    // inside the transaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ForYouEventsDao.DefaultImpls.clearAndInsertEventsFromPopularSubgenre(ForYouEventsDao_Impl.this, events, __cont);
      }
    }, continuation);
  }

  /**
   * Same transaction wrapping as the popular-subgenre variant, applied to the default body for the
   * favourite and similar-artist group. A failure anywhere in that body rolls back every change it
   * made through this DAO.
   */
  @Override
  public Object clearAndInsertEventsFromFavoriteAndSimilarArtists(final List<ForYouEvent> events,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Delegates to the default body with this DAO and the caller's list. Any rows in the list
        // that conflict with existing rows replace them through the shared INSERT OR REPLACE
        // adapter.
        return ForYouEventsDao.DefaultImpls.clearAndInsertEventsFromFavoriteAndSimilarArtists(ForYouEventsDao_Impl.this, events, __cont);
      }
    }, continuation);
  }

  /**
   * Wraps the favourite-events default body in one transaction. An exception thrown by that body
   * propagates out of withTransaction after the rollback, so the caller's coroutine sees the
   * failure.
   */
  @Override
  public Object clearAndInsertFavoriteEvents(final List<ForYouEvent> events,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The events list is captured by the anonymous Function1 and passed through unchanged.
        // This method neither copies nor filters it.
        return ForYouEventsDao.DefaultImpls.clearAndInsertFavoriteEvents(ForYouEventsDao_Impl.this, events, __cont);
      }
    }, continuation);
  }

  /**
   * Wraps the on-sale default body in one transaction, like the three other clearAndInsert
   * methods. Only the default body that is called differs.
   */
  @Override
  public Object clearAndInsertSaleEvents(final List<ForYouEvent> events,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // __cont belongs to the transaction block. Passing it keeps the default body's suspensions
        // inside the block that withTransaction controls.
        return ForYouEventsDao.DefaultImpls.clearAndInsertSaleEvents(ForYouEventsDao_Impl.this, events, __cont);
      }
    }, continuation);
  }

  /**
   * Empties the table in its own write transaction. The shared statement is acquired before the
   * transaction opens and released in finally, so it goes back for reuse even when the delete
   * throws.
   */
  @Override
  public Object deleteAllEvents(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire comes before beginTransaction. If acquire throws, no transaction has been opened
        // that would need ending.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvents.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, which is dropped here. The
          // caller gets Unit whether zero rows were removed or all of them.
          _stmt.executeUpdateDelete();
          // Without this call, endTransaction would roll the delete back even though the statement
          // succeeded.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release must stay in finally. A statement left marked as in use makes the next acquire
          // build a separate statement instead of reusing this one.
          __preparedStmtOfDeleteAllEvents.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes only the subgenre-flagged rows. When this is called from inside a withTransaction
   * block, Room nests its begin/end pair within that outer transaction.
   */
  @Override
  public Object deleteSubgenreUpcomingEvents(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubgenreUpcomingEvents.acquire();
        __db.beginTransaction();
        try {
          // Affects every row with the subgenre flag equal to 1, including rows that also carry
          // other flags. The row count is ignored.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction ends before the statement is released, the same order used by the
          // other four deletes.
          __db.endTransaction();
          __preparedStmtOfDeleteSubgenreUpcomingEvents.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes only the rows flagged as favourite or similar-attraction events, in a write
   * transaction of its own.
   */
  @Override
  public Object deleteEventsFromFavoriteAndSimilarArtists(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes this operation's own shared statement. Each delete method uses a different shared
        // statement, so the five delete methods never pass statements between one another.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventsFromFavoriteAndSimilarArtists.acquire();
        __db.beginTransaction();
        try {
          // Deletes by flag alone. Rows that also carry the on-sale or favourite flag vanish from
          // those groups too.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteEventsFromFavoriteAndSimilarArtists.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes only the favourite-flagged rows, with the same acquire, transaction and release
   * pattern as the other deletes.
   */
  @Override
  public Object deleteFavoriteEvents(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteEvents.acquire();
        __db.beginTransaction();
        try {
          // A table with no favourite rows runs the delete with no effect and still commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returns the statement to its shared slot after the transaction ends, whether the
          // delete succeeded or threw.
          __preparedStmtOfDeleteFavoriteEvents.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes only the on-sale-flagged rows in a write transaction of its own.
   */
  @Override
  public Object deleteSalesEvents(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSalesEvents.acquire();
        __db.beginTransaction();
        try {
          // Any row whose isUpcomingOnSaleEvent is 1 is removed, whatever its other flags hold.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in finally keeps this statement reusable after a failed delete.
          __preparedStmtOfDeleteSalesEvents.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns every row without an ORDER BY, so the list comes back in whatever order SQLite
   * produces, which can change. Only the four filtered queries sort their results.
   */
  @Override
  public Object getEvents(final Continuation<? super List<ForYouEvent>> continuation) {
    final String _sql = "SELECT * from for_you_events";
    // The second argument is zero because the SQL has no placeholders. The pooled query object is
    // released in finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Created here and handed to CoroutinesRoom.execute along with the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false asks for no transaction around this read. The decoded list is delivered to the caller
    // through the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForYouEvent>>() {
      @Override
      public List<ForYouEvent> call() throws Exception {
        // The false argument tells DBUtil not to copy the cursor into memory first. Rows are read
        // straight from the live cursor, which is why it has to be closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once, before the loop. If a column is missing
          // from the table, getColumnIndexOrThrow throws IllegalArgumentException and the call
          // fails before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAttractionName = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionName");
          final int _cursorIndexOfAttractionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageUrl");
          final int _cursorIndexOfAttractionImageHeaderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageHeaderUrl");
          final int _cursorIndexOfAttractionImageIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageIconUrl");
          final int _cursorIndexOfAttractionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionUrl");
          final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
          final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venueName");
          final int _cursorIndexOfVenueCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venueCity");
          final int _cursorIndexOfVenueState = CursorUtil.getColumnIndexOrThrow(_cursor, "venueState");
          final int _cursorIndexOfVenueMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueMarketId");
          final int _cursorIndexOfVenueUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "venueUrl");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final int _cursorIndexOfEventDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDateTime");
          final int _cursorIndexOfOnSaleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "onSaleDate");
          final int _cursorIndexOfIsMostPopularSubgenreUpcomingEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isMostPopularSubgenreUpcomingEvent");
          final int _cursorIndexOfIsFavoriteEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavoriteEvent");
          final int _cursorIndexOfIsUpcomingFavoriteSimilarAttractionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcomingFavoriteSimilarAttractionEvent");
          final int _cursorIndexOfIsUpcomingOnSaleEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcomingOnSaleEvent");
          final int _cursorIndexOfClassificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationID");
          final int _cursorIndexOfArtistList = CursorUtil.getColumnIndexOrThrow(_cursor, "artistList");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          // Sized in advance to the row count. An empty table gives an empty list, not null.
          final List<ForYouEvent> _result = new ArrayList<ForYouEvent>(_cursor.getCount());
          // Each pass decodes the current row into one ForYouEvent. The loop ends when moveToNext
          // finds no further row.
          while(_cursor.moveToNext()) {
            final ForYouEvent _item;
            final String _tmpId;
            // Each text column is checked with isNull first, so SQL NULL becomes Java null the
            // same way for every field.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAttractionName;
            if (_cursor.isNull(_cursorIndexOfAttractionName)) {
              _tmpAttractionName = null;
            } else {
              _tmpAttractionName = _cursor.getString(_cursorIndexOfAttractionName);
            }
            final String _tmpAttractionImageUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionImageUrl)) {
              _tmpAttractionImageUrl = null;
            } else {
              _tmpAttractionImageUrl = _cursor.getString(_cursorIndexOfAttractionImageUrl);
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
            final String _tmpAttractionUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionUrl)) {
              _tmpAttractionUrl = null;
            } else {
              _tmpAttractionUrl = _cursor.getString(_cursorIndexOfAttractionUrl);
            }
            final String _tmpVenueId;
            if (_cursor.isNull(_cursorIndexOfVenueId)) {
              _tmpVenueId = null;
            } else {
              _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
            }
            final String _tmpVenueName;
            if (_cursor.isNull(_cursorIndexOfVenueName)) {
              _tmpVenueName = null;
            } else {
              _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
            }
            final String _tmpVenueCity;
            if (_cursor.isNull(_cursorIndexOfVenueCity)) {
              _tmpVenueCity = null;
            } else {
              _tmpVenueCity = _cursor.getString(_cursorIndexOfVenueCity);
            }
            final String _tmpVenueState;
            if (_cursor.isNull(_cursorIndexOfVenueState)) {
              _tmpVenueState = null;
            } else {
              _tmpVenueState = _cursor.getString(_cursorIndexOfVenueState);
            }
            final String _tmpVenueMarketId;
            if (_cursor.isNull(_cursorIndexOfVenueMarketId)) {
              _tmpVenueMarketId = null;
            } else {
              _tmpVenueMarketId = _cursor.getString(_cursorIndexOfVenueMarketId);
            }
            final String _tmpVenueUrl;
            if (_cursor.isNull(_cursorIndexOfVenueUrl)) {
              _tmpVenueUrl = null;
            } else {
              _tmpVenueUrl = _cursor.getString(_cursorIndexOfVenueUrl);
            }
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final String _tmpEventTime;
            if (_cursor.isNull(_cursorIndexOfEventTime)) {
              _tmpEventTime = null;
            } else {
              _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
            }
            // eventDateTime is read into a boxed Long so that SQL NULL stays null instead of
            // becoming 0. The converter then gets either that null or the stored number.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEventDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEventDateTime);
            }
            final Date _tmpEventDateTime;
            // Reverses dateToTimestamp from bind. If the column held NULL, fromTimestamp receives
            // null and its result becomes the event's date.
            _tmpEventDateTime = dateConverter.fromTimestamp(_tmp);
            final String _tmpOnSaleDate;
            if (_cursor.isNull(_cursorIndexOfOnSaleDate)) {
              _tmpOnSaleDate = null;
            } else {
              _tmpOnSaleDate = _cursor.getString(_cursorIndexOfOnSaleDate);
            }
            final boolean _tmpIsMostPopularSubgenreUpcomingEvent;
            final int _tmp_1;
            // The flag columns are read with getInt and no null check, because the binder stores
            // each flag as 0 or 1. A stored 1 decodes to true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMostPopularSubgenreUpcomingEvent);
            _tmpIsMostPopularSubgenreUpcomingEvent = _tmp_1 != 0;
            final boolean _tmpIsFavoriteEvent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavoriteEvent);
            _tmpIsFavoriteEvent = _tmp_2 != 0;
            final boolean _tmpIsUpcomingFavoriteSimilarAttractionEvent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpcomingFavoriteSimilarAttractionEvent);
            _tmpIsUpcomingFavoriteSimilarAttractionEvent = _tmp_3 != 0;
            final boolean _tmpIsUpcomingOnSaleEvent;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpcomingOnSaleEvent);
            _tmpIsUpcomingOnSaleEvent = _tmp_4 != 0;
            final String _tmpClassificationID;
            if (_cursor.isNull(_cursorIndexOfClassificationID)) {
              _tmpClassificationID = null;
            } else {
              _tmpClassificationID = _cursor.getString(_cursorIndexOfClassificationID);
            }
            final List<ForYouAttraction> _tmpArtistList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfArtistList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfArtistList);
            }
            // NULL in artistList reaches fromStringToList as null. What comes back for that case,
            // an empty list or null, is decided by the converter.
            _tmpArtistList = forYouAttractionConverter.fromStringToList(_tmp_5);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            // Arguments must follow ForYouEvent's constructor order. Most of them are Strings, so
            // swapping two of them still compiles and quietly puts values in the wrong fields.
            _item = new ForYouEvent(_tmpId,_tmpAttractionName,_tmpAttractionImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpAttractionUrl,_tmpVenueId,_tmpVenueName,_tmpVenueCity,_tmpVenueState,_tmpVenueMarketId,_tmpVenueUrl,_tmpEventDate,_tmpEventTime,_tmpEventDateTime,_tmpOnSaleDate,_tmpIsMostPopularSubgenreUpcomingEvent,_tmpIsFavoriteEvent,_tmpIsUpcomingFavoriteSimilarAttractionEvent,_tmpIsUpcomingOnSaleEvent,_tmpClassificationID,_tmpArtistList,_tmpReason);
            _result.add(_item);
          }
          // Returned only after every row has been decoded, so the caller never sees a partial
          // list unless an exception is thrown first.
          return _result;
        } finally {
          // The cursor closes before the query object goes back to the pool, whether decoding
          // succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns only the rows with the subgenre flag set. Decoding matches getEvents; only the WHERE
   * and ORDER BY clauses differ.
   */
  @Override
  public Object getUpcomingEventsInPopularSubGeneres(final Continuation<? super List<ForYouEvent>> continuation) {
    // eventDate is a text column, so rows are ordered by string comparison. The result is
    // chronological only if the stored format sorts that way: a value starting with "9" sorts
    // after one starting with "10". SQLite places rows with a NULL eventDate first in ascending
    // order.
    final String _sql = "SELECT * from for_you_events where isMostPopularSubgenreUpcomingEvent = 1 ORDER BY eventDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForYouEvent>>() {
      @Override
      public List<ForYouEvent> call() throws Exception {
        // Runs on a live cursor, without a transaction. The decoding below repeats getEvents, so
        // any column change must be applied to all five copies.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAttractionName = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionName");
          final int _cursorIndexOfAttractionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageUrl");
          final int _cursorIndexOfAttractionImageHeaderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageHeaderUrl");
          final int _cursorIndexOfAttractionImageIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageIconUrl");
          final int _cursorIndexOfAttractionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionUrl");
          final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
          final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venueName");
          final int _cursorIndexOfVenueCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venueCity");
          final int _cursorIndexOfVenueState = CursorUtil.getColumnIndexOrThrow(_cursor, "venueState");
          final int _cursorIndexOfVenueMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueMarketId");
          final int _cursorIndexOfVenueUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "venueUrl");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final int _cursorIndexOfEventDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDateTime");
          final int _cursorIndexOfOnSaleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "onSaleDate");
          final int _cursorIndexOfIsMostPopularSubgenreUpcomingEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isMostPopularSubgenreUpcomingEvent");
          final int _cursorIndexOfIsFavoriteEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavoriteEvent");
          final int _cursorIndexOfIsUpcomingFavoriteSimilarAttractionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcomingFavoriteSimilarAttractionEvent");
          final int _cursorIndexOfIsUpcomingOnSaleEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcomingOnSaleEvent");
          final int _cursorIndexOfClassificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationID");
          final int _cursorIndexOfArtistList = CursorUtil.getColumnIndexOrThrow(_cursor, "artistList");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          // Sized to the filtered row count. If no row has the subgenre flag, an empty list is
          // returned.
          final List<ForYouEvent> _result = new ArrayList<ForYouEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForYouEvent _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAttractionName;
            if (_cursor.isNull(_cursorIndexOfAttractionName)) {
              _tmpAttractionName = null;
            } else {
              _tmpAttractionName = _cursor.getString(_cursorIndexOfAttractionName);
            }
            final String _tmpAttractionImageUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionImageUrl)) {
              _tmpAttractionImageUrl = null;
            } else {
              _tmpAttractionImageUrl = _cursor.getString(_cursorIndexOfAttractionImageUrl);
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
            final String _tmpAttractionUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionUrl)) {
              _tmpAttractionUrl = null;
            } else {
              _tmpAttractionUrl = _cursor.getString(_cursorIndexOfAttractionUrl);
            }
            final String _tmpVenueId;
            if (_cursor.isNull(_cursorIndexOfVenueId)) {
              _tmpVenueId = null;
            } else {
              _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
            }
            final String _tmpVenueName;
            if (_cursor.isNull(_cursorIndexOfVenueName)) {
              _tmpVenueName = null;
            } else {
              _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
            }
            final String _tmpVenueCity;
            if (_cursor.isNull(_cursorIndexOfVenueCity)) {
              _tmpVenueCity = null;
            } else {
              _tmpVenueCity = _cursor.getString(_cursorIndexOfVenueCity);
            }
            final String _tmpVenueState;
            if (_cursor.isNull(_cursorIndexOfVenueState)) {
              _tmpVenueState = null;
            } else {
              _tmpVenueState = _cursor.getString(_cursorIndexOfVenueState);
            }
            final String _tmpVenueMarketId;
            if (_cursor.isNull(_cursorIndexOfVenueMarketId)) {
              _tmpVenueMarketId = null;
            } else {
              _tmpVenueMarketId = _cursor.getString(_cursorIndexOfVenueMarketId);
            }
            final String _tmpVenueUrl;
            if (_cursor.isNull(_cursorIndexOfVenueUrl)) {
              _tmpVenueUrl = null;
            } else {
              _tmpVenueUrl = _cursor.getString(_cursorIndexOfVenueUrl);
            }
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final String _tmpEventTime;
            if (_cursor.isNull(_cursorIndexOfEventTime)) {
              _tmpEventTime = null;
            } else {
              _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
            }
            // eventDateTime holds a numeric timestamp, but the ORDER BY above uses the text
            // eventDate. Rows that share an eventDate come back in no defined order among
            // themselves.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEventDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEventDateTime);
            }
            final Date _tmpEventDateTime;
            _tmpEventDateTime = dateConverter.fromTimestamp(_tmp);
            final String _tmpOnSaleDate;
            if (_cursor.isNull(_cursorIndexOfOnSaleDate)) {
              _tmpOnSaleDate = null;
            } else {
              _tmpOnSaleDate = _cursor.getString(_cursorIndexOfOnSaleDate);
            }
            final boolean _tmpIsMostPopularSubgenreUpcomingEvent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMostPopularSubgenreUpcomingEvent);
            // Every row this query returns has this flag equal to 1, so the decoded value is true
            // for each item.
            _tmpIsMostPopularSubgenreUpcomingEvent = _tmp_1 != 0;
            final boolean _tmpIsFavoriteEvent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavoriteEvent);
            _tmpIsFavoriteEvent = _tmp_2 != 0;
            final boolean _tmpIsUpcomingFavoriteSimilarAttractionEvent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpcomingFavoriteSimilarAttractionEvent);
            _tmpIsUpcomingFavoriteSimilarAttractionEvent = _tmp_3 != 0;
            final boolean _tmpIsUpcomingOnSaleEvent;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpcomingOnSaleEvent);
            _tmpIsUpcomingOnSaleEvent = _tmp_4 != 0;
            final String _tmpClassificationID;
            if (_cursor.isNull(_cursorIndexOfClassificationID)) {
              _tmpClassificationID = null;
            } else {
              _tmpClassificationID = _cursor.getString(_cursorIndexOfClassificationID);
            }
            final List<ForYouAttraction> _tmpArtistList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfArtistList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfArtistList);
            }
            // Each row's artist string is parsed on its own, so a large result runs the converter
            // once per row.
            _tmpArtistList = forYouAttractionConverter.fromStringToList(_tmp_5);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            // Built in the same argument order as getEvents. Adding a field means changing this
            // call in all five read methods.
            _item = new ForYouEvent(_tmpId,_tmpAttractionName,_tmpAttractionImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpAttractionUrl,_tmpVenueId,_tmpVenueName,_tmpVenueCity,_tmpVenueState,_tmpVenueMarketId,_tmpVenueUrl,_tmpEventDate,_tmpEventTime,_tmpEventDateTime,_tmpOnSaleDate,_tmpIsMostPopularSubgenreUpcomingEvent,_tmpIsFavoriteEvent,_tmpIsUpcomingFavoriteSimilarAttractionEvent,_tmpIsUpcomingOnSaleEvent,_tmpClassificationID,_tmpArtistList,_tmpReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing and releasing here also run when the constructor call or a converter throws
          // partway through the rows.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns only the rows with the favourite/similar-attraction flag set, ordered by the text
   * eventDate. A row that also carries another flag appears here and in that other group's query
   * too.
   */
  @Override
  public Object getUpcomingEventsFromFavoritesAndSimilarAttractions(
      final Continuation<? super List<ForYouEvent>> continuation) {
    // The WHERE clause compares to 1, and the binder writes exactly 1 for true, so every row
    // inserted with this flag true is matched.
    final String _sql = "SELECT * from for_you_events where isUpcomingFavoriteSimilarAttractionEvent = 1 ORDER BY eventDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForYouEvent>>() {
      @Override
      public List<ForYouEvent> call() throws Exception {
        // The read opens no transaction. A delete committed on another thread while the query runs
        // is either fully in the result or fully absent.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAttractionName = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionName");
          final int _cursorIndexOfAttractionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageUrl");
          final int _cursorIndexOfAttractionImageHeaderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageHeaderUrl");
          final int _cursorIndexOfAttractionImageIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageIconUrl");
          final int _cursorIndexOfAttractionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionUrl");
          final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
          final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venueName");
          final int _cursorIndexOfVenueCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venueCity");
          final int _cursorIndexOfVenueState = CursorUtil.getColumnIndexOrThrow(_cursor, "venueState");
          final int _cursorIndexOfVenueMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueMarketId");
          final int _cursorIndexOfVenueUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "venueUrl");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final int _cursorIndexOfEventDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDateTime");
          final int _cursorIndexOfOnSaleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "onSaleDate");
          final int _cursorIndexOfIsMostPopularSubgenreUpcomingEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isMostPopularSubgenreUpcomingEvent");
          final int _cursorIndexOfIsFavoriteEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavoriteEvent");
          final int _cursorIndexOfIsUpcomingFavoriteSimilarAttractionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcomingFavoriteSimilarAttractionEvent");
          final int _cursorIndexOfIsUpcomingOnSaleEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcomingOnSaleEvent");
          final int _cursorIndexOfClassificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationID");
          final int _cursorIndexOfArtistList = CursorUtil.getColumnIndexOrThrow(_cursor, "artistList");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          // If no rows carry the flag, an empty list is returned rather than null.
          final List<ForYouEvent> _result = new ArrayList<ForYouEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForYouEvent _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAttractionName;
            if (_cursor.isNull(_cursorIndexOfAttractionName)) {
              _tmpAttractionName = null;
            } else {
              _tmpAttractionName = _cursor.getString(_cursorIndexOfAttractionName);
            }
            final String _tmpAttractionImageUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionImageUrl)) {
              _tmpAttractionImageUrl = null;
            } else {
              _tmpAttractionImageUrl = _cursor.getString(_cursorIndexOfAttractionImageUrl);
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
            final String _tmpAttractionUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionUrl)) {
              _tmpAttractionUrl = null;
            } else {
              _tmpAttractionUrl = _cursor.getString(_cursorIndexOfAttractionUrl);
            }
            final String _tmpVenueId;
            if (_cursor.isNull(_cursorIndexOfVenueId)) {
              _tmpVenueId = null;
            } else {
              _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
            }
            final String _tmpVenueName;
            if (_cursor.isNull(_cursorIndexOfVenueName)) {
              _tmpVenueName = null;
            } else {
              _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
            }
            final String _tmpVenueCity;
            if (_cursor.isNull(_cursorIndexOfVenueCity)) {
              _tmpVenueCity = null;
            } else {
              _tmpVenueCity = _cursor.getString(_cursorIndexOfVenueCity);
            }
            final String _tmpVenueState;
            if (_cursor.isNull(_cursorIndexOfVenueState)) {
              _tmpVenueState = null;
            } else {
              _tmpVenueState = _cursor.getString(_cursorIndexOfVenueState);
            }
            final String _tmpVenueMarketId;
            if (_cursor.isNull(_cursorIndexOfVenueMarketId)) {
              _tmpVenueMarketId = null;
            } else {
              _tmpVenueMarketId = _cursor.getString(_cursorIndexOfVenueMarketId);
            }
            final String _tmpVenueUrl;
            if (_cursor.isNull(_cursorIndexOfVenueUrl)) {
              _tmpVenueUrl = null;
            } else {
              _tmpVenueUrl = _cursor.getString(_cursorIndexOfVenueUrl);
            }
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final String _tmpEventTime;
            if (_cursor.isNull(_cursorIndexOfEventTime)) {
              _tmpEventTime = null;
            } else {
              _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEventDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEventDateTime);
            }
            final Date _tmpEventDateTime;
            // The Date comes only from the stored timestamp. Changing eventDateTime never affects
            // this query's order, which uses eventDate.
            _tmpEventDateTime = dateConverter.fromTimestamp(_tmp);
            final String _tmpOnSaleDate;
            if (_cursor.isNull(_cursorIndexOfOnSaleDate)) {
              _tmpOnSaleDate = null;
            } else {
              _tmpOnSaleDate = _cursor.getString(_cursorIndexOfOnSaleDate);
            }
            final boolean _tmpIsMostPopularSubgenreUpcomingEvent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMostPopularSubgenreUpcomingEvent);
            _tmpIsMostPopularSubgenreUpcomingEvent = _tmp_1 != 0;
            final boolean _tmpIsFavoriteEvent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavoriteEvent);
            _tmpIsFavoriteEvent = _tmp_2 != 0;
            final boolean _tmpIsUpcomingFavoriteSimilarAttractionEvent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpcomingFavoriteSimilarAttractionEvent);
            // The filter guarantees this column is 1, so the decoded flag is true for every item
            // returned.
            _tmpIsUpcomingFavoriteSimilarAttractionEvent = _tmp_3 != 0;
            final boolean _tmpIsUpcomingOnSaleEvent;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpcomingOnSaleEvent);
            _tmpIsUpcomingOnSaleEvent = _tmp_4 != 0;
            final String _tmpClassificationID;
            if (_cursor.isNull(_cursorIndexOfClassificationID)) {
              _tmpClassificationID = null;
            } else {
              _tmpClassificationID = _cursor.getString(_cursorIndexOfClassificationID);
            }
            final List<ForYouAttraction> _tmpArtistList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfArtistList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfArtistList);
            }
            // A NULL artist list column is decoded by the converter just as in the other readers.
            _tmpArtistList = forYouAttractionConverter.fromStringToList(_tmp_5);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            // Builds each event with all four flags as stored, so callers can see which other
            // groups it belongs to.
            _item = new ForYouEvent(_tmpId,_tmpAttractionName,_tmpAttractionImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpAttractionUrl,_tmpVenueId,_tmpVenueName,_tmpVenueCity,_tmpVenueState,_tmpVenueMarketId,_tmpVenueUrl,_tmpEventDate,_tmpEventTime,_tmpEventDateTime,_tmpOnSaleDate,_tmpIsMostPopularSubgenreUpcomingEvent,_tmpIsFavoriteEvent,_tmpIsUpcomingFavoriteSimilarAttractionEvent,_tmpIsUpcomingOnSaleEvent,_tmpClassificationID,_tmpArtistList,_tmpReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every exit, including an exception thrown by
          // getColumnIndexOrThrow before the loop.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns only the favourite-flagged rows, sorted by the text eventDate with the same string
   * comparison as the other filtered queries.
   */
  @Override
  public Object getFavoriteEvents(final Continuation<? super List<ForYouEvent>> continuation) {
    // Matches isFavoriteEvent = 1 exactly. A row whose stored flag is some other nonzero value
    // would decode as true but not be selected.
    final String _sql = "SELECT * from for_you_events where isFavoriteEvent = 1 ORDER BY eventDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForYouEvent>>() {
      @Override
      public List<ForYouEvent> call() throws Exception {
        // Reads straight from the cursor, without copying it first, and with no bind arguments.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAttractionName = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionName");
          final int _cursorIndexOfAttractionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageUrl");
          final int _cursorIndexOfAttractionImageHeaderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageHeaderUrl");
          final int _cursorIndexOfAttractionImageIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageIconUrl");
          final int _cursorIndexOfAttractionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionUrl");
          final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
          final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venueName");
          final int _cursorIndexOfVenueCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venueCity");
          final int _cursorIndexOfVenueState = CursorUtil.getColumnIndexOrThrow(_cursor, "venueState");
          final int _cursorIndexOfVenueMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueMarketId");
          final int _cursorIndexOfVenueUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "venueUrl");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final int _cursorIndexOfEventDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDateTime");
          final int _cursorIndexOfOnSaleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "onSaleDate");
          final int _cursorIndexOfIsMostPopularSubgenreUpcomingEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isMostPopularSubgenreUpcomingEvent");
          final int _cursorIndexOfIsFavoriteEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavoriteEvent");
          final int _cursorIndexOfIsUpcomingFavoriteSimilarAttractionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcomingFavoriteSimilarAttractionEvent");
          final int _cursorIndexOfIsUpcomingOnSaleEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcomingOnSaleEvent");
          final int _cursorIndexOfClassificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationID");
          final int _cursorIndexOfArtistList = CursorUtil.getColumnIndexOrThrow(_cursor, "artistList");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          // Sized to the number of favourite rows. With none, an empty list is returned.
          final List<ForYouEvent> _result = new ArrayList<ForYouEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForYouEvent _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAttractionName;
            if (_cursor.isNull(_cursorIndexOfAttractionName)) {
              _tmpAttractionName = null;
            } else {
              _tmpAttractionName = _cursor.getString(_cursorIndexOfAttractionName);
            }
            final String _tmpAttractionImageUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionImageUrl)) {
              _tmpAttractionImageUrl = null;
            } else {
              _tmpAttractionImageUrl = _cursor.getString(_cursorIndexOfAttractionImageUrl);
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
            final String _tmpAttractionUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionUrl)) {
              _tmpAttractionUrl = null;
            } else {
              _tmpAttractionUrl = _cursor.getString(_cursorIndexOfAttractionUrl);
            }
            final String _tmpVenueId;
            if (_cursor.isNull(_cursorIndexOfVenueId)) {
              _tmpVenueId = null;
            } else {
              _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
            }
            final String _tmpVenueName;
            if (_cursor.isNull(_cursorIndexOfVenueName)) {
              _tmpVenueName = null;
            } else {
              _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
            }
            final String _tmpVenueCity;
            if (_cursor.isNull(_cursorIndexOfVenueCity)) {
              _tmpVenueCity = null;
            } else {
              _tmpVenueCity = _cursor.getString(_cursorIndexOfVenueCity);
            }
            final String _tmpVenueState;
            if (_cursor.isNull(_cursorIndexOfVenueState)) {
              _tmpVenueState = null;
            } else {
              _tmpVenueState = _cursor.getString(_cursorIndexOfVenueState);
            }
            final String _tmpVenueMarketId;
            if (_cursor.isNull(_cursorIndexOfVenueMarketId)) {
              _tmpVenueMarketId = null;
            } else {
              _tmpVenueMarketId = _cursor.getString(_cursorIndexOfVenueMarketId);
            }
            final String _tmpVenueUrl;
            if (_cursor.isNull(_cursorIndexOfVenueUrl)) {
              _tmpVenueUrl = null;
            } else {
              _tmpVenueUrl = _cursor.getString(_cursorIndexOfVenueUrl);
            }
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final String _tmpEventTime;
            if (_cursor.isNull(_cursorIndexOfEventTime)) {
              _tmpEventTime = null;
            } else {
              _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEventDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEventDateTime);
            }
            final Date _tmpEventDateTime;
            _tmpEventDateTime = dateConverter.fromTimestamp(_tmp);
            final String _tmpOnSaleDate;
            if (_cursor.isNull(_cursorIndexOfOnSaleDate)) {
              _tmpOnSaleDate = null;
            } else {
              _tmpOnSaleDate = _cursor.getString(_cursorIndexOfOnSaleDate);
            }
            final boolean _tmpIsMostPopularSubgenreUpcomingEvent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMostPopularSubgenreUpcomingEvent);
            _tmpIsMostPopularSubgenreUpcomingEvent = _tmp_1 != 0;
            final boolean _tmpIsFavoriteEvent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavoriteEvent);
            // True for every row here, because the WHERE clause selects only favourite-flagged
            // rows.
            _tmpIsFavoriteEvent = _tmp_2 != 0;
            final boolean _tmpIsUpcomingFavoriteSimilarAttractionEvent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpcomingFavoriteSimilarAttractionEvent);
            _tmpIsUpcomingFavoriteSimilarAttractionEvent = _tmp_3 != 0;
            final boolean _tmpIsUpcomingOnSaleEvent;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpcomingOnSaleEvent);
            _tmpIsUpcomingOnSaleEvent = _tmp_4 != 0;
            final String _tmpClassificationID;
            if (_cursor.isNull(_cursorIndexOfClassificationID)) {
              _tmpClassificationID = null;
            } else {
              _tmpClassificationID = _cursor.getString(_cursorIndexOfClassificationID);
            }
            final List<ForYouAttraction> _tmpArtistList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfArtistList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfArtistList);
            }
            // The stored artist text is turned back into a list of ForYouAttraction objects for
            // each favourite event.
            _tmpArtistList = forYouAttractionConverter.fromStringToList(_tmp_5);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            // The constructor receives all 23 decoded values in table order. The flags other than
            // isFavoriteEvent may be true or false.
            _item = new ForYouEvent(_tmpId,_tmpAttractionName,_tmpAttractionImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpAttractionUrl,_tmpVenueId,_tmpVenueName,_tmpVenueCity,_tmpVenueState,_tmpVenueMarketId,_tmpVenueUrl,_tmpEventDate,_tmpEventTime,_tmpEventDateTime,_tmpOnSaleDate,_tmpIsMostPopularSubgenreUpcomingEvent,_tmpIsFavoriteEvent,_tmpIsUpcomingFavoriteSimilarAttractionEvent,_tmpIsUpcomingOnSaleEvent,_tmpClassificationID,_tmpArtistList,_tmpReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query object goes back to the pool only after its cursor is closed.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns only the on-sale-flagged rows, sorted by the text eventDate, with the same decoding as
   * the other four readers.
   */
  @Override
  public Object getUpcomingEventsWithOnSales(final Continuation<? super List<ForYouEvent>> continuation) {
    // Sorts on eventDate, not onSaleDate, so rows come back in event-date string order, not in the
    // order their sales open.
    final String _sql = "SELECT * from for_you_events where isUpcomingOnSaleEvent = 1 ORDER BY eventDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForYouEvent>>() {
      @Override
      public List<ForYouEvent> call() throws Exception {
        // The cursor is read live and without a transaction, and it is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAttractionName = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionName");
          final int _cursorIndexOfAttractionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageUrl");
          final int _cursorIndexOfAttractionImageHeaderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageHeaderUrl");
          final int _cursorIndexOfAttractionImageIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionImageIconUrl");
          final int _cursorIndexOfAttractionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attractionUrl");
          final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
          final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venueName");
          final int _cursorIndexOfVenueCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venueCity");
          final int _cursorIndexOfVenueState = CursorUtil.getColumnIndexOrThrow(_cursor, "venueState");
          final int _cursorIndexOfVenueMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueMarketId");
          final int _cursorIndexOfVenueUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "venueUrl");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final int _cursorIndexOfEventDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDateTime");
          final int _cursorIndexOfOnSaleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "onSaleDate");
          final int _cursorIndexOfIsMostPopularSubgenreUpcomingEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isMostPopularSubgenreUpcomingEvent");
          final int _cursorIndexOfIsFavoriteEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavoriteEvent");
          final int _cursorIndexOfIsUpcomingFavoriteSimilarAttractionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcomingFavoriteSimilarAttractionEvent");
          final int _cursorIndexOfIsUpcomingOnSaleEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcomingOnSaleEvent");
          final int _cursorIndexOfClassificationID = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationID");
          final int _cursorIndexOfArtistList = CursorUtil.getColumnIndexOrThrow(_cursor, "artistList");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          // If no row has the on-sale flag, an empty list is returned.
          final List<ForYouEvent> _result = new ArrayList<ForYouEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForYouEvent _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAttractionName;
            if (_cursor.isNull(_cursorIndexOfAttractionName)) {
              _tmpAttractionName = null;
            } else {
              _tmpAttractionName = _cursor.getString(_cursorIndexOfAttractionName);
            }
            final String _tmpAttractionImageUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionImageUrl)) {
              _tmpAttractionImageUrl = null;
            } else {
              _tmpAttractionImageUrl = _cursor.getString(_cursorIndexOfAttractionImageUrl);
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
            final String _tmpAttractionUrl;
            if (_cursor.isNull(_cursorIndexOfAttractionUrl)) {
              _tmpAttractionUrl = null;
            } else {
              _tmpAttractionUrl = _cursor.getString(_cursorIndexOfAttractionUrl);
            }
            final String _tmpVenueId;
            if (_cursor.isNull(_cursorIndexOfVenueId)) {
              _tmpVenueId = null;
            } else {
              _tmpVenueId = _cursor.getString(_cursorIndexOfVenueId);
            }
            final String _tmpVenueName;
            if (_cursor.isNull(_cursorIndexOfVenueName)) {
              _tmpVenueName = null;
            } else {
              _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
            }
            final String _tmpVenueCity;
            if (_cursor.isNull(_cursorIndexOfVenueCity)) {
              _tmpVenueCity = null;
            } else {
              _tmpVenueCity = _cursor.getString(_cursorIndexOfVenueCity);
            }
            final String _tmpVenueState;
            if (_cursor.isNull(_cursorIndexOfVenueState)) {
              _tmpVenueState = null;
            } else {
              _tmpVenueState = _cursor.getString(_cursorIndexOfVenueState);
            }
            final String _tmpVenueMarketId;
            if (_cursor.isNull(_cursorIndexOfVenueMarketId)) {
              _tmpVenueMarketId = null;
            } else {
              _tmpVenueMarketId = _cursor.getString(_cursorIndexOfVenueMarketId);
            }
            final String _tmpVenueUrl;
            if (_cursor.isNull(_cursorIndexOfVenueUrl)) {
              _tmpVenueUrl = null;
            } else {
              _tmpVenueUrl = _cursor.getString(_cursorIndexOfVenueUrl);
            }
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final String _tmpEventTime;
            if (_cursor.isNull(_cursorIndexOfEventTime)) {
              _tmpEventTime = null;
            } else {
              _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEventDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEventDateTime);
            }
            final Date _tmpEventDateTime;
            _tmpEventDateTime = dateConverter.fromTimestamp(_tmp);
            final String _tmpOnSaleDate;
            if (_cursor.isNull(_cursorIndexOfOnSaleDate)) {
              _tmpOnSaleDate = null;
            } else {
              // onSaleDate comes back as the raw stored string, with no converter involved, unlike
              // eventDateTime.
              _tmpOnSaleDate = _cursor.getString(_cursorIndexOfOnSaleDate);
            }
            final boolean _tmpIsMostPopularSubgenreUpcomingEvent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMostPopularSubgenreUpcomingEvent);
            _tmpIsMostPopularSubgenreUpcomingEvent = _tmp_1 != 0;
            final boolean _tmpIsFavoriteEvent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavoriteEvent);
            _tmpIsFavoriteEvent = _tmp_2 != 0;
            final boolean _tmpIsUpcomingFavoriteSimilarAttractionEvent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpcomingFavoriteSimilarAttractionEvent);
            _tmpIsUpcomingFavoriteSimilarAttractionEvent = _tmp_3 != 0;
            final boolean _tmpIsUpcomingOnSaleEvent;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpcomingOnSaleEvent);
            // True for every row this query returns, because the filter requires the on-sale flag
            // to be 1.
            _tmpIsUpcomingOnSaleEvent = _tmp_4 != 0;
            final String _tmpClassificationID;
            if (_cursor.isNull(_cursorIndexOfClassificationID)) {
              _tmpClassificationID = null;
            } else {
              _tmpClassificationID = _cursor.getString(_cursorIndexOfClassificationID);
            }
            final List<ForYouAttraction> _tmpArtistList;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfArtistList)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfArtistList);
            }
            _tmpArtistList = forYouAttractionConverter.fromStringToList(_tmp_5);
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            // Each on-sale event also carries its other three flags exactly as they were stored.
            _item = new ForYouEvent(_tmpId,_tmpAttractionName,_tmpAttractionImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpAttractionUrl,_tmpVenueId,_tmpVenueName,_tmpVenueCity,_tmpVenueState,_tmpVenueMarketId,_tmpVenueUrl,_tmpEventDate,_tmpEventTime,_tmpEventDateTime,_tmpOnSaleDate,_tmpIsMostPopularSubgenreUpcomingEvent,_tmpIsFavoriteEvent,_tmpIsUpcomingFavoriteSimilarAttractionEvent,_tmpIsUpcomingOnSaleEvent,_tmpClassificationID,_tmpArtistList,_tmpReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and returns the query to the pool whether decoding finished or
          // threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list. Both converters are created directly in this class's fields, so no
   * provided type converter has to be registered with the database builder for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

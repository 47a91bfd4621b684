/*
 * Maps rows of the offers table to OfferEntity objects and back for an Android Room database,
 * exposing inserts, an update, a delete by id, three one-shot reads and one observable stream.
 * Writes bind an entity's fourteen fields to positional placeholders through the helpers built in
 * the constructor, and reads turn each cursor row back into an OfferEntity with the same
 * column-by-column conversions in reverse. UUIDs travel as byte blobs, booleans as 0 or 1, the two
 * enums as their constant names, and nullable fields as SQL NULL. Every write runs inside a
 * transaction that commits only if no exception escapes, and every read closes its cursor when
 * done.
 */
package com.example.bingwahybrid.data.offers.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.bingwahybrid.data.offers.entity.OfferEntity;
import com.example.bingwahybrid.domain.offers.enums.OfferTag;
import com.example.bingwahybrid.domain.offers.enums.OfferType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * All four fields are set once in the constructor and bound to the one database passed in, which
 * every method below uses for its transactions, queries and change tracking.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfferDao_Impl implements OfferDao {
  // Database every method runs against, both for the write transactions and for the queries,
  // including the invalidation tracking that drives the flow.
  private final RoomDatabase __db;

  // Reusable insert helper whose binding rules are defined in the constructor; the same compiled
  // statement serves both the single insert and the list insert.
  private final EntityInsertionAdapter<OfferEntity> __insertionAdapterOfOfferEntity;

  // Reusable update helper matched on id; its handle call reports how many rows it changed, which
  // update passes back to the caller.
  private final EntityDeletionOrUpdateAdapter<OfferEntity> __updateAdapterOfOfferEntity;

  // Pooled delete statement; a caller must acquire it before binding and release it afterward so
  // the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOfferById;

  // Builds the three statement helpers up front; none of them runs SQL here, they only supply the
  // query text and the binding rules used when a method later executes them.
  public OfferDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfferEntity = new EntityInsertionAdapter<OfferEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation, such as a row with an existing unique key, fail
        // this statement with an exception; the transaction in insert or insertAll then ends
        // without being marked successful and is rolled back. The fourteen columns listed here fix
        // the placeholder order that bind must follow.
        return "INSERT OR ABORT INTO `offers` (`id`,`name`,`ussdCode`,`price`,`type`,`tag`,`isActive`,`autoReschedule`,`autoRescheduleRunTime`,`autoRetryConnectionProblems`,`autoRetry`,`numberOfRetries`,`retryIntervalMins`,`ussdTimeoutMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the entity's fields in the same one-based order as the column list above: id at 1,
      // name at 2, and so on to ussdTimeoutMillis at 14. Reordering either side without the other
      // would write values into the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OfferEntity entity) {
        // The UUID is stored as a byte blob; the id query and the delete convert their argument
        // the same way, so equality matches only when both sides use this encoding.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // Nullable text fields become SQL NULL rather than an empty string, so a later read
        // returns null again.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getUssdCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUssdCode());
        }
        // Price is a primitive int, so it is always bound and never NULL.
        statement.bindLong(4, entity.getPrice());
        // Type is bound without a null check, so a null type throws from the converter's switch
        // instead of storing NULL; the stored text is the constant name, for example VOICE becomes
        // "VOICE".
        statement.bindString(5, __OfferType_enumToString(entity.getType()));
        // Tag is optional, so a missing tag is written as NULL and only a present tag goes through
        // the converter.
        if (entity.getTag() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, __OfferTag_enumToString(entity.getTag()));
        }
        // SQLite has no boolean type; isActive is stored as 1 for true and 0 for false.
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(7, _tmp);
        // Nullable Booleans go through an Integer first so three states survive: null stays NULL,
        // true becomes 1 and false becomes 0; collapsing them to a primitive would turn null into
        // false.
        final Integer _tmp_1;
        if (entity.getAutoReschedule() == null) {
          _tmp_1 = null;
        } else {
          // Unboxing happens only after the null check, so a null Boolean never reaches the
          // ternary.
          _tmp_1 = entity.getAutoReschedule() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        if (entity.getAutoRescheduleRunTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAutoRescheduleRunTime());
        }
        // The same three-state conversion applies to the connection-retry flag and, below, to
        // autoRetry.
        final Integer _tmp_2;
        if (entity.getAutoRetryConnectionProblems() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getAutoRetryConnectionProblems() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getAutoRetry() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getAutoRetry() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        // Retry count and interval are boxed Integers bound as longs; null leaves the column NULL
        // instead of 0, which a read keeps distinct from an explicit zero.
        if (entity.getNumberOfRetries() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getNumberOfRetries());
        }
        if (entity.getRetryIntervalMins() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getRetryIntervalMins());
        }
        // Timeout is a Long and is read back with getLong, so values beyond int range survive the
        // round trip.
        if (entity.getUssdTimeoutMillis() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getUssdTimeoutMillis());
        }
      }
    };
    // The update helper repeats the insert bindings for the SET clause and adds one more
    // placeholder for the WHERE clause.
    this.__updateAdapterOfOfferEntity = new EntityDeletionOrUpdateAdapter<OfferEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT turns a constraint violation during the update into an exception and rolls back
        // the enclosing transaction. A row is matched by id, so an entity whose id is not in the
        // table changes nothing.
        return "UPDATE OR ABORT `offers` SET `id` = ?,`name` = ?,`ussdCode` = ?,`price` = ?,`type` = ?,`tag` = ?,`isActive` = ?,`autoReschedule` = ?,`autoRescheduleRunTime` = ?,`autoRetryConnectionProblems` = ?,`autoRetry` = ?,`numberOfRetries` = ?,`retryIntervalMins` = ?,`ussdTimeoutMillis` = ? WHERE `id` = ?";
      }

      // Placeholders 1 to 14 are bound exactly as in the insert binder, so an edit to one binder
      // has to be mirrored in the other.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OfferEntity entity) {
        // Setting id to the same id it is matched on leaves the key unchanged; an entity can't be
        // moved to a new id through this statement.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getUssdCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUssdCode());
        }
        statement.bindLong(4, entity.getPrice());
        statement.bindString(5, __OfferType_enumToString(entity.getType()));
        if (entity.getTag() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, __OfferTag_enumToString(entity.getTag()));
        }
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final Integer _tmp_1;
        if (entity.getAutoReschedule() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getAutoReschedule() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        if (entity.getAutoRescheduleRunTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAutoRescheduleRunTime());
        }
        final Integer _tmp_2;
        if (entity.getAutoRetryConnectionProblems() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getAutoRetryConnectionProblems() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getAutoRetry() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getAutoRetry() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        if (entity.getNumberOfRetries() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getNumberOfRetries());
        }
        if (entity.getRetryIntervalMins() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getRetryIntervalMins());
        }
        if (entity.getUssdTimeoutMillis() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getUssdTimeoutMillis());
        }
        // Placeholder 15 is the WHERE id value; it comes from the same entity, so the row updated
        // is the one whose stored id equals entity.getId().
        statement.bindBlob(15, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    };
    // Shared delete statement; the id is bound each time it is acquired, in deleteOfferById.
    this.__preparedStmtOfDeleteOfferById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Column names are unquoted here, unlike in the adapters; both forms name the same table
        // and column.
        final String _query = "DELETE FROM offers WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts one offer and completes the continuation with Unit; a constraint violation throws and
  // nothing is written.
  @Override
  public Object insert(@NonNull final OfferEntity offer,
      @NonNull final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the block as a write on its transaction dispatcher. The
    // Callable runs off the caller's thread and its return value completes the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Begin, mark successful, end: endTransaction commits only if setTransactionSuccessful was
        // reached, so an exception from insert skips the marking and rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfferEntity.insert(offer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction, so either every offer is written or, if any row
  // fails under OR ABORT, none are. An empty list begins and commits a transaction that writes
  // nothing.
  @Override
  public Object insertAll(@NonNull final List<OfferEntity> offers,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound and executed with the same compiled statement in list order;
          // rows written before a failing one are undone by the rollback.
          __insertionAdapterOfOfferEntity.insert(offers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Completes the continuation with the count of changed rows: 1 when a row with the entity's id
  // exists, 0 when none does.
  @Override
  public Object update(@NonNull final OfferEntity offer,
      @NonNull final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The total starts at zero and adds handle's row count, so a missing id yields 0 rather
        // than an error.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds all fifteen placeholders for this entity and runs the UPDATE, returning
          // how many rows it touched.
          _total +=__updateAdapterOfOfferEntity.handle(offer);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row with the given id; the number of rows removed is not returned, so deleting an
  // absent id completes normally with no change.
  @Override
  public Object deleteOfferById(@NonNull final UUID id,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquiring gives exclusive use of the shared statement until release; binding sits
        // outside the try because acquire has already succeeded by then.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfferById.acquire();
        int _argIndex = 1;
        _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
        // The outer finally releases the statement even when the delete or the transaction throws,
        // so the pooled statement is returned for the next call.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the affected row count, which is discarded here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOfferById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads every offer once and returns them as a list, possibly empty, never null.
  @Override
  public Object getAllOffers(
      @NonNull final Continuation<? super List<OfferEntity>> $completion) {
    final String _sql = "SELECT * FROM offers";
    // Takes a pooled query object with zero bound arguments; it is released in the finally below
    // once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to execute, which ties it to the calling coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs this read on Room's query dispatcher rather than the transaction
    // dispatcher used by the writes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OfferEntity>>() {
      @Override
      @NonNull
      public List<OfferEntity> call() throws Exception {
        // Opens a cursor over the whole result; the finally closes it whatever happens while rows
        // are converted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so the code does not
          // depend on the order SELECT * returns columns; a missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUssdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ussdCode");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfAutoReschedule = CursorUtil.getColumnIndexOrThrow(_cursor, "autoReschedule");
          final int _cursorIndexOfAutoRescheduleRunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRescheduleRunTime");
          final int _cursorIndexOfAutoRetryConnectionProblems = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRetryConnectionProblems");
          final int _cursorIndexOfAutoRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRetry");
          final int _cursorIndexOfNumberOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRetries");
          final int _cursorIndexOfRetryIntervalMins = CursorUtil.getColumnIndexOrThrow(_cursor, "retryIntervalMins");
          final int _cursorIndexOfUssdTimeoutMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "ussdTimeoutMillis");
          // Sized to the row count so the list doesn't grow while filling; with an empty table the
          // loop never runs and an empty list is returned.
          final List<OfferEntity> _result = new ArrayList<OfferEntity>(_cursor.getCount());
          // The cursor starts before the first row, so each pass of moveToNext reads one row and
          // the loop ends after the last.
          while (_cursor.moveToNext()) {
            final OfferEntity _item;
            final UUID _tmpId;
            // Reverses the blob encoding used on insert to rebuild the UUID; id is read without a
            // null check.
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final String _tmpName;
            // A NULL name comes back as null, matching how the binder wrote a null name.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUssdCode;
            if (_cursor.isNull(_cursorIndexOfUssdCode)) {
              _tmpUssdCode = null;
            } else {
              _tmpUssdCode = _cursor.getString(_cursorIndexOfUssdCode);
            }
            final int _tmpPrice;
            // Price is read as a plain int with no null check, mirroring the always-bound price on
            // insert.
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final OfferType _tmpType;
            // The type text must be one of NONE, VOICE, DATA or SMS; any other text throws
            // IllegalArgumentException and aborts the whole read.
            _tmpType = __OfferType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final OfferTag _tmpTag;
            // A NULL tag stays null without calling the converter, whose switch would not accept a
            // null string.
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = __OfferTag_stringToEnum(_cursor.getString(_cursorIndexOfTag));
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            // Any non-zero value reads as true, so a stored 2 would also give true; only 0 gives
            // false.
            _tmpIsActive = _tmp != 0;
            final Boolean _tmpAutoReschedule;
            final Integer _tmp_1;
            // The NULL check must come before getInt, which has no way to report NULL; keeping
            // null lets callers tell an unset flag from false.
            if (_cursor.isNull(_cursorIndexOfAutoReschedule)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAutoReschedule);
            }
            if (_tmp_1 == null) {
              _tmpAutoReschedule = null;
            } else {
              _tmpAutoReschedule = _tmp_1 != 0;
            }
            final String _tmpAutoRescheduleRunTime;
            if (_cursor.isNull(_cursorIndexOfAutoRescheduleRunTime)) {
              _tmpAutoRescheduleRunTime = null;
            } else {
              _tmpAutoRescheduleRunTime = _cursor.getString(_cursorIndexOfAutoRescheduleRunTime);
            }
            final Boolean _tmpAutoRetryConnectionProblems;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAutoRetryConnectionProblems)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfAutoRetryConnectionProblems);
            }
            if (_tmp_2 == null) {
              _tmpAutoRetryConnectionProblems = null;
            } else {
              _tmpAutoRetryConnectionProblems = _tmp_2 != 0;
            }
            final Boolean _tmpAutoRetry;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAutoRetry)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAutoRetry);
            }
            if (_tmp_3 == null) {
              _tmpAutoRetry = null;
            } else {
              _tmpAutoRetry = _tmp_3 != 0;
            }
            final Integer _tmpNumberOfRetries;
            if (_cursor.isNull(_cursorIndexOfNumberOfRetries)) {
              _tmpNumberOfRetries = null;
            } else {
              // Counts and intervals keep NULL as null, distinct from a stored 0.
              _tmpNumberOfRetries = _cursor.getInt(_cursorIndexOfNumberOfRetries);
            }
            final Integer _tmpRetryIntervalMins;
            if (_cursor.isNull(_cursorIndexOfRetryIntervalMins)) {
              _tmpRetryIntervalMins = null;
            } else {
              _tmpRetryIntervalMins = _cursor.getInt(_cursorIndexOfRetryIntervalMins);
            }
            final Long _tmpUssdTimeoutMillis;
            if (_cursor.isNull(_cursorIndexOfUssdTimeoutMillis)) {
              _tmpUssdTimeoutMillis = null;
            } else {
              // Timeout uses getLong, matching the bindLong on write, so large millisecond values
              // are not truncated.
              _tmpUssdTimeoutMillis = _cursor.getLong(_cursorIndexOfUssdTimeoutMillis);
            }
            // The fourteen values are passed positionally in the entity's constructor order;
            // adding a column means adding its read above and its argument in the matching
            // position.
            _item = new OfferEntity(_tmpId,_tmpName,_tmpUssdCode,_tmpPrice,_tmpType,_tmpTag,_tmpIsActive,_tmpAutoReschedule,_tmpAutoRescheduleRunTime,_tmpAutoRetryConnectionProblems,_tmpAutoRetry,_tmpNumberOfRetries,_tmpRetryIntervalMins,_tmpUssdTimeoutMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement happen even if a conversion throws, so
          // a bad row does not leave the cursor open or the pooled query held.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the full offer list when collected and again each time the offers
  // table changes.
  @Override
  public Flow<List<OfferEntity>> getOffersFlow() {
    final String _sql = "SELECT * FROM offers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room which invalidations trigger a re-query; a write to offers
    // through this database, including the methods above, makes the callable run again and emit a
    // fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"offers"}, new Callable<List<OfferEntity>>() {
      @Override
      @NonNull
      public List<OfferEntity> call() throws Exception {
        // The same statement is reused on every re-run, so unlike the one-shot reads this finally
        // closes only the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUssdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ussdCode");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfAutoReschedule = CursorUtil.getColumnIndexOrThrow(_cursor, "autoReschedule");
          final int _cursorIndexOfAutoRescheduleRunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRescheduleRunTime");
          final int _cursorIndexOfAutoRetryConnectionProblems = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRetryConnectionProblems");
          final int _cursorIndexOfAutoRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRetry");
          final int _cursorIndexOfNumberOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRetries");
          final int _cursorIndexOfRetryIntervalMins = CursorUtil.getColumnIndexOrThrow(_cursor, "retryIntervalMins");
          final int _cursorIndexOfUssdTimeoutMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "ussdTimeoutMillis");
          // Each emission builds a new list, so a list already delivered to a collector is not
          // altered by later re-queries.
          final List<OfferEntity> _result = new ArrayList<OfferEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OfferEntity _item;
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUssdCode;
            if (_cursor.isNull(_cursorIndexOfUssdCode)) {
              _tmpUssdCode = null;
            } else {
              _tmpUssdCode = _cursor.getString(_cursorIndexOfUssdCode);
            }
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final OfferType _tmpType;
            _tmpType = __OfferType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final OfferTag _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = __OfferTag_stringToEnum(_cursor.getString(_cursorIndexOfTag));
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final Boolean _tmpAutoReschedule;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAutoReschedule)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAutoReschedule);
            }
            if (_tmp_1 == null) {
              _tmpAutoReschedule = null;
            } else {
              _tmpAutoReschedule = _tmp_1 != 0;
            }
            final String _tmpAutoRescheduleRunTime;
            if (_cursor.isNull(_cursorIndexOfAutoRescheduleRunTime)) {
              _tmpAutoRescheduleRunTime = null;
            } else {
              _tmpAutoRescheduleRunTime = _cursor.getString(_cursorIndexOfAutoRescheduleRunTime);
            }
            final Boolean _tmpAutoRetryConnectionProblems;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAutoRetryConnectionProblems)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfAutoRetryConnectionProblems);
            }
            if (_tmp_2 == null) {
              _tmpAutoRetryConnectionProblems = null;
            } else {
              _tmpAutoRetryConnectionProblems = _tmp_2 != 0;
            }
            final Boolean _tmpAutoRetry;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAutoRetry)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAutoRetry);
            }
            if (_tmp_3 == null) {
              _tmpAutoRetry = null;
            } else {
              _tmpAutoRetry = _tmp_3 != 0;
            }
            final Integer _tmpNumberOfRetries;
            if (_cursor.isNull(_cursorIndexOfNumberOfRetries)) {
              _tmpNumberOfRetries = null;
            } else {
              _tmpNumberOfRetries = _cursor.getInt(_cursorIndexOfNumberOfRetries);
            }
            final Integer _tmpRetryIntervalMins;
            if (_cursor.isNull(_cursorIndexOfRetryIntervalMins)) {
              _tmpRetryIntervalMins = null;
            } else {
              _tmpRetryIntervalMins = _cursor.getInt(_cursorIndexOfRetryIntervalMins);
            }
            final Long _tmpUssdTimeoutMillis;
            if (_cursor.isNull(_cursorIndexOfUssdTimeoutMillis)) {
              _tmpUssdTimeoutMillis = null;
            } else {
              _tmpUssdTimeoutMillis = _cursor.getLong(_cursorIndexOfUssdTimeoutMillis);
            }
            _item = new OfferEntity(_tmpId,_tmpName,_tmpUssdCode,_tmpPrice,_tmpType,_tmpTag,_tmpIsActive,_tmpAutoReschedule,_tmpAutoRescheduleRunTime,_tmpAutoRetryConnectionProblems,_tmpAutoRetry,_tmpNumberOfRetries,_tmpRetryIntervalMins,_tmpUssdTimeoutMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released when this callable is garbage-collected, since it must
      // stay usable as long as the flow can still re-query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up an offer by exact price; completes with null when no row matches.
  @Override
  public Object getOfferByPrice(final int price,
      @NonNull final Continuation<? super OfferEntity> $completion) {
    // The query has no ORDER BY and only the first row is read, so when several offers share a
    // price the query itself doesn't fix which one comes back.
    final String _sql = "SELECT * FROM offers WHERE price = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a long to placeholder 1 before the query runs; the int widens without change, so 50
    // binds as 50.
    _statement.bindLong(_argIndex, price);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OfferEntity>() {
      @Override
      @Nullable
      public OfferEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUssdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ussdCode");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfAutoReschedule = CursorUtil.getColumnIndexOrThrow(_cursor, "autoReschedule");
          final int _cursorIndexOfAutoRescheduleRunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRescheduleRunTime");
          final int _cursorIndexOfAutoRetryConnectionProblems = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRetryConnectionProblems");
          final int _cursorIndexOfAutoRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRetry");
          final int _cursorIndexOfNumberOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRetries");
          final int _cursorIndexOfRetryIntervalMins = CursorUtil.getColumnIndexOrThrow(_cursor, "retryIntervalMins");
          final int _cursorIndexOfUssdTimeoutMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "ussdTimeoutMillis");
          final OfferEntity _result;
          // moveToFirst is false on an empty result, which leads to the null branch; otherwise
          // only that first row is converted.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUssdCode;
            if (_cursor.isNull(_cursorIndexOfUssdCode)) {
              _tmpUssdCode = null;
            } else {
              _tmpUssdCode = _cursor.getString(_cursorIndexOfUssdCode);
            }
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final OfferType _tmpType;
            _tmpType = __OfferType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final OfferTag _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = __OfferTag_stringToEnum(_cursor.getString(_cursorIndexOfTag));
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final Boolean _tmpAutoReschedule;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAutoReschedule)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAutoReschedule);
            }
            if (_tmp_1 == null) {
              _tmpAutoReschedule = null;
            } else {
              _tmpAutoReschedule = _tmp_1 != 0;
            }
            final String _tmpAutoRescheduleRunTime;
            if (_cursor.isNull(_cursorIndexOfAutoRescheduleRunTime)) {
              _tmpAutoRescheduleRunTime = null;
            } else {
              _tmpAutoRescheduleRunTime = _cursor.getString(_cursorIndexOfAutoRescheduleRunTime);
            }
            final Boolean _tmpAutoRetryConnectionProblems;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAutoRetryConnectionProblems)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfAutoRetryConnectionProblems);
            }
            if (_tmp_2 == null) {
              _tmpAutoRetryConnectionProblems = null;
            } else {
              _tmpAutoRetryConnectionProblems = _tmp_2 != 0;
            }
            final Boolean _tmpAutoRetry;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAutoRetry)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAutoRetry);
            }
            if (_tmp_3 == null) {
              _tmpAutoRetry = null;
            } else {
              _tmpAutoRetry = _tmp_3 != 0;
            }
            final Integer _tmpNumberOfRetries;
            if (_cursor.isNull(_cursorIndexOfNumberOfRetries)) {
              _tmpNumberOfRetries = null;
            } else {
              _tmpNumberOfRetries = _cursor.getInt(_cursorIndexOfNumberOfRetries);
            }
            final Integer _tmpRetryIntervalMins;
            if (_cursor.isNull(_cursorIndexOfRetryIntervalMins)) {
              _tmpRetryIntervalMins = null;
            } else {
              _tmpRetryIntervalMins = _cursor.getInt(_cursorIndexOfRetryIntervalMins);
            }
            final Long _tmpUssdTimeoutMillis;
            if (_cursor.isNull(_cursorIndexOfUssdTimeoutMillis)) {
              _tmpUssdTimeoutMillis = null;
            } else {
              _tmpUssdTimeoutMillis = _cursor.getLong(_cursorIndexOfUssdTimeoutMillis);
            }
            _result = new OfferEntity(_tmpId,_tmpName,_tmpUssdCode,_tmpPrice,_tmpType,_tmpTag,_tmpIsActive,_tmpAutoReschedule,_tmpAutoRescheduleRunTime,_tmpAutoRetryConnectionProblems,_tmpAutoRetry,_tmpNumberOfRetries,_tmpRetryIntervalMins,_tmpUssdTimeoutMillis);
          } else {
            // Null rather than an exception tells the caller that nothing matched.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one offer by id; completes with null when absent.
  @Override
  public Object getOfferById(@NonNull final UUID id,
      @NonNull final Continuation<? super OfferEntity> $completion) {
    final String _sql = "SELECT * FROM offers WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is encoded with the same UUID-to-bytes conversion used when writing, so the blob
    // comparison in the WHERE clause matches the stored row.
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OfferEntity>() {
      @Override
      @Nullable
      public OfferEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUssdCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ussdCode");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfAutoReschedule = CursorUtil.getColumnIndexOrThrow(_cursor, "autoReschedule");
          final int _cursorIndexOfAutoRescheduleRunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRescheduleRunTime");
          final int _cursorIndexOfAutoRetryConnectionProblems = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRetryConnectionProblems");
          final int _cursorIndexOfAutoRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRetry");
          final int _cursorIndexOfNumberOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRetries");
          final int _cursorIndexOfRetryIntervalMins = CursorUtil.getColumnIndexOrThrow(_cursor, "retryIntervalMins");
          final int _cursorIndexOfUssdTimeoutMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "ussdTimeoutMillis");
          final OfferEntity _result;
          // Only the first row is read; any further rows with the same id would be ignored.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUssdCode;
            if (_cursor.isNull(_cursorIndexOfUssdCode)) {
              _tmpUssdCode = null;
            } else {
              _tmpUssdCode = _cursor.getString(_cursorIndexOfUssdCode);
            }
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final OfferType _tmpType;
            _tmpType = __OfferType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final OfferTag _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = __OfferTag_stringToEnum(_cursor.getString(_cursorIndexOfTag));
            }
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final Boolean _tmpAutoReschedule;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAutoReschedule)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAutoReschedule);
            }
            if (_tmp_1 == null) {
              _tmpAutoReschedule = null;
            } else {
              _tmpAutoReschedule = _tmp_1 != 0;
            }
            final String _tmpAutoRescheduleRunTime;
            if (_cursor.isNull(_cursorIndexOfAutoRescheduleRunTime)) {
              _tmpAutoRescheduleRunTime = null;
            } else {
              _tmpAutoRescheduleRunTime = _cursor.getString(_cursorIndexOfAutoRescheduleRunTime);
            }
            final Boolean _tmpAutoRetryConnectionProblems;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAutoRetryConnectionProblems)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfAutoRetryConnectionProblems);
            }
            if (_tmp_2 == null) {
              _tmpAutoRetryConnectionProblems = null;
            } else {
              _tmpAutoRetryConnectionProblems = _tmp_2 != 0;
            }
            final Boolean _tmpAutoRetry;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAutoRetry)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAutoRetry);
            }
            if (_tmp_3 == null) {
              _tmpAutoRetry = null;
            } else {
              _tmpAutoRetry = _tmp_3 != 0;
            }
            final Integer _tmpNumberOfRetries;
            if (_cursor.isNull(_cursorIndexOfNumberOfRetries)) {
              _tmpNumberOfRetries = null;
            } else {
              _tmpNumberOfRetries = _cursor.getInt(_cursorIndexOfNumberOfRetries);
            }
            final Integer _tmpRetryIntervalMins;
            if (_cursor.isNull(_cursorIndexOfRetryIntervalMins)) {
              _tmpRetryIntervalMins = null;
            } else {
              _tmpRetryIntervalMins = _cursor.getInt(_cursorIndexOfRetryIntervalMins);
            }
            final Long _tmpUssdTimeoutMillis;
            if (_cursor.isNull(_cursorIndexOfUssdTimeoutMillis)) {
              _tmpUssdTimeoutMillis = null;
            } else {
              _tmpUssdTimeoutMillis = _cursor.getLong(_cursorIndexOfUssdTimeoutMillis);
            }
            _result = new OfferEntity(_tmpId,_tmpName,_tmpUssdCode,_tmpPrice,_tmpType,_tmpTag,_tmpIsActive,_tmpAutoReschedule,_tmpAutoRescheduleRunTime,_tmpAutoRetryConnectionProblems,_tmpAutoRetry,_tmpNumberOfRetries,_tmpRetryIntervalMins,_tmpUssdTimeoutMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converter classes are needed because UUIDs and both enums are converted by the helpers
  // in this class, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes the enum's constant name as text, e.g. DATA becomes "DATA"; the reader below must
  // accept exactly the same names or stored rows can't be read back.
  private String __OfferType_enumToString(@NonNull final OfferType _value) {
    switch (_value) {
      case NONE: return "NONE";
      case VOICE: return "VOICE";
      case DATA: return "DATA";
      case SMS: return "SMS";
      // A constant not covered by a case reaches here and throws, so adding a constant to
      // OfferType needs a matching case here and in the reader.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Nine tag constants, OFFER_1 to OFFER_9, each stored under its own name.
  private String __OfferTag_enumToString(@NonNull final OfferTag _value) {
    switch (_value) {
      case OFFER_1: return "OFFER_1";
      case OFFER_2: return "OFFER_2";
      case OFFER_3: return "OFFER_3";
      case OFFER_4: return "OFFER_4";
      case OFFER_5: return "OFFER_5";
      case OFFER_6: return "OFFER_6";
      case OFFER_7: return "OFFER_7";
      case OFFER_8: return "OFFER_8";
      case OFFER_9: return "OFFER_9";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the type writer with an exact, case-sensitive match, so "voice" throws; a null
  // argument throws from the String switch.
  private OfferType __OfferType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "NONE": return OfferType.NONE;
      case "VOICE": return OfferType.VOICE;
      case "DATA": return OfferType.DATA;
      case "SMS": return OfferType.SMS;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Inverse of the tag writer; the readers check for NULL first, since the tag column is optional.
  private OfferTag __OfferTag_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "OFFER_1": return OfferTag.OFFER_1;
      case "OFFER_2": return OfferTag.OFFER_2;
      case "OFFER_3": return OfferTag.OFFER_3;
      case "OFFER_4": return OfferTag.OFFER_4;
      case "OFFER_5": return OfferTag.OFFER_5;
      case "OFFER_6": return OfferTag.OFFER_6;
      case "OFFER_7": return OfferTag.OFFER_7;
      case "OFFER_8": return OfferTag.OFFER_8;
      case "OFFER_9": return OfferTag.OFFER_9;
      // Unknown tag text ends the whole read with this exception rather than skipping the row.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}

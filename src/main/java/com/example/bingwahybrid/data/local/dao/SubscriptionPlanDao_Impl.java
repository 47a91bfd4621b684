/*
 * Stores subscription plans in the `subscription_plans` table through Room. Each row holds a text
 * `type`, a UUID package id stored as a blob, and a numeric `limit`. Every method wraps its work
 * in a Callable and hands it to CoroutinesRoom.execute, returning that suspending result, so
 * callers await it from a coroutine. Writes run between beginTransaction and endTransaction, and
 * reads map cursor rows back into SubscriptionPlanEntity objects in the order type, package id,
 * limit. The adapters and the shared delete statement are built once in the constructor and reused
 * on the same database by every call.
 */
package com.example.bingwahybrid.data.local.dao;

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

import com.example.bingwahybrid.data.local.entity.SubscriptionPlanEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriptionPlanDao_Impl implements SubscriptionPlanDao {
  // Database that every adapter, statement and query here is bound to; each write begins and ends
  // its transaction on it.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE, so saving a plan whose key already exists
  // overwrites that row instead of failing.
  private final EntityInsertionAdapter<SubscriptionPlanEntity> __insertionAdapterOfSubscriptionPlanEntity;

  private final EntityDeletionOrUpdateAdapter<SubscriptionPlanEntity> __deletionAdapterOfSubscriptionPlanEntity;

  // Updates with OR ABORT, so a constraint violation fails the statement, and the exception leaves
  // updatePlan without marking its transaction successful.
  private final EntityDeletionOrUpdateAdapter<SubscriptionPlanEntity> __updateAdapterOfSubscriptionPlanEntity;

  // Reusable statement that empties the table; each deleteAllPlans call acquires it and then
  // releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPlans;

  public SubscriptionPlanDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriptionPlanEntity = new EntityInsertionAdapter<SubscriptionPlanEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `subscription_plans` (`type`,`subscriptionPackageId`,`limit`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubscriptionPlanEntity entity) {
        // A null type is bound as SQL NULL instead of being passed to bindString.
        if (entity.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getType());
        }
        // The UUID is stored as a 16-byte blob; getAllPlans and getByType turn it back with
        // convertByteToUUID.
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getSubscriptionPackageId()));
        statement.bindLong(3, entity.getLimit());
      }
    };
    this.__deletionAdapterOfSubscriptionPlanEntity = new EntityDeletionOrUpdateAdapter<SubscriptionPlanEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched only by `type`, so the entity's package id and limit play no part in
        // choosing which row is deleted.
        return "DELETE FROM `subscription_plans` WHERE `type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubscriptionPlanEntity entity) {
        if (entity.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getType());
        }
      }
    };
    this.__updateAdapterOfSubscriptionPlanEntity = new EntityDeletionOrUpdateAdapter<SubscriptionPlanEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // All three columns are set and the row is found by the entity's own `type`. If no row has
        // that type, nothing changes and no error is raised.
        return "UPDATE OR ABORT `subscription_plans` SET `type` = ?,`subscriptionPackageId` = ?,`limit` = ? WHERE `type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubscriptionPlanEntity entity) {
        if (entity.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getType());
        }
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getSubscriptionPackageId()));
        statement.bindLong(3, entity.getLimit());
        // Parameter 4 repeats the type for the WHERE clause, so the row is found by the same value
        // it is set to. A null type matches no row, because `type = NULL` is never true in SQL.
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
      }
    };
    this.__preparedStmtOfDeleteAllPlans = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // WHERE 1 is true for every row, so the whole table is cleared.
        final String _query = "DELETE FROM subscription_plans WHERE 1";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final SubscriptionPlanEntity subscriptionPlan,
      final Continuation<? super Unit> continuation) {
    // The true flag tells Room that the callable runs as a write transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally; if insert throws,
        // endTransaction in the finally block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubscriptionPlanEntity.insert(subscriptionPlan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deletePlan(final SubscriptionPlanEntity subscriptionPlan,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The deleted-row count returned by handle is ignored, so deleting a plan that isn't
          // stored completes quietly.
          __deletionAdapterOfSubscriptionPlanEntity.handle(subscriptionPlan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updatePlan(final SubscriptionPlanEntity subscriptionPlan,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As in deletePlan, the affected-row count is ignored, so updating a type that isn't
          // stored does nothing and reports nothing.
          __updateAdapterOfSubscriptionPlanEntity.handle(subscriptionPlan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllPlans(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in the outer
        // finally, so it is freed for reuse even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPlans.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllPlans.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllPlans(
      final Continuation<? super List<SubscriptionPlanEntity>> continuation) {
    final String _sql = "SELECT * FROM subscription_plans";
    // The query has no parameters, so its bind count is 0. The statement is released in the
    // callable's finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read without a transaction, and the cancellation signal lets a
    // cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SubscriptionPlanEntity>>() {
      @Override
      @NonNull
      public List<SubscriptionPlanEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong slot.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubscriptionPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPackageId");
          final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit");
          // The list is presized to the row count, so an empty table yields an empty list and
          // never null.
          final List<SubscriptionPlanEntity> _result = new ArrayList<SubscriptionPlanEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubscriptionPlanEntity _item;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final UUID _tmpSubscriptionPackageId;
            _tmpSubscriptionPackageId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSubscriptionPackageId));
            final long _tmpLimit;
            _tmpLimit = _cursor.getLong(_cursorIndexOfLimit);
            _item = new SubscriptionPlanEntity(_tmpType,_tmpSubscriptionPackageId,_tmpLimit);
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

  // Completes with the first row whose type matches, or with null.
  @Override
  public Object getByType(final String type,
      final Continuation<? super SubscriptionPlanEntity> continuation) {
    final String _sql = "SELECT * FROM subscription_plans WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, and since `type = NULL` is never true, getByType(null)
    // completes with null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SubscriptionPlanEntity>() {
      @Override
      @Nullable
      public SubscriptionPlanEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubscriptionPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPackageId");
          final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit");
          final SubscriptionPlanEntity _result;
          // Only the first row is read; any further rows with the same type are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final UUID _tmpSubscriptionPackageId;
            _tmpSubscriptionPackageId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSubscriptionPackageId));
            final long _tmpLimit;
            _tmpLimit = _cursor.getLong(_cursorIndexOfLimit);
            _result = new SubscriptionPlanEntity(_tmpType,_tmpSubscriptionPackageId,_tmpLimit);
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

  // No type converters are listed, because UUID columns are converted by UUIDUtil directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads the global recent searches in SQLite through Room. The constructor builds one
 * insert and one delete adapter per table plus a reusable delete-by-location statement, and each
 * interface method wraps one of them in a deferred Single or Completable, or a Room coroutine call
 * for the suspend form. Writes run inside a transaction on __db that commits only if the statement
 * finishes without throwing, and rolls back otherwise. Terms are read newest first across all
 * locations, and shops newest first for one exact latitude and longitude pair. The Rx and suspend
 * location deletes share deleteVendorsByLatLon.
 */
package com.bribenor.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.search.recent.GlobalRecentSearchesTermEntity;
import app.search.recent.GlobalRecentSearchesVendorEntity;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the global recent searches: the terms in global_recent_search_term, one row per term,
 * and the shops in global_recent_search_vendor, one row per shop with the delivery location it
 * was searched from.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchDaoImpl implements RecentSearchDao {
  // The database every adapter and statement below is bound to; each write opens its transaction
  // here.
  private final RoomDatabase __db;

  // Writes one term row; its SQL replaces a conflicting row instead of failing.
  private final EntityInsertionAdapter<GlobalRecentSearchesTermEntity> __insertionAdapterOfTermEntity;

  // Writes one shop row together with the location it was searched from; also INSERT OR REPLACE,
  // so a conflicting row is overwritten rather than raising an error.
  private final EntityInsertionAdapter<GlobalRecentSearchesVendorEntity> __insertionAdapterOfVendorEntity;

  // Deletes the term row whose termName equals the given entity's; verticalType and timestamp play
  // no part in the match.
  private final EntityDeletionOrUpdateAdapter<GlobalRecentSearchesTermEntity> __deletionAdapterOfTermEntity;

  // Deletes by shopId alone, so the shop is removed from every location it was saved under, not
  // just the current one.
  private final EntityDeletionOrUpdateAdapter<GlobalRecentSearchesVendorEntity> __deletionAdapterOfVendorEntity;

  // One compiled delete-by-location statement shared across calls; deleteVendorsByLatLon acquires
  // it and has to release it so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecentVendorsByLatLon;

  public RecentSearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTermEntity = new EntityInsertionAdapter<GlobalRecentSearchesTermEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A term searched again replaces its row, so it keeps one row with the newest timestamp.
        return "INSERT OR REPLACE INTO `global_recent_search_term` (`termName`,`verticalType`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GlobalRecentSearchesTermEntity entity) {
        // termName is bound with no null check, so the entity has to carry a non-null term; a null
        // verticalType is stored as NULL and read back as null.
        statement.bindString(1, entity.getTermName());
        if (entity.getVerticalType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVerticalType());
        }
        statement.bindLong(3, entity.getTimestamp());
      }
    };
    this.__insertionAdapterOfVendorEntity = new EntityInsertionAdapter<GlobalRecentSearchesVendorEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `global_recent_search_vendor` (`shopId`,`shopName`,`logo`,`latitude`,`longitude`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GlobalRecentSearchesVendorEntity entity) {
        statement.bindLong(1, entity.getShopId());
        if (entity.getShopName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getShopName());
        }
        if (entity.getLogo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLogo());
        }
        // A shop saved with a NULL latitude or longitude is never returned by
        // getAllRecentVendorsByLatLon or removed by the delete by location, because = against NULL
        // is never true in SQL.
        if (entity.getLatitude() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getLongitude());
        }
        statement.bindLong(6, entity.getTimestamp());
      }
    };
    this.__deletionAdapterOfTermEntity = new EntityDeletionOrUpdateAdapter<GlobalRecentSearchesTermEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `global_recent_search_term` WHERE `termName` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GlobalRecentSearchesTermEntity entity) {
        statement.bindString(1, entity.getTermName());
      }
    };
    this.__deletionAdapterOfVendorEntity = new EntityDeletionOrUpdateAdapter<GlobalRecentSearchesVendorEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `global_recent_search_vendor` WHERE `shopId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GlobalRecentSearchesVendorEntity entity) {
        statement.bindLong(1, entity.getShopId());
      }
    };
    this.__preparedStmtOfDeleteAllRecentVendorsByLatLon = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on exact double equality: a shop saved at 52.52, 13.405 is deleted for exactly
        // those values but not for 52.5200001, 13.405.
        return "delete from global_recent_search_vendor where latitude = ? and longitude = ?";
      }
    };
  }

  // No type converters are needed here, since every bound column is a string, a long or a double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Single<List<GlobalRecentSearchesTermEntity>> getAllRecentTerms() {
    // The query takes no arguments, so the one acquired statement serves every subscription; it
    // goes back to Room's pool only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from global_recent_search_term order by timestamp desc", 0);
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<List<GlobalRecentSearchesTermEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<GlobalRecentSearchesTermEntity> call() throws Exception {
        // Runs on the thread that subscribes; each subscription queries afresh and emits once, so
        // later inserts are not pushed to an earlier subscriber.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTermName = CursorUtil.getColumnIndexOrThrow(_cursor, "termName");
          final int _cursorIndexOfVerticalType = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalType");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Presized to the row count; an empty table yields an empty list, not an error.
          final List<GlobalRecentSearchesTermEntity> _result = new ArrayList<GlobalRecentSearchesTermEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpVerticalType = _cursor.isNull(_cursorIndexOfVerticalType) ? null : _cursor.getString(_cursorIndexOfVerticalType);
            _result.add(new GlobalRecentSearchesTermEntity(
                _cursor.getString(_cursorIndexOfTermName),
                _tmpVerticalType,
                _cursor.getLong(_cursorIndexOfTimestamp)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<List<GlobalRecentSearchesVendorEntity>> getAllRecentVendorsByLatLon(
      final double latitude, final double longitude) {
    // Latitude and longitude are bound once, when the Single is built, so every subscription to it
    // queries that same location.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from global_recent_search_vendor where latitude = ? and longitude = ? order by timestamp desc", 2);
    _statement.bindDouble(1, latitude);
    _statement.bindDouble(2, longitude);
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<List<GlobalRecentSearchesVendorEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<GlobalRecentSearchesVendorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
          final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // A location with no saved shops gives an empty list.
          final List<GlobalRecentSearchesVendorEntity> _result = new ArrayList<GlobalRecentSearchesVendorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new GlobalRecentSearchesVendorEntity(
                _cursor.getLong(_cursorIndexOfShopId),
                _cursor.isNull(_cursorIndexOfShopName) ? null : _cursor.getString(_cursorIndexOfShopName),
                _cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo),
                _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude),
                _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getDouble(_cursorIndexOfLongitude),
                _cursor.getLong(_cursorIndexOfTimestamp)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Completable insertRecentTerm(final GlobalRecentSearchesTermEntity recentSearchTerm) {
    // Nothing is written until the Completable is subscribed, and each subscription inserts again;
    // an exception inside the transaction rolls it back and reaches the subscriber as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // beginTransaction sits before the try so that endTransaction in finally only runs for a
        // transaction that was opened; setTransactionSuccessful is skipped when insert throws, so
        // endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTermEntity.insert(recentSearchTerm);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertRecentVendor(final GlobalRecentSearchesVendorEntity recentSearchVendor) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVendorEntity.insert(recentSearchVendor);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteRecentTerm(final GlobalRecentSearchesTermEntity recentSearchTerm) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A term with no matching row deletes nothing and the Completable still completes
          // normally.
          __deletionAdapterOfTermEntity.handle(recentSearchTerm);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteRecentVendor(final GlobalRecentSearchesVendorEntity recentSearchVendor) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfVendorEntity.handle(recentSearchVendor);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAllRecentVendorsByLatLon(final double latitude, final double longitude) {
    // Shares deleteVendorsByLatLon with the suspend form, so both use the same statement and
    // transaction handling.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        deleteVendorsByLatLon(latitude, longitude);
        return null;
      }
    });
  }

  @Override
  public Object deleteAllRecentVendorsByLatLonSuspend(final double latitude, final double longitude,
      final Continuation<? super Unit> $completion) {
    // Kotlin exposes the interface's suspend function to Java as this method with a Continuation
    // and an Object result; CoroutinesRoom.execute with true runs the callable as a transaction,
    // and deleteVendorsByLatLon opens a nested one inside it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        deleteVendorsByLatLon(latitude, longitude);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  private void deleteVendorsByLatLon(final double latitude, final double longitude) {
    // The values are bound before the transaction opens; release in finally runs after
    // endTransaction, also when the delete throws, so the shared statement always returns for
    // reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecentVendorsByLatLon.acquire();
    _stmt.bindDouble(1, latitude);
    _stmt.bindDouble(2, longitude);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; a location with no saved shops simply deletes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecentVendorsByLatLon.release(_stmt);
    }
  }
}

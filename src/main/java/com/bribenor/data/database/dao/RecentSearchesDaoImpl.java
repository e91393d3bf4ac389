/*
 * Keeps recent search terms per shop in `recent_searches`, storing each term list as a single
 * string through DatabaseConverters. Inserts go through an INSERT OR REPLACE adapter, and updates
 * go through a shared statement that rewrites searchTerms for one shopId. Reads use an RxJava
 * Single that fails with EmptyResultSetException when the shop has no row. The blocking insert and
 * update each run in their own transaction and first assert they are not inside a suspending
 * transaction.
 */
package com.bribenor.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bribenor.data.database.converter.DatabaseConverters;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.search.recent.RecentSearchesEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchesDaoImpl implements RecentSearchShopDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentSearchesEntity> __insertionAdapterOfRecentSearchesEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSearchTermsForShopId;

  public RecentSearchesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearchesEntity = new EntityInsertionAdapter<RecentSearchesEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An insert whose key conflicts with an existing row replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `recent_searches` (`shopId`,`searchTerms`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentSearchesEntity entity) {
        // shopId is a nullable Long, and a null value is bound as SQL NULL.
        if (entity.getShopId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getShopId());
        }
        final String _tmp;
        // A null term list skips the converter entirely and stores NULL.
        if (entity.getSearchTerms() == null) {
          _tmp = null;
        } else {
          _tmp = DatabaseConverters.INSTANCE.stringListToString(entity.getSearchTerms());
        }
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfUpdateSearchTermsForShopId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This statement only changes rows that already exist. If no row has the shopId, nothing
        // is written and no row is created.
        return "update recent_searches set searchTerms = ? where shopId = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Single<RecentSearchesEntity> getRecentSearchesByShopId(final long shopId) {
    // LIMIT 1 keeps at most one row, even if several share the shopId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recent_searches WHERE shopId = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shopId);
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<RecentSearchesEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public RecentSearchesEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
            final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTerms");
            final RecentSearchesEntity _result;
            if (_cursor.moveToFirst()) {
              final Long _tmpShopId;
              if (_cursor.isNull(_cursorIndexOfShopId)) {
                _tmpShopId = null;
              } else {
                _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
              }
              final List<String> _tmpSearchTerms;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfSearchTerms);
              }
              // A NULL column gives searchTerms null; it is not turned into an empty list.
              if (_tmp != null) {
                _tmpSearchTerms = DatabaseConverters.INSTANCE.stringToList(_tmp);
              } else {
                _tmpSearchTerms = null;
              }
              _result = new RecentSearchesEntity(_tmpShopId,_tmpSearchTerms);
            } else {
              _result = null;
            }
            // No row for the shop makes the Single fail with EmptyResultSetException instead of
            // emitting null.
            if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void insertNewRecentSearch(final RecentSearchesEntity recentSearches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentSearchesEntity.insert(recentSearches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSearchTermsForShopId(final long shopId, final List<String> searchTerms) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSearchTermsForShopId.acquire();
    int _argIndex = 1;
    final String _tmp;
    // The list goes to the converter even when it is null. A null result from the converter is
    // bound as SQL NULL.
    _tmp = DatabaseConverters.INSTANCE.stringListToString(searchTerms);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, shopId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSearchTermsForShopId.release(_stmt);
    }
  }
}

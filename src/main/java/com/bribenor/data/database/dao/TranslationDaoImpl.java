/*
 * Room implementation of TranslationDao, which caches translated text by hashKey together with a
 * timestamp. Inserts replace any existing row, and each blocking insert or delete runs in its own
 * transaction after asserting it is not inside a suspending transaction. getTranslation is the
 * suspend lookup: it runs through CoroutinesRoom and resolves to null rather than failing when no
 * row matches. deleteOldestTranslations trims the table down to the newest rows by timestamp.
 */
package com.bribenor.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import translation.TranslationEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslationDaoImpl implements TranslationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TranslationEntity> __insertionAdapterOfTranslationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTranslation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTranslations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldestTranslations;

  public TranslationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslationEntity = new EntityInsertionAdapter<TranslationEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Storing an existing hashKey again replaces the old text and timestamp.
        return "INSERT OR REPLACE INTO `translation` (`hashKey`,`translation`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TranslationEntity entity) {
        // A null hashKey is stored as NULL rather than rejected here.
        if (entity.getHashKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getHashKey());
        }
        if (entity.getTranslation() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTranslation());
        }
        statement.bindLong(3, entity.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteTranslation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "delete from translation where hashKey = ?";
      }
    };
    this.__preparedStmtOfDeleteAllTranslations = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "delete from translation";
      }
    };
    this.__preparedStmtOfDeleteOldestTranslations = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery picks the newest hashKeys, up to the bound limit, and every other row is
        // deleted. For example, with 10 rows and a limit of 3, seven rows are deleted.
        return "delete from translation where hashKey not in (select hashKey from translation order by timestamp desc limit ?)";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public void insertTranslation(final TranslationEntity translation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTranslationEntity.insert(translation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getTranslation(final String hashKey,
      final Continuation<? super TranslationEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from translation where hashKey = ?", 1);
    int _argIndex = 1;
    // A null hashKey binds NULL. Because `hashKey = NULL` is never true in SQL, the lookup then
    // finds nothing and returns null.
    if (hashKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hashKey);
    }
    // The cancellation signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TranslationEntity>() {
      @Override
      public TranslationEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfHashKey = CursorUtil.getColumnIndexOrThrow(_cursor, "hashKey");
            final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final TranslationEntity _result;
            if (_cursor.moveToFirst()) {
              final String _tmpHashKey;
              if (_cursor.isNull(_cursorIndexOfHashKey)) {
                _tmpHashKey = null;
              } else {
                _tmpHashKey = _cursor.getString(_cursorIndexOfHashKey);
              }
              final String _tmpTranslation;
              if (_cursor.isNull(_cursorIndexOfTranslation)) {
                _tmpTranslation = null;
              } else {
                _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
              }
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              _result = new TranslationEntity(_tmpHashKey,_tmpTranslation,_tmpTimestamp);
            } else {
              // No match yields null, which becomes the null result of the suspend function;
              // nothing is thrown here.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The statement is released after a single run, so each getTranslation call acquires a
            // fresh one.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteAllTranslations() {
    __db.assertNotSuspendingTransaction();
    // Takes no arguments, so nothing is bound before the delete runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTranslations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTranslations.release(_stmt);
    }
  }

  @Override
  public void deleteTranslation(final String hashKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTranslation.acquire();
    int _argIndex = 1;
    // Binding NULL here matches no rows, so nothing is deleted.
    if (hashKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hashKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTranslation.release(_stmt);
    }
  }

  @Override
  public void deleteOldestTranslations(final int toLeftEntityCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestTranslations.acquire();
    int _argIndex = 1;
    // The count is bound as the LIMIT value of the subquery. A negative count means no limit in
    // SQLite, so every row is kept.
    _stmt.bindLong(_argIndex, toLeftEntityCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldestTranslations.release(_stmt);
    }
  }
}

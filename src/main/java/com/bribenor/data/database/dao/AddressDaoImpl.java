/*
 * Stores AddressEntity objects as rows of the address table, with the optional area spread over
 * seven area_ columns. bindAddress fills the 21 placeholders shared by the insert and update
 * statements, and readAddress rebuilds an entity from the current cursor row, so the two must
 * cover the same columns. getAddress defers its query into an RxJava Single, and getAllAddresses
 * runs through CoroutinesRoom as a suspending call. Each write or delete runs on the calling
 * thread inside its own transaction: it commits only if setTransactionSuccessful is reached and
 * rolls back if the statement throws.
 */
package com.bribenor.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bribenor.data.database.converter.DatabaseConverters;

import entity.AddressArea;
import entity.AddressEntity;
import io.reactivex.rxjava3.core.Single;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the address table: the user's saved addresses, with the area flattened into the area_
 * columns and its aliases kept as one JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressDaoImpl implements AddressDao {
  // Every adapter and shared statement below is built on this database and runs its SQL there.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means an entity whose id already exists overwrites that row instead of
  // failing.
  private final EntityInsertionAdapter<AddressEntity> __insertionAdapterOfAddressEntity;

  // UPDATE OR ABORT changes the row whose id matches parameter 22; a constraint failure aborts the
  // statement.
  private final EntityDeletionOrUpdateAdapter<AddressEntity> __updateAdapterOfAddressEntity;

  // Shared statements are compiled once and then acquired and released on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAddress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAddresses;

  public AddressDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressEntity = new EntityInsertionAdapter<AddressEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes placeholder numbers 1 to 21, which bindAddress fills;
        // reordering only one side puts values into the wrong columns.
        return "INSERT OR REPLACE INTO `address` (`id`,`street`,`streetNumber`,`zip`,`longitude`,`latitude`,`description`,`floor`,`doorbellName`,`phone`,`details`,`isDefault`,`isServed`,`label`,`area_longitude`,`area_latitude`,`area_city`,`area_name`,`area_slug`,`area_isServed`,`area_aliases`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AddressEntity entity) {
        bindAddress(statement, entity);
      }
    };
    this.__updateAdapterOfAddressEntity = new EntityDeletionOrUpdateAdapter<AddressEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `address` SET `id` = ?,`street` = ?,`streetNumber` = ?,`zip` = ?,`longitude` = ?,`latitude` = ?,`description` = ?,`floor` = ?,`doorbellName` = ?,`phone` = ?,`details` = ?,`isDefault` = ?,`isServed` = ?,`label` = ?,`area_longitude` = ?,`area_latitude` = ?,`area_city` = ?,`area_name` = ?,`area_slug` = ?,`area_isServed` = ?,`area_aliases` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AddressEntity entity) {
        bindAddress(statement, entity);
        // Parameter 22 is the WHERE id. A null id binds NULL, and since id = NULL is never true in
        // SQL, no row is updated.
        if (entity.getId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAddress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "delete from address where id = ?";
      }
    };
    this.__preparedStmtOfDeleteAllAddresses = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "delete from address";
      }
    };
  }

  /** Binds the 21 columns in the order of the insert statement. */
  private static void bindAddress(final SupportSQLiteStatement statement, final AddressEntity entity) {
    bindLong(statement, 1, entity.getId());
    bindString(statement, 2, entity.getStreet());
    bindString(statement, 3, entity.getStreetNumber());
    bindString(statement, 4, entity.getZip());
    bindDouble(statement, 5, entity.getLongitude());
    bindDouble(statement, 6, entity.getLatitude());
    bindString(statement, 7, entity.getDescription());
    bindString(statement, 8, entity.getFloor());
    bindString(statement, 9, entity.getDoorbellName());
    bindString(statement, 10, entity.getPhone());
    bindString(statement, 11, entity.getDetails());
    // Booleans are stored as 1 or 0 through bindBoolean, and null stays NULL.
    bindBoolean(statement, 12, entity.isDefault());
    bindBoolean(statement, 13, entity.isServed());
    bindString(statement, 14, entity.getLabel());
    // With no area, all seven area_ columns are NULL. An area whose fields are all null also
    // writes seven NULLs, so it reads back as a null area.
    final AddressArea _tmpArea = entity.getArea();
    if (_tmpArea != null) {
      bindDouble(statement, 15, _tmpArea.getLongitude());
      bindDouble(statement, 16, _tmpArea.getLatitude());
      bindString(statement, 17, _tmpArea.getCity());
      bindString(statement, 18, _tmpArea.getName());
      bindString(statement, 19, _tmpArea.getSlug());
      bindBoolean(statement, 20, _tmpArea.isServed());
      // The alias list becomes a single string through DatabaseConverters, and a null list is
      // bound as NULL without conversion.
      bindString(statement, 21, _tmpArea.getAliases() == null ? null
          : DatabaseConverters.INSTANCE.stringListToString(_tmpArea.getAliases()));
    } else {
      // Placeholders 15 to 21 inclusive are the seven area_ columns.
      for (int _i = 15; _i <= 21; _i++) {
        statement.bindNull(_i);
      }
    }
  }

  // These helpers bind NULL for a null boxed value, because unboxing a null Long, Double or
  // Boolean into the typed bind calls would throw NullPointerException.
  private static void bindLong(final SupportSQLiteStatement statement, final int index, final Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  private static void bindDouble(final SupportSQLiteStatement statement, final int index, final Double value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindDouble(index, value);
    }
  }

  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private static void bindBoolean(final SupportSQLiteStatement statement, final int index, final Boolean value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      // true becomes 1 and false becomes 0, and readBoolean treats any non-zero value as true.
      statement.bindLong(index, value ? 1 : 0);
    }
  }

  // The list is empty because this class calls DatabaseConverters.INSTANCE directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  /** Reads the address at the cursor's current row; an area whose columns are all null is null. */
  private static AddressEntity readAddress(final Cursor _cursor) {
    // Indexes are looked up by name on each row read, so column order in the result does not
    // matter, but a missing column makes the lookup throw.
    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _street = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
    final int _streetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
    final int _zip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
    final int _longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
    final int _latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
    final int _description = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _floor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
    final int _doorbellName = CursorUtil.getColumnIndexOrThrow(_cursor, "doorbellName");
    final int _phone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
    final int _details = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
    final int _isDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
    final int _isServed = CursorUtil.getColumnIndexOrThrow(_cursor, "isServed");
    final int _label = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
    final int _areaLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "area_longitude");
    final int _areaLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "area_latitude");
    final int _areaCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area_city");
    final int _areaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
    final int _areaSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "area_slug");
    final int _areaIsServed = CursorUtil.getColumnIndexOrThrow(_cursor, "area_isServed");
    final int _areaAliases = CursorUtil.getColumnIndexOrThrow(_cursor, "area_aliases");
    final AddressArea _tmpArea;
    // One non-null area column is enough to build an area. For example, a row with only area_city
    // set gives an area with that city and null for the other six fields.
    if (!(_cursor.isNull(_areaLongitude) && _cursor.isNull(_areaLatitude) && _cursor.isNull(_areaCity)
        && _cursor.isNull(_areaName) && _cursor.isNull(_areaSlug) && _cursor.isNull(_areaIsServed)
        && _cursor.isNull(_areaAliases))) {
      // The stored alias text is turned back into a list by stringToList, and NULL stays a null
      // list.
      final String _tmpAliases = _cursor.isNull(_areaAliases) ? null : _cursor.getString(_areaAliases);
      _tmpArea = new AddressArea(
          readDouble(_cursor, _areaLongitude),
          readDouble(_cursor, _areaLatitude),
          readString(_cursor, _areaCity),
          readString(_cursor, _areaName),
          readString(_cursor, _areaSlug),
          readBoolean(_cursor, _areaIsServed),
          _tmpAliases == null ? null : DatabaseConverters.INSTANCE.stringToList(_tmpAliases));
    } else {
      _tmpArea = null;
    }
    // The constructor order is not the column order: area comes fifth, right after zip, and must
    // stay aligned with AddressEntity's constructor.
    return new AddressEntity(
        _cursor.isNull(_id) ? null : _cursor.getLong(_id),
        readString(_cursor, _street),
        readString(_cursor, _streetNumber),
        readString(_cursor, _zip),
        _tmpArea,
        readDouble(_cursor, _longitude),
        readDouble(_cursor, _latitude),
        readString(_cursor, _description),
        readString(_cursor, _floor),
        readString(_cursor, _doorbellName),
        readString(_cursor, _phone),
        readString(_cursor, _details),
        readBoolean(_cursor, _isDefault),
        readBoolean(_cursor, _isServed),
        readString(_cursor, _label));
  }

  private static String readString(final Cursor _cursor, final int index) {
    // The isNull checks keep SQL NULL as a Java null instead of whatever default the cursor getter
    // would return.
    return _cursor.isNull(index) ? null : _cursor.getString(index);
  }

  private static Double readDouble(final Cursor _cursor, final int index) {
    return _cursor.isNull(index) ? null : _cursor.getDouble(index);
  }

  private static Boolean readBoolean(final Cursor _cursor, final int index) {
    return _cursor.isNull(index) ? null : _cursor.getInt(index) != 0;
  }

  @Override
  public Single<AddressEntity> getAddress(final long id) {
    // The statement is taken from Room's pool with one argument slot, and the id is bound now, but
    // the query runs only when the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from address where id = ?", 1);
    _statement.bindLong(1, id);
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<AddressEntity>() {
      @Override
      protected void finalize() {
        // The pooled statement is released only when this Callable is garbage-collected, so
        // repeated subscriptions reuse the same bound statement.
        _statement.release();
      }

      @Override
      public AddressEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read. Zero rows raise EmptyResultSetException, so the Single
          // ends with an error rather than emitting null, which a Single cannot carry.
          final AddressEntity _result = _cursor.moveToFirst() ? readAddress(_cursor) : null;
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even when the empty-result exception is thrown.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object getAllAddresses(final Continuation<? super List<AddressEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from address", 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AddressEntity>>() {
      @Override
      public List<AddressEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count, so an empty table yields an empty list, never
          // null.
          final List<AddressEntity> _result = new ArrayList<AddressEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readAddress(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves a single call, so unlike in getAddress it is released as soon as
          // the cursor is done.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public void insertAddress(final AddressEntity address) {
    // Room's check that this blocking write is not issued from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddressEntity.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAddress(final AddressEntity address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the entity's id, the update changes nothing and raises no error.
      __updateAdapterOfAddressEntity.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAddress(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction and released in finally after
    // endTransaction, so it returns to reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddress.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      // Deleting an id that is not stored affects zero rows and does not fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAddress.release(_stmt);
    }
  }

  @Override
  public void deleteAllAddresses() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAddresses.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAddresses.release(_stmt);
    }
  }

  /** Deletes every stored address whose id is not among the given ones (the still valid ones). */
  @Override
  public void deleteInvalidAddresses(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL text is built on each call because the number of placeholders equals the list size.
    // For example, ids [3, 7] give "delete from address where id not in (?,?)" with 3 and 7 bound
    // to slots 1 and 2. An empty list gives "not in ()", which SQLite accepts as matching every
    // row, so every address is deleted.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from address where id not in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The statement is compiled directly rather than shared, because its text changes with the
    // list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id binds NULL. In SQL, id NOT IN a list that contains NULL is never true, so no row
      // is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Placeholders are bound before the transaction opens, so only the delete itself runs inside
    // it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

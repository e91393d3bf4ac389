/*
 * Caches each shop's popular items in SQLite through Room as a shop row with its lastUpdated time
 * plus the shop's popular_item rows. insertShopItems hands off to the default implementation in
 * PopularItemsDao. getPopularItems reads the shop row and then its items inside one transaction
 * and returns them as a Maybe. deleteShopById and clearExpiredShops run SQL against the shop table
 * only. Each blocking write wraps one statement in a transaction that commits only when the
 * statement completes.
 */
package com.bribenor.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bribenor.data.database.converter.DatabaseConverters;

import app.shop2.PopularItemEntity;
import app.shop2.ShopEntity;
import app.shop2.ShopPopularItems;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the popular items cache: a `shop` row with its lastUpdated time and the shop's
 * `popular_item` rows, which go with it (ON DELETE CASCADE).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopDaoImpl implements PopularItemsDao {
  // Shared by every adapter and statement; the blocking methods assert that they are not inside a
  // suspending transaction before touching it.
  private final RoomDatabase __db;

  // Writes the shop row with its lastUpdated time; a conflicting row is replaced rather than
  // rejected.
  private final EntityInsertionAdapter<ShopEntity> __insertionAdapterOfShopEntity;

  // Writes one popular item; badge and showDiscount are converted into SQLite column values in
  // bind.
  private final EntityInsertionAdapter<PopularItemEntity> __insertionAdapterOfPopularItemEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteShopById;

  // Shared statement for the expiry delete; clearExpiredShops acquires and releases it on each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfClearExpiredShops;

  public ShopDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShopEntity = new EntityInsertionAdapter<ShopEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `shop` (`shopId`,`lastUpdated`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ShopEntity entity) {
        statement.bindLong(1, entity.getShopId());
        statement.bindLong(2, entity.getLastUpdated());
      }
    };
    this.__insertionAdapterOfPopularItemEntity = new EntityInsertionAdapter<PopularItemEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `popular_item` (`id`,`shopId`,`name`,`priceText`,`price`,`priceWithoutDiscount`,`image`,`badge`,`trackingProductId`,`showDiscount`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PopularItemEntity entity) {
        // id, name and priceText are bound without null checks, so the entity has to carry
        // non-null values for them.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getShopId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getPriceText());
        statement.bindDouble(5, entity.getPrice());
        statement.bindDouble(6, entity.getPriceWithoutDiscount());
        if (entity.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImage());
        }
        // The badge is stored as the string DatabaseConverters.fromBadge returns, a null result as
        // NULL; __fetchPopularItems turns it back with toBadge.
        final String _tmpBadge = DatabaseConverters.INSTANCE.fromBadge(entity.getBadge());
        if (_tmpBadge == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmpBadge);
        }
        if (entity.getTrackingProductId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTrackingProductId());
        }
        final Boolean _tmpShowDiscount = entity.getShowDiscount();
        if (_tmpShowDiscount == null) {
          statement.bindNull(10);
        } else {
          // SQLite has no boolean type: true is stored as 1, false as 0 and null as NULL, and
          // __fetchPopularItems reads any non-zero value as true.
          statement.bindLong(10, _tmpShowDiscount ? 1 : 0);
        }
      }
    };
    this.__preparedStmtOfDeleteShopById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The shop's popular items go with it through the foreign key's ON DELETE CASCADE.
        return "delete from shop where shopId = ?";
      }
    };
    // Worked through: with a current time of 1,000,000,000 and lastUpdated 827,200,000 the
    // difference is 172,800,000, exactly two days, so >= deletes the shop; a lastUpdated one
    // millisecond later keeps it.
    this.__preparedStmtOfClearExpiredShops = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Popular items are cached for two days (2 * 24 * 3600 * 1000 ms) from the shop's
        // lastUpdated; the argument is the current time.
        return "delete from shop where ? - lastUpdated >= (2 * 24 * 3600 * 1000)";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Completable insertShopItems(final ShopPopularItems popularItems) {
    // Delegates to the interface's default implementation, which receives this DAO.
    return PopularItemsDao.DefaultImpls.insertShopItems(this, popularItems);
  }

  @Override
  public void deleteShopById(final long id) {
    // Throws when called from within a suspending Room transaction, where blocking DAO calls are
    // not allowed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShopById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      // A shopId with no row changes nothing and the call returns normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteShopById.release(_stmt);
    }
  }

  @Override
  public Maybe<ShopPopularItems> getPopularItems(final long shopId) {
    // No shop row completes the Maybe empty, so the caller can fetch from the network instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from shop where shopId = ?", 1);
    // shopId is bound when the Maybe is built; the statement returns to Room's pool only when the
    // callable is finalized, so repeated subscriptions reuse it.
    _statement.bindLong(1, shopId);
    return Maybe.fromCallable(new Callable<ShopPopularItems>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public ShopPopularItems call() throws Exception {
        // One transaction covers both reads, so the items come from the same database state as the
        // shop row.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          final ShopEntity _shop;
          try {
            final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
            // Only the first row is read; with no row, _shop stays null and so does the result
            // below.
            _shop = _cursor.moveToFirst()
                ? new ShopEntity(_cursor.getLong(_cursorIndexOfShopId), _cursor.getLong(_cursorIndexOfLastUpdated))
                : null;
          } finally {
            _cursor.close();
          }
          final ShopPopularItems _result = _shop == null ? null
              : new ShopPopularItems(_shop, __fetchPopularItems(_shop.getShopId()));
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  private List<PopularItemEntity> __fetchPopularItems(final long shopId) {
    // The loop below reads columns by position 0 to 9, matching this SELECT list's order, so the
    // list and those indices have to change together.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT `id`,`shopId`,`name`,`priceText`,`price`,`priceWithoutDiscount`,`image`,`badge`,`trackingProductId`,`showDiscount` FROM `popular_item` WHERE `shopId` = ?", 1);
    _stmt.bindLong(1, shopId);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A shop with no items gives an empty list, not null.
      final List<PopularItemEntity> _result = new ArrayList<PopularItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpImage = _cursor.isNull(6) ? null : _cursor.getString(6);
        final String _tmpBadge = _cursor.isNull(7) ? null : _cursor.getString(7);
        final String _tmpTrackingProductId = _cursor.isNull(8) ? null : _cursor.getString(8);
        final Boolean _tmpShowDiscount = _cursor.isNull(9) ? null : _cursor.getInt(9) != 0;
        _result.add(new PopularItemEntity(
            _cursor.getString(0),
            _cursor.getLong(1),
            _cursor.getString(2),
            _cursor.getString(3),
            _cursor.getDouble(4),
            _cursor.getDouble(5),
            _tmpImage,
            DatabaseConverters.INSTANCE.toBadge(_tmpBadge),
            _tmpTrackingProductId,
            _tmpShowDiscount));
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is used only within this call, so it is released as soon as the cursor
      // closes.
      _stmt.release();
    }
  }

  @Override
  public void insertShop(final ShopEntity shop) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShopEntity.insert(shop);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final List<PopularItemEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction: one failing insert rolls back the whole list, and an
      // empty list writes nothing.
      __insertionAdapterOfPopularItemEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearExpiredShops(final long expiredBefore) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearExpiredShops.acquire();
    // The bound value is the current time that lastUpdated is subtracted from in the SQL, so it
    // has to be in the same millisecond units as lastUpdated.
    _stmt.bindLong(1, expiredBefore);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearExpiredShops.release(_stmt);
    }
  }
}

/*
 * Stores and reads map routes and their route steps through Room. Two insertion adapters write
 * `map_routes` and `route_steps` rows with INSERT OR REPLACE, and each LocationEntity is split
 * into a latitude/longitude column pair. Two shared statements delete routes by orderId or by age.
 * getMapRoute returns an RxJava Single that reads one order's route row inside a transaction, then
 * loads its steps with a batched IN query that matches `route_steps.orderId`. Every blocking
 * method here except insertRiderMapRoute opens its own transaction and first asserts it is not
 * inside a suspending transaction.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bribenor.data.database.converter.DatabaseConverters;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import location.LocationEntity;
import maproute.MapRouteEntity;
import maproute.MapRouteRelation;
import maproute.RouteStepEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MapRouteDaoImpl implements RiderDao {
  // Single database handle shared by both adapters, both shared statements and every transaction
  // opened in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MapRouteEntity> __insertionAdapterOfMapRouteEntity;

  private final EntityInsertionAdapter<RouteStepEntity> __insertionAdapterOfRouteStepEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearExpiredEntities;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRiderMapRouteById;

  // Builds the adapters and shared statements once, so each DAO call reuses them instead of
  // rebuilding SQL text.
  public MapRouteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMapRouteEntity = new EntityInsertionAdapter<MapRouteEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Column order here fixes the bind indexes 1 to 13 used below. A conflicting row is
        // replaced as a whole rather than merged.
        return "INSERT OR REPLACE INTO `map_routes` (`orderId`,`overViewPolyline`,`timestamp`,`distance`,`subRoute`,`north_east_latitude`,`north_east_longitude`,`south_west_latitude`,`south_west_longitude`,`start_latitude`,`start_longitude`,`waypoint_latitude`,`waypoint_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MapRouteEntity entity) {
        statement.bindLong(1, entity.getOrderId());
        if (entity.getOverViewPolyline() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOverViewPolyline());
        }
        statement.bindLong(3, entity.getTimestamp());
        statement.bindLong(4, entity.getDistance());
        final String _tmp;
        // The sub-route list is stored as one text column by the converter. When the converter
        // returns null, the column gets SQL NULL.
        _tmp = DatabaseConverters.INSTANCE.locationListToString(entity.getSubRoute());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        // A null location writes NULL into both of its columns, so a route without a waypoint
        // stores NULL at indexes 12 and 13. getMapRoute relies on that pair of NULLs to read the
        // waypoint back as null.
        final LocationEntity _tmpNorthEastBound = entity.getNorthEastBound();
        if (_tmpNorthEastBound != null) {
          statement.bindDouble(6, _tmpNorthEastBound.getLatitude());
          statement.bindDouble(7, _tmpNorthEastBound.getLongitude());
        } else {
          statement.bindNull(6);
          statement.bindNull(7);
        }
        final LocationEntity _tmpSouthWestBound = entity.getSouthWestBound();
        if (_tmpSouthWestBound != null) {
          statement.bindDouble(8, _tmpSouthWestBound.getLatitude());
          statement.bindDouble(9, _tmpSouthWestBound.getLongitude());
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
        }
        final LocationEntity _tmpStartLocation = entity.getStartLocation();
        if (_tmpStartLocation != null) {
          statement.bindDouble(10, _tmpStartLocation.getLatitude());
          statement.bindDouble(11, _tmpStartLocation.getLongitude());
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
        }
        final LocationEntity _tmpWaypoint = entity.getWaypoint();
        if (_tmpWaypoint != null) {
          statement.bindDouble(12, _tmpWaypoint.getLatitude());
          statement.bindDouble(13, _tmpWaypoint.getLongitude());
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
        }
      }
    };
    this.__insertionAdapterOfRouteStepEntity = new EntityInsertionAdapter<RouteStepEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a routeStepId of 0 into NULL. A step whose id is still 0 therefore does not
        // write the literal value 0 into that column.
        return "INSERT OR REPLACE INTO `route_steps` (`orderId`,`distance`,`routeStepId`,`mapRouteId`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude`) VALUES (?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RouteStepEntity entity) {
        statement.bindLong(1, entity.getOrderId());
        statement.bindLong(2, entity.getDistance());
        statement.bindLong(3, entity.getRouteStepId());
        statement.bindLong(4, entity.getMapRouteId());
        final LocationEntity _tmpStartLocation = entity.getStartLocation();
        if (_tmpStartLocation != null) {
          statement.bindDouble(5, _tmpStartLocation.getLatitude());
          statement.bindDouble(6, _tmpStartLocation.getLongitude());
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
        }
        final LocationEntity _tmpEndLocation = entity.getEndLocation();
        if (_tmpEndLocation != null) {
          statement.bindDouble(7, _tmpEndLocation.getLatitude());
          statement.bindDouble(8, _tmpEndLocation.getLongitude());
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
        }
      }
    };
    this.__preparedStmtOfClearExpiredEntities = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes rows whose age reaches 5 * 3600 * 1000 = 18,000,000, which is five hours when
        // timestamps are milliseconds. For example, with an argument of 20,000,000, a row stamped
        // 1,000,000 is 19,000,000 old and is deleted, while a row stamped 3,000,000 is 17,000,000
        // old and is kept.
        return "delete from map_routes where ? - timestamp >= (5 * 3600 * 1000)";
      }
    };
    this.__preparedStmtOfDeleteRiderMapRouteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "delete from map_routes where orderId = ?";
      }
    };
  }

  // Returns no converter classes, because every conversion here goes through the
  // DatabaseConverters.INSTANCE singleton directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public void clearExpiredEntities(final long timestamp) {
    // Guards this blocking call against running inside a coroutine-based Room transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement is handed out by acquire and must be given back by the release in the
    // finally block, even when the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearExpiredEntities.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    // setTransactionSuccessful is reached only if the delete did not throw. Otherwise
    // endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearExpiredEntities.release(_stmt);
    }
  }

  @Override
  public void deleteRiderMapRouteById(final long orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRiderMapRouteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRiderMapRouteById.release(_stmt);
    }
  }

  @Override
  public Single<MapRouteRelation> getMapRoute(final long orderId) {
    // The query is bound once when getMapRoute is called. The same bound statement serves every
    // subscription to the Single and is released only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from map_routes where orderId = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<MapRouteRelation>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public MapRouteRelation call() throws Exception {
        // Reading the route row and its step rows in one transaction keeps the two queries
        // consistent with each other.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfOverViewPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "overViewPolyline");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfSubRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "subRoute");
            final int _cursorIndexOfNorthEastLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "north_east_latitude");
            final int _cursorIndexOfNorthEastLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "north_east_longitude");
            final int _cursorIndexOfSouthWestLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "south_west_latitude");
            final int _cursorIndexOfSouthWestLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "south_west_longitude");
            final int _cursorIndexOfStartLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "start_latitude");
            final int _cursorIndexOfStartLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "start_longitude");
            final int _cursorIndexOfWaypointLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoint_latitude");
            final int _cursorIndexOfWaypointLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "waypoint_longitude");
            // The first cursor pass only collects distinct orderIds as keys, each with an empty
            // list that the relation fetch then fills.
            final HashMap<Long, ArrayList<RouteStepEntity>> _collectionRouteSteps = new HashMap<Long, ArrayList<RouteStepEntity>>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey = _cursor.getLong(_cursorIndexOfOrderId);
              if (!_collectionRouteSteps.containsKey(_tmpKey)) {
                _collectionRouteSteps.put(_tmpKey, new ArrayList<RouteStepEntity>());
              }
            }
            // Rewinds the cursor to before the first row once the key-collecting pass is done.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionRouteSteps in place, so the later get by orderId finds
            // the loaded steps.
            __fetchRelationshiprouteStepsAscomBribenorDataDatabaseEntityRiderRouteStepEntity(_collectionRouteSteps);
            final MapRouteRelation _result;
            // Only the first matching row is turned into a result. Any further rows would only
            // have added keys to the step map.
            if (_cursor.moveToFirst()) {
              final MapRouteEntity _tmpMapRoute;
              final long _tmpOrderId;
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
              final String _tmpOverViewPolyline;
              if (_cursor.isNull(_cursorIndexOfOverViewPolyline)) {
                _tmpOverViewPolyline = null;
              } else {
                _tmpOverViewPolyline = _cursor.getString(_cursorIndexOfOverViewPolyline);
              }
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              final int _tmpDistance;
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              final List<LocationEntity> _tmpSubRoute;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfSubRoute)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfSubRoute);
              }
              // The converter receives null when the column is NULL, and its return value is
              // passed on unchanged.
              _tmpSubRoute = DatabaseConverters.INSTANCE.toLocationList(_tmp);
              final LocationEntity _tmpNorthEastBound;
              final double _tmpNorthEastBound1;
              // The north-east, south-west and start locations are always built from their column
              // pairs. Only the waypoint can come back as null.
              _tmpNorthEastBound1 = _cursor.getDouble(_cursorIndexOfNorthEastLatitude);
              final double _tmpNorthEastBound2;
              _tmpNorthEastBound2 = _cursor.getDouble(_cursorIndexOfNorthEastLongitude);
              _tmpNorthEastBound = new LocationEntity(_tmpNorthEastBound1,_tmpNorthEastBound2);
              final LocationEntity _tmpSouthWestBound;
              final double _tmpSouthWestBound1;
              _tmpSouthWestBound1 = _cursor.getDouble(_cursorIndexOfSouthWestLatitude);
              final double _tmpSouthWestBound2;
              _tmpSouthWestBound2 = _cursor.getDouble(_cursorIndexOfSouthWestLongitude);
              _tmpSouthWestBound = new LocationEntity(_tmpSouthWestBound1,_tmpSouthWestBound2);
              final LocationEntity _tmpStartLocation;
              final double _tmpStartLocation1;
              _tmpStartLocation1 = _cursor.getDouble(_cursorIndexOfStartLatitude);
              final double _tmpStartLocation2;
              _tmpStartLocation2 = _cursor.getDouble(_cursorIndexOfStartLongitude);
              _tmpStartLocation = new LocationEntity(_tmpStartLocation1,_tmpStartLocation2);
              final LocationEntity _tmpWaypoint;
              // The waypoint is null only when both of its columns are NULL, which matches how the
              // insert adapter writes a null waypoint.
              if (_cursor.isNull(_cursorIndexOfWaypointLatitude) && _cursor.isNull(_cursorIndexOfWaypointLongitude)) {
                _tmpWaypoint = null;
              } else {
                final double _tmpWaypoint1;
                _tmpWaypoint1 = _cursor.getDouble(_cursorIndexOfWaypointLatitude);
                final double _tmpWaypoint2;
                _tmpWaypoint2 = _cursor.getDouble(_cursorIndexOfWaypointLongitude);
                _tmpWaypoint = new LocationEntity(_tmpWaypoint1,_tmpWaypoint2);
              }
              // Constructor arguments follow the entity's own parameter order, not the column
              // order of the table.
              _tmpMapRoute = new MapRouteEntity(_tmpOrderId,_tmpNorthEastBound,_tmpSouthWestBound,_tmpStartLocation,_tmpWaypoint,_tmpOverViewPolyline,_tmpTimestamp,_tmpDistance,_tmpSubRoute);
              final ArrayList<RouteStepEntity> _tmpRouteStepsCollection;
              final Long _tmpKey_1;
              _tmpKey_1 =_cursor.getLong(_cursorIndexOfOrderId);
              // Falls back to an empty list, so the returned relation never carries null steps
              // even when no key was found.
              _tmpRouteStepsCollection = _collectionRouteSteps.get(_tmpKey_1);
              final ArrayList<RouteStepEntity> _tmpRouteSteps;
              if (_tmpRouteStepsCollection != null) {
                _tmpRouteSteps = _tmpRouteStepsCollection;
              } else {
                _tmpRouteSteps = new ArrayList<RouteStepEntity>();
              }
              _result = new MapRouteRelation(_tmpMapRoute,_tmpRouteSteps);
            } else {
              _result = null;
            }
            // An empty result throws EmptyResultSetException, which the Single delivers as an
            // error. The transaction is then ended without being marked successful.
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
  public void insertMapRoute(final MapRouteEntity mapRoute) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapRouteEntity.insert(mapRoute);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertRiderMapRoute(final MapRouteRelation mapRouteRelation) {
    // Runs RiderDao's default body for this method, passing this DAO so that body can call the
    // other methods here.
    return RiderDao.DefaultImpls.insertRiderMapRoute(this, mapRouteRelation);
  }

  @Override
  public void insertSteps(final List<RouteStepEntity> routeSteps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRouteStepEntity.insert(routeSteps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Appends each `route_steps` row to the list in _map whose key equals the row's orderId. It
  // opens no transaction itself, so it runs inside the caller's transaction.
  private void __fetchRelationshiprouteStepsAscomBribenorDataDatabaseEntityRiderRouteStepEntity(
      final HashMap<Long, ArrayList<RouteStepEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, and no query is issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 keys
    if (_map.size() > 999) {
      HashMap<Long, ArrayList<RouteStepEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<RouteStepEntity>>(999);
      int _tmpIndex = 0;
      final Iterator<Long> _keyIterator = __mapKeySet.iterator();
      while (_keyIterator.hasNext()) {
        final Long _mapKey = _keyIterator.next();
        // The inner map holds the same list objects as _map, so rows added during a batch land in
        // the caller's lists.
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshiprouteStepsAscomBribenorDataDatabaseEntityRiderRouteStepEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<RouteStepEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch. It is skipped when the key count is an exact multiple of
      // 999.
      if (_tmpIndex > 0) {
        __fetchRelationshiprouteStepsAscomBribenorDataDatabaseEntityRiderRouteStepEntity(_tmpInnerMap);
      }
      return;
    }
    // Builds one placeholder per key, so three keys give `IN (?,?,?)`.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `orderId`,`distance`,`routeStepId`,`mapRouteId`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude` FROM `route_steps` WHERE `orderId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "orderId");
      // If the cursor has no orderId column, the lists are left as they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the column order of the SELECT above.
      final int _cursorIndexOfOrderId = 0;
      final int _cursorIndexOfDistance = 1;
      final int _cursorIndexOfRouteStepId = 2;
      final int _cursorIndexOfMapRouteId = 3;
      final int _cursorIndexOfStartLatitude = 4;
      final int _cursorIndexOfStartLongitude = 5;
      final int _cursorIndexOfEndLatitude = 6;
      final int _cursorIndexOfEndLongitude = 7;
      while (_cursor.moveToNext()) {
        final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<RouteStepEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose orderId is not among the requested keys are skipped.
        if (_tmpRelation != null) {
          final RouteStepEntity _item_1;
          final long _tmpOrderId;
          _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
          final int _tmpDistance;
          _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
          final LocationEntity _tmpStartLocation;
          final double _tmpStartLocation1;
          _tmpStartLocation1 = _cursor.getDouble(_cursorIndexOfStartLatitude);
          final double _tmpStartLocation2;
          _tmpStartLocation2 = _cursor.getDouble(_cursorIndexOfStartLongitude);
          _tmpStartLocation = new LocationEntity(_tmpStartLocation1,_tmpStartLocation2);
          final LocationEntity _tmpEndLocation;
          final double _tmpEndLocation1;
          _tmpEndLocation1 = _cursor.getDouble(_cursorIndexOfEndLatitude);
          final double _tmpEndLocation2;
          _tmpEndLocation2 = _cursor.getDouble(_cursorIndexOfEndLongitude);
          _tmpEndLocation = new LocationEntity(_tmpEndLocation1,_tmpEndLocation2);
          _item_1 = new RouteStepEntity(_tmpOrderId,_tmpStartLocation,_tmpEndLocation,_tmpDistance);
          // The step and route ids are not constructor arguments, so they are set afterwards from
          // their own columns.
          _item_1.setRouteStepId(_cursor.getLong(_cursorIndexOfRouteStepId));
          _item_1.setMapRouteId(_cursor.getLong(_cursorIndexOfMapRouteId));
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

/*
 * Defines the SQLite schema for nine tables and plugs it into Room's open helper: map routes and
 * their steps, addresses, recent searches, popular items with their shops, and cached
 * translations. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, validates
 * and opens the schema at version 9, and hands it to the helper factory from the builder. The
 * invalidation tracker watches the same nine tables, clearAllTables empties them in one
 * transaction, and getAutoMigrations supplies the migration steps. Each DAO accessor builds its
 * implementation once per database object under this object's lock and caches it in a volatile
 * field.
 */
package com.bribenor.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bribenor.data.database.dao.AddressDao;
import com.bribenor.data.database.dao.AddressDaoImpl;
import com.bribenor.data.database.dao.MapRouteDaoImpl;
import com.bribenor.data.database.dao.PopularItemsDao;
import com.bribenor.data.database.dao.RecentSearchDao;
import com.bribenor.data.database.dao.RecentSearchDaoImpl;
import com.bribenor.data.database.dao.RecentSearchShopDao;
import com.bribenor.data.database.dao.RecentSearchesDaoImpl;
import com.bribenor.data.database.dao.RiderDao;
import com.bribenor.data.database.dao.ShopDaoImpl;
import com.bribenor.data.database.dao.TranslationDao;
import com.bribenor.data.database.dao.TranslationDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The nine table names appear separately in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table added or renamed in one place must be
 * changed in all five.
 */
public final class LocalDatabase_Impl extends LocalDatabase {
  /**
   * Each cached DAO starts null and is filled on the first call to its accessor. Volatile lets the
   * unlocked fast-path read in each accessor see an instance that another thread has fully built.
   */
  private volatile RiderDao _riderDao;

  /**
   * Holds the AddressDaoImpl built by addressDao().
   */
  private volatile AddressDao _addressDao;

  /**
   * Typed as RecentSearchShopDao but filled with a RecentSearchesDaoImpl by recentSearchesDao().
   */
  private volatile RecentSearchShopDao _recentSearchesDao;

  /**
   * Filled with a RecentSearchDaoImpl by globalRecentSearchesDao().
   */
  private volatile RecentSearchDao _globalRecentSearchesDao;

  /**
   * Typed as PopularItemsDao and filled with a ShopDaoImpl by popularItemsDao().
   */
  private volatile PopularItemsDao _popularItemsDao;

  /**
   * Filled by translationsDao(), whose name differs from this field's.
   */
  private volatile TranslationDao _translationDao;

  /**
   * Room calls this with the builder's configuration. When the file is opened through the returned
   * helper, the delegate below creates a new schema, or migrates and validates an existing one.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 9 is the schema version. A new file gets createAllTables followed by onCreate, and a file at
    // a lower version is brought up through migrations.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // orderId is the primary key, so each order holds at most one route. subRoute and the
        // waypoint pair are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `map_routes` (`orderId` INTEGER NOT NULL, `overViewPolyline` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `subRoute` TEXT, `north_east_latitude` REAL NOT NULL, `north_east_longitude` REAL NOT NULL, `south_west_latitude` REAL NOT NULL, `south_west_longitude` REAL NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `waypoint_latitude` REAL, `waypoint_longitude` REAL, PRIMARY KEY(`orderId`))");
        // Each step points at its route through orderId with ON DELETE CASCADE, so deleting a
        // map_routes row also deletes its steps, but only while foreign keys are on, which onOpen
        // ensures. AUTOINCREMENT assigns routeStepId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `route_steps` (`orderId` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `routeStepId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mapRouteId` INTEGER NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `end_latitude` REAL NOT NULL, `end_longitude` REAL NOT NULL, FOREIGN KEY(`orderId`) REFERENCES `map_routes`(`orderId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Lets the cascade and per-order lookups find steps without a full scan. onValidateSchema
        // expects the index under this exact name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_route_steps_orderId` ON `route_steps` (`orderId`)");
        // Every column is nullable. id is declared INTEGER and used as the primary key, which
        // SQLite treats as the rowid, so inserting a row with a null id gets a fresh id assigned.
        db.execSQL("CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER, `street` TEXT, `streetNumber` TEXT, `zip` TEXT, `longitude` REAL, `latitude` REAL, `description` TEXT, `floor` TEXT, `doorbellName` TEXT, `phone` TEXT, `details` TEXT, `isDefault` INTEGER, `isServed` INTEGER, `label` TEXT, `area_longitude` REAL, `area_latitude` REAL, `area_city` TEXT, `area_name` TEXT, `area_slug` TEXT, `area_isServed` INTEGER, `area_aliases` TEXT, PRIMARY KEY(`id`))");
        // shopId is the key, so each shop has a single row whose searchTerms are stored as one
        // TEXT value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_searches` (`shopId` INTEGER, `searchTerms` TEXT, PRIMARY KEY(`shopId`))");
        // termName is the key, so no two rows can hold the same term. timestamp must be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `global_recent_search_term` (`termName` TEXT NOT NULL, `verticalType` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`termName`))");
        // One row per shopId. Only shopId and timestamp are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `global_recent_search_vendor` (`shopId` INTEGER NOT NULL, `shopName` TEXT, `logo` TEXT, `latitude` REAL, `longitude` REAL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`shopId`))");
        // Once foreign keys are on, an item can only be written if its shop row already exists.
        // Deleting a shop removes its items.
        db.execSQL("CREATE TABLE IF NOT EXISTS `popular_item` (`id` TEXT NOT NULL, `shopId` INTEGER NOT NULL, `name` TEXT NOT NULL, `priceText` TEXT NOT NULL, `price` REAL NOT NULL, `priceWithoutDiscount` REAL NOT NULL, `image` TEXT, `badge` TEXT, `trackingProductId` TEXT, `showDiscount` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`shopId`) REFERENCES `shop`(`shopId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Non-unique index on the child key of the shop reference, checked by name during
        // validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_popular_item_shopId` ON `popular_item` (`shopId`)");
        // Created after popular_item refers to it. SQLite accepts this because the reference is
        // only checked when rows are written.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shop` (`shopId` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`shopId`))");
        // hashKey is the lookup key for a cached translation. All three columns are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `translation` (`hashKey` TEXT NOT NULL, `translation` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`hashKey`))");
        // room_master_table keeps a single row, id 42, holding the schema identity hash that Room
        // compares on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites that row if it already exists, since dropAllTables leaves
        // room_master_table in place. The hash must equal the first string passed to
        // RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b045509a193e1624f040a6eefd4b9b73')");
      }

      // Runs for destructive migration, when no migration path reaches version 9 and the builder
      // allows dropping data. createAllTables rebuilds the schema afterwards.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `map_routes`");
        db.execSQL("DROP TABLE IF EXISTS `route_steps`");
        db.execSQL("DROP TABLE IF EXISTS `address`");
        db.execSQL("DROP TABLE IF EXISTS `recent_searches`");
        db.execSQL("DROP TABLE IF EXISTS `global_recent_search_term`");
        db.execSQL("DROP TABLE IF EXISTS `global_recent_search_vendor`");
        db.execSQL("DROP TABLE IF EXISTS `popular_item`");
        db.execSQL("DROP TABLE IF EXISTS `shop`");
        db.execSQL("DROP TABLE IF EXISTS `translation`");
        // Registered callbacks are told about the destructive migration only after all nine tables
        // are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs only for a newly created file, after createAllTables, so callbacks see the empty
      // tables.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored first so the base class's database methods work during the
        // callbacks below.
        mDatabase = db;
        // SQLite starts each connection with foreign key enforcement off, so it is turned on at
        // every open. Without it, the cascades on route_steps and popular_item would not run.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker's bookkeeping on this connection so later writes to the nine tables
        // can be reported to observers.
        internalInitInvalidationTracker(db);
        // User callbacks run last, after foreign keys and tracking are in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes Room's FTS sync triggers before any migration step runs.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work is done here once migrations finish.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Rebuilds the expected shape of each table and compares it with TableInfo.read of the real
      // file, one table at a time. The first mismatch returns a failed result that names the table
      // and entity class with both descriptions, and later tables go unchecked. For example, a
      // migration that leaves route_steps without its index fails here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 when
        // outside it), default value and where the definition came from. orderId has position 1
        // because it is the only key column.
        final HashMap<String, TableInfo.Column> _columnsMapRoutes = new HashMap<String, TableInfo.Column>(13);
        _columnsMapRoutes.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 1, null, 1));
        _columnsMapRoutes.put("overViewPolyline", new TableInfo.Column("overViewPolyline", "TEXT", true, 0, null, 1));
        _columnsMapRoutes.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsMapRoutes.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
        _columnsMapRoutes.put("subRoute", new TableInfo.Column("subRoute", "TEXT", false, 0, null, 1));
        _columnsMapRoutes.put("north_east_latitude", new TableInfo.Column("north_east_latitude", "REAL", true, 0, null, 1));
        _columnsMapRoutes.put("north_east_longitude", new TableInfo.Column("north_east_longitude", "REAL", true, 0, null, 1));
        _columnsMapRoutes.put("south_west_latitude", new TableInfo.Column("south_west_latitude", "REAL", true, 0, null, 1));
        _columnsMapRoutes.put("south_west_longitude", new TableInfo.Column("south_west_longitude", "REAL", true, 0, null, 1));
        _columnsMapRoutes.put("start_latitude", new TableInfo.Column("start_latitude", "REAL", true, 0, null, 1));
        _columnsMapRoutes.put("start_longitude", new TableInfo.Column("start_longitude", "REAL", true, 0, null, 1));
        _columnsMapRoutes.put("waypoint_latitude", new TableInfo.Column("waypoint_latitude", "REAL", false, 0, null, 1));
        _columnsMapRoutes.put("waypoint_longitude", new TableInfo.Column("waypoint_longitude", "REAL", false, 0, null, 1));
        // map_routes expects no foreign keys and no indices.
        final Set<TableInfo.ForeignKey> _foreignKeysMapRoutes = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMapRoutes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapRoutes = new TableInfo("map_routes", _columnsMapRoutes, _foreignKeysMapRoutes, _indicesMapRoutes);
        final TableInfo _existingMapRoutes = TableInfo.read(db, "map_routes");
        // Comparison covers name, columns, foreign keys and indices. A single column differing in
        // type, nullability or key position is enough to fail.
        if (!_infoMapRoutes.equals(_existingMapRoutes)) {
          return new RoomOpenHelper.ValidationResult(false, "map_routes(com.bribenor.data.database.entity.rider.MapRouteEntity).\n"
                  + " Expected:\n" + _infoMapRoutes + "\n"
                  + " Found:\n" + _existingMapRoutes);
        }
        final HashMap<String, TableInfo.Column> _columnsRouteSteps = new HashMap<String, TableInfo.Column>(8);
        // orderId is required but outside the key here, so many steps can share one order.
        // routeStepId, at position 1, is the key.
        _columnsRouteSteps.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, 1));
        _columnsRouteSteps.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
        _columnsRouteSteps.put("routeStepId", new TableInfo.Column("routeStepId", "INTEGER", true, 1, null, 1));
        _columnsRouteSteps.put("mapRouteId", new TableInfo.Column("mapRouteId", "INTEGER", true, 0, null, 1));
        _columnsRouteSteps.put("start_latitude", new TableInfo.Column("start_latitude", "REAL", true, 0, null, 1));
        _columnsRouteSteps.put("start_longitude", new TableInfo.Column("start_longitude", "REAL", true, 0, null, 1));
        _columnsRouteSteps.put("end_latitude", new TableInfo.Column("end_latitude", "REAL", true, 0, null, 1));
        _columnsRouteSteps.put("end_longitude", new TableInfo.Column("end_longitude", "REAL", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysRouteSteps = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the on-delete action, the on-update action, then the
        // child and parent columns. They mirror the CASCADE and NO ACTION clauses in
        // createAllTables.
        _foreignKeysRouteSteps.add(new TableInfo.ForeignKey("map_routes", "CASCADE", "NO ACTION", Arrays.asList("orderId"), Arrays.asList("orderId")));
        final Set<TableInfo.Index> _indicesRouteSteps = new HashSet<TableInfo.Index>(1);
        // Non-unique ascending index on orderId, matching the CREATE INDEX statement.
        _indicesRouteSteps.add(new TableInfo.Index("index_route_steps_orderId", false, Arrays.asList("orderId"), Arrays.asList("ASC")));
        final TableInfo _infoRouteSteps = new TableInfo("route_steps", _columnsRouteSteps, _foreignKeysRouteSteps, _indicesRouteSteps);
        final TableInfo _existingRouteSteps = TableInfo.read(db, "route_steps");
        if (!_infoRouteSteps.equals(_existingRouteSteps)) {
          return new RoomOpenHelper.ValidationResult(false, "route_steps(com.bribenor.data.database.entity.rider.RouteStepEntity).\n"
                  + " Expected:\n" + _infoRouteSteps + "\n"
                  + " Found:\n" + _existingRouteSteps);
        }
        final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(21);
        // id is nullable yet at key position 1, matching the rowid-style key created in
        // createAllTables.
        _columnsAddress.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAddress.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
        _columnsAddress.put("streetNumber", new TableInfo.Column("streetNumber", "TEXT", false, 0, null, 1));
        _columnsAddress.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, 1));
        _columnsAddress.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsAddress.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsAddress.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAddress.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, 1));
        _columnsAddress.put("doorbellName", new TableInfo.Column("doorbellName", "TEXT", false, 0, null, 1));
        _columnsAddress.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsAddress.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, 1));
        _columnsAddress.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0, null, 1));
        _columnsAddress.put("isServed", new TableInfo.Column("isServed", "INTEGER", false, 0, null, 1));
        _columnsAddress.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        _columnsAddress.put("area_longitude", new TableInfo.Column("area_longitude", "REAL", false, 0, null, 1));
        _columnsAddress.put("area_latitude", new TableInfo.Column("area_latitude", "REAL", false, 0, null, 1));
        _columnsAddress.put("area_city", new TableInfo.Column("area_city", "TEXT", false, 0, null, 1));
        _columnsAddress.put("area_name", new TableInfo.Column("area_name", "TEXT", false, 0, null, 1));
        _columnsAddress.put("area_slug", new TableInfo.Column("area_slug", "TEXT", false, 0, null, 1));
        _columnsAddress.put("area_isServed", new TableInfo.Column("area_isServed", "INTEGER", false, 0, null, 1));
        _columnsAddress.put("area_aliases", new TableInfo.Column("area_aliases", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddress = new TableInfo("address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        final TableInfo _existingAddress = TableInfo.read(db, "address");
        if (!_infoAddress.equals(_existingAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "address(com.bribenor.data.database.entity.cache.AddressEntity).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentSearches = new HashMap<String, TableInfo.Column>(2);
        // shopId is nullable here too, as in the CREATE statement. A difference in the not-null
        // flag alone would fail validation.
        _columnsRecentSearches.put("shopId", new TableInfo.Column("shopId", "INTEGER", false, 1, null, 1));
        _columnsRecentSearches.put("searchTerms", new TableInfo.Column("searchTerms", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysRecentSearches = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRecentSearches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearches = new TableInfo("recent_searches", _columnsRecentSearches, _foreignKeysRecentSearches, _indicesRecentSearches);
        final TableInfo _existingRecentSearches = TableInfo.read(db, "recent_searches");
        if (!_infoRecentSearches.equals(_existingRecentSearches)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_searches(com.bribenor.data.database.entity.recent_searches.RecentSearchesEntity).\n"
                  + " Expected:\n" + _infoRecentSearches + "\n"
                  + " Found:\n" + _existingRecentSearches);
        }
        final HashMap<String, TableInfo.Column> _columnsGlobalRecentSearchTerm = new HashMap<String, TableInfo.Column>(3);
        // termName is the only key column and must be non-null.
        _columnsGlobalRecentSearchTerm.put("termName", new TableInfo.Column("termName", "TEXT", true, 1, null, 1));
        _columnsGlobalRecentSearchTerm.put("verticalType", new TableInfo.Column("verticalType", "TEXT", false, 0, null, 1));
        _columnsGlobalRecentSearchTerm.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysGlobalRecentSearchTerm = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesGlobalRecentSearchTerm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalRecentSearchTerm = new TableInfo("global_recent_search_term", _columnsGlobalRecentSearchTerm, _foreignKeysGlobalRecentSearchTerm, _indicesGlobalRecentSearchTerm);
        final TableInfo _existingGlobalRecentSearchTerm = TableInfo.read(db, "global_recent_search_term");
        if (!_infoGlobalRecentSearchTerm.equals(_existingGlobalRecentSearchTerm)) {
          return new RoomOpenHelper.ValidationResult(false, "global_recent_search_term(com.bribenor.data.database.entity.recent_searches.GlobalRecentSearchesTermEntity).\n"
                  + " Expected:\n" + _infoGlobalRecentSearchTerm + "\n"
                  + " Found:\n" + _existingGlobalRecentSearchTerm);
        }
        final HashMap<String, TableInfo.Column> _columnsGlobalRecentSearchVendor = new HashMap<String, TableInfo.Column>(6);
        // shopId and timestamp are the only required columns of this table.
        _columnsGlobalRecentSearchVendor.put("shopId", new TableInfo.Column("shopId", "INTEGER", true, 1, null, 1));
        _columnsGlobalRecentSearchVendor.put("shopName", new TableInfo.Column("shopName", "TEXT", false, 0, null, 1));
        _columnsGlobalRecentSearchVendor.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsGlobalRecentSearchVendor.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsGlobalRecentSearchVendor.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsGlobalRecentSearchVendor.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysGlobalRecentSearchVendor = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesGlobalRecentSearchVendor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalRecentSearchVendor = new TableInfo("global_recent_search_vendor", _columnsGlobalRecentSearchVendor, _foreignKeysGlobalRecentSearchVendor, _indicesGlobalRecentSearchVendor);
        final TableInfo _existingGlobalRecentSearchVendor = TableInfo.read(db, "global_recent_search_vendor");
        if (!_infoGlobalRecentSearchVendor.equals(_existingGlobalRecentSearchVendor)) {
          return new RoomOpenHelper.ValidationResult(false, "global_recent_search_vendor(com.bribenor.data.database.entity.recent_searches.GlobalRecentSearchesVendorEntity).\n"
                  + " Expected:\n" + _infoGlobalRecentSearchVendor + "\n"
                  + " Found:\n" + _existingGlobalRecentSearchVendor);
        }
        final HashMap<String, TableInfo.Column> _columnsPopularItem = new HashMap<String, TableInfo.Column>(10);
        // A TEXT id is the key, unlike the INTEGER keys of the other tables. shopId is required
        // for the foreign key below.
        _columnsPopularItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPopularItem.put("shopId", new TableInfo.Column("shopId", "INTEGER", true, 0, null, 1));
        _columnsPopularItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPopularItem.put("priceText", new TableInfo.Column("priceText", "TEXT", true, 0, null, 1));
        _columnsPopularItem.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsPopularItem.put("priceWithoutDiscount", new TableInfo.Column("priceWithoutDiscount", "REAL", true, 0, null, 1));
        _columnsPopularItem.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsPopularItem.put("badge", new TableInfo.Column("badge", "TEXT", false, 0, null, 1));
        _columnsPopularItem.put("trackingProductId", new TableInfo.Column("trackingProductId", "TEXT", false, 0, null, 1));
        _columnsPopularItem.put("showDiscount", new TableInfo.Column("showDiscount", "INTEGER", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysPopularItem = new HashSet<TableInfo.ForeignKey>(1);
        // Deleting a shop cascades to its items. Updates to a shop's key take no action.
        _foreignKeysPopularItem.add(new TableInfo.ForeignKey("shop", "CASCADE", "NO ACTION", Arrays.asList("shopId"), Arrays.asList("shopId")));
        final Set<TableInfo.Index> _indicesPopularItem = new HashSet<TableInfo.Index>(1);
        _indicesPopularItem.add(new TableInfo.Index("index_popular_item_shopId", false, Arrays.asList("shopId"), Arrays.asList("ASC")));
        final TableInfo _infoPopularItem = new TableInfo("popular_item", _columnsPopularItem, _foreignKeysPopularItem, _indicesPopularItem);
        final TableInfo _existingPopularItem = TableInfo.read(db, "popular_item");
        if (!_infoPopularItem.equals(_existingPopularItem)) {
          return new RoomOpenHelper.ValidationResult(false, "popular_item(com.bribenor.data.database.entity.popular.PopularItemEntity).\n"
                  + " Expected:\n" + _infoPopularItem + "\n"
                  + " Found:\n" + _existingPopularItem);
        }
        final HashMap<String, TableInfo.Column> _columnsShop = new HashMap<String, TableInfo.Column>(2);
        // shop is the parent that popular_item points at, with shopId as its only key column.
        _columnsShop.put("shopId", new TableInfo.Column("shopId", "INTEGER", true, 1, null, 1));
        _columnsShop.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysShop = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesShop = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShop = new TableInfo("shop", _columnsShop, _foreignKeysShop, _indicesShop);
        final TableInfo _existingShop = TableInfo.read(db, "shop");
        if (!_infoShop.equals(_existingShop)) {
          return new RoomOpenHelper.ValidationResult(false, "shop(com.bribenor.data.database.entity.popular.ShopEntity).\n"
                  + " Expected:\n" + _infoShop + "\n"
                  + " Found:\n" + _existingShop);
        }
        final HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<String, TableInfo.Column>(3);
        // hashKey is the key, and both translation and timestamp must be non-null.
        _columnsTranslation.put("hashKey", new TableInfo.Column("hashKey", "TEXT", true, 1, null, 1));
        _columnsTranslation.put("translation", new TableInfo.Column("translation", "TEXT", true, 0, null, 1));
        _columnsTranslation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslation = new TableInfo("translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
        final TableInfo _existingTranslation = TableInfo.read(db, "translation");
        if (!_infoTranslation.equals(_existingTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "translation(com.bribenor.data.database.entity.cache.TranslationEntity).\n"
                  + " Expected:\n" + _infoTranslation + "\n"
                  + " Found:\n" + _existingTranslation);
        }
        // Reached only when all nine tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b045509a193e1624f040a6eefd4b9b73", "437081812af7e88fb626be23ba0867fb");
    // The configuration carries the context, the file name from the builder and the open callback
    // built above. The two strings given to RoomOpenHelper are the identity hash, which must match
    // room_master_table, and a second hash Room also checks on open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory set on the builder makes the actual helper, so opening and file handling are up
    // to it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table observers can watch. There are no shadow tables or views, so both maps are
   * empty. A table left out of this list does not notify observers when it is written.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "map_routes","route_steps","address","recent_searches","global_recent_search_term","global_recent_search_vendor","popular_item","shop","translation");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call from the main thread unless the builder allows main-thread queries, since the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks until commit, so the deletes can run in any order without
      // failing partway through the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting map_routes also cascades into route_steps, so the next delete may find nothing
      // left.
      _db.execSQL("DELETE FROM `map_routes`");
      _db.execSQL("DELETE FROM `route_steps`");
      _db.execSQL("DELETE FROM `address`");
      _db.execSQL("DELETE FROM `recent_searches`");
      _db.execSQL("DELETE FROM `global_recent_search_term`");
      _db.execSQL("DELETE FROM `global_recent_search_vendor`");
      _db.execSQL("DELETE FROM `popular_item`");
      _db.execSQL("DELETE FROM `shop`");
      _db.execSQL("DELETE FROM `translation`");
      // Marks the transaction for commit. If any delete throws, this is skipped and endTransaction
      // rolls back every table.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back before the cleanup, which must run outside the
      // transaction.
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main file. The cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it runs only when no outer transaction is still
      // open on this connection. It rebuilds the file to release the space freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation lists as required. Room
   * reads this map when setting up the database to match converters supplied on the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RiderDao is served by MapRouteDaoImpl and PopularItemsDao by ShopDaoImpl, the same classes
    // the accessors below create.
    _typeConvertersMap.put(RiderDao.class, MapRouteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AddressDao.class, AddressDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecentSearchShopDao.class, RecentSearchesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecentSearchDao.class, RecentSearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PopularItemsDao.class, ShopDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TranslationDao.class, TranslationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration needs a spec class, so the set is empty.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _requiredAutoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _requiredAutoMigrationSpecsSet;
  }

  /**
   * Returns eight Migration instances. Their start and end versions are fixed in their own
   * classes, and Room picks from them a path that brings an older file up to version 9.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList returns a fixed-size list, so callers cannot add to it.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[] {
        new MapRoutesMigration1To2(),
        new AddressMigration2To3(),
        new CartDropMigration3To4(),
        new RecentSearchesMigration4To5(),
        new GlobalRecentSearchMigration5To6(),
        new PopularItemMigration6To7(),
        new PopularItemDiscountMigration7To8(),
        new TranslationMigration8To9()});
    return _autoMigrations;
  }

  /**
   * Lazy creation with a double check. Once the field is set, the first read skips the lock, and
   * the second check under the lock stops two threads from building two instances. For example, if
   * two threads call at once and both see null, one builds the MapRouteDaoImpl, and the other then
   * finds it set inside the block and returns the same object.
   */
  @Override
  public RiderDao riderDao() {
    if (_riderDao != null) {
      return _riderDao;
    } else {
      synchronized(this) {
        if(_riderDao == null) {
          _riderDao = new MapRouteDaoImpl(this);
        }
        return _riderDao;
      }
    }
  }

  /**
   * Same double-checked pattern, building one AddressDaoImpl per database object.
   */
  @Override
  public AddressDao addressDao() {
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDaoImpl(this);
        }
        return _addressDao;
      }
    }
  }

  /**
   * Same pattern, building one RecentSearchesDaoImpl per database object.
   */
  @Override
  public RecentSearchShopDao recentSearchesDao() {
    if (_recentSearchesDao != null) {
      return _recentSearchesDao;
    } else {
      synchronized(this) {
        if(_recentSearchesDao == null) {
          _recentSearchesDao = new RecentSearchesDaoImpl(this);
        }
        return _recentSearchesDao;
      }
    }
  }

  /**
   * Same pattern, building one RecentSearchDaoImpl per database object.
   */
  @Override
  public RecentSearchDao globalRecentSearchesDao() {
    if (_globalRecentSearchesDao != null) {
      return _globalRecentSearchesDao;
    } else {
      synchronized(this) {
        if(_globalRecentSearchesDao == null) {
          _globalRecentSearchesDao = new RecentSearchDaoImpl(this);
        }
        return _globalRecentSearchesDao;
      }
    }
  }

  /**
   * Same pattern, building one ShopDaoImpl per database object and returning it as a
   * PopularItemsDao.
   */
  @Override
  public PopularItemsDao popularItemsDao() {
    if (_popularItemsDao != null) {
      return _popularItemsDao;
    } else {
      synchronized(this) {
        if(_popularItemsDao == null) {
          _popularItemsDao = new ShopDaoImpl(this);
        }
        return _popularItemsDao;
      }
    }
  }

  /**
   * Same pattern, building one TranslationDaoImpl per database object.
   */
  @Override
  public TranslationDao translationsDao() {
    if (_translationDao != null) {
      return _translationDao;
    } else {
      synchronized(this) {
        if(_translationDao == null) {
          _translationDao = new TranslationDaoImpl(this);
        }
        return _translationDao;
      }
    }
  }
}

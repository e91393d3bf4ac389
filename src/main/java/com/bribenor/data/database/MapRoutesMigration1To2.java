/*
 * Creates the route cache for the 1 to 2 upgrade: map_routes holds one route per orderId with its
 * bounds, start and optional waypoint, and route_steps holds that route's steps.
 */
package com.bribenor.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class MapRoutesMigration1To2 extends Migration {

    public MapRoutesMigration1To2() {
        // Room runs this only for the step from version 1 to 2, and chains it with the later
        // migrations for longer upgrades.
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `map_routes` (" +
                    "`orderId` INTEGER NOT NULL, " +
                    "`overViewPolyline` TEXT NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`distance` INTEGER NOT NULL, " +
                    "`subRoute` TEXT, " +
                    "`north_east_latitude` REAL NOT NULL, " +
                    "`north_east_longitude` REAL NOT NULL, " +
                    "`south_west_latitude` REAL NOT NULL, " +
                    "`south_west_longitude` REAL NOT NULL, " +
                    "`start_latitude` REAL NOT NULL, " +
                    "`start_longitude` REAL NOT NULL, " +
                    "`waypoint_latitude` REAL, " +
                    "`waypoint_longitude` REAL, " +
                    "PRIMARY KEY(`orderId`)" +
                ")"
        );
        // routeStepId uses AUTOINCREMENT, so ids of deleted steps are not reused; when SQLite
        // foreign-key enforcement is on, ON DELETE CASCADE removes a route's steps once its
        // map_routes row is deleted.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `route_steps` (" +
                    "`orderId` INTEGER NOT NULL, " +
                    "`distance` INTEGER NOT NULL, " +
                    "`routeStepId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`mapRouteId` INTEGER NOT NULL, " +
                    "`start_latitude` REAL NOT NULL, " +
                    "`start_longitude` REAL NOT NULL, " +
                    "`end_latitude` REAL NOT NULL, " +
                    "`end_longitude` REAL NOT NULL, " +
                    "FOREIGN KEY(`orderId`) REFERENCES `map_routes`(`orderId`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                ")"
        );
        // Indexes the foreign key column so that looking up steps by order, and the cascade, avoid
        // a full table scan.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_route_steps_orderId` ON `route_steps` (`orderId`)");
    }
}

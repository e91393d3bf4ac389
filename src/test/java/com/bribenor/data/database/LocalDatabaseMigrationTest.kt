/*
 * Checks that Room opens database files written at older versions by plain SQLite and migrates
 * them to LocalDatabase.VERSION. Each test writes a file under its own name with the tables of its
 * version and sets the file's version number, then builds LocalDatabase over that name. Room runs
 * the migrations and validates the schema when the database is first opened, here through
 * openHelper or a DAO call. The assertions then read the table names from sqlite_master and the
 * stored rows through the DAOs.
 */
package com.bribenor.data.database

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The shipped databases go from any older version to version 9 through the migrations that
 * LocalDatabase_Impl lists; the migrated schema must be the one the open helper validates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDatabaseMigrationTest {

    /**
     * The test application's context, which decides where the database files live.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Writes a database file at [version] with the tables that version had (the cart tables up to 3). */
    private fun createOldDatabase(name: String, version: Int, statements: List<String> = emptyList()) {
        val file = context.getDatabasePath(name)
        // The databases folder may not exist yet in a fresh test run, and openOrCreateDatabase
        // cannot create the file without it.
        file.parentFile?.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `cart` (`shopId` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`shopId`))")
            db.execSQL("CREATE TABLE `cart_item` (`id` INTEGER NOT NULL, `shopId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            statements.forEach { db.execSQL(it) }
            // Sets the SQLite user version, which Room reads to choose the migration path up to
            // VERSION.
            db.version = version
        }
    }

    /**
     * A file-backed builder on the same name, so Room finds the old file and migrates it instead
     * of creating a fresh one.
     */
    private fun open(name: String): LocalDatabase =
        Room.databaseBuilder(context, LocalDatabase::class.java, name).allowMainThreadQueries().build()

    private fun tables(db: LocalDatabase): Set<String> =
        db.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }

    @Test
    fun versionOneMigratesToTheValidatedSchemaWithoutTheCartTables() {
        createOldDatabase("v1.db", 1)

        // Building alone does not open the file; the migration runs at the openHelper access on
        // the next line.
        val db = open("v1.db")
        val tables = tables(db)

        // The file now reports the current version, so every step from 1 up ran.
        assertEquals(LocalDatabase.VERSION, db.openHelper.readableDatabase.version)
        assertFalse(tables.contains("cart"))
        assertFalse(tables.contains("cart_item"))
        // The tables of later versions exist after starting from a file that held only the cart
        // tables.
        assertTrue(tables.containsAll(listOf("map_routes", "route_steps", "address", "recent_searches",
            "global_recent_search_term", "global_recent_search_vendor", "popular_item", "shop", "translation")))
        db.close()
    }

    @Test
    fun addressesSavedAtVersionThreeSurviveTheLaterMigrations() {
        // A version 3 file with that version's address and route tables and one saved address; the
        // area aliases are stored as JSON text.
        createOldDatabase("v3.db", 3, listOf(
            "CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER, `street` TEXT, `streetNumber` TEXT, `zip` TEXT, `longitude` REAL, `latitude` REAL, `description` TEXT, `floor` TEXT, `doorbellName` TEXT, `phone` TEXT, `details` TEXT, `isDefault` INTEGER, `isServed` INTEGER, `label` TEXT, `area_longitude` REAL, `area_latitude` REAL, `area_city` TEXT, `area_name` TEXT, `area_slug` TEXT, `area_isServed` INTEGER, `area_aliases` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `map_routes` (`orderId` INTEGER NOT NULL, `overViewPolyline` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `subRoute` TEXT, `north_east_latitude` REAL NOT NULL, `north_east_longitude` REAL NOT NULL, `south_west_latitude` REAL NOT NULL, `south_west_longitude` REAL NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `waypoint_latitude` REAL, `waypoint_longitude` REAL, PRIMARY KEY(`orderId`))",
            "CREATE TABLE IF NOT EXISTS `route_steps` (`orderId` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `routeStepId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mapRouteId` INTEGER NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `end_latitude` REAL NOT NULL, `end_longitude` REAL NOT NULL, FOREIGN KEY(`orderId`) REFERENCES `map_routes`(`orderId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_route_steps_orderId` ON `route_steps` (`orderId`)",
            "INSERT INTO `address` (`id`, `street`, `streetNumber`, `zip`, `area_city`, `area_name`, `area_slug`, `area_aliases`) " +
                "VALUES (7, 'Egnatia', '12', '54630', 'Thessaloniki', 'Center', 'center', '[\"kentro\"]')",
        ))

        val db = open("v3.db")
        // The address is read through the DAO, so its migrated columns must still map onto the
        // entity, embedded area included.
        val addresses = runBlocking { db.addressDao().getAllAddresses() }

        assertEquals(1, addresses.size)
        assertEquals(7L, addresses[0].id)
        assertEquals("Egnatia", addresses[0].street)
        assertEquals("center", addresses[0].area?.slug)
        // The aliases JSON text written at version 3 is decoded into a list after migration.
        assertEquals(listOf("kentro"), addresses[0].area?.aliases)
        // The cart table is dropped on this path too, not only when starting from version 1.
        assertFalse(tables(db).contains("cart"))
        db.close()
    }
}

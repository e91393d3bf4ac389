/*
 * Room migration from 7 to 8 adding a nullable eventAction text column; existing rows get NULL
 * because no default is given.
 */
package db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
class Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            /*sql=*/ "ALTER TABLE tracking_perseus_events ADD COLUMN eventAction TEXT",
        )
    }
}

/*
 * Room migration from 6 to 7 adding a non-null isDebug integer flag, set to 0 on existing rows.
 */
package db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            /*sql=*/ "ALTER TABLE tracking_perseus_events ADD COLUMN isDebug INTEGER DEFAULT 0 NOT NULL",
        )
    }
}

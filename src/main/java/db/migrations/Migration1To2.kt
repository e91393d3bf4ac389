/*
 * Room migration from schema 1 to 2 that adds a non-null sessionOffset column, filled with 0 for
 * existing rows.
 */
package db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            /*sql=*/ "ALTER TABLE tracking_perseus_events ADD COLUMN sessionOffset INTEGER NOT NULL DEFAULT 0",
        )
    }
}

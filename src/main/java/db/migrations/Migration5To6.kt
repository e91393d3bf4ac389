/*
 * Room migration from 5 to 6 that adds two nullable text columns for ecommerce data, each
 * defaulting to an empty JSON array string for rows already stored.
 */
package db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            /*sql=*/ "ALTER TABLE tracking_perseus_events ADD COLUMN ecommerceItems TEXT DEFAULT \"[]\"",
        )
        database.execSQL(
            /*sql=*/ "ALTER TABLE tracking_perseus_events ADD COLUMN ecommerceComponents TEXT DEFAULT \"[]\"",
        )
    }
}

/*
 * Adds the nullable showDiscount column to popular_item in the 7 to 8 upgrade.
 */
package com.bribenor.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PopularItemDiscountMigration7To8 extends Migration {

    public PopularItemDiscountMigration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Existing rows get NULL; the table must already exist.
        database.execSQL(
                "ALTER TABLE `popular_item` " +
                "ADD COLUMN `showDiscount` INTEGER DEFAULT NULL"
        );
    }
}

/*
 * Creates the address table when a stored database is upgraded from schema version 2 to 3; Room
 * calls migrate once with the open database during that upgrade.
 */
package com.bribenor.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AddressMigration2To3 extends Migration {

    public AddressMigration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Every column is nullable; because id is declared INTEGER and is the only primary key
        // column, SQLite treats it as the rowid, so inserting a null id assigns the next free
        // number.
        database.execSQL("CREATE TABLE IF NOT EXISTS `address` (" +
                "`id` INTEGER, " +
                "`street` TEXT, " +
                "`streetNumber` TEXT, " +
                "`zip` TEXT, " +
                "`longitude` REAL, " +
                "`latitude` REAL, " +
                "`description` TEXT, " +
                "`floor` TEXT, " +
                "`doorbellName` TEXT, " +
                "`phone` TEXT, " +
                "`details` TEXT, " +
                "`isDefault` INTEGER, " +
                "`isServed` INTEGER, " +
                "`label` TEXT, " +
                "`area_longitude` REAL, " +
                "`area_latitude` REAL, " +
                "`area_city` TEXT, " +
                "`area_name` TEXT, " +
                "`area_slug` TEXT, " +
                "`area_isServed` INTEGER, " +
                "`area_aliases` TEXT, " +
                "PRIMARY KEY(`id`)" +
                ")");
    }
}

/*
 * Adds two recent-search tables for the 5 to 6 upgrade, one for search terms and one for shops;
 * the two tables share no keys.
 */
package com.bribenor.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class GlobalRecentSearchMigration5To6 extends Migration {

    public GlobalRecentSearchMigration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // termName is the key, so each term has at most one row; inserting the same term a second
        // time conflicts with the stored row.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `global_recent_search_term` (" +
                    "`termName` TEXT NOT NULL, " +
                    "`verticalType` TEXT, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`termName`))"
        );

        // Rows are keyed by shopId, and timestamp is required.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `global_recent_search_vendor` (" +
                    "`shopId` INTEGER NOT NULL, " +
                    "`shopName` TEXT, " +
                    "`logo` TEXT, " +
                    "`latitude` REAL, " +
                    "`longitude` REAL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`shopId`))"
        );
    }
}

/*
 * Creates recent_searches for the 4 to 5 upgrade, with one row per shopId and that shop's terms in
 * a single text column.
 */
package com.bribenor.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class RecentSearchesMigration4To5 extends Migration {

    public RecentSearchesMigration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Because shopId is declared INTEGER and is the only key, it acts as the rowid.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `recent_searches` (" +
                        "`shopId` INTEGER, " +
                        "`searchTerms` TEXT, " +
                        "PRIMARY KEY(`shopId`))"
        );
    }
}

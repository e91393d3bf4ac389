/*
 * Creates the translation table for the 8 to 9 upgrade, storing one translated text per hashKey
 * together with a required timestamp.
 */
package com.bribenor.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class TranslationMigration8To9 extends Migration {

    public TranslationMigration8To9() {
        super(8, 9);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Both text columns are NOT NULL, and a repeated hashKey conflicts with the existing row.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `translation` (" +
                    "`hashKey` TEXT NOT NULL, " +
                    "`translation` TEXT NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`hashKey`)" +
                ")"
        );
    }
}

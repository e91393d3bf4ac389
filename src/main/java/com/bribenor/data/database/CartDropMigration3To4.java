/*
 * Drops the cart and cart_item tables when upgrading from version 3 to 4, then passes the same
 * database to the LocalDatabase callback.
 */
package com.bribenor.data.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class CartDropMigration3To4 extends Migration {

    private final AutoMigrationSpec callback = new LocalDatabase.DatabaseCallback();

    public CartDropMigration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Without IF EXISTS, SQLite raises an error if either table is missing.
        database.execSQL("DROP TABLE `cart`");
        database.execSQL("DROP TABLE `cart_item`");

        callback.onPostMigrate(database);
    }
}

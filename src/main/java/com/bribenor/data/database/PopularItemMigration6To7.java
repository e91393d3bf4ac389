/*
 * Creates popular_item and shop for the 6 to 7 upgrade; each popular item points to a shop row by
 * shopId, and deleting that shop deletes its items when foreign keys are enforced.
 */
package com.bribenor.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PopularItemMigration6To7 extends Migration {

    public PopularItemMigration6To7() {
        super(6, 7);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite checks foreign keys when data changes, not on CREATE, so this table can be
        // created before shop.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `popular_item` (" +
                    "`id` TEXT NOT NULL, " +
                    "`shopId` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`priceText` TEXT NOT NULL, " +
                    "`price` REAL NOT NULL, " +
                    "`priceWithoutDiscount` REAL NOT NULL, " +
                    "`image` TEXT, " +
                    "`badge` TEXT, " +
                    "`trackingProductId` TEXT, " +
                    "PRIMARY KEY(`id`), " +
                    "FOREIGN KEY(`shopId`) REFERENCES `shop`(`shopId`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                ")"
        );

        // Indexes the foreign key column for lookups by shop and for the cascade.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_popular_item_shopId` ON `popular_item` (`shopId`)");

        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `shop` (" +
                    "`shopId` INTEGER NOT NULL, " +
                    "`lastUpdated` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`shopId`)" +
                ")"
        );
    }
}

package com.bribenor.data.database;

class PopularItemDiscountMigration7To8 extends q3.b_2 {

    public PopularItemDiscountMigration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(u3.g_2 database) {
        // Rows that already exist get NULL here, not false.
        database.q(
                "ALTER TABLE `popular_item` " +
                "ADD COLUMN `showDiscount` INTEGER DEFAULT NULL"
        );
    }
}

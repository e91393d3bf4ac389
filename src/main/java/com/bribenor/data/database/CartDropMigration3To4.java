package com.bribenor.data.database;

class CartDropMigration3To4 extends q3.b_2 {

    private final q3.a_2 callback = new LocalDatabase.DatabaseCallback();

    public CartDropMigration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(u3.g_2 database) {
        // The DROP statements have no IF EXISTS, so this fails if either table is absent.
        database.q("DROP TABLE `cart`");
        database.q("DROP TABLE `cart_item`");

        // This runs only after both drops.
        callback.onPostMigrate(database);
    }
}

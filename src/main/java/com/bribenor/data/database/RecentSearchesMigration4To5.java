package com.bribenor.data.database;

class RecentSearchesMigration4To5 extends q3.b_2 {

    public RecentSearchesMigration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(u3.g_2 database) {
        // shopId is the key, so each shop keeps a single row of searchTerms. A second insert for
        // the same shop conflicts.
        database.q(
                "CREATE TABLE IF NOT EXISTS `recent_searches` (" +
                        "`shopId` INTEGER, " +
                        "`searchTerms` TEXT, " +
                        "PRIMARY KEY(`shopId`))"
        );
    }
}

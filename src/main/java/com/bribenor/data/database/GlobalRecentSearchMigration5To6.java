package com.bribenor.data.database;

class GlobalRecentSearchMigration5To6 extends q3.b_2 {

    public GlobalRecentSearchMigration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(u3.g_2 database) {
        // termName is the key, so a repeated term keeps a single row. timestamp is required.
        database.q(
                "CREATE TABLE IF NOT EXISTS `global_recent_search_term` (" +
                    "`termName` TEXT NOT NULL, " +
                    "`verticalType` TEXT, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`termName`))"
        );

        // Each vendor gets one row per shopId. Only shopId and timestamp are required.
        database.q(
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

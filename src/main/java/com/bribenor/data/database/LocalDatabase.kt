/*
 * Provides one shared Room database for translations, popular items, rider routes, recent searches
 * and addresses, each reached through an abstract DAO getter. Callers go through getDatabase,
 * which builds the database on its first call and returns that same instance afterwards.
 */
package com.bribenor.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bribenor.data.database.dao.AddressDao
import com.bribenor.data.database.dao.PopularItemsDao
import com.bribenor.data.database.dao.RecentSearchDao
import com.bribenor.data.database.dao.RecentSearchShopDao
import com.bribenor.data.database.dao.RiderDao
import com.bribenor.data.database.dao.TranslationDao
import androidx.room.migration.AutoMigrationSpec

abstract class LocalDatabase : RoomDatabase() {
    abstract fun translationsDao(): TranslationDao
    abstract fun popularItemsDao(): PopularItemsDao
    abstract fun riderDao(): RiderDao
    abstract fun recentSearchesDao(): RecentSearchShopDao
    abstract fun globalRecentSearchesDao(): RecentSearchDao
    abstract fun addressDao(): AddressDao

    companion object {
        const val VERSION = 9

        /**
         * Volatile makes an instance written by one thread visible to other threads that read
         * INSTANCE outside the lock.
         */
        @Volatile
        private var INSTANCE: LocalDatabase? = null

        fun getDatabase(context: Context): LocalDatabase {
            // The fast path skips locking once the database exists. The second null check inside
            // synchronized stops two threads that both saw null from building two databases.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    LocalDatabase::class.java,
                    "local_database.db"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }

    class DatabaseCallback : AutoMigrationSpec
}

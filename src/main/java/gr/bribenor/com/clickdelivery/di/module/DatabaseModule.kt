/*
 * Opens the local database and hands out its DAOs. Every DAO provider takes the LocalDatabase from
 * provideDatabase, so the database must be provided first.
 */
package gr.bribenor.com.clickdelivery.di.module

import android.content.Context
import com.bribenor.data.database.LocalDatabase

object DatabaseModule {

    fun provideAddressDao(database: LocalDatabase) = database.addressDao()

    /**
     * The application context is passed so the database is not bound to an Activity's lifetime.
     */
    fun provideDatabase(context: Context): LocalDatabase = LocalDatabase.getDatabase(
        context.applicationContext
    )

    fun provideGlobalRecentSearchesDao(database: LocalDatabase) =
        database.globalRecentSearchesDao()

    fun providePopularItemsDao(database: LocalDatabase) = database.popularItemsDao()

    fun provideRecentSearchesDao(database: LocalDatabase) =
        database.recentSearchesDao()

    fun provideRiderDao(database: LocalDatabase) = database.riderDao()

    fun provideTranslationsDao(database: LocalDatabase) = database.translationsDao()
}

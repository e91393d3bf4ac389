/*
 * Supplies a RecentSearchDao to Dagger by resolving a LocalDatabase and passing it to
 * DatabaseModule's provideGlobalRecentSearchesDao.
 */
package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.RecentSearchDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalRecentSearchesDaoProvider implements Factory<RecentSearchDao> {
    private final Provider<LocalDatabase> databaseProvider;

    public GlobalRecentSearchesDaoProvider(Provider<LocalDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static GlobalRecentSearchesDaoProvider create(Provider<LocalDatabase> databaseProvider) {
        return new GlobalRecentSearchesDaoProvider(databaseProvider);
    }

    /**
     * Can be called directly with an existing database. checkNotNullFromProvides throws
     * NullPointerException if the module yields null.
     */
    public static RecentSearchDao provideGlobalRecentSearchesDao(LocalDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideGlobalRecentSearchesDao(database));
    }

    @Override
    public RecentSearchDao get() {
        // The database is fetched from its provider on each call, so the DAO is built on whatever
        // instance that provider returns.
        return provideGlobalRecentSearchesDao(databaseProvider.get());
    }
}

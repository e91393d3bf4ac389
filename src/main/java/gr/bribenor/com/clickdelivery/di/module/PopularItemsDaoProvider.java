/*
 * Supplies a PopularItemsDao to Dagger by resolving a LocalDatabase and passing it to
 * DatabaseModule's providePopularItemsDao.
 */
package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.PopularItemsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopularItemsDaoProvider implements Factory<PopularItemsDao> {
    private final Provider<LocalDatabase> databaseProvider;

    public PopularItemsDaoProvider(Provider<LocalDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static PopularItemsDaoProvider create(Provider<LocalDatabase> databaseProvider) {
        return new PopularItemsDaoProvider(databaseProvider);
    }

    public static PopularItemsDao providePopularItemsDao(LocalDatabase database) {
        // Can be called directly with an existing database. A null DAO from the module raises
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePopularItemsDao(database));
    }

    @Override
    public PopularItemsDao get() {
        // Fetches the database from its provider on each call and caches no DAO here.
        return providePopularItemsDao(databaseProvider.get());
    }
}

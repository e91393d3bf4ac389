/*
 * Dagger factory handing out the RecentSearchShopDao from LocalDatabase. get() pulls the database
 * from its provider each time and asks DatabaseModule for the DAO through the static
 * provideRecentSearchesDao, which generated code may call directly. checkNotNull throws
 * NullPointerException if the module yields null.
 */
package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.RecentSearchShopDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecentSearchesDaoFactory implements Factory<RecentSearchShopDao> {
  private final Provider<LocalDatabase> databaseProvider;

  public RecentSearchesDaoFactory(Provider<LocalDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecentSearchShopDao get() {
    return provideRecentSearchesDao(databaseProvider.get());
  }

  public static RecentSearchesDaoFactory create(Provider<LocalDatabase> databaseProvider) {
    return new RecentSearchesDaoFactory(databaseProvider);
  }

  public static RecentSearchShopDao provideRecentSearchesDao(LocalDatabase database) {
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideRecentSearchesDao(database));
  }
}

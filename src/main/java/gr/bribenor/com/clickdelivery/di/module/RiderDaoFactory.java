/*
 * Dagger factory for RiderDao. get() takes LocalDatabase from its provider and lets DatabaseModule
 * return the DAO through the static provideRiderDao. Nothing is cached here, and a null DAO fails
 * with NullPointerException through checkNotNull.
 */
package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.RiderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RiderDaoFactory implements Factory<RiderDao> {
  private final Provider<LocalDatabase> databaseProvider;

  public RiderDaoFactory(Provider<LocalDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RiderDao get() {
    return provideRiderDao(databaseProvider.get());
  }

  public static RiderDaoFactory create(Provider<LocalDatabase> databaseProvider) {
    return new RiderDaoFactory(databaseProvider);
  }

  public static RiderDao provideRiderDao(LocalDatabase database) {
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideRiderDao(database));
  }
}

/*
 * Supplies a PrivacyDataSource by handing a NetworkPrivacyService and a SchedulerProvider to
 * PrivacyRepositoryModule.INSTANCE. get() reads both providers in that order, casts them and calls
 * the static provide method, which rejects a null result. Each get() repeats this work, since
 * nothing is stored.
 */
package app.di.factories;

import app.data.shop.PrivacyDataSource;
import dagger.internal.Preconditions;
import service.NetworkPrivacyService;
import app.scheduling.SchedulerProvider;

public final class PrivacyRepositoryFactory implements dagger.internal.Provider {
  private final javax.inject.Provider serviceProvider;

  private final javax.inject.Provider schedulerProvider;

  public PrivacyRepositoryFactory(javax.inject.Provider serviceProvider,
      javax.inject.Provider schedulerProvider) {
    this.serviceProvider = serviceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static PrivacyRepositoryFactory create(javax.inject.Provider serviceProvider,
      javax.inject.Provider schedulerProvider) {
    return new PrivacyRepositoryFactory(serviceProvider, schedulerProvider);
  }

  public static PrivacyDataSource providePrivacyRepository(NetworkPrivacyService service,
      SchedulerProvider schedulerProvider) {
    // A null from the module becomes a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(PrivacyRepositoryModule.INSTANCE.providePrivacyRepository(service, schedulerProvider));
  }

  @Override
  public PrivacyDataSource get() {
    // Raw providers make these casts run-time checks; a misbound provider fails with
    // ClassCastException.
    return providePrivacyRepository((NetworkPrivacyService) serviceProvider.get(), (SchedulerProvider) schedulerProvider.get());
  }
}

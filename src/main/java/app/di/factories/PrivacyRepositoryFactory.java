package app.di.factories;

import app.data.shop.PrivacyDataSource;
import di.Preconditions;
import service.NetworkPrivacyService;
import app.scheduling.SchedulerProvider;

/**
 * Builds PrivacyDataSource from NetworkPrivacyService and a SchedulerProvider through
 * PrivacyRepositoryModule.
 */
public final class PrivacyRepositoryFactory implements di.Provider {
  private final inject.Provider serviceProvider;

  private final inject.Provider schedulerProvider;

  public PrivacyRepositoryFactory(inject.Provider serviceProvider,
      inject.Provider schedulerProvider) {
    this.serviceProvider = serviceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static PrivacyRepositoryFactory create(inject.Provider serviceProvider,
      inject.Provider schedulerProvider) {
    return new PrivacyRepositoryFactory(serviceProvider, schedulerProvider);
  }

  public static PrivacyDataSource providePrivacyRepository(NetworkPrivacyService service,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(PrivacyRepositoryModule.INSTANCE.providePrivacyRepository(service, schedulerProvider));
  }

  @Override
  public PrivacyDataSource get() {
    // Both providers are queried again on each call; no instance is cached here.
    return providePrivacyRepository((NetworkPrivacyService) serviceProvider.get(), (SchedulerProvider) schedulerProvider.get());
  }
}

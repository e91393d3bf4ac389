package app.di.factories;

import service.NetworkPinataService;
import app.data.shop.JalnetecService;
import app.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This supplies a JalnetecService built from a NetworkPinataService, not a type named after the
 * factory.
 */
public final class JalnetecRepositoryFactory implements Factory<JalnetecService> {
  private final Provider<NetworkPinataService> serviceProvider;

  private final Provider<SchedulerProvider> baseSchedulerProvider;

  public JalnetecRepositoryFactory(Provider<NetworkPinataService> serviceProvider,
      Provider<SchedulerProvider> baseSchedulerProvider) {
    this.serviceProvider = serviceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  @Override
  public JalnetecService get() {
    return provideJalnetecRepository(serviceProvider.get(), baseSchedulerProvider.get());
  }

  public static JalnetecRepositoryFactory create(Provider<NetworkPinataService> serviceProvider,
      Provider<SchedulerProvider> baseSchedulerProvider) {
    return new JalnetecRepositoryFactory(serviceProvider, baseSchedulerProvider);
  }

  /**
   * The service is taken before the scheduler, the same order in which get() resolves them; the
   * module result passes through Preconditions.checkNotNullFromProvides.
   */
  public static JalnetecService provideJalnetecRepository(NetworkPinataService service,
      SchedulerProvider baseScheduler) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideJalnetecRepository(service, baseScheduler));
  }
}

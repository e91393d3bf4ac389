package app.di.factories;

import service.NetworkPinataService;
import app.data.shop.JalnetecService;
import app.scheduling.SchedulerProvider;

/**
 * This supplies a JalnetecService built from a NetworkPinataService, not a type named after the
 * factory.
 */
public final class JalnetecRepositoryFactory implements Jc.d_2<JalnetecService> {
  private final Ke.a_2<NetworkPinataService> serviceProvider;

  private final Ke.a_2<SchedulerProvider> baseSchedulerProvider;

  public JalnetecRepositoryFactory(Ke.a_2<NetworkPinataService> serviceProvider,
      Ke.a_2<SchedulerProvider> baseSchedulerProvider) {
    this.serviceProvider = serviceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  @Override
  public JalnetecService get() {
    return provideJalnetecRepository(serviceProvider.get(), baseSchedulerProvider.get());
  }

  public static JalnetecRepositoryFactory create(Ke.a_2<NetworkPinataService> serviceProvider,
      Ke.a_2<SchedulerProvider> baseSchedulerProvider) {
    return new JalnetecRepositoryFactory(serviceProvider, baseSchedulerProvider);
  }

  /**
   * The service is taken before the scheduler, the same order in which get() resolves them; the
   * module result passes through Jc.c_2.d.
   */
  public static JalnetecService provideJalnetecRepository(NetworkPinataService service,
      SchedulerProvider baseScheduler) {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideJalnetecRepository(service, baseScheduler));
  }
}

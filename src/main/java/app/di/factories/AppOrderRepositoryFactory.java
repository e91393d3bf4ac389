/*
 * Dagger factory for the order repository. create and the constructor only store the checkout
 * service and scheduler providers. Each get() resolves both again and passes them to the module's
 * provideOrderRepository. Nothing built is kept between calls.
 */
package app.di.factories;

import service.CheckoutService;
import app.data.shop.OrderRepository;
import app.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds app.data.shop.OrderRepository, a different type from the one OrderRepositoryNewFactory
 * supplies, so the two bindings do not clash.
 */
public final class AppOrderRepositoryFactory implements Factory<OrderRepository> {
  private final Provider<CheckoutService> serviceProvider;

  private final Provider<SchedulerProvider> baseSchedulerProvider;

  public AppOrderRepositoryFactory(Provider<CheckoutService> serviceProvider,
      Provider<SchedulerProvider> baseSchedulerProvider) {
    this.serviceProvider = serviceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  @Override
  public OrderRepository get() {
    // The service is resolved before the scheduler on every call.
    return provideOrderRepository(serviceProvider.get(), baseSchedulerProvider.get());
  }

  public static AppOrderRepositoryFactory create(Provider<CheckoutService> serviceProvider,
      Provider<SchedulerProvider> baseSchedulerProvider) {
    return new AppOrderRepositoryFactory(serviceProvider, baseSchedulerProvider);
  }

  /**
   * Takes a SchedulerProvider where most factories here take a CoroutineDispatcher.
   */
  public static OrderRepository provideOrderRepository(CheckoutService service,
      SchedulerProvider baseScheduler) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // repository never reaches the caller.
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideOrderRepository(service, baseScheduler));
  }
}

package app.di.factories;

import app.data.shop.OrderRepository;
import di.Preconditions;
import service.CheckoutService;
import app.scheduling.SchedulerProvider;

/**
 * Returns app.data.shop.OrderRepository built from CheckoutService and a SchedulerProvider, not a
 * CoroutineDispatcher, through OrderRatingsRepositoryModule.
 */
public final class OrderRepositoryFactory implements di.Provider {
  private final inject.Provider serviceProvider;

  private final inject.Provider baseSchedulerProvider;

  public OrderRepositoryFactory(inject.Provider serviceProvider,
      inject.Provider baseSchedulerProvider) {
    this.serviceProvider = serviceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  public static OrderRepositoryFactory create(inject.Provider serviceProvider,
      inject.Provider baseSchedulerProvider) {
    return new OrderRepositoryFactory(serviceProvider, baseSchedulerProvider);
  }

  public static OrderRepository provideOrderRepository(CheckoutService service,
      SchedulerProvider baseSchedulerProvider) {
    return Preconditions.checkNotNull(OrderRatingsRepositoryModule.INSTANCE.provideOrderRepository(service, baseSchedulerProvider));
  }

  @Override
  public OrderRepository get() {
    // Both providers are resolved per call, so sharing depends on their scopes.
    return provideOrderRepository((CheckoutService) serviceProvider.get(), (SchedulerProvider) baseSchedulerProvider.get());
  }
}

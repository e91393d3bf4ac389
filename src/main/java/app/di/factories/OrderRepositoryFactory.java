/*
 * Supplies an OrderRepository by passing a CheckoutService and a SchedulerProvider to
 * OrderRatingsRepositoryModule.INSTANCE. get() reads both providers in that order and calls the
 * static provide method, which rejects a null result. No instance is cached here.
 */
package app.di.factories;

import app.data.shop.OrderRepository;
import dagger.internal.Preconditions;
import service.CheckoutService;
import app.scheduling.SchedulerProvider;

public final class OrderRepositoryFactory implements dagger.internal.Provider {
  private final javax.inject.Provider serviceProvider;

  private final javax.inject.Provider baseSchedulerProvider;

  public OrderRepositoryFactory(javax.inject.Provider serviceProvider,
      javax.inject.Provider baseSchedulerProvider) {
    this.serviceProvider = serviceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  public static OrderRepositoryFactory create(javax.inject.Provider serviceProvider,
      javax.inject.Provider baseSchedulerProvider) {
    return new OrderRepositoryFactory(serviceProvider, baseSchedulerProvider);
  }

  public static OrderRepository provideOrderRepository(CheckoutService service,
      SchedulerProvider baseSchedulerProvider) {
    // Preconditions.checkNotNull throws NullPointerException when the module returns null.
    return Preconditions.checkNotNull(OrderRatingsRepositoryModule.INSTANCE.provideOrderRepository(service, baseSchedulerProvider));
  }

  @Override
  public OrderRepository get() {
    // The raw providers make these casts run-time checks, so a misbound provider fails here.
    return provideOrderRepository((CheckoutService) serviceProvider.get(), (SchedulerProvider) baseSchedulerProvider.get());
  }
}

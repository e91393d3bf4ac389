package app.di.factories;

import service.CheckoutService;
import app.data.shop.OrderRepository;
import app.scheduling.SchedulerProvider;

/**
 * Builds app.data.shop.OrderRepository, a different type from the one OrderRepositoryNewFactory
 * supplies, so the two bindings do not clash.
 */
public final class OrderRepositoryFactory2 implements Jc.d_2<OrderRepository> {
  private final Ke.a_2<CheckoutService> serviceProvider;

  private final Ke.a_2<SchedulerProvider> baseSchedulerProvider;

  public OrderRepositoryFactory2(Ke.a_2<CheckoutService> serviceProvider,
      Ke.a_2<SchedulerProvider> baseSchedulerProvider) {
    this.serviceProvider = serviceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  @Override
  public OrderRepository get() {
    return provideOrderRepository(serviceProvider.get(), baseSchedulerProvider.get());
  }

  public static OrderRepositoryFactory2 create(Ke.a_2<CheckoutService> serviceProvider,
      Ke.a_2<SchedulerProvider> baseSchedulerProvider) {
    return new OrderRepositoryFactory2(serviceProvider, baseSchedulerProvider);
  }

  /**
   * Takes a SchedulerProvider where most factories here take a D_2.
   */
  public static OrderRepository provideOrderRepository(CheckoutService service,
      SchedulerProvider baseScheduler) {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideOrderRepository(service, baseScheduler));
  }
}

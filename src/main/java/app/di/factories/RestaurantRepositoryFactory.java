package app.di.factories;

import app.data.shop.ShopService;
import di.Preconditions;
import service.NetworkRestaurantService;
import app.scheduling.SchedulerProvider;

/**
 * Supplies ShopService through AppRepositoryModule. It keeps providers rather than instances, so
 * the NetworkRestaurantService and SchedulerProvider are only looked up when get() runs.
 */
public final class RestaurantRepositoryFactory implements di.Provider {
  private final inject.Provider shopServiceProvider;

  private final inject.Provider baseSchedulerProvider;

  public RestaurantRepositoryFactory(inject.Provider shopServiceProvider,
      inject.Provider baseSchedulerProvider) {
    this.shopServiceProvider = shopServiceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  public static RestaurantRepositoryFactory create(inject.Provider shopServiceProvider,
      inject.Provider baseSchedulerProvider) {
    return new RestaurantRepositoryFactory(shopServiceProvider, baseSchedulerProvider);
  }

  public static ShopService provideRestaurantRepository(NetworkRestaurantService shopService,
      SchedulerProvider baseSchedulerProvider) {
    return Preconditions.checkNotNull(AppRepositoryModule.INSTANCE.provideRestaurantRepository(shopService, baseSchedulerProvider));
  }

  @Override
  public ShopService get() {
    // Each call queries both providers again. Whether instances are shared therefore depends on
    // how those providers are scoped.
    return provideRestaurantRepository((NetworkRestaurantService) shopServiceProvider.get(), (SchedulerProvider) baseSchedulerProvider.get());
  }
}

/*
 * Supplies a ShopService by passing a NetworkRestaurantService and a SchedulerProvider to
 * AppRepositoryModule.INSTANCE. get() reads both providers in that order, casts them and calls the
 * static provide method, which throws on a null result. Nothing is cached, so every get() re-reads
 * both providers and calls the module again.
 */
package app.di.factories;

import app.data.shop.ShopService;
import dagger.internal.Preconditions;
import service.NetworkRestaurantService;
import app.scheduling.SchedulerProvider;

public final class RestaurantRepositoryFactory implements dagger.internal.Provider {
  private final javax.inject.Provider shopServiceProvider;

  private final javax.inject.Provider baseSchedulerProvider;

  public RestaurantRepositoryFactory(javax.inject.Provider shopServiceProvider,
      javax.inject.Provider baseSchedulerProvider) {
    this.shopServiceProvider = shopServiceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  public static RestaurantRepositoryFactory create(javax.inject.Provider shopServiceProvider,
      javax.inject.Provider baseSchedulerProvider) {
    return new RestaurantRepositoryFactory(shopServiceProvider, baseSchedulerProvider);
  }

  public static ShopService provideRestaurantRepository(NetworkRestaurantService shopService,
      SchedulerProvider baseSchedulerProvider) {
    // Preconditions.checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(AppRepositoryModule.INSTANCE.provideRestaurantRepository(shopService, baseSchedulerProvider));
  }

  @Override
  public ShopService get() {
    // A provider bound to the wrong type fails here with ClassCastException, since the casts are
    // unchecked until run time.
    return provideRestaurantRepository((NetworkRestaurantService) shopServiceProvider.get(), (SchedulerProvider) baseSchedulerProvider.get());
  }
}

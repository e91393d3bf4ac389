/*
 * Supplies a ShopRepository built by AppRepositoryModule.INSTANCE from a ShopApi, a CustomTraces,
 * a CoroutineDispatcher and a PopularItemsDao. get() reads the four providers in that order, casts
 * each value and forwards them to the static provide method, which throws if the module returns
 * null. No instance is kept, so every get() repeats all four lookups and the module call.
 */
package app.di.factories;

import app.network.api.ShopApi;
import com.bribenor.data.database.dao.PopularItemsDao;
import com.bribenor.domain.repository.ShopRepository;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import tracing.CustomTraces;

public final class ShopListRepositoryFactory implements dagger.internal.Provider {
  private final javax.inject.Provider serviceProvider;

  private final javax.inject.Provider customTracesInterfaceProvider;

  private final javax.inject.Provider dispatcherProvider;

  private final javax.inject.Provider popularItemsDaoProvider;

  /**
   * The constructor's provider order must match get()'s casts: service, traces, dispatcher, then
   * the DAO. The last parameter sits after the dispatcher, not beside the service.
   */
  public ShopListRepositoryFactory(javax.inject.Provider serviceProvider,
      javax.inject.Provider customTracesInterfaceProvider, javax.inject.Provider dispatcherProvider,
      javax.inject.Provider popularItemsDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.customTracesInterfaceProvider = customTracesInterfaceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.popularItemsDaoProvider = popularItemsDaoProvider;
  }

  public static ShopListRepositoryFactory create(javax.inject.Provider serviceProvider,
      javax.inject.Provider customTracesInterfaceProvider, javax.inject.Provider dispatcherProvider,
      javax.inject.Provider popularItemsDaoProvider) {
    return new ShopListRepositoryFactory(serviceProvider, customTracesInterfaceProvider, dispatcherProvider, popularItemsDaoProvider);
  }

  public static ShopRepository provideShopListRepository(ShopApi service, CustomTraces customTraces,
      CoroutineDispatcher dispatcher, PopularItemsDao popularItemsDao) {
    // Preconditions.checkNotNull makes a null module result fail here with NullPointerException.
    return Preconditions.checkNotNull(AppRepositoryModule.INSTANCE.provideShopListRepository(service, customTraces, dispatcher, popularItemsDao));
  }

  @Override
  public ShopRepository get() {
    // A provider bound to another type fails at its cast with ClassCastException, because the
    // stored providers are raw.
    return provideShopListRepository((ShopApi) serviceProvider.get(), (CustomTraces) customTracesInterfaceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get(), (PopularItemsDao) popularItemsDaoProvider.get());
  }
}

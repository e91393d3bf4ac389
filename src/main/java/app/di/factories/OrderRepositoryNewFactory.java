/*
 * Supplies an OrderRepository from three inputs. get() resolves an OrderApiService, a RiderDao and
 * a CoroutineDispatcher, left to right, and provideOrderRepositoryNew passes them to
 * AppRepositoryModule.INSTANCE. The constructor, create() and provideOrderRepositoryNew all take
 * the dependencies in the same service, DAO, dispatcher order. Nothing is cached, so each get()
 * yields whatever the module returns for freshly resolved dependencies.
 */
package app.di.factories;

import app.network.api.OrderApiService;
import com.bribenor.data.database.dao.RiderDao;
import com.bribenor.domain.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies com.bribenor.domain.repository.OrderRepository; AppOrderRepositoryFactory supplies
 * the app.data.shop type with the same simple name.
 */
public final class OrderRepositoryNewFactory implements Factory<OrderRepository> {
  private final Provider<OrderApiService> serviceProvider;

  private final Provider<RiderDao> riderDaoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Keeps the providers unresolved, so a provider that fails does so only when get() runs, not at
   * construction.
   */
  public OrderRepositoryNewFactory(Provider<OrderApiService> serviceProvider,
      Provider<RiderDao> riderDaoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.riderDaoProvider = riderDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Unlike AppAddressRepositoryFactory, the DAO comes before the dispatcher here, so keep this order
   * aligned with provideOrderRepositoryNew.
   */
  @Override
  public OrderRepository get() {
    return provideOrderRepositoryNew(serviceProvider.get(), riderDaoProvider.get(), dispatcherProvider.get());
  }

  public static OrderRepositoryNewFactory create(Provider<OrderApiService> serviceProvider,
      Provider<RiderDao> riderDaoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OrderRepositoryNewFactory(serviceProvider, riderDaoProvider, dispatcherProvider);
  }

  public static OrderRepository provideOrderRepositoryNew(OrderApiService orderApiService,
      RiderDao riderDao, CoroutineDispatcher dispatcher) {
    // checkNotNullFromProvides throws NullPointerException if the module yields null, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideOrderRepositoryNew(orderApiService, riderDao, dispatcher));
  }
}

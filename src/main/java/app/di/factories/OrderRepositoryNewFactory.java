package app.di.factories;

import app.network.api.OrderApiService;
import com.bribenor.data.database.dao.RiderDao;
import com.bribenor.domain.repository.OrderRepository;
import jf.D_2;

/**
 * Supplies com.bribenor.domain.repository.OrderRepository; OrderRepositoryFactory2 supplies
 * the app.data.shop type with the same simple name.
 */
public final class OrderRepositoryNewFactory implements Jc.d_2<OrderRepository> {
  private final Ke.a_2<OrderApiService> serviceProvider;

  private final Ke.a_2<RiderDao> riderDaoProvider;

  private final Ke.a_2<D_2> dispatcherProvider;

  public OrderRepositoryNewFactory(Ke.a_2<OrderApiService> serviceProvider,
      Ke.a_2<RiderDao> riderDaoProvider, Ke.a_2<D_2> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.riderDaoProvider = riderDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Unlike AddressRepositoryFactory2, the DAO comes before the dispatcher here, so keep this order
   * aligned with provideOrderRepositoryNew.
   */
  @Override
  public OrderRepository get() {
    return provideOrderRepositoryNew(serviceProvider.get(), riderDaoProvider.get(), dispatcherProvider.get());
  }

  public static OrderRepositoryNewFactory create(Ke.a_2<OrderApiService> serviceProvider,
      Ke.a_2<RiderDao> riderDaoProvider, Ke.a_2<D_2> dispatcherProvider) {
    return new OrderRepositoryNewFactory(serviceProvider, riderDaoProvider, dispatcherProvider);
  }

  public static OrderRepository provideOrderRepositoryNew(OrderApiService orderApiService,
      RiderDao riderDao, D_2 dispatcher) {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideOrderRepositoryNew(orderApiService, riderDao, dispatcher));
  }
}

package app.di.factories;

import app.network.api.AddressService;
import com.bribenor.data.database.dao.AddressDao;
import com.bribenor.domain.repository.AddressRepository;
import jf.D_2;

public final class AddressRepositoryFactory2 implements Jc.d_2<AddressRepository> {
  private final Ke.a_2<AddressService> serviceProvider;

  private final Ke.a_2<D_2> dispatcherProvider;

  private final Ke.a_2<AddressDao> addressDaoProvider;

  public AddressRepositoryFactory2(Ke.a_2<AddressService> serviceProvider,
      Ke.a_2<D_2> dispatcherProvider, Ke.a_2<AddressDao> addressDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.addressDaoProvider = addressDaoProvider;
  }

  /**
   * Each call asks all three providers again and keeps nothing, so any reuse of the repository has
   * to come from the providers or the module.
   */
  @Override
  public AddressRepository get() {
    return provideAddressRepository(serviceProvider.get(), dispatcherProvider.get(), addressDaoProvider.get());
  }

  public static AddressRepositoryFactory2 create(Ke.a_2<AddressService> serviceProvider,
      Ke.a_2<D_2> dispatcherProvider, Ke.a_2<AddressDao> addressDaoProvider) {
    return new AddressRepositoryFactory2(serviceProvider, dispatcherProvider, addressDaoProvider);
  }

  /**
   * Static so callers holding the dependencies directly can skip the factory; the argument order
   * matches get().
   */
  public static AddressRepository provideAddressRepository(AddressService service,
      D_2 dispatcher, AddressDao addressDao) {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideAddressRepository(service, dispatcher, addressDao));
  }
}

package app.di.factories;

import app.network.api.AddressService;
import com.bribenor.data.database.dao.AddressDao;
import com.bribenor.domain.repository.AddressRepository;
import di.Preconditions;
import dispatch.CoroutineDispatcher;

/**
 * Delegates to CoreRepositoryModule. AddressRepositoryAltFactory has the same signature but calls
 * PrivacyRepositoryModule, so which factory is wired decides the module.
 */
public final class AddressRepositoryFactory implements di.Provider {
  private final inject.Provider serviceProvider;

  private final inject.Provider dispatcherProvider;

  private final inject.Provider addressDaoProvider;

  public AddressRepositoryFactory(inject.Provider serviceProvider,
      inject.Provider dispatcherProvider, inject.Provider addressDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.addressDaoProvider = addressDaoProvider;
  }

  public static AddressRepositoryFactory create(inject.Provider serviceProvider,
      inject.Provider dispatcherProvider, inject.Provider addressDaoProvider) {
    return new AddressRepositoryFactory(serviceProvider, dispatcherProvider, addressDaoProvider);
  }

  public static AddressRepository provideAddressRepository(AddressService service,
      CoroutineDispatcher dispatcher, AddressDao addressDao) {
    return Preconditions.checkNotNull(CoreRepositoryModule.INSTANCE.provideAddressRepository(service, dispatcher, addressDao));
  }

  @Override
  public AddressRepository get() {
    // The order must match provideAddressRepository: service, dispatcher, then DAO.
    return provideAddressRepository((AddressService) serviceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get(), (AddressDao) addressDaoProvider.get());
  }
}

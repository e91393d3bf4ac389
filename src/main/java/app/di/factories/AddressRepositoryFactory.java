/*
 * Builds an AddressRepository through CoreRepositoryModule.INSTANCE. It takes the same three
 * inputs as the PrivacyRepositoryModule variant in this package but asks a different module. get()
 * reads the service, dispatcher and DAO from their providers in argument order and passes them to
 * the static provide method. No instance is kept, so repeated get() calls repeat both the lookups
 * and the module call.
 */
package app.di.factories;

import app.network.api.AddressService;
import com.bribenor.data.database.dao.AddressDao;
import com.bribenor.domain.repository.AddressRepository;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AddressRepositoryFactory implements dagger.internal.Provider {
  private final javax.inject.Provider serviceProvider;

  private final javax.inject.Provider dispatcherProvider;

  private final javax.inject.Provider addressDaoProvider;

  public AddressRepositoryFactory(javax.inject.Provider serviceProvider,
      javax.inject.Provider dispatcherProvider, javax.inject.Provider addressDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.addressDaoProvider = addressDaoProvider;
  }

  public static AddressRepositoryFactory create(javax.inject.Provider serviceProvider,
      javax.inject.Provider dispatcherProvider, javax.inject.Provider addressDaoProvider) {
    return new AddressRepositoryFactory(serviceProvider, dispatcherProvider, addressDaoProvider);
  }

  public static AddressRepository provideAddressRepository(AddressService service,
      CoroutineDispatcher dispatcher, AddressDao addressDao) {
    return Preconditions.checkNotNull(CoreRepositoryModule.INSTANCE.provideAddressRepository(service, dispatcher, addressDao));
  }

  @Override
  public AddressRepository get() {
    // The providers are raw types, so each cast is checked only at run time. A provider bound to
    // the wrong type fails here with ClassCastException.
    return provideAddressRepository((AddressService) serviceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get(), (AddressDao) addressDaoProvider.get());
  }
}

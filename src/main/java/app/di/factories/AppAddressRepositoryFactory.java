/*
 * Builds an AddressRepository from three providers. get() resolves an AddressService, a
 * CoroutineDispatcher and an AddressDao, in that order, and passes them to
 * provideAddressRepository. That method delegates to AppRepositoryModule.INSTANCE and rejects a
 * null result. Nothing is cached, so reuse of the repository depends on the providers passed in,
 * not on this class.
 */
package app.di.factories;

import app.network.api.AddressService;
import com.bribenor.data.database.dao.AddressDao;
import com.bribenor.domain.repository.AddressRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AppAddressRepositoryFactory implements Factory<AddressRepository> {
  private final Provider<AddressService> serviceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AddressDao> addressDaoProvider;

  public AppAddressRepositoryFactory(Provider<AddressService> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AddressDao> addressDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.addressDaoProvider = addressDaoProvider;
  }

  @Override
  public AddressRepository get() {
    // Java evaluates arguments left to right, so the service provider is asked first and the DAO
    // provider last. This order matches the parameter order of provideAddressRepository.
    return provideAddressRepository(serviceProvider.get(), dispatcherProvider.get(), addressDaoProvider.get());
  }

  public static AppAddressRepositoryFactory create(Provider<AddressService> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AddressDao> addressDaoProvider) {
    return new AppAddressRepositoryFactory(serviceProvider, dispatcherProvider, addressDaoProvider);
  }

  public static AddressRepository provideAddressRepository(AddressService service,
      CoroutineDispatcher dispatcher, AddressDao addressDao) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands out a null repository.
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideAddressRepository(service, dispatcher, addressDao));
  }
}

/*
 * Assembles a LauncherUseCase from seven dependencies: the launcher, launcher-state and
 * DataStorage repositories, a CacheStore, the address and cart use cases, and a
 * CoroutineDispatcher. The constructor and create only store the providers. The work happens in
 * get(), which resolves each provider and passes the values by position, through the static
 * provide method, to UseCaseModule.provideLauncherUseCase. That static method rejects a null
 * module result, so a failure shows up at injection time rather than on first use.
 */
package app.di2;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.repository.DataStorage;
import com.bribenor.domain.repository.LauncherRepository;
import com.bribenor.domain.repository.LauncherStateRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.LauncherUseCase;
import com.bribenor.domain.usecase.address.AddressUseCase;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LauncherUseCaseFactory implements Factory<LauncherUseCase> {
  private final Provider<LauncherRepository> launcherRepositoryProvider;

  private final Provider<AddressUseCase> addressUseCaseProvider;

  private final Provider<CacheStore> memoryCacheProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<LauncherStateRepository> jalnetecManagerRepositoryProvider;

  private final Provider<DataStorage> storageRepositoryProvider;

  /**
   * Whichever CoroutineDispatcher the graph binds is passed through unchanged; this factory does
   * not pick one.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LauncherUseCaseFactory(Provider<LauncherRepository> launcherRepositoryProvider,
      Provider<AddressUseCase> addressUseCaseProvider,
      Provider<CacheStore> memoryCacheProvider, Provider<CartUseCase> cartUseCaseProvider,
      Provider<LauncherStateRepository> jalnetecManagerRepositoryProvider,
      Provider<DataStorage> storageRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.launcherRepositoryProvider = launcherRepositoryProvider;
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.jalnetecManagerRepositoryProvider = jalnetecManagerRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherUseCaseFactory create(
      Provider<LauncherRepository> launcherRepositoryProvider,
      Provider<AddressUseCase> addressUseCaseProvider,
      Provider<CacheStore> memoryCacheProvider, Provider<CartUseCase> cartUseCaseProvider,
      Provider<LauncherStateRepository> jalnetecManagerRepositoryProvider,
      Provider<DataStorage> storageRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LauncherUseCaseFactory(launcherRepositoryProvider, addressUseCaseProvider, memoryCacheProvider, cartUseCaseProvider, jalnetecManagerRepositoryProvider, storageRepositoryProvider, dispatcherProvider);
  }

  /**
   * The seven arguments reach the module in these same positions. To add a dependency, give the
   * field, the constructor, create, this method and get() the new parameter, all in matching
   * order.
   */
  public static LauncherUseCase provideLauncherUseCase(LauncherRepository launcherRepository,
      AddressUseCase addressUseCase, CacheStore memoryCache, CartUseCase cartUseCase,
      LauncherStateRepository jalnetecManagerRepository, DataStorage storageRepository,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideLauncherUseCase(launcherRepository, addressUseCase, memoryCache, cartUseCase, jalnetecManagerRepository, storageRepository, dispatcher));
  }

  @Override
  public LauncherUseCase get() {
    // Every call makes seven provider lookups, left to right. A scoped provider returns its shared
    // instance; otherwise the cost of building that dependency is paid again here.
    return provideLauncherUseCase(launcherRepositoryProvider.get(), addressUseCaseProvider.get(), memoryCacheProvider.get(), cartUseCaseProvider.get(), jalnetecManagerRepositoryProvider.get(), storageRepositoryProvider.get(), dispatcherProvider.get());
  }
}

/*
 * Supplies an AddressUseCase to a Dagger graph. It holds providers for an AddressRepository and a
 * CacheStore, and each get() call pulls one value from each and passes them to
 * UseCaseModule.provideAddressUseCase. The module's result must pass a non-null check before it is
 * returned.
 */
package app.di2;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.repository.AddressRepository;
import com.bribenor.domain.usecase.address.AddressUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddressUseCaseFactory implements Factory<AddressUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<CacheStore> memoryCacheProvider;

  public AddressUseCaseFactory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<CacheStore> memoryCacheProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  public static AddressUseCaseFactory create(Provider<AddressRepository> addressRepositoryProvider,
      Provider<CacheStore> memoryCacheProvider) {
    return new AddressUseCaseFactory(addressRepositoryProvider, memoryCacheProvider);
  }

  /**
   * Static, so a caller that already holds both dependencies can skip the providers. If the module
   * returns null, checkNotNullFromProvides throws NullPointerException here, so the null never
   * reaches the graph.
   */
  public static AddressUseCase provideAddressUseCase(AddressRepository addressRepository,
      CacheStore memoryCache) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAddressUseCase(addressRepository, memoryCache));
  }

  @Override
  public AddressUseCase get() {
    return provideAddressUseCase(addressRepositoryProvider.get(), memoryCacheProvider.get());
  }
}

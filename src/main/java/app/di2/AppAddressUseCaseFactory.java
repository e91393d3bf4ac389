/*
 * Supplies an AddressUseCase to the dependency graph. get() pulls an AddressRepository and a
 * CacheStore from the two stored providers and casts them. It hands them to the static provide
 * method, which asks ProvidersModule.INSTANCE to build the use case and rejects a null result.
 */
package app.di2;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.repository.AddressRepository;
import com.bribenor.domain.usecase.address.AddressUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppAddressUseCaseFactory implements Factory {
    private final Provider addressRepositoryProvider;

    private final Provider memoryCacheProvider;

    public AppAddressUseCaseFactory(Provider addressRepositoryProvider, Provider memoryCacheProvider
    ) {
        this.addressRepositoryProvider = addressRepositoryProvider;
        this.memoryCacheProvider = memoryCacheProvider;
    }

    public static AppAddressUseCaseFactory create(Provider addressRepositoryProvider, Provider memoryCacheProvider) {
        return new AppAddressUseCaseFactory(addressRepositoryProvider, memoryCacheProvider);
    }

    public static AddressUseCase provideAddressUseCase(AddressRepository addressRepository, CacheStore memoryCache) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // caller of this method never receives a null use case.
        return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideAddressUseCase(addressRepository, memoryCache));
    }

    @Override
    public AddressUseCase get() {
        return provideAddressUseCase((AddressRepository)addressRepositoryProvider.get(), (CacheStore)memoryCacheProvider.get());
    }
}

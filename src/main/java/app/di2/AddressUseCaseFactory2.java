package app.di2;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.repository.AddressRepository;
import com.bribenor.domain.usecase.address.AddressUseCase;

/**
 * Builds an AddressUseCase on demand. The constructor only stores the providers, so nothing is
 * fetched until get() runs.
 */
public final class AddressUseCaseFactory2 implements Jc.d_2 {
    private final Ke.a_2 addressRepositoryProvider;

    private final Ke.a_2 memoryCacheProvider;

    public AddressUseCaseFactory2(Ke.a_2 addressRepositoryProvider, Ke.a_2 memoryCacheProvider
    ) {
        this.addressRepositoryProvider = addressRepositoryProvider;
        this.memoryCacheProvider = memoryCacheProvider;
    }

    public static AddressUseCaseFactory2 create(Ke.a_2 addressRepositoryProvider, Ke.a_2 memoryCacheProvider) {
        return new AddressUseCaseFactory2(addressRepositoryProvider, memoryCacheProvider);
    }

    public static AddressUseCase provideAddressUseCase(AddressRepository addressRepository, CacheStore memoryCache) {
        return Jc.c_2.d(ProvidersModule.INSTANCE.provideAddressUseCase(addressRepository, memoryCache));
    }

    @Override
    public AddressUseCase get() {
        // Each call asks both providers again. The casts decide that the first must yield a
        // repository and the second a cache store.
        return provideAddressUseCase((AddressRepository)addressRepositoryProvider.get(), (CacheStore)memoryCacheProvider.get());
    }
}

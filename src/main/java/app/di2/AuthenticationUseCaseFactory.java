/*
 * Supplies an AuthenticationUseCase from eight collaborators, among them repositories, a memory
 * cache, storage, a user session and a cart use case. Providers are stored at construction, and
 * create() is only a static alias for the constructor. Each get() call resolves all eight
 * providers in parameter order and casts the results. It forwards them to the static provide
 * method, which delegates to ProvidersModule.INSTANCE and rejects a null result.
 */
package app.di2;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.repository.AddressRepository;
import com.bribenor.domain.repository.AuthRepository;
import com.bribenor.domain.repository.DataStorage;
import com.bribenor.domain.repository.LauncherStateRepository;
import com.bribenor.domain.repository.SessionRepository;
import com.bribenor.domain.repository.UserSession;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The raw Provider fields mean the compiler checks none of the dependency types. A provider wired
 * to the wrong object fails only with a ClassCastException inside get().
 */
public final class AuthenticationUseCaseFactory implements Factory {
    private final Provider authenticationRepositoryProvider;

    private final Provider memoryCacheProvider;

    private final Provider storageRepositoryProvider;

    private final Provider cartManagerRepositoryProvider;

    private final Provider userManagerRepositoryProvider;

    private final Provider jalnetecManagerRepositoryProvider;

    /**
     * The cart use case arrives as a finished instance from this provider, so every get() call
     * also asks it for a CartUseCase.
     */
    private final Provider cartUseCaseProvider;

    private final Provider addressRepositoryProvider;

    public AuthenticationUseCaseFactory(Provider authenticationRepositoryProvider,
            Provider memoryCacheProvider, Provider storageRepositoryProvider,
            Provider cartManagerRepositoryProvider, Provider userManagerRepositoryProvider,
            Provider jalnetecManagerRepositoryProvider, Provider cartUseCaseProvider,
            Provider addressRepositoryProvider) {
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.memoryCacheProvider = memoryCacheProvider;
        this.storageRepositoryProvider = storageRepositoryProvider;
        this.cartManagerRepositoryProvider = cartManagerRepositoryProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.jalnetecManagerRepositoryProvider = jalnetecManagerRepositoryProvider;
        this.cartUseCaseProvider = cartUseCaseProvider;
        this.addressRepositoryProvider = addressRepositoryProvider;
    }

    public static AuthenticationUseCaseFactory create(
            Provider authenticationRepositoryProvider,
            Provider memoryCacheProvider,
            Provider storageRepositoryProvider,
            Provider cartManagerRepositoryProvider, Provider userManagerRepositoryProvider,
            Provider jalnetecManagerRepositoryProvider, Provider cartUseCaseProvider,
            Provider addressRepositoryProvider) {
        // Equivalent to calling the constructor. The eight providers must be passed in the order
        // the constructor lists them, because all share the raw Provider type and a swapped pair
        // would still compile.
        return new AuthenticationUseCaseFactory(authenticationRepositoryProvider, memoryCacheProvider, storageRepositoryProvider, cartManagerRepositoryProvider, userManagerRepositoryProvider, jalnetecManagerRepositoryProvider, cartUseCaseProvider, addressRepositoryProvider);
    }

    /**
     * Static, so the use case can be built from ready instances without any providers. cartManager
     * is typed SessionRepository and jalnetecManager LauncherStateRepository; the types, not the
     * names, decide what is accepted.
     */
    public static AuthenticationUseCase provideAuthenticationUseCase(AuthRepository authRepository, CacheStore memoryCache,
            DataStorage storage, SessionRepository cartManager, UserSession userManager,
            LauncherStateRepository jalnetecManager, CartUseCase cartUseCase,
            AddressRepository addressRepository) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null,
        // instead of passing the null on.
        return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideAuthenticationUseCase(authRepository, memoryCache, storage, cartManager, userManager, jalnetecManager, cartUseCase, addressRepository));
    }

    @Override
    public AuthenticationUseCase get() {
        // Each provider is queried once per call, left to right. If one throws, the later ones are
        // never queried and no use case is built.
        return provideAuthenticationUseCase((AuthRepository)authenticationRepositoryProvider.get(), (CacheStore)memoryCacheProvider.get(), (DataStorage)storageRepositoryProvider.get(), (SessionRepository)cartManagerRepositoryProvider.get(), (UserSession)userManagerRepositoryProvider.get(), (LauncherStateRepository)jalnetecManagerRepositoryProvider.get(), (CartUseCase)cartUseCaseProvider.get(), (AddressRepository)addressRepositoryProvider.get());
    }
}

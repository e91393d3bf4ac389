/*
 * Supplies a ConfigurationUseCase from an AppConfigRepository, a ConfigRepository, a DataStorage
 * and a CacheStore. Providers are stored at construction and resolved only inside get(), which
 * casts each result and forwards it to the static provide method. That method delegates to
 * ProvidersModule.INSTANCE and throws if the module returns null.
 */
package app.di2;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.repository.AppConfigRepository;
import com.bribenor.domain.repository.ConfigRepository;
import com.bribenor.domain.repository.DataStorage;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigurationUseCaseFactory implements Factory {
    /**
     * Must yield an AppConfigRepository, which is passed as the configRepository argument.
     */
    private final Provider repositoryProvider;

    /**
     * Must yield a ConfigRepository, which the provide method calls appStateRepository. Both
     * repository providers share the raw Provider type, so swapping them compiles and only fails
     * at the casts in get().
     */
    private final Provider appStateRepositoryProvider;

    private final Provider storageRepositoryProvider;

    private final Provider memoryCacheProvider;

    public ConfigurationUseCaseFactory(Provider repositoryProvider,
            Provider appStateRepositoryProvider, Provider storageRepositoryProvider,
            Provider memoryCacheProvider) {
        this.repositoryProvider = repositoryProvider;
        this.appStateRepositoryProvider = appStateRepositoryProvider;
        this.storageRepositoryProvider = storageRepositoryProvider;
        this.memoryCacheProvider = memoryCacheProvider;
    }

    public static ConfigurationUseCaseFactory create(Provider repositoryProvider,
            Provider appStateRepositoryProvider, Provider storageRepositoryProvider, Provider memoryCacheProvider) {
        return new ConfigurationUseCaseFactory(repositoryProvider, appStateRepositoryProvider, storageRepositoryProvider, memoryCacheProvider);
    }

    public static ConfigurationUseCase provideConfigurationUseCase(AppConfigRepository configRepository,
            ConfigRepository appStateRepository, DataStorage storage, CacheStore memoryCache) {
        return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideConfigurationUseCase(configRepository, appStateRepository, storage, memoryCache));
    }

    @Override
    public ConfigurationUseCase get() {
        // Makes four provider lookups per call, in parameter order. This class keeps no instance
        // between calls.
        return provideConfigurationUseCase((AppConfigRepository)repositoryProvider.get(), (ConfigRepository)appStateRepositoryProvider.get(), (DataStorage)storageRepositoryProvider.get(), (CacheStore)memoryCacheProvider.get());
    }
}

/*
 * Supplies an AppConfigRepository. get() resolves a ConfigurationService and then a
 * CoroutineDispatcher, and provideConfigurationRepository passes both to
 * AppRepositoryModule.INSTANCE. The factory keeps only the two providers and caches nothing. Each
 * get() therefore produces whatever the module returns for the dependencies resolved at that
 * moment.
 */
package app.di.factories;

import app.network.api.ConfigurationService;
import com.bribenor.domain.repository.AppConfigRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ConfigurationRepositoryFactory implements Factory<AppConfigRepository> {
  private final Provider<ConfigurationService> serviceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ConfigurationRepositoryFactory(Provider<ConfigurationService> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AppConfigRepository get() {
    // The argument order must match the parameters of provideConfigurationRepository. The two
    // types differ, so swapping them fails to compile rather than passing the wrong object.
    return provideConfigurationRepository(serviceProvider.get(), dispatcherProvider.get());
  }

  public static ConfigurationRepositoryFactory create(
      Provider<ConfigurationService> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ConfigurationRepositoryFactory(serviceProvider, dispatcherProvider);
  }

  /**
   * Static variant for callers holding both dependencies; the module result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static AppConfigRepository provideConfigurationRepository(ConfigurationService service,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideConfigurationRepository(service, dispatcher));
  }
}

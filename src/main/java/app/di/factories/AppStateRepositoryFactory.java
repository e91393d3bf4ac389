/*
 * Wraps a SessionManager into a ConfigRepository. get() resolves the SessionManager from
 * appStateProvider and passes it to provideAppStateRepository, which asks
 * AppRepositoryModule.INSTANCE for the repository. No instance is kept between calls.
 */
package app.di.factories;

import com.bribenor.domain.repository.ConfigRepository;
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppStateRepositoryFactory implements Factory<ConfigRepository> {
  private final Provider<SessionManager> appStateProvider;

  public AppStateRepositoryFactory(Provider<SessionManager> appStateProvider) {
    this.appStateProvider = appStateProvider;
  }

  @Override
  public ConfigRepository get() {
    // The provider is consulted on every call, so the module receives whatever SessionManager that
    // provider returns at that moment.
    return provideAppStateRepository(appStateProvider.get());
  }

  public static AppStateRepositoryFactory create(Provider<SessionManager> appStateProvider) {
    return new AppStateRepositoryFactory(appStateProvider);
  }

  /**
   * Usable without a factory instance; the module result goes through Preconditions.checkNotNullFromProvides.
   */
  public static ConfigRepository provideAppStateRepository(SessionManager appState) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideAppStateRepository(appState));
  }
}

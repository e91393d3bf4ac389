/*
 * Provides a LanguageChangePresenter built from eight dependencies: session state, a memory cache,
 * configuration, address and cart use cases, a UserSession, an EventBus and an AuthFlowListener.
 * get resolves every provider once per call and forwards the results positionally to
 * provideLanguageDelegate, which builds the presenter through DelegateProvider.INSTANCE and fails
 * on null. The constructor, create and provideLanguageDelegate take their arguments in the same
 * order, so adding or moving a dependency means editing all three plus get.
 */
package app.delegate.factory;

import di.routing.AuthFlowListener;
import org.greenrobot.eventbus.EventBus;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.repository.UserSession;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.bribenor.com.clickdelivery.presentation.global.SessionManager;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;

import javax.inject.Provider;

public final class LanguageDelegateFactory implements Factory<LanguageChangePresenter> {
  /**
   * This SessionManager comes from the presentation.global package, not the
   * data.source.local.manager SessionManager the notification factory uses; the two imports are
   * different types.
   */
  private final Provider<SessionManager> appStateProvider;

  private final Provider<CacheStore> memoryCacheProvider;

  private final Provider<ConfigurationUseCase> configurationUseCaseProvider;

  private final Provider<AddressUseCase> addressUseCaseProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<UserSession> userManagerRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AuthFlowListener> activityProvider;

  /**
   * All eight parameter types are distinct, so a misordered argument here or in create fails to
   * compile rather than silently swapping dependencies.
   */
  public LanguageDelegateFactory(Provider<SessionManager> appStateProvider,
      Provider<CacheStore> memoryCacheProvider,
      Provider<ConfigurationUseCase> configurationUseCaseProvider,
      Provider<AddressUseCase> addressUseCaseProvider, Provider<CartUseCase> cartUseCaseProvider,
      Provider<UserSession> userManagerRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<AuthFlowListener> activityProvider) {
    this.appStateProvider = appStateProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.configurationUseCaseProvider = configurationUseCaseProvider;
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public LanguageChangePresenter get() {
    // Java evaluates these calls left to right, so any side effects of resolving a provider, such
    // as creating a scoped instance, happen in parameter order.
    return provideLanguageDelegate(appStateProvider.get(), memoryCacheProvider.get(), configurationUseCaseProvider.get(), addressUseCaseProvider.get(), cartUseCaseProvider.get(), userManagerRepositoryProvider.get(), eventBusProvider.get(), activityProvider.get());
  }

  public static LanguageDelegateFactory create(Provider<SessionManager> appStateProvider,
      Provider<CacheStore> memoryCacheProvider,
      Provider<ConfigurationUseCase> configurationUseCaseProvider,
      Provider<AddressUseCase> addressUseCaseProvider, Provider<CartUseCase> cartUseCaseProvider,
      Provider<UserSession> userManagerRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<AuthFlowListener> activityProvider) {
    return new LanguageDelegateFactory(appStateProvider, memoryCacheProvider, configurationUseCaseProvider, addressUseCaseProvider, cartUseCaseProvider, userManagerRepositoryProvider, eventBusProvider, activityProvider);
  }

  /**
   * A null from DelegateProvider.INSTANCE makes checkNotNullFromProvides throw
   * NullPointerException, so callers never receive a null presenter.
   */
  public static LanguageChangePresenter provideLanguageDelegate(SessionManager appState,
      CacheStore memoryCache, ConfigurationUseCase configurationUseCase,
      AddressUseCase addressUseCase, CartUseCase cartUseCase, UserSession userManagerRepository,
      EventBus eventBus, AuthFlowListener activity) {
    return Preconditions.checkNotNullFromProvides(DelegateProvider.INSTANCE.provideLanguageDelegate(appState, memoryCache, configurationUseCase, addressUseCase, cartUseCase, userManagerRepository, eventBus, activity));
  }
}

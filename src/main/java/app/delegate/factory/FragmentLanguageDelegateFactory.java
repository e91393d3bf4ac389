/*
 * Wires a LanguageChangePresenter from eight injected dependencies: session, cache, configuration,
 * address, cart and user-session objects, an EventBus and an AuthFlowListener. The constructor and
 * create() only store the providers, and nothing is resolved until get(). get() casts each
 * provider's value and forwards it by position to the static provideLanguageDelegate. That static
 * method can also be used on its own when the caller already holds the dependencies.
 */
package app.delegate.factory;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.repository.UserSession;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;
import di.routing.AuthFlowListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Produces a LanguageChangePresenter rather than a type named after the delegate. Every get() call
 * reads all eight providers and builds through FragmentDelegateProvider.INSTANCE.
 */
public final class FragmentLanguageDelegateFactory implements Factory {
    /**
     * get() reads this provider as a SessionManager and passes it as the appState argument.
     */
    private final Provider appStateProvider;
    private final Provider memoryCacheProvider;
    private final Provider configurationUseCaseProvider;
    private final Provider addressUseCaseProvider;
    private final Provider cartUseCaseProvider;
    /**
     * get() reads this provider as a UserSession, the sixth argument.
     */
    private final Provider userManagerRepositoryProvider;
    private final Provider eventBusProvider;
    /**
     * get() reads this provider as an AuthFlowListener and passes it last.
     */
    private final Provider fragmentProvider;

    /**
     * The parameter order here matches create() and the field list. A provider passed in the wrong
     * position is only detected by a ClassCastException in get().
     */
    public FragmentLanguageDelegateFactory(Provider appStateProvider, Provider memoryCacheProvider, Provider configurationUseCaseProvider, Provider addressUseCaseProvider, Provider cartUseCaseProvider, Provider userManagerRepositoryProvider, Provider eventBusProvider, Provider fragmentProvider) {
        this.appStateProvider = appStateProvider;
        this.memoryCacheProvider = memoryCacheProvider;
        this.configurationUseCaseProvider = configurationUseCaseProvider;
        this.addressUseCaseProvider = addressUseCaseProvider;
        this.cartUseCaseProvider = cartUseCaseProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.fragmentProvider = fragmentProvider;
    }

    public static FragmentLanguageDelegateFactory create(Provider appStateProvider, Provider memoryCacheProvider, Provider configurationUseCaseProvider, Provider addressUseCaseProvider, Provider cartUseCaseProvider, Provider userManagerRepositoryProvider, Provider eventBusProvider, Provider fragmentProvider) {
        return new FragmentLanguageDelegateFactory(appStateProvider, memoryCacheProvider, configurationUseCaseProvider, addressUseCaseProvider, cartUseCaseProvider, userManagerRepositoryProvider, eventBusProvider, fragmentProvider);
    }

    /**
     * The order matches the provideLanguageDelegate call on FragmentDelegateProvider.INSTANCE. The result
     * goes through Preconditions.checkNotNullFromProvides before the cast.
     */
    public static LanguageChangePresenter provideLanguageDelegate(SessionManager appState, CacheStore cacheStore, ConfigurationUseCase configurationUseCase, AddressUseCase addressUseCase, CartUseCase cartUseCase, UserSession userSession, EventBus eventBus, AuthFlowListener authFlowListener) {
        // A null from FragmentDelegateProvider.INSTANCE makes checkNotNullFromProvides throw
        // NullPointerException instead of returning null.
        return (LanguageChangePresenter) Preconditions.checkNotNullFromProvides(FragmentDelegateProvider.INSTANCE.provideLanguageDelegate(appState, cacheStore, configurationUseCase, addressUseCase, cartUseCase, userSession, eventBus, authFlowListener));
    }

    @Override
    public LanguageChangePresenter get() {
        // Java evaluates the arguments left to right, so each of the eight providers is called
        // exactly once per get() in field order. Any side effects or scoping inside the providers
        // therefore happen in that order.
        return provideLanguageDelegate((SessionManager) this.appStateProvider.get(), (CacheStore) this.memoryCacheProvider.get(), (ConfigurationUseCase) this.configurationUseCaseProvider.get(), (AddressUseCase) this.addressUseCaseProvider.get(), (CartUseCase) this.cartUseCaseProvider.get(), (UserSession) this.userManagerRepositoryProvider.get(), (EventBus) this.eventBusProvider.get(), (AuthFlowListener) this.fragmentProvider.get());
    }
}

package app.delegate.factory;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.repository.UserSession;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import gr.bribenor.com.clickdelivery.presentation.global.AppState;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;
import di.routing.AuthFlowListener;

/**
 * Produces a LanguageChangePresenter rather than a type named after the delegate. Every get() call
 * reads all eight providers and builds through ApiTimeEstimation.INSTANCE.
 */
public final class LanguageDelegateFactory2 implements Jc.d_2 {
    private final Ke.a_2 appStateProvider;
    private final Ke.a_2 memoryCacheProvider;
    private final Ke.a_2 configurationUseCaseProvider;
    private final Ke.a_2 addressUseCaseProvider;
    private final Ke.a_2 cartUseCaseProvider;
    private final Ke.a_2 userManagerRepositoryProvider;
    private final Ke.a_2 eventBusProvider;
    private final Ke.a_2 fragmentProvider;

    /**
     * All eight parameters share one type, so swapping two arguments still compiles. The mistake
     * then surfaces only as ClassCastException when get() runs.
     */
    public LanguageDelegateFactory2(Ke.a_2 appStateProvider, Ke.a_2 memoryCacheProvider, Ke.a_2 configurationUseCaseProvider, Ke.a_2 addressUseCaseProvider, Ke.a_2 cartUseCaseProvider, Ke.a_2 userManagerRepositoryProvider, Ke.a_2 eventBusProvider, Ke.a_2 fragmentProvider) {
        this.appStateProvider = appStateProvider;
        this.memoryCacheProvider = memoryCacheProvider;
        this.configurationUseCaseProvider = configurationUseCaseProvider;
        this.addressUseCaseProvider = addressUseCaseProvider;
        this.cartUseCaseProvider = cartUseCaseProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.fragmentProvider = fragmentProvider;
    }

    public static LanguageDelegateFactory2 create(Ke.a_2 appStateProvider, Ke.a_2 memoryCacheProvider, Ke.a_2 configurationUseCaseProvider, Ke.a_2 addressUseCaseProvider, Ke.a_2 cartUseCaseProvider, Ke.a_2 userManagerRepositoryProvider, Ke.a_2 eventBusProvider, Ke.a_2 fragmentProvider) {
        return new LanguageDelegateFactory2(appStateProvider, memoryCacheProvider, configurationUseCaseProvider, addressUseCaseProvider, cartUseCaseProvider, userManagerRepositoryProvider, eventBusProvider, fragmentProvider);
    }

    /**
     * The order matches the provideLanguageDelegate call on ApiTimeEstimation.INSTANCE. The result
     * goes through Jc.c_2.d before the cast.
     */
    public static LanguageChangePresenter provideLanguageDelegate(AppState appState, CacheStore cacheStore, ConfigurationUseCase configurationUseCase, AddressUseCase addressUseCase, CartUseCase cartUseCase, UserSession userSession, Qf.c_2 eventBus, AuthFlowListener authFlowListener) {
        return (LanguageChangePresenter) Jc.c_2.d(ApiTimeEstimation.INSTANCE.provideLanguageDelegate(appState, cacheStore, configurationUseCase, addressUseCase, cartUseCase, userSession, eventBus, authFlowListener));
    }

    @Override
    public LanguageChangePresenter get() {
        // userManagerRepositoryProvider must yield a UserSession, and fragmentProvider an
        // AuthFlowListener. Each provider sits in the slot of the parameter it feeds.
        return provideLanguageDelegate((AppState) this.appStateProvider.get(), (CacheStore) this.memoryCacheProvider.get(), (ConfigurationUseCase) this.configurationUseCaseProvider.get(), (AddressUseCase) this.addressUseCaseProvider.get(), (CartUseCase) this.cartUseCaseProvider.get(), (UserSession) this.userManagerRepositoryProvider.get(), (Qf.c_2) this.eventBusProvider.get(), (AuthFlowListener) this.fragmentProvider.get());
    }
}

/*
 * Supplies a DeeplinkNavigator built from a configuration use case, an address use case and an
 * authentication use case. The constructor and create() only store the three providers, and
 * nothing is resolved until get(). get() queries each provider, casts the values and passes them
 * to the static provide method. That method delegates to ProvidersModule.INSTANCE and turns a null
 * result into an exception.
 */
package app.di2;

import app.deeplink.DeeplinkNavigator;
import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDeeplinkUseCaseFactory implements Factory {
    private final Provider configurationUseCaseProvider;

    private final Provider addressUseCaseProvider;

    private final Provider authenticationUseCaseProvider;

    public AppDeeplinkUseCaseFactory(Provider configurationUseCaseProvider,
            Provider addressUseCaseProvider, Provider authenticationUseCaseProvider) {
        this.configurationUseCaseProvider = configurationUseCaseProvider;
        this.addressUseCaseProvider = addressUseCaseProvider;
        this.authenticationUseCaseProvider = authenticationUseCaseProvider;
    }

    public static AppDeeplinkUseCaseFactory create(Provider configurationUseCaseProvider,
            Provider addressUseCaseProvider, Provider authenticationUseCaseProvider) {
        return new AppDeeplinkUseCaseFactory(configurationUseCaseProvider, addressUseCaseProvider, authenticationUseCaseProvider);
    }

    /**
     * Returns a DeeplinkNavigator rather than a use case type. It can be called directly with
     * ready instances, bypassing the providers.
     */
    public static DeeplinkNavigator provideDeeplinkUseCase(ConfigurationUseCase configurationUseCase,
            AddressUseCase addressUseCase, AuthenticationUseCase authenticationUseCase) {
        return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideDeeplinkUseCase(configurationUseCase, addressUseCase, authenticationUseCase));
    }

    @Override
    public DeeplinkNavigator get() {
        // Arguments are evaluated left to right, so the configuration provider is queried first
        // and the authentication provider last.
        return provideDeeplinkUseCase((ConfigurationUseCase)configurationUseCaseProvider.get(), (AddressUseCase)addressUseCaseProvider.get(), (AuthenticationUseCase)authenticationUseCaseProvider.get());
    }
}

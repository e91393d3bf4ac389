package app.di2;

import app.deeplink.DeeplinkNavigator;
import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;

/**
 * Produces a DeeplinkNavigator from three use case providers. The constructor only stores them.
 */
public final class DeeplinkUseCaseFactory2 implements Jc.d_2 {
    private final Ke.a_2 configurationUseCaseProvider;

    private final Ke.a_2 addressUseCaseProvider;

    private final Ke.a_2 authenticationUseCaseProvider;

    public DeeplinkUseCaseFactory2(Ke.a_2 configurationUseCaseProvider,
            Ke.a_2 addressUseCaseProvider, Ke.a_2 authenticationUseCaseProvider) {
        this.configurationUseCaseProvider = configurationUseCaseProvider;
        this.addressUseCaseProvider = addressUseCaseProvider;
        this.authenticationUseCaseProvider = authenticationUseCaseProvider;
    }

    public static DeeplinkUseCaseFactory2 create(Ke.a_2 configurationUseCaseProvider,
            Ke.a_2 addressUseCaseProvider, Ke.a_2 authenticationUseCaseProvider) {
        return new DeeplinkUseCaseFactory2(configurationUseCaseProvider, addressUseCaseProvider, authenticationUseCaseProvider);
    }

    /**
     * Static, so the navigator can be built directly from existing use cases.
     */
    public static DeeplinkNavigator provideDeeplinkUseCase(ConfigurationUseCase configurationUseCase,
            AddressUseCase addressUseCase, AuthenticationUseCase authenticationUseCase) {
        return Jc.c_2.d(ProvidersModule.INSTANCE.provideDeeplinkUseCase(configurationUseCase, addressUseCase, authenticationUseCase));
    }

    @Override
    public DeeplinkNavigator get() {
        // The casts require the configuration, address and authentication use cases in that order.
        // Any other order fails here with a ClassCastException.
        return provideDeeplinkUseCase((ConfigurationUseCase)configurationUseCaseProvider.get(), (AddressUseCase)addressUseCaseProvider.get(), (AuthenticationUseCase)authenticationUseCaseProvider.get());
    }
}

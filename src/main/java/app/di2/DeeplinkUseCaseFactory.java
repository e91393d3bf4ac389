/*
 * Builds the DeeplinkNavigator that UseCaseModule.provideDeeplinkUseCase returns, using three use
 * cases held behind providers. Nothing is cached: every get() resolves the configuration, address
 * and authentication providers again and calls the module method, whose result must be non-null.
 */
package app.di2;

import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.deeplink.DeeplinkNavigator;
import javax.inject.Provider;

public final class DeeplinkUseCaseFactory implements Factory<DeeplinkNavigator> {
  private final Provider<ConfigurationUseCase> configurationUseCaseProvider;

  private final Provider<AddressUseCase> addressUseCaseProvider;

  private final Provider<AuthenticationUseCase> authenticationUseCaseProvider;

  public DeeplinkUseCaseFactory(Provider<ConfigurationUseCase> configurationUseCaseProvider,
      Provider<AddressUseCase> addressUseCaseProvider,
      Provider<AuthenticationUseCase> authenticationUseCaseProvider) {
    this.configurationUseCaseProvider = configurationUseCaseProvider;
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.authenticationUseCaseProvider = authenticationUseCaseProvider;
  }

  /**
   * Does the same as the constructor and checks nothing itself, so a null provider only fails
   * later, when get() dereferences it.
   */
  public static DeeplinkUseCaseFactory create(
      Provider<ConfigurationUseCase> configurationUseCaseProvider,
      Provider<AddressUseCase> addressUseCaseProvider,
      Provider<AuthenticationUseCase> authenticationUseCaseProvider) {
    return new DeeplinkUseCaseFactory(configurationUseCaseProvider, addressUseCaseProvider, authenticationUseCaseProvider);
  }

  public static DeeplinkNavigator provideDeeplinkUseCase(
      ConfigurationUseCase configurationUseCase, AddressUseCase addressUseCase,
      AuthenticationUseCase authenticationUseCase) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeeplinkUseCase(configurationUseCase, addressUseCase, authenticationUseCase));
  }

  @Override
  public DeeplinkNavigator get() {
    // Java evaluates arguments left to right, so configuration is resolved before address and
    // authentication; that order only matters if a provider has side effects.
    return provideDeeplinkUseCase(configurationUseCaseProvider.get(), addressUseCaseProvider.get(), authenticationUseCaseProvider.get());
  }
}

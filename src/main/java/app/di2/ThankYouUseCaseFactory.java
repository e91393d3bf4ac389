/*
 * Builds an OrderUseCase by calling ProvidersModule.provideThankYouUseCase with a UserUseCase, an
 * OrderRepository, a ConfigRepository and a CartUseCase. The class holds only the four providers.
 * get() resolves them in declaration order and forwards the values, relying on the static provide
 * method to reject a null result.
 */
package app.di2;

import com.bribenor.domain.repository.ConfigRepository;
import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.order.OrderUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ThankYouUseCaseFactory implements Factory<OrderUseCase> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<OrderRepository> orderRepositoryNewProvider;

  /**
   * Provider for a ConfigRepository; its value reaches the module as the third argument.
   */
  private final Provider<ConfigRepository> appStateRepositoryProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  public ThankYouUseCaseFactory(Provider<UserUseCase> userUseCaseProvider,
      Provider<OrderRepository> orderRepositoryNewProvider,
      Provider<ConfigRepository> appStateRepositoryProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.orderRepositoryNewProvider = orderRepositoryNewProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  public static ThankYouUseCaseFactory create(Provider<UserUseCase> userUseCaseProvider,
      Provider<OrderRepository> orderRepositoryNewProvider,
      Provider<ConfigRepository> appStateRepositoryProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    return new ThankYouUseCaseFactory(userUseCaseProvider, orderRepositoryNewProvider, appStateRepositoryProvider, cartUseCaseProvider);
  }

  /**
   * Static, so a caller holding the four instances can build the use case without providers.
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static OrderUseCase provideThankYouUseCase(UserUseCase userUseCase,
      OrderRepository orderRepositoryNew, ConfigRepository appStateRepository,
      CartUseCase cartUseCase) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideThankYouUseCase(userUseCase, orderRepositoryNew, appStateRepository, cartUseCase));
  }

  @Override
  public OrderUseCase get() {
    // Each call repeats all four lookups; nothing is kept between calls.
    return provideThankYouUseCase(userUseCaseProvider.get(), orderRepositoryNewProvider.get(), appStateRepositoryProvider.get(), cartUseCaseProvider.get());
  }
}

/*
 * Supplies a DeliveryMethodPresenter for injection: get takes a CartUseCase and an
 * AuthFlowListener from their providers and passes them to
 * DelegateProvider.INSTANCE.provideDeliveryMethodsDelegate, rejecting a null result.
 */
package app.delegate.factory;

import di.routing.AuthFlowListener;

import com.bribenor.domain.usecase.CartUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodPresenter;

import javax.inject.Provider;

public final class DeliveryMethodsDelegateFactory implements Factory<DeliveryMethodPresenter> {
  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<AuthFlowListener> activityProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until get runs.
   */
  public DeliveryMethodsDelegateFactory(Provider<CartUseCase> cartUseCaseProvider,
      Provider<AuthFlowListener> activityProvider) {
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public DeliveryMethodPresenter get() {
    return provideDeliveryMethodsDelegate(cartUseCaseProvider.get(), activityProvider.get());
  }

  public static DeliveryMethodsDelegateFactory create(Provider<CartUseCase> cartUseCaseProvider,
      Provider<AuthFlowListener> activityProvider) {
    return new DeliveryMethodsDelegateFactory(cartUseCaseProvider, activityProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies; a null return from
   * DelegateProvider makes checkNotNullFromProvides throw NullPointerException.
   */
  public static DeliveryMethodPresenter provideDeliveryMethodsDelegate(CartUseCase cartUseCase,
      AuthFlowListener activity) {
    return Preconditions.checkNotNullFromProvides(DelegateProvider.INSTANCE.provideDeliveryMethodsDelegate(cartUseCase, activity));
  }
}

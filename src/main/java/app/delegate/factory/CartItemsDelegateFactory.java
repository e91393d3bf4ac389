/*
 * Supplies a CartBottomSheetDelegate for injection: get takes one CartUseCase and one
 * AuthFlowListener from their providers and hands them to the static provide method, which builds
 * the delegate through DelegateProvider.INSTANCE and rejects a null result.
 */
package app.delegate.factory;

import di.routing.AuthFlowListener;

import com.bribenor.domain.usecase.CartUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate;

import javax.inject.Provider;

public final class CartItemsDelegateFactory implements Factory<CartBottomSheetDelegate> {
  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<AuthFlowListener> activityProvider;

  public CartItemsDelegateFactory(Provider<CartUseCase> cartUseCaseProvider,
      Provider<AuthFlowListener> activityProvider) {
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public CartBottomSheetDelegate get() {
    return provideCartItemsDelegate(cartUseCaseProvider.get(), activityProvider.get());
  }

  public static CartItemsDelegateFactory create(Provider<CartUseCase> cartUseCaseProvider,
      Provider<AuthFlowListener> activityProvider) {
    return new CartItemsDelegateFactory(cartUseCaseProvider, activityProvider);
  }

  /**
   * A null from DelegateProvider makes checkNotNullFromProvides throw NullPointerException, so
   * callers never receive a null delegate.
   */
  public static CartBottomSheetDelegate provideCartItemsDelegate(CartUseCase cartUseCase,
      AuthFlowListener activity) {
    return Preconditions.checkNotNullFromProvides(DelegateProvider.INSTANCE.provideCartItemsDelegate(cartUseCase, activity));
  }
}

/*
 * Dagger members injector for UpsellReminderActivity. It fills four fields: two that belong to
 * BaseMvpActivity, set through BaseMvpActivityMembersInjector's static helpers, and two declared
 * on the activity, set by the helpers below. injectMembers reads every provider once per call, in
 * a fixed order: command invoker, presenter, cart bottom-sheet delegate, then cart use case. The
 * base-class fields are therefore set before the activity's own.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import com.bribenor.domain.usecase.CartUseCase;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;

import javax.inject.Provider;

public final class UpsellReminderActivityMembersInjector implements MembersInjector<UpsellReminderActivity> {
  private final Provider<ComponentCommandInvoker> commandInvokerProvider;

  private final Provider<UpsellReminderActivityPresenterImpl> presenterProvider;

  private final Provider<CartBottomSheetDelegate> cartItemsBottomSheetDelegateProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  public UpsellReminderActivityMembersInjector(Provider<ComponentCommandInvoker> commandInvokerProvider,
      Provider<UpsellReminderActivityPresenterImpl> presenterProvider,
      Provider<CartBottomSheetDelegate> cartItemsBottomSheetDelegateProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.cartItemsBottomSheetDelegateProvider = cartItemsBottomSheetDelegateProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  public static MembersInjector<UpsellReminderActivity> create(
      Provider<ComponentCommandInvoker> commandInvokerProvider,
      Provider<UpsellReminderActivityPresenterImpl> presenterProvider,
      Provider<CartBottomSheetDelegate> cartItemsBottomSheetDelegateProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    // Wraps the four providers without reading them; values are fetched only when injectMembers
    // runs.
    return new UpsellReminderActivityMembersInjector(commandInvokerProvider, presenterProvider, cartItemsBottomSheetDelegateProvider, cartUseCaseProvider);
  }

  @Override
  public void injectMembers(UpsellReminderActivity instance) {
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, commandInvokerProvider.get());
    // The presenter goes through the base class's injection helper, bound as the concrete
    // UpsellReminderActivityPresenterImpl.
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectCartItemsBottomSheetDelegate(instance, cartItemsBottomSheetDelegateProvider.get());
    injectCartUseCase(instance, cartUseCaseProvider.get());
  }

  public static void injectCartItemsBottomSheetDelegate(UpsellReminderActivity instance,
      CartBottomSheetDelegate cartItemsBottomSheetDelegate) {
    // Assigns the field directly, so it must be visible in this package.
    instance.cartItemsBottomSheetDelegate = cartItemsBottomSheetDelegate;
  }

  public static void injectCartUseCase(UpsellReminderActivity instance, CartUseCase cartUseCase) {
    // Same direct field write, here for the cart use case.
    instance.cartUseCase = cartUseCase;
  }
}

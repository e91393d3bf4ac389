/*
 * Fills all injected members of a CheckoutActivity from seven providers stored at construction.
 * injectMembers first uses BaseMvpActivityMembersInjector for the command invoker and the
 * CheckoutPresenter. It then calls the local static setters for the notification delegate, cart
 * bottom sheet delegate, components delegate, delivery method presenter and cart use case, each of
 * which writes one activity field directly. Each setter can also be called alone to set a single
 * member.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

import com.bribenor.domain.usecase.CartUseCase;

import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CheckoutActivityMembersInjector implements MembersInjector {
  // Provider order here matches the constructor and create arguments. Swapping two of these
  // same-typed raw Provider arguments would still compile and would only fail at a cast during
  // injection.
  private final Provider commandInvokerProvider;

  private final Provider presenterProvider;

  private final Provider notificationDelegateProvider;

  private final Provider cartItemsBottomSheetDelegateProvider;

  private final Provider componentsDelegateProvider;

  // Supplies a DeliveryMethodPresenter, which is stored in the activity's deliveryMethodsDelegate
  // field.
  private final Provider deliveryMethodsDelegateProvider;

  private final Provider cartUseCaseProvider;

  public CheckoutActivityMembersInjector(
      Provider commandInvokerProvider,
      Provider presenterProvider,
      Provider notificationDelegateProvider,
      Provider cartItemsBottomSheetDelegateProvider,
      Provider componentsDelegateProvider,
      Provider deliveryMethodsDelegateProvider,
      Provider cartUseCaseProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.notificationDelegateProvider = notificationDelegateProvider;
    this.cartItemsBottomSheetDelegateProvider = cartItemsBottomSheetDelegateProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.deliveryMethodsDelegateProvider = deliveryMethodsDelegateProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  public static MembersInjector create(
      Provider commandInvokerProvider,
      Provider presenterProvider,
      Provider notificationDelegateProvider,
      Provider cartItemsBottomSheetDelegateProvider,
      Provider componentsDelegateProvider,
      Provider deliveryMethodsDelegateProvider,
      Provider cartUseCaseProvider) {
    return new CheckoutActivityMembersInjector(commandInvokerProvider, presenterProvider, notificationDelegateProvider, cartItemsBottomSheetDelegateProvider, componentsDelegateProvider, deliveryMethodsDelegateProvider, cartUseCaseProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((CheckoutActivity) instance);
  }

  // Base-class members are set first, then the checkout-specific fields. Each provider's get() is
  // called exactly once per injectMembers call.
  public void injectMembers(CheckoutActivity instance) {
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, (ComponentCommandInvoker) commandInvokerProvider.get());
    // The presenter value is cast to CheckoutPresenter. A provider yielding any other type throws
    // ClassCastException here, leaving the five later fields unset.
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, (CheckoutPresenter) presenterProvider.get());
    injectNotificationDelegate(instance, (NotificationDelegate) notificationDelegateProvider.get());
    injectCartItemsBottomSheetDelegate(instance, (CartBottomSheetDelegate) cartItemsBottomSheetDelegateProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
    injectDeliveryMethodsDelegate(instance, (DeliveryMethodPresenter) deliveryMethodsDelegateProvider.get());
    injectCartUseCase(instance, (CartUseCase) cartUseCaseProvider.get());
  }

  public static void injectNotificationDelegate(CheckoutActivity instance,
      NotificationDelegate notificationDelegate) {
    instance.notificationDelegate = notificationDelegate;
  }

  public static void injectCartItemsBottomSheetDelegate(CheckoutActivity instance,
      CartBottomSheetDelegate cartItemsBottomSheetDelegate) {
    instance.cartItemsBottomSheetDelegate = cartItemsBottomSheetDelegate;
  }

  public static void injectComponentsDelegate(CheckoutActivity instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }

  public static void injectDeliveryMethodsDelegate(CheckoutActivity instance,
      DeliveryMethodPresenter deliveryMethodsDelegate) {
    instance.deliveryMethodsDelegate = deliveryMethodsDelegate;
  }

  // Like the other setters, this only assigns the field. The activity's cartUseCase must be
  // non-private and in this package for the write to compile.
  public static void injectCartUseCase(CheckoutActivity instance, CartUseCase cartUseCase) {
    instance.cartUseCase = cartUseCase;
  }
}

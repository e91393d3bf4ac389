package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

import com.bribenor.domain.usecase.CartUseCase;

import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentCommandInvokerInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CheckoutActivityMembersInjector implements yc.a_2 {
  private final Ke.a_2 commandInvokerProvider;

  private final Ke.a_2 presenterProvider;

  private final Ke.a_2 notificationDelegateProvider;

  private final Ke.a_2 cartItemsBottomSheetDelegateProvider;

  private final Ke.a_2 componentsDelegateProvider;

  private final Ke.a_2 deliveryMethodsDelegateProvider;

  private final Ke.a_2 cartUseCaseProvider;

  // All seven parameters share one type, so swapping two still compiles but fails the matching
  // cast in injectMembers at run time.
  public CheckoutActivityMembersInjector(
      Ke.a_2 commandInvokerProvider,
      Ke.a_2 presenterProvider,
      Ke.a_2 notificationDelegateProvider,
      Ke.a_2 cartItemsBottomSheetDelegateProvider,
      Ke.a_2 componentsDelegateProvider,
      Ke.a_2 deliveryMethodsDelegateProvider,
      Ke.a_2 cartUseCaseProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.notificationDelegateProvider = notificationDelegateProvider;
    this.cartItemsBottomSheetDelegateProvider = cartItemsBottomSheetDelegateProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.deliveryMethodsDelegateProvider = deliveryMethodsDelegateProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  public static yc.a_2 create(
      Ke.a_2 commandInvokerProvider,
      Ke.a_2 presenterProvider,
      Ke.a_2 notificationDelegateProvider,
      Ke.a_2 cartItemsBottomSheetDelegateProvider,
      Ke.a_2 componentsDelegateProvider,
      Ke.a_2 deliveryMethodsDelegateProvider,
      Ke.a_2 cartUseCaseProvider) {
    return new CheckoutActivityMembersInjector(commandInvokerProvider, presenterProvider, notificationDelegateProvider, cartItemsBottomSheetDelegateProvider, componentsDelegateProvider, deliveryMethodsDelegateProvider, cartUseCaseProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((CheckoutActivity) instance);
  }

  // Any instance that is not a CheckoutActivity fails the cast with ClassCastException.
  public void injectMembers(CheckoutActivity instance) {
    // The command invoker and presenter go through the shared base helpers; the checkout-only
    // fields follow.
    BaseMvpFragmentCommandInvokerInjector.injectCommandInvoker(instance, (ComponentCommandInvoker) commandInvokerProvider.get());
    // The presenter must be a CheckoutPresenter, or the cast throws and no later field is set.
    BaseMvpFragmentCommandInvokerInjector.injectSetBasePresenter(instance, (CheckoutPresenter) presenterProvider.get());
    injectNotificationDelegate(instance, (NotificationDelegate) notificationDelegateProvider.get());
    injectCartItemsBottomSheetDelegate(instance, (CartBottomSheetDelegate) cartItemsBottomSheetDelegateProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
    // deliveryMethodsDelegate holds a DeliveryMethodPresenter, matching this cast.
    injectDeliveryMethodsDelegate(instance, (DeliveryMethodPresenter) deliveryMethodsDelegateProvider.get());
    injectCartUseCase(instance, (CartUseCase) cartUseCaseProvider.get());
  }

  // These setters write fields directly, so those fields in CheckoutActivity must not be private.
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

  public static void injectCartUseCase(CheckoutActivity instance, CartUseCase cartUseCase) {
    instance.cartUseCase = cartUseCase;
  }
}

/*
 * Fills an AcceptedOrderFragment's fields from four providers. injectMembers takes one value from
 * each, in this order: the presenter, set through BaseMvpFragmentPresenterInjector, then the
 * rate-us helper, the components delegate and the notification delegate. The providers are raw
 * types, so each value is cast only when it is injected. A provider yielding the wrong type fails
 * there with ClassCastException, not when the injector is built.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted;

import gr.bribenor.com.clickdelivery.presentation.helper.RateUsHelper;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AcceptedOrderFragment_MembersInjector implements MembersInjector {
  /**
   * get() is called on each provider once per injectMembers call; whether repeated injections
   * share an instance depends on the provider, not on this class.
   */
  private final Provider presenterProvider;

  private final Provider rateUsHelperProvider;

  private final Provider componentsDelegateProvider;

  private final Provider notificationDelegateProvider;

  public AcceptedOrderFragment_MembersInjector(Provider presenterProvider,
      Provider rateUsHelperProvider,
      Provider componentsDelegateProvider,
      Provider notificationDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.rateUsHelperProvider = rateUsHelperProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.notificationDelegateProvider = notificationDelegateProvider;
  }

  public static MembersInjector create(
      Provider presenterProvider, Provider rateUsHelperProvider,
      Provider componentsDelegateProvider,
      Provider notificationDelegateProvider) {
    // Same as calling the constructor with the four providers in the same order.
    return new AcceptedOrderFragment_MembersInjector(presenterProvider, rateUsHelperProvider, componentsDelegateProvider, notificationDelegateProvider);
  }

  public void injectMembers(Object o) {
    // Untyped entry from MembersInjector; an argument that is not an AcceptedOrderFragment throws
    // ClassCastException here.
    injectMembers((AcceptedOrderFragment) o);
  }

  public void injectMembers(AcceptedOrderFragment instance) {
    BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, (AcceptedOrderPresenter) this.presenterProvider.get());
    injectRateUsHelper(instance, (RateUsHelper) rateUsHelperProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
    injectNotificationDelegate(instance, (NotificationDelegate) notificationDelegateProvider.get());
  }

  /**
   * These static setters write the fragment's package-visible fields directly, so they can be
   * called without an injector instance.
   */
  public static void injectComponentsDelegate(AcceptedOrderFragment instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }

  public static void injectNotificationDelegate(AcceptedOrderFragment instance,
      NotificationDelegate notificationDelegate) {
    instance.notificationDelegate = notificationDelegate;
  }

  public static void injectRateUsHelper(AcceptedOrderFragment instance, RateUsHelper rateUsHelper) {
    instance.rateUsHelper = rateUsHelper;
  }
}

/*
 * Injects an AddressActivity's fields from three providers. The command invoker and the presenter
 * go through the base activity's injector helpers, and the location helper is set directly here.
 * Each injectMembers call invokes get() once on every provider, base fields first.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity;

import javax.inject.Provider;

import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;

import dagger.MembersInjector;

public final class AddressActivity_MembersInjector implements MembersInjector<AddressActivity> {
  private final Provider<ComponentCommandInvoker> commandInvokerProvider;

  private final Provider<AddressActionPresenter> presenterProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public AddressActivity_MembersInjector(Provider<ComponentCommandInvoker> commandInvokerProvider,
      Provider<AddressActionPresenter> presenterProvider,
      Provider<LocationHelper> locationHelperProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  /**
   * Static factory wrapping the constructor; the providers are only stored here and are not
   * invoked until injectMembers runs.
   */
  public static MembersInjector<AddressActivity> create(
      Provider<ComponentCommandInvoker> commandInvokerProvider,
      Provider<AddressActionPresenter> presenterProvider,
      Provider<LocationHelper> locationHelperProvider) {
    return new AddressActivity_MembersInjector(commandInvokerProvider, presenterProvider, locationHelperProvider);
  }

  @Override
  public void injectMembers(AddressActivity instance) {
    BaseMvpActivityMembersInjector.injectCommandInvoker(
        instance, commandInvokerProvider.get());
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectLocationHelper(instance, locationHelperProvider.get());
  }

  /**
   * Assigns the field directly, so AddressActivity.locationHelper cannot be private and must stay
   * reachable from this package.
   */
  public static void injectLocationHelper(AddressActivity instance, LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }
}

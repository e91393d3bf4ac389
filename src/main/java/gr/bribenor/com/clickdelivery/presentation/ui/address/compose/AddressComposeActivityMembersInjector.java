/*
 * Dagger members injector that sets an AddressComposeActivity's locationHelper field from the
 * Provider passed at construction; create is a factory for it, and injectMembers forwards to the
 * static injectLocationHelper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddressComposeActivityMembersInjector implements MembersInjector {
  private final Provider locationHelperProvider;

  public AddressComposeActivityMembersInjector(Provider locationHelperProvider) {
    this.locationHelperProvider = locationHelperProvider;
  }

  public static MembersInjector create(
      Provider locationHelperProvider) {
    return new AddressComposeActivityMembersInjector(locationHelperProvider);
  }

  public void injectMembers(Object instance) {
    // Throws ClassCastException when given anything other than an AddressComposeActivity.
    injectMembers((AddressComposeActivity) instance);
  }

  public void injectMembers(AddressComposeActivity instance) {
    // get() is called on every injection, so whether activities share a LocationHelper depends on
    // that provider's binding.
    injectLocationHelper(instance, (LocationHelper) locationHelperProvider.get());
  }

  public static void injectLocationHelper(AddressComposeActivity instance,
      LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }
}

/*
 * Dagger members injector for the address details fragment. For each fragment it asks each of its
 * two providers for a value. The presenter is handed to the base MVP fragment's injector, and the
 * map controller is written straight into a field of the fragment. create and the constructor take
 * the same two providers.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.ui.GoogleMapController;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressDetailsMembersInjector implements MembersInjector<AddressDetailsFragment> {
  // Supplies the presenter that is set through the base fragment rather than through a field of
  // this class.
  private final Provider<AddressDetailsPresenterImpl> presenterProvider;

  // Supplies the map controller stored in the fragment's checkoutMapPreviewHelper field.
  private final Provider<GoogleMapController> checkoutMapPreviewHelperProvider;

  public AddressDetailsMembersInjector(Provider<AddressDetailsPresenterImpl> presenterProvider,
      Provider<GoogleMapController> checkoutMapPreviewHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.checkoutMapPreviewHelperProvider = checkoutMapPreviewHelperProvider;
  }

  public static MembersInjector<AddressDetailsFragment> create(
      Provider<AddressDetailsPresenterImpl> presenterProvider,
      Provider<GoogleMapController> checkoutMapPreviewHelperProvider) {
    return new AddressDetailsMembersInjector(presenterProvider, checkoutMapPreviewHelperProvider);
  }

  @Override
  public void injectMembers(AddressDetailsFragment instance) {
    // The presenter is injected before the map controller, so by the time the map field is set the
    // base fragment already holds its presenter.
    BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectCheckoutMapPreviewHelper(instance, checkoutMapPreviewHelperProvider.get());
  }

  // Static so that other generated code can set this single field without building an injector.
  public static void injectCheckoutMapPreviewHelper(AddressDetailsFragment instance,
      GoogleMapController checkoutMapPreviewHelper) {
    // A plain field write, so checkoutMapPreviewHelper must stay non-private and visible within
    // this package.
    instance.checkoutMapPreviewHelper = checkoutMapPreviewHelper;
  }
}

package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway;

import app.ui.GoogleMapController;

/**
 * Sets checkoutMapPreviewHelper by direct field assignment, so that field must be visible from this package.
 */
public final class TakeAwayFragmentMembersInjector {
  private TakeAwayFragmentMembersInjector() {
  }

  public static void injectCheckoutMapPreviewHelper(TakeAwayFragment instance, GoogleMapController checkoutMapPreviewHelper) {
    instance.checkoutMapPreviewHelper = checkoutMapPreviewHelper;
  }
}

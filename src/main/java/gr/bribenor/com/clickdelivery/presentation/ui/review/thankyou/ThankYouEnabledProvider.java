/*
 * Feature switch for the thank-you screen; provide() always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou;

public final class ThankYouEnabledProvider {

  private ThankYouEnabledProvider() {}

  public static boolean provide() {
    return true;
  }
}

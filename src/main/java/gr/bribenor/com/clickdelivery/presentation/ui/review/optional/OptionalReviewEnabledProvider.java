/*
 * Feature switch for the optional review; provide() always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional;

public final class OptionalReviewEnabledProvider {

  private OptionalReviewEnabledProvider() {}

  public static boolean provide() {
    return true;
  }
}

/*
 * Feature switch for adding a review; provide() always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.add;

public final class AddReviewEnabledProvider {

  private AddReviewEnabledProvider() {}

  public static boolean provide() {
    return true;
  }
}

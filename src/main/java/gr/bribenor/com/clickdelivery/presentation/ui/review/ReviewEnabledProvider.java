/*
 * Feature switch for the review screen; provide() always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

public final class ReviewEnabledProvider {

  private ReviewEnabledProvider() {}

  public static boolean provide() {
    return true;
  }
}

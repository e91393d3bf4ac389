/*
 * Feature switch for the initial review; provide() always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.initial;

public final class InitialReviewEnabledProvider {

  private InitialReviewEnabledProvider() {}

  public static boolean provide() {
    return true;
  }
}

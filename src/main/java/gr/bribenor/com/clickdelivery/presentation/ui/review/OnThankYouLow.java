/*
 * Payload-free view intent shared as a single INSTANCE.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class OnThankYouLow implements BaseViewModel.ViewIntent {

  public static final int $stable = 0;

  public static final OnThankYouLow INSTANCE = new OnThankYouLow();

  /**
   * Private, so code outside the class cannot create a second object.
   */
  private OnThankYouLow() {}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnThankYouLow)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 814913781;
  }

  @Override
  public String toString() {
    // Prints only the type name, since there is no state to show.
    return "OnThankYouLow";
  }
}

/*
 * Singleton view intent without state, sent to the base view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class OnDismissClicked implements BaseViewModel.ViewIntent {

  public static final int $stable = 0;

  public static final OnDismissClicked INSTANCE = new OnDismissClicked();

  private OnDismissClicked() {}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Only the type matters for equality, and the fixed hashCode matches that, so any instance
    // works as a map key or set entry.
    if (!(other instanceof OnDismissClicked)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return -699551266;
  }

  @Override
  public String toString() {
    return "OnDismissClicked";
  }
}

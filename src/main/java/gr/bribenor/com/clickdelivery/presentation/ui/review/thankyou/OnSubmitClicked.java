/*
 * Data-free view intent used through its one shared INSTANCE.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class OnSubmitClicked implements BaseViewModel.ViewIntent {

  public static final int $stable = 0;

  public static final OnSubmitClicked INSTANCE = new OnSubmitClicked();

  private OnSubmitClicked() {}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Null or any other type gives false, and every OnSubmitClicked is equal to every other.
    if (!(other instanceof OnSubmitClicked)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A constant hash, consistent with equality based on type alone.
    return -97887954;
  }

  @Override
  public String toString() {
    return "OnSubmitClicked";
  }
}

/*
 * View intent with no payload, exposed as one shared INSTANCE for the base view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class OnSubmitReviewLowExit implements BaseViewModel.ViewIntent {

  public static final int $stable = 0;

  public static final OnSubmitReviewLowExit INSTANCE = new OnSubmitReviewLowExit();

  private OnSubmitReviewLowExit() {}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Because the class holds no fields, any instance of it counts as equal, and the constant
    // hashCode agrees with that.
    if (!(other instanceof OnSubmitReviewLowExit)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 1252303768;
  }

  @Override
  public String toString() {
    return "OnSubmitReviewLowExit";
  }
}

/*
 * Field-less view intent reused through INSTANCE; its equality and hashing depend only on its
 * type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class OnSubmitReviewFailed implements BaseViewModel.ViewIntent {

  public static final int $stable = 0;

  public static final OnSubmitReviewFailed INSTANCE = new OnSubmitReviewFailed();

  private OnSubmitReviewFailed() {}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnSubmitReviewFailed)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A fixed value keeps equal instances hashing alike and encodes no state.
    return -144687497;
  }

  @Override
  public String toString() {
    // Returns the bare type name because there are no fields to print.
    return "OnSubmitReviewFailed";
  }
}

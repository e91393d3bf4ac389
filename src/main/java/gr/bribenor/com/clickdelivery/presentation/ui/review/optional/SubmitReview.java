/*
 * Field-less view intent exposed as a single INSTANCE for the base view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class SubmitReview implements BaseViewModel.ViewIntent {

  public static final int $stable = 0;

  public static final SubmitReview INSTANCE = new SubmitReview();

  private SubmitReview() {}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Null and objects of other types fail here; every SubmitReview passes.
    if (!(other instanceof SubmitReview)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return -1768710529;
  }

  @Override
  public String toString() {
    // Returns the type name only, since nothing else identifies the object.
    return "SubmitReview";
  }
}

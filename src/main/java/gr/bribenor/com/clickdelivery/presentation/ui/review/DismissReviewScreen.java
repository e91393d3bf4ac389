/*
 * Data-free view intent passed to the base view model; the private constructor leaves INSTANCE as
 * its only object.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class DismissReviewScreen implements BaseViewModel.ViewIntent {

  public static final int $stable = 0;

  public static final DismissReviewScreen INSTANCE = new DismissReviewScreen();

  private DismissReviewScreen() {}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // The type check alone decides equality, since the class has no fields; hashCode returns a
    // constant to stay consistent with that.
    if (!(other instanceof DismissReviewScreen)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return -1210201117;
  }

  @Override
  public String toString() {
    return "DismissReviewScreen";
  }
}

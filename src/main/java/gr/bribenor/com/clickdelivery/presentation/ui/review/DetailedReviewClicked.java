/*
 * Stateless view intent with a single shared INSTANCE; it carries no data, so the view model can
 * tell it apart only by its type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class DetailedReviewClicked implements BaseViewModel.ViewIntent {

  public static final int $stable = 0;

  public static final DetailedReviewClicked INSTANCE = new DetailedReviewClicked();

  private DetailedReviewClicked() {}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Any DetailedReviewClicked equals any other, which matches the constant hashCode.
    if (!(other instanceof DetailedReviewClicked)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return -1362298892;
  }

  @Override
  public String toString() {
    return "DetailedReviewClicked";
  }
}

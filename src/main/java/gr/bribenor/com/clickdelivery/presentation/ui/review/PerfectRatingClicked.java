/*
 * View intent that carries no data and is reached through INSTANCE; equals, hashCode and toString
 * all treat it as a plain type tag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class PerfectRatingClicked implements BaseViewModel.ViewIntent {

  public static final int $stable = 0;

  public static final PerfectRatingClicked INSTANCE = new PerfectRatingClicked();

  private PerfectRatingClicked() {}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Any PerfectRatingClicked equals this one, so a fixed hash value is enough.
    if (!(other instanceof PerfectRatingClicked)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return -575778552;
  }

  @Override
  public String toString() {
    return "PerfectRatingClicked";
  }
}

/*
 * Stateless view intent with one shared INSTANCE; two instances cannot be told apart, so equals
 * checks nothing beyond the type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.add;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ContinueClicked implements BaseViewModel.ViewIntent {

  public static final int $stable = 0;

  public static final ContinueClicked INSTANCE = new ContinueClicked();

  /**
   * The private constructor keeps outside code on INSTANCE.
   */
  private ContinueClicked() {}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ContinueClicked)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 673208046;
  }

  @Override
  public String toString() {
    return "ContinueClicked";
  }
}

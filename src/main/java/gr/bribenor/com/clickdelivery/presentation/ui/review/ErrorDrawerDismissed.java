/*
 * Singleton view intent without fields, handed to the base view model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class ErrorDrawerDismissed implements BaseViewModel.ViewIntent {

  public static final int $stable = 0;

  public static final ErrorDrawerDismissed INSTANCE = new ErrorDrawerDismissed();

  private ErrorDrawerDismissed() {}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Every instance of this type is equal, so equality reduces to the instanceof test and the
    // hash is one fixed value.
    if (!(other instanceof ErrorDrawerDismissed)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return -368818213;
  }

  @Override
  public String toString() {
    return "ErrorDrawerDismissed";
  }
}

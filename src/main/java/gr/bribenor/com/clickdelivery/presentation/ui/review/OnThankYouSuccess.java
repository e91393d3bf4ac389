/*
 * Stateless singleton view intent for the base view model, compared purely by type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

public final class OnThankYouSuccess implements BaseViewModel.ViewIntent {

  public static final int $stable = 0;

  public static final OnThankYouSuccess INSTANCE = new OnThankYouSuccess();

  private OnThankYouSuccess() {}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Equality rests on the instanceof test alone, and the constant hashCode keeps hashed
    // collections consistent with it.
    if (!(other instanceof OnThankYouSuccess)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return 2124447012;
  }

  @Override
  public String toString() {
    return "OnThankYouSuccess";
  }
}

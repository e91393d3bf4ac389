/*
 * Binds a layout with a ConstraintLayout root to two buttons and two texts, and also exposes the
 * root under a second field name. The inflate overloads produce a root view and hand it to bind.
 * bind checks the four children by id in order and builds the binding only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class RemoveAddressBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView cancelButton;

  @NonNull
  public final MainButtonView removeAddressButton;

  /**
   * The same object as rootView: bind casts the root into it instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private RemoveAddressBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView cancelButton, @NonNull MainButtonView removeAddressButton,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.removeAddressButton = removeAddressButton;
    this.rootContainer = rootContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root matching layout params without attaching it.
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.bottom_sheet_remove_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAddressBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // Lookups run cancelButton, removeAddressButton, subtitleTextView and then titleTextView. If
    // only titleTextView is absent, the first three succeed and the break carries titleTextView's
    // id out of the block.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.cancelButton;
      MainButtonView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.removeAddressButton;
      MainButtonView removeAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAddressButton == null) {
        break missingId;
      }

      // Assigned by cast between two lookups; it never breaks, but a root of another type throws
      // ClassCastException before the subtitle is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = gr.bribenor.com.clickdelivery.ViewIds.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView and rootContainer get the same cast root object.
      return new RemoveAddressBottomSheetBinding((ConstraintLayout) rootView, cancelButton,
          removeAddressButton, rootContainer, subtitleTextView, titleTextView);
    }
    // A break is the only way to reach this line, so id is always the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

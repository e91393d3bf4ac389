/*
 * Binds a layout with a LinearLayout root to its two buttons. The inflate overloads inflate the
 * layout and hand the root to bind. bind looks up both buttons by id and throws a
 * NullPointerException naming the first one missing, so a built binding always holds both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class RemoveStudentPassBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView removePassAcceptBtn;

  @NonNull
  public final MainButtonView removePassDenyBtn;

  private RemoveStudentPassBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView removePassAcceptBtn, @NonNull MainButtonView removePassDenyBtn) {
    this.rootView = rootView;
    this.removePassAcceptBtn = removePassAcceptBtn;
    this.removePassDenyBtn = removePassDenyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveStudentPassBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveStudentPassBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; false prevents attachment. The addView
    // below attaches on request and requires a non-null parent.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.layout_bottom_sheet_remove_student_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveStudentPassBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // The accept button is checked first, so when both buttons are absent the message names
    // removePassAcceptBtn and the deny button is never searched.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.removePassAcceptBtn;
      MainButtonView removePassAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (removePassAcceptBtn == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.removePassDenyBtn;
      MainButtonView removePassDenyBtn = ViewBindings.findChildViewById(rootView, id);
      if (removePassDenyBtn == null) {
        break missingId;
      }

      // Both children exist here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new RemoveStudentPassBottomSheetBinding((LinearLayout) rootView, removePassAcceptBtn,
          removePassDenyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

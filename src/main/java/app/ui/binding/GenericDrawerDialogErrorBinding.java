/*
 * Binds the error dialog layout, whose root is a LinearLayout, to its title, body, button and
 * animation view. The inflate overloads build the view tree and pass the root to bind, which finds
 * each child by id in a fixed order. bind constructs the binding only when all four children
 * exist, and reports the first absent id in a NullPointerException. getRoot returns the same
 * LinearLayout that was inflated or passed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class GenericDrawerDialogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBody;

  @NonNull
  public final MainButtonView dialogBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AnimatedAssetView genericBottomSheetAnimationView;

  private GenericDrawerDialogErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBody, @NonNull MainButtonView dialogBtn,
      @NonNull TextView dialogTitle,
      @NonNull AnimatedAssetView genericBottomSheetAnimationView) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogBtn = dialogBtn;
    this.dialogTitle = dialogTitle;
    this.genericBottomSheetAnimationView = genericBottomSheetAnimationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDrawerDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDrawerDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent only supplies layout params. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.generic_drawer_dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDrawerDialogErrorBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      // Body is checked first, so when both body and title are missing the message names
      // dialogBody.
      id = gr.bribenor.com.clickdelivery.ViewIds.dialogBody;
      TextView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.dialogBtn;
      // Assigned as MainButtonView, so a view of another class at this id fails with
      // ClassCastException instead of the missing-view message.
      MainButtonView dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.genericBottomSheetAnimationView;
      AnimatedAssetView genericBottomSheetAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (genericBottomSheetAnimationView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. This runs only after all four
      // lookups succeed.
      return new GenericDrawerDialogErrorBinding((LinearLayout) rootView, dialogBody, dialogBtn,
          dialogTitle, genericBottomSheetAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

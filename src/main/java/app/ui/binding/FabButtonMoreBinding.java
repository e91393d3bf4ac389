/*
 * Binds a floating-button layout whose root is a ConstraintLayout and exposes its arrow image and
 * title text. inflate builds the tree and delegates to bind. bind finds both children under the
 * root and returns the binding, or throws an exception naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class FabButtonMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView fabTitleTextView;

  private FabButtonMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull TextView fabTitleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.fabTitleTextView = fabTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabButtonMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabButtonMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. Attaching happens separately, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fab_button_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabButtonMoreBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The arrow is checked before the title. If both are missing, only arrowImageView is
      // reported, because the method breaks at the first failure.
      id = ViewIds.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = ViewIds.fabTitleTextView;
      TextView fabTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fabTitleTextView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a ConstraintLayout, or the cast
      // throws a ClassCastException.
      return new FabButtonMoreBinding((ConstraintLayout) rootView, arrowImageView, fabTitleTextView);
    }
    // id holds the id of the lookup that returned null, and is converted to its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

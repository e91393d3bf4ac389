/*
 * Gives typed access to the layout referenced by LayoutIds.layout_find_location, whose
 * ConstraintLayout root also serves as the layoutFindLocationContainer field. inflate produces the
 * root and hands it to bind. bind casts the root, then finds mainView and textView by id, and
 * throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class LayoutFindLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; it is filled from a cast of the root, not from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layoutFindLocationContainer;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView textView;

  private LayoutFindLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutFindLocationContainer, @NonNull LinearLayout mainView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.layoutFindLocationContainer = layoutFindLocationContainer;
    this.mainView = mainView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params; the
    // addView below does the attaching. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.layout_find_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById skips the view it is given, so the root cannot be found by its own id; the
   * container is therefore taken by casting the root. A root that is not a ConstraintLayout throws
   * ClassCastException before any lookup runs.
   */
  @NonNull
  public static LayoutFindLocationBinding bind(@NonNull View rootView) {
    // The root itself is the container; the remaining children are looked up in turn.
    ConstraintLayout layoutFindLocationContainer = (ConstraintLayout) rootView;

    int id;
    // Labeled block: a break leaves id set to the lookup that failed. mainView is checked first,
    // so if both children are absent the message names mainView.
    missingId: {
      id = ViewIds.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and layoutFindLocationContainer receive the same object here.
      return new LayoutFindLocationBinding((ConstraintLayout) rootView,
          layoutFindLocationContainer, mainView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose ConstraintLayout root also serves as its footer view and which has one
 * required LinearLayout child. Because bind needs only a single lookup, it checks that lookup
 * inline and throws straight away, without a labeled block.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class SubmitAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind sets both from the root view passed in.
   */
  @NonNull
  public final ConstraintLayout footerView;

  @NonNull
  public final LinearLayout mainView;

  private SubmitAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout footerView, @NonNull LinearLayout mainView) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_submit_address_here, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitAddressBinding bind(@NonNull View rootView) {
    // The root itself is the footer, so it is taken by cast instead of searched for. A root of any
    // other type throws ClassCastException here, before the mainView lookup runs.
    ConstraintLayout footerView = (ConstraintLayout) rootView;

    int id = ViewIds.mainView;
    LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
    // A missing mainView throws with its resource name, so a returned binding always holds a
    // non-null mainView.
    if (mainView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SubmitAddressBinding((ConstraintLayout) rootView, footerView, mainView);
  }
}

/*
 * Binds a swipe action row, a LinearLayout root holding edit and trash ImageViews. inflate creates
 * the tree, optionally attaches it to parent, and passes it to bind. bind requires both ids below
 * the root and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSwipeEditDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productEdit;

  @NonNull
  public final ImageView productTrash;

  private LayoutSwipeEditDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productEdit, @NonNull ImageView productTrash) {
    this.rootView = rootView;
    this.productEdit = productEdit;
    this.productTrash = productTrash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeEditDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeEditDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the view only borrows parent's layout params. Adding it is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.R.layout.layout_swipe_edit_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeEditDeleteBinding bind(@NonNull View rootView) {
    // Any required view that is missing breaks out with its id.
    int id;
    // id keeps the value of the lookup that failed when the break jumps to the throw. If both
    // images are absent, productEdit's id is reported, because it is checked first.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.productEdit;
      ImageView productEdit = ViewBindings.findChildViewById(rootView, id);
      if (productEdit == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.productTrash;
      ImageView productTrash = ViewBindings.findChildViewById(rootView, id);
      if (productTrash == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new LayoutSwipeEditDeleteBinding((LinearLayout) rootView, productEdit, productTrash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName, which throws
    // Resources.NotFoundException itself if the id is unknown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list item whose FrameLayout root holds a LinearLayout container, a logo image, a title
 * text view and a plus image. Both inflate overloads create the tree and defer to bind, which
 * looks up the four children by id in a fixed order. If all four are present it returns a binding
 * that holds them. Otherwise it throws an exception naming the first id that returned no view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * A view binding class for the layout {@code LayoutIds#list_item_csr}.
 */
public final class CsrItemBinding implements ViewBinding {
  /**
   * The outer FrameLayout; this is not the same view as the LinearLayout in csrItemContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by id under the root, so it is a separate object from rootView.
   */
  @NonNull
  public final LinearLayout csrItemContainer;

  @NonNull
  public final ImageView csrItemLogo;

  @NonNull
  public final TextView csrItemTitle;

  @NonNull
  public final ImageView plusImageView;

  /**
   * Private, so instances exist only through bind, with all four children non-null.
   */
  private CsrItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout csrItemContainer,
                         @NonNull ImageView csrItemLogo, @NonNull TextView csrItemTitle,
                         @NonNull ImageView plusImageView) {
    this.rootView = rootView;
    this.csrItemContainer = csrItemContainer;
    this.csrItemLogo = csrItemLogo;
    this.csrItemTitle = csrItemTitle;
    this.plusImageView = plusImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsrItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsrItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent and
    // returns the new root itself.
    View root = inflater.inflate(LayoutIds.list_item_csr, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsrItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Checks run in the order container, logo, title, plus image; a null result stops the search
    // at that id.
    missingId: {
      id = ViewIds.csrItemContainer;
      LinearLayout csrItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (csrItemContainer == null) {
        break missingId;
      }

      id = ViewIds.csrItemLogo;
      ImageView csrItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (csrItemLogo == null) {
        break missingId;
      }

      id = ViewIds.csrItemTitle;
      TextView csrItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (csrItemTitle == null) {
        break missingId;
      }

      // The field is named plusImageView but the id is plus_image_view; an error for this view
      // shows the id's resource name, not the field name.
      id = ViewIds.plus_image_view;
      ImageView plusImageView = ViewBindings.findChildViewById(rootView, id);
      if (plusImageView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, even though
      // every child was found.
      return new CsrItemBinding((FrameLayout) rootView, csrItemContainer, csrItemLogo, csrItemTitle,
          plusImageView);
    }
    // id holds the failing lookup; for example, a missing title leaves ViewIds.csrItemTitle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

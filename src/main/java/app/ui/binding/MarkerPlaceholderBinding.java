/*
 * Exposes the image container and image view of the marker placeholder layout as fields. Unlike a
 * detached inflate, inflate here adds the layout's views straight into the required parent and
 * then binds the parent itself. As a result, getRoot returns that parent rather than a view
 * created by the layout, and both lookups search under it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class MarkerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View imageContainer;

  @NonNull
  public final ImageView imageView;

  private MarkerPlaceholderBinding(@NonNull View rootView, @NonNull View imageContainer,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because parent becomes the root passed to bind; with null there would be
    // no view to search or return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent rather than the return value.
    inflater.inflate(LayoutIds.view_marker_placeholder, parent);
    return bind(parent);
  }

  @NonNull
  public static MarkerPlaceholderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = ViewIds.imageContainer;
      View imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any View type is accepted as the root.
      return new MarkerPlaceholderBinding(rootView, imageContainer, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

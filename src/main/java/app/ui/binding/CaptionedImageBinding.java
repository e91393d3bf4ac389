/*
 * Binds a captioned-image layout to typed references for its image, its text and its root
 * container. Both inflate overloads end in bind, which finds the two children by id and reuses the
 * root itself for the container field. As a result, restaurantShotCutContainer and getRoot()
 * return the same object. A missing child ends in a NullPointerException naming its resource.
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

public final class CaptionedImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout restaurantShotCutContainer;

  @NonNull
  public final TextView textView;

  private CaptionedImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout restaurantShotCutContainer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.restaurantShotCutContainer = restaurantShotCutContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptionedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only on request, so parent may be null unless
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_captioned_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptionedImageBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The container is the root itself rather than a child: findChildViewById searches only
      // below the root, so it could not find the root's own id, and no missing-id check is needed.
      ConstraintLayout restaurantShotCutContainer = (ConstraintLayout) rootView;

      id = ViewIds.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CaptionedImageBinding((ConstraintLayout) rootView, imageView,
          restaurantShotCutContainer, textView);
    }
    // id here is the last id tried, e.g. text_view when the image was found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

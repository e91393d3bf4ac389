/*
 * Inflates or wraps the layout for a full-screen image view and keeps typed references to its root
 * ConstraintLayout, a close ImageButton, a zoomable PhotoView and a second ImageView. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. bind either returns a
 * binding whose fields are all non-null or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeImageView;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final ImageView shareElementImageView;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it passes
   * here.
   */
  private ActivityImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeImageView, @NonNull PhotoView imageView,
      @NonNull ImageView shareElementImageView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.imageView = imageView;
    this.shareElementImageView = shareElementImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without attaching it. The view is then added below, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so after a break id still holds the one that
    // failed. For example, if close_image_view is found but image_view is not, the message names
    // image_view.
    missingId: {
      id = ViewIds.close_image_view;
      ImageButton closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.share_element_image_view;
      ImageView shareElementImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareElementImageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityImageBinding((ConstraintLayout) rootView, closeImageView, imageView,
          shareElementImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

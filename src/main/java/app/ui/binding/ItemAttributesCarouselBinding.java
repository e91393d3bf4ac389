/*
 * Binds the carousel item layout, whose root is a FrameLayout holding two image views. Both
 * inflate overloads build the view tree and hand its root to bind. bind either wraps the two views
 * in a binding or throws a NullPointerException naming the first ID it could not find. The
 * constructor is private and called only from bind, so every instance comes through those lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout resource {@code R.layout.view_attributes_carousel_item}. Use a
 * {@link #inflate} method to create a new instance.
 */
public final class ItemAttributesCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView videoPlayView;

  private ItemAttributesCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView videoPlayView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.videoPlayView = videoPlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributesCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributesCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent while still
    // returning the inflated root instead of the parent. Attaching happens separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_attributes_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributesCarouselBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that failed, so only
    // the first missing view is reported.
    missingId: {
      id = ViewIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.videoPlayView;
      ImageView videoPlayView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout; any other type raises a
      // ClassCastException here.
      return new ItemAttributesCarouselBinding((FrameLayout) rootView, imageView, videoPlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

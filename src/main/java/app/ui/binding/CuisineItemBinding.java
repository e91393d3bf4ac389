/*
 * Binds a cuisine item layout with a ConstraintLayout root: a checkbox image, an inner container,
 * a selection animation view, an image and a text label, plus the root again under a second name.
 * inflate builds the tree and passes it to bind. bind resolves every reference or throws naming
 * the first missing ID, so once the binding is built none of its final fields is null.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CuisineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AnimatedAssetView cuisineFilterSelectedAnimation;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout restaurantShotCutContainer;

  @NonNull
  public final TextView textView;

  private CuisineItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkbox,
      @NonNull ConstraintLayout container,
      @NonNull AnimatedAssetView cuisineFilterSelectedAnimation, @NonNull ImageView imageView,
      @NonNull ConstraintLayout restaurantShotCutContainer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.container = container;
    this.cuisineFilterSelectedAnimation = cuisineFilterSelectedAnimation;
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
  public static CuisineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CuisineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The attach step below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_cuisine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CuisineItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Lookups run in the order checkbox, container, animation, image, text, and only the first
    // absent ID is reported. A layout missing two views fails on one, and once that one is
    // restored, it fails on the next.
    missingId: {
      id = ViewIds.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = ViewIds.container;
      // A separate ConstraintLayout found by ID under the root, distinct from both the root and
      // restaurantShotCutContainer.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.cuisine_filter_selected_animation;
      AnimatedAssetView cuisineFilterSelectedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (cuisineFilterSelectedAnimation == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it and getRoot are the same object. This
      // cast runs before the text_view lookup, so a root of another type throws ClassCastException
      // here even when text_view is also missing.
      ConstraintLayout restaurantShotCutContainer = (ConstraintLayout) rootView;

      id = ViewIds.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CuisineItemBinding((ConstraintLayout) rootView, checkbox, container,
          cuisineFilterSelectedAnimation, imageView, restaurantShotCutContainer, textView);
    }
    // Example: if image_view is absent, id still holds ViewIds.image_view when the block breaks,
    // and the thrown message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the category filter layout. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each required child by id, casts it to its
 * expected type and throws with the name of the first id it cannot find. The root view is also
 * used as restaurantShotCutContainer, so that field and getRoot return the same object.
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

public final class CategoryFilterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView cuisineFilterSelectedAnimation;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout restaurantShotCutContainer;

  @NonNull
  public final ImageView selectedCheckbox;

  @NonNull
  public final TextView textView;

  /**
   * Private, so an instance exists only once bind has found every view non-null.
   */
  private CategoryFilterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView cuisineFilterSelectedAnimation, @NonNull ImageView imageView,
      @NonNull ConstraintLayout restaurantShotCutContainer, @NonNull ImageView selectedCheckbox,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.cuisineFilterSelectedAnimation = cuisineFilterSelectedAnimation;
    this.imageView = imageView;
    this.restaurantShotCutContainer = restaurantShotCutContainer;
    this.selectedCheckbox = selectedCheckbox;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without inserting the view yet. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(LayoutIds.view_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFilterViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id holding the
    // id of the absent view. For example, a missing text_view leaves id at ViewIds.text_view for
    // the message below.
    missingId: {
      id = ViewIds.cuisine_filter_selected_animation;
      AnimatedAssetView cuisineFilterSelectedAnimation = (AnimatedAssetView) ViewBindings.findChildViewById(rootView, id);
      if (cuisineFilterSelectedAnimation == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup is made here: the container is the root itself, so it cannot be missing.
      ConstraintLayout restaurantShotCutContainer = (ConstraintLayout) rootView;

      id = ViewIds.selected_checkbox;
      ImageView selectedCheckbox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckbox == null) {
        break missingId;
      }

      id = ViewIds.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CategoryFilterViewBinding((ConstraintLayout) rootView,
          cuisineFilterSelectedAnimation, imageView, restaurantShotCutContainer, selectedCheckbox,
          textView);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" string, such as one
    // ending in ":id/selected_checkbox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

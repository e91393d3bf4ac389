/*
 * Binds a list item rooted at a CardView with a background view, a circular logo, a product image,
 * a product name and a price. inflate creates the item and passes it to bind, which finds the
 * children in order and throws naming the first missing id. The root CardView is also exposed as
 * cardView, so the two fields hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

/** Layout binding implementation for file: list_item_swimlane_story_item.xml. */
public final class SwimlaneStoryItemBinding implements ViewBinding {
  @NonNull private final CardView rootView;

  /**
   * Plain View type, so the lookup accepts any view class with this id.
   */
  @NonNull public final View backgroundView;

  /**
   * Same object as rootView, exposed publicly where getRoot is the only other way to reach it.
   */
  @NonNull public final CardView cardView;

  @NonNull public final CircleImageView logoImageView;

  @NonNull public final TextView priceTextView;

  @NonNull public final ImageView productImageView;

  @NonNull public final TextView productNameTextView;

  private SwimlaneStoryItemBinding(
      @NonNull CardView rootView,
      @NonNull View backgroundView,
      @NonNull CardView cardView,
      @NonNull CircleImageView logoImageView,
      @NonNull TextView priceTextView,
      @NonNull ImageView productImageView,
      @NonNull TextView productNameTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cardView = cardView;
    this.logoImageView = logoImageView;
    this.priceTextView = priceTextView;
    this.productImageView = productImageView;
    this.productNameTextView = productNameTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps none of its XML layout params until added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneStoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the item root for bind; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(LayoutIds.list_item_swimlane_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneStoryItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Each break jumps to the error path and later lookups never run, so only one missing id is
    // reported.
    missingId: {
      id = ViewIds.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // Taken from the root by cast, because findChildViewById searches below the root and would
      // not match it; a root that is not a CardView throws ClassCastException here.
      CardView cardView = (CardView) rootView;

      id = ViewIds.logo_image_view;
      // A view with this id that is not a CircleImageView throws ClassCastException on assignment
      // instead of reaching the error path.
      CircleImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = ViewIds.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = ViewIds.product_image_view;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = ViewIds.product_name_text_view;
      TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      return new SwimlaneStoryItemBinding(
          (CardView) rootView,
          backgroundView,
          cardView,
          logoImageView,
          priceTextView,
          productImageView,
          productNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

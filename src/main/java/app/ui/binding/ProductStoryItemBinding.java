/*
 * Gives typed access to the views of one product story page: the add button, the close icon, the
 * product image, name, description and price, the shop logo and name row, and the story progress
 * bar. inflate builds the layout and hands its root to bind. bind resolves fourteen child views by
 * ID and passes them, with the root, to the private constructor. If any lookup returns null, bind
 * stops at that point and throws with the resource name of the ID that was missing. The fields are
 * final and public, so the set of views is fixed once the object exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.story.StoriesProgressView;

public final class ProductStoryItemBinding implements ViewBinding {
  /**
   * The root of the inflated page. It is reachable only through getRoot, and
   * contentContainerConstraintLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final ImageView closeImageView;

  /**
   * Not a separate child: bind fills it by casting the root, so changes made through this field
   * act on getRoot().
   */
  @NonNull
  public final ConstraintLayout contentContainerConstraintLayout;

  @NonNull
  public final TextView productDescriptionTextView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView productPriceTextView;

  @NonNull
  public final LinearLayout shopInfoContainer;

  @NonNull
  public final CircleImageView shopLogoImageView;

  @NonNull
  public final TextView shopNameTextView;

  @NonNull
  public final View statusBarSpace;

  /**
   * Bound as the custom progress view type, so the view with this ID must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final StoriesProgressView storiesProgressView;

  private ProductStoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button addButton,
      @NonNull View backgroundView, @NonNull Barrier barrierTop, @NonNull ImageView closeImageView,
      @NonNull ConstraintLayout contentContainerConstraintLayout,
      @NonNull TextView productDescriptionTextView, @NonNull ImageView productImageView,
      @NonNull TextView productNameTextView, @NonNull TextView productPriceTextView,
      @NonNull LinearLayout shopInfoContainer, @NonNull CircleImageView shopLogoImageView,
      @NonNull TextView shopNameTextView, @NonNull View statusBarSpace,
      @NonNull StoriesProgressView storiesProgressView) {
    // The constructor does no checks of its own, because bind only calls it after every lookup has
    // returned non-null.
    this.rootView = rootView;
    this.addButton = addButton;
    this.backgroundView = backgroundView;
    this.barrierTop = barrierTop;
    this.closeImageView = closeImageView;
    this.contentContainerConstraintLayout = contentContainerConstraintLayout;
    this.productDescriptionTextView = productDescriptionTextView;
    this.productImageView = productImageView;
    this.productNameTextView = productNameTextView;
    this.productPriceTextView = productPriceTextView;
    this.shopInfoContainer = shopInfoContainer;
    this.shopLogoImageView = shopLogoImageView;
    this.shopNameTextView = shopNameTextView;
    this.statusBarSpace = statusBarSpace;
    this.storiesProgressView = storiesProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false inside inflate so that the root is returned rather than the
    // parent. attachToParent then adds it explicitly, and that needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_product_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The id variable is updated before each lookup so that, after a break, it names exactly the
    // view that was not found. If add_button through close_image_view resolve but
    // product_description_text_view does not, the exception names product_description_text_view
    // and the later lookups never run.
    missingId: {
      id = ViewIds.add_button;
      // The result is assigned to a typed local, so a view with this ID that is not a Button
      // causes ClassCastException rather than a null result.
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ViewIds.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ViewIds.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = ViewIds.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // The root is cast here instead of searched for, and a root that is not a ConstraintLayout
      // makes this line throw ClassCastException.
      ConstraintLayout contentContainerConstraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.product_description_text_view;
      TextView productDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionTextView == null) {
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

      id = ViewIds.product_price_text_view;
      TextView productPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.shop_info_container;
      LinearLayout shopInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.shop_logo_image_view;
      CircleImageView shopLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopLogoImageView == null) {
        break missingId;
      }

      id = ViewIds.shop_name_text_view;
      TextView shopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTextView == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = ViewIds.stories_progress_view;
      // This is the last lookup, so this ID is reported only when every earlier view exists.
      StoriesProgressView storiesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressView == null) {
        break missingId;
      }

      return new ProductStoryItemBinding((ConstraintLayout) rootView, addButton, backgroundView,
          barrierTop, closeImageView, contentContainerConstraintLayout, productDescriptionTextView,
          productImageView, productNameTextView, productPriceTextView, shopInfoContainer,
          shopLogoImageView, shopNameTextView, statusBarSpace, storiesProgressView);
    }
    // Only reached after a break. The text is the full resource name of the ID, which is more
    // readable in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

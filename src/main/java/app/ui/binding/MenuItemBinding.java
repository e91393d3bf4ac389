/*
 * Binds a menu list item layout, rooted at a ConstraintLayout, to product title, description,
 * comments, price, image, badge, quantity and quick-add views plus layout helpers. inflate creates
 * the item unattached and optionally adds it to a parent. bind then resolves fourteen children by
 * ID, each required, and builds the binding through the private constructor. The root appears
 * twice, as rootView returned by getRoot and as the public viewRoot field, both set from the same
 * cast of the view given to bind. A missing child ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView;

public final class MenuItemBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot or viewRoot, which hold the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextBadgeView badge;

  /**
   * A Barrier is a ConstraintLayout helper whose position follows the views it references. It is
   * required here like any other child.
   */
  @NonNull
  public final Barrier barrierEnd;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View cartIndicator;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewProduct;

  @NonNull
  public final LinearLayout layoutPriceContainer;

  @NonNull
  public final ProductQuantityView quantityView;

  @NonNull
  public final ImageView quickAddImageView;

  @NonNull
  public final CompactQuickAddView quickAddView;

  @NonNull
  public final TextView textViewProductComments;

  @NonNull
  public final TextView textViewProductDescription;

  @NonNull
  public final TextView textViewProductPrice;

  @NonNull
  public final TextView textViewProductTitle;

  /**
   * Not a child lookup: holds the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Private; bind is its only caller and passes the root for both the first and the last argument.
   */
  private MenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextBadgeView badge,
      @NonNull Barrier barrierEnd, @NonNull View cartIndicator, @NonNull View divider,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageViewProduct,
      @NonNull LinearLayout layoutPriceContainer, @NonNull ProductQuantityView quantityView,
      @NonNull ImageView quickAddImageView, @NonNull CompactQuickAddView quickAddView,
      @NonNull TextView textViewProductComments, @NonNull TextView textViewProductDescription,
      @NonNull TextView textViewProductPrice, @NonNull TextView textViewProductTitle,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.badge = badge;
    this.barrierEnd = barrierEnd;
    this.cartIndicator = cartIndicator;
    this.divider = divider;
    this.guidelineStart = guidelineStart;
    this.imageViewProduct = imageViewProduct;
    this.layoutPriceContainer = layoutPriceContainer;
    this.quantityView = quantityView;
    this.quickAddImageView = quickAddImageView;
    this.quickAddView = quickAddView;
    this.textViewProductComments = textViewProductComments;
    this.textViewProductDescription = textViewProductDescription;
    this.textViewProductPrice = textViewProductPrice;
    this.textViewProductTitle = textViewProductTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, which is what bind expects.
    // With true it would return the parent, and the cast in bind would target the wrong view.
    // Passing the parent still lets its layout params apply. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and id is updated before each one. When several children are
    // absent, only the first in this order is reported.
    missingId: {
      id = R.id.badge;
      TextBadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.barrier_end;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      // cart_indicator and divider are fetched as plain View, so a view of any class with those
      // IDs satisfies the lookup.
      id = R.id.cart_indicator;
      View cartIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cartIndicator == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.image_view_product;
      ImageView imageViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProduct == null) {
        break missingId;
      }

      id = R.id.layout_price_container;
      LinearLayout layoutPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceContainer == null) {
        break missingId;
      }

      id = R.id.quantityView;
      // If a view with this ID exists but is not a ProductQuantityView, the assignment throws
      // ClassCastException rather than reaching the missing-ID path.
      ProductQuantityView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = R.id.quick_add_image_view;
      ImageView quickAddImageView = ViewBindings.findChildViewById(rootView, id);
      if (quickAddImageView == null) {
        break missingId;
      }

      id = R.id.quick_add_view;
      CompactQuickAddView quickAddView = ViewBindings.findChildViewById(rootView, id);
      if (quickAddView == null) {
        break missingId;
      }

      id = R.id.text_view_product_comments;
      TextView textViewProductComments = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductComments == null) {
        break missingId;
      }

      id = R.id.text_view_product_description;
      TextView textViewProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductDescription == null) {
        break missingId;
      }

      id = R.id.text_view_product_price;
      TextView textViewProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPrice == null) {
        break missingId;
      }

      id = R.id.text_view_product_title;
      TextView textViewProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTitle == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so it needs no null check. It is the same
      // instance passed as rootView below.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new MenuItemBinding((ConstraintLayout) rootView, badge, barrierEnd, cartIndicator,
          divider, guidelineStart, imageViewProduct, layoutPriceContainer, quantityView,
          quickAddImageView, quickAddView, textViewProductComments, textViewProductDescription,
          textViewProductPrice, textViewProductTitle, viewRoot);
    }
    // Reached only by break. For example, a layout that has every earlier view but lacks
    // quick_add_view yields a message naming quick_add_view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one product row of a completed order, under a FrameLayout root, to 19 typed child views:
 * text fields for title, subtitle, comment and prices, image buttons for copy, edit and trash, a
 * swipe container, quantity and quick-add views, and two LinearLayout containers. inflate builds
 * the row and passes it to bind. bind checks each child in declaration order and throws
 * NullPointerException naming the first one it cannot find, so every field of a returned binding
 * is non-null. The fields are final and set once in the private constructor.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView;

public final class ListItemOrderCompletedProductBinding implements ViewBinding {
  /**
   * Private root, returned through getRoot with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper rather than a visible widget, but it carries an id, so
   * bind requires it like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView comboInfoTextView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageViewCombo;

  @NonNull
  public final ConstraintLayout productContainer;

  @NonNull
  public final ImageView productCopy;

  @NonNull
  public final ImageView productEdit;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productPriceBeforeDiscount;

  @NonNull
  public final TextView productSubtitle;

  @NonNull
  public final TextView productSubtitleComment;

  /**
   * SwipeLayout comes from the com.daimajia.swipe library, so this row depends on that library
   * being present.
   */
  @NonNull
  public final SwipeLayout productSwipe;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final ImageView productTrash;

  @NonNull
  public final ProductQuantityView quantityView;

  @NonNull
  public final CompactQuickAddView quickAddView;

  @NonNull
  public final LinearLayout replacedItemsContainer;

  @NonNull
  public final LinearLayout subtitleContainer;

  /**
   * Takes the root and the 19 children in the order bind finds them; none may be null.
   */
  private ListItemOrderCompletedProductBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView comboInfoTextView, @NonNull View divider,
      @NonNull ImageView imageViewCombo, @NonNull ConstraintLayout productContainer,
      @NonNull ImageView productCopy, @NonNull ImageView productEdit,
      @NonNull ImageView productImageView, @NonNull TextView productPrice,
      @NonNull TextView productPriceBeforeDiscount, @NonNull TextView productSubtitle,
      @NonNull TextView productSubtitleComment, @NonNull SwipeLayout productSwipe,
      @NonNull TextView productTitle, @NonNull ImageView productTrash,
      @NonNull ProductQuantityView quantityView, @NonNull CompactQuickAddView quickAddView,
      @NonNull LinearLayout replacedItemsContainer, @NonNull LinearLayout subtitleContainer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.comboInfoTextView = comboInfoTextView;
    this.divider = divider;
    this.imageViewCombo = imageViewCombo;
    this.productContainer = productContainer;
    this.productCopy = productCopy;
    this.productEdit = productEdit;
    this.productImageView = productImageView;
    this.productPrice = productPrice;
    this.productPriceBeforeDiscount = productPriceBeforeDiscount;
    this.productSubtitle = productSubtitle;
    this.productSubtitleComment = productSubtitleComment;
    this.productSwipe = productSwipe;
    this.productTitle = productTitle;
    this.productTrash = productTrash;
    this.quantityView = quantityView;
    this.quickAddView = quickAddView;
    this.replacedItemsContainer = replacedItemsContainer;
    this.subtitleContainer = subtitleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderCompletedProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which suits callers that add the root to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderCompletedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the row's own root is returned; a non-null parent only
    // provides layout params for it.
    View root = inflater.inflate(LayoutIds.list_item_order_completed_product, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderCompletedProductBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave the block with its id.
    int id;
    // findChildViewById searches below the root, so how deeply a child is nested in the row does
    // not matter; only its id does.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.comboInfoTextView;
      TextView comboInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (comboInfoTextView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Some field names differ from their id names: imageViewCombo comes from image_view_combo
      // and replacedItemsContainer from replaced_items_container, so renaming either side needs
      // both kept in step.
      id = ViewIds.image_view_combo;
      ImageView imageViewCombo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCombo == null) {
        break missingId;
      }

      id = ViewIds.productContainer;
      ConstraintLayout productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = ViewIds.productCopy;
      ImageView productCopy = ViewBindings.findChildViewById(rootView, id);
      if (productCopy == null) {
        break missingId;
      }

      id = ViewIds.productEdit;
      ImageView productEdit = ViewBindings.findChildViewById(rootView, id);
      if (productEdit == null) {
        break missingId;
      }

      id = ViewIds.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = ViewIds.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = ViewIds.productPriceBeforeDiscount;
      TextView productPriceBeforeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productPriceBeforeDiscount == null) {
        break missingId;
      }

      id = ViewIds.productSubtitle;
      TextView productSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (productSubtitle == null) {
        break missingId;
      }

      id = ViewIds.productSubtitleComment;
      TextView productSubtitleComment = ViewBindings.findChildViewById(rootView, id);
      if (productSubtitleComment == null) {
        break missingId;
      }

      id = ViewIds.productSwipe;
      SwipeLayout productSwipe = ViewBindings.findChildViewById(rootView, id);
      if (productSwipe == null) {
        break missingId;
      }

      id = ViewIds.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = ViewIds.productTrash;
      ImageView productTrash = ViewBindings.findChildViewById(rootView, id);
      if (productTrash == null) {
        break missingId;
      }

      id = ViewIds.quantityView;
      ProductQuantityView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = ViewIds.quickAddView;
      CompactQuickAddView quickAddView = ViewBindings.findChildViewById(rootView, id);
      if (quickAddView == null) {
        break missingId;
      }

      id = ViewIds.replaced_items_container;
      LinearLayout replacedItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (replacedItemsContainer == null) {
        break missingId;
      }

      id = ViewIds.subtitleContainer;
      LinearLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind is handed a root of a different
      // type.
      return new ListItemOrderCompletedProductBinding((FrameLayout) rootView, barrier,
          comboInfoTextView, divider, imageViewCombo, productContainer, productCopy, productEdit,
          productImageView, productPrice, productPriceBeforeDiscount, productSubtitle,
          productSubtitleComment, productSwipe, productTitle, productTrash, quantityView,
          quickAddView, replacedItemsContainer, subtitleContainer);
    }
    // Example: if replaced_items_container is absent, the 17 lookups before it have all succeeded,
    // id holds that container's id, subtitleContainer is never looked up, and the message names
    // replaced_items_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

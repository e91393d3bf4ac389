/*
 * Binds a product card: inflate builds it from its layout, and bind fills thirteen public fields.
 * Twelve of them are found under a ConstraintLayout root, and one, container, is the root itself.
 * The found views cover the image, a Barrier, price and badge views, quantity and quick-add
 * controls, and the title, description and price texts. bind stops at the first missing view with
 * a NullPointerException naming it, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView;

/**
* A view binding class for the layout:
* <ul>
*   <li>{@code res/layout/view_card_product_list.xml}
* </ul>
*/
public final class ViewCardProductListBinding implements ViewBinding {
  /**
   * Same object as container; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not to a child, so changes made through container and through
   * getRoot act on one view.
   */
  public final ConstraintLayout container;

  /**
   * A Barrier is a ConstraintLayout helper with nothing drawn of its own; it is still held here
   * like the other views and must exist under the root.
   */
  public final Barrier imageBarrier;

  public final ImageView imageViewProduct;

  public final LinearLayout layoutPriceContainer;

  public final TextBadgeView productBadgeView;

  public final ConstraintLayout productInfoLayout;

  public final ProductQuantityView quantityView;

  public final ImageView quickAddImageView;

  public final CompactQuickAddView quickAddView;

  public final TextView textViewProductDescription;

  public final TextView textViewProductFullPrice;

  public final TextView textViewProductPrice;

  public final TextView textViewProductTitle;

  /**
   * Takes the root twice, once as rootView and once as container; bind passes the same cast view
   * for both.
   */
  private ViewCardProductListBinding(ConstraintLayout rootView,
      ConstraintLayout container, Barrier imageBarrier,
      ImageView imageViewProduct, LinearLayout layoutPriceContainer,
      TextBadgeView productBadgeView, ConstraintLayout productInfoLayout,
      ProductQuantityView quantityView, ImageView quickAddImageView,
      CompactQuickAddView quickAddView, TextView textViewProductDescription,
      TextView textViewProductFullPrice, TextView textViewProductPrice,
      TextView textViewProductTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageBarrier = imageBarrier;
    this.imageViewProduct = imageViewProduct;
    this.layoutPriceContainer = layoutPriceContainer;
    this.productBadgeView = productBadgeView;
    this.productInfoLayout = productInfoLayout;
    this.quantityView = quantityView;
    this.quickAddImageView = quickAddImageView;
    this.quickAddView = quickAddView;
    this.textViewProductDescription = textViewProductDescription;
    this.textViewProductFullPrice = textViewProductFullPrice;
    this.textViewProductPrice = textViewProductPrice;
    this.textViewProductTitle = textViewProductTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewCardProductListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCardProductListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off and adds the root to parent afterwards only if asked, so
    // bind always receives the card's own root.
    View root = inflater.inflate(LayoutIds.view_card_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCardProductListBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast at the start and kept as container without any lookup; unlike the other
      // lookups, a root that is not a ConstraintLayout throws ClassCastException before any child
      // is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The remaining twelve lookups follow declaration order; if, say, both quick_add_view and
      // text_view_product_title are missing, id last holds quick_add_view and that is the name
      // reported.
      id = ViewIds.image_barrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = ViewIds.image_view_product;
      ImageView imageViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProduct == null) {
        break missingId;
      }

      id = ViewIds.layout_price_container;
      LinearLayout layoutPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceContainer == null) {
        break missingId;
      }

      id = ViewIds.product_badge_view;
      TextBadgeView productBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (productBadgeView == null) {
        break missingId;
      }

      id = ViewIds.product_info_layout;
      ConstraintLayout productInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.quantity_view;
      ProductQuantityView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = ViewIds.quick_add_image_view;
      ImageView quickAddImageView = ViewBindings.findChildViewById(rootView, id);
      if (quickAddImageView == null) {
        break missingId;
      }

      id = ViewIds.quick_add_view;
      CompactQuickAddView quickAddView = ViewBindings.findChildViewById(rootView, id);
      if (quickAddView == null) {
        break missingId;
      }

      id = ViewIds.text_view_product_description;
      TextView textViewProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductDescription == null) {
        break missingId;
      }

      id = ViewIds.text_view_product_full_price;
      TextView textViewProductFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductFullPrice == null) {
        break missingId;
      }

      id = ViewIds.text_view_product_price;
      TextView textViewProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPrice == null) {
        break missingId;
      }

      // Last of the twelve checks; passing it means every field can be set.
      id = ViewIds.text_view_product_title;
      TextView textViewProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTitle == null) {
        break missingId;
      }

      // The root is cast again here and passed as rootView, while the earlier cast is passed as
      // container, so both fields hold the same view.
      return new ViewCardProductListBinding((ConstraintLayout) rootView, container, imageBarrier,
          imageViewProduct, layoutPriceContainer, productBadgeView, productInfoLayout,
          quantityView, quickAddImageView, quickAddView, textViewProductDescription,
          textViewProductFullPrice, textViewProductPrice, textViewProductTitle);
    }
    // Runs only when a break left the labeled block; id then holds the lookup that failed, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an order extra-item row, rooted at a FrameLayout, to typed references for its swipe
 * layout, icons, divider, price views and text views. The inflate overloads inflate the row
 * detached, attach it to a parent on request, and then call bind. bind resolves ten children by id
 * in a fixed order. The immutable holder is built only when every lookup succeeds; the first
 * missing view ends the process with a NullPointerException carrying that view's resource name.
 * Callers then read the public final fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.cart.AddonView;

public final class OrderExtraItemBinding implements ViewBinding {
  /**
   * Returned from getRoot() typed as FrameLayout, narrowing the View type that the ViewBinding
   * interface declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final View productExtraDivider;

  @NonNull
  public final ImageView productExtraIcon;

  /**
   * Price, undiscounted price, subtitle and title are all held as AddonView, so each must have
   * that type in the layout for the typed lookup in bind to succeed.
   */
  @NonNull
  public final AddonView productExtraPrice;

  @NonNull
  public final AddonView productExtraPriceWithoutDiscount;

  @NonNull
  public final AddonView productExtraSubtitle;

  @NonNull
  public final SwipeLayout productExtraSwipe;

  @NonNull
  public final AddonView productExtraTitle;

  @NonNull
  public final ImageView productExtraTrash;

  private OrderExtraItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout priceContainer,
      @NonNull View productExtraDivider, @NonNull ImageView productExtraIcon,
      @NonNull AddonView productExtraPrice, @NonNull AddonView productExtraPriceWithoutDiscount,
      @NonNull AddonView productExtraSubtitle, @NonNull SwipeLayout productExtraSwipe,
      @NonNull AddonView productExtraTitle, @NonNull ImageView productExtraTrash) {
    this.rootView = rootView;
    this.container = container;
    this.priceContainer = priceContainer;
    this.productExtraDivider = productExtraDivider;
    this.productExtraIcon = productExtraIcon;
    this.productExtraPrice = productExtraPrice;
    this.productExtraPriceWithoutDiscount = productExtraPriceWithoutDiscount;
    this.productExtraSubtitle = productExtraSubtitle;
    this.productExtraSwipe = productExtraSwipe;
    this.productExtraTitle = productExtraTitle;
    this.productExtraTrash = productExtraTrash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderExtraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderExtraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is created detached, with parent used only for layout params; addView runs only when
    // attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.view_order_extra_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderExtraItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each lookup overwrites id before searching, so a break leaves id equal to the view that was
    // not found, e.g. productExtraSwipe if the first seven views exist but the swipe layout does
    // not.
    missingId: {
      id = ViewIds.container;
      // findChildViewById searches the root's descendants, not the root itself, so every id here
      // must belong to a view inside the FrameLayout.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.priceContainer;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = ViewIds.productExtraDivider;
      View productExtraDivider = ViewBindings.findChildViewById(rootView, id);
      if (productExtraDivider == null) {
        break missingId;
      }

      id = ViewIds.productExtraIcon;
      ImageView productExtraIcon = ViewBindings.findChildViewById(rootView, id);
      if (productExtraIcon == null) {
        break missingId;
      }

      id = ViewIds.productExtraPrice;
      AddonView productExtraPrice = ViewBindings.findChildViewById(rootView, id);
      if (productExtraPrice == null) {
        break missingId;
      }

      id = ViewIds.productExtraPriceWithoutDiscount;
      // A mismatch between the view's type in the layout and the variable type here surfaces as a
      // ClassCastException, not as the missing-view exception below.
      AddonView productExtraPriceWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productExtraPriceWithoutDiscount == null) {
        break missingId;
      }

      id = ViewIds.productExtraSubtitle;
      AddonView productExtraSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (productExtraSubtitle == null) {
        break missingId;
      }

      id = ViewIds.productExtraSwipe;
      SwipeLayout productExtraSwipe = ViewBindings.findChildViewById(rootView, id);
      if (productExtraSwipe == null) {
        break missingId;
      }

      id = ViewIds.productExtraTitle;
      AddonView productExtraTitle = ViewBindings.findChildViewById(rootView, id);
      if (productExtraTitle == null) {
        break missingId;
      }

      id = ViewIds.productExtraTrash;
      ImageView productExtraTrash = ViewBindings.findChildViewById(rootView, id);
      if (productExtraTrash == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with a different root type fails here even
      // though all ten children were found.
      return new OrderExtraItemBinding((FrameLayout) rootView, container, priceContainer,
          productExtraDivider, productExtraIcon, productExtraPrice,
          productExtraPriceWithoutDiscount, productExtraSubtitle, productExtraSwipe,
          productExtraTitle, productExtraTrash);
    }
    // Reached only by a break; the name comes from Resources, so the message reads like
    // package:id/entry for the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

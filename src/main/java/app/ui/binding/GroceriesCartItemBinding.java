/*
 * Binds a list-item layout whose root is a CardView and exposes its product image and image
 * background, title, badge, price view, metric line, variations view and quick-add view as typed
 * public fields. inflate builds the tree, and bind resolves the nine children one at a time in
 * declaration order. It returns a new instance only when all of them are present and otherwise
 * throws a NullPointerException naming the first missing id. Instances hold plain final references
 * and no other state, so calling bind again on the same tree yields a new instance pointing at the
 * same views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ItemPriceView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.TextViewDotDivider;
import gr.bribenor.com.clickdelivery.presentation.views.groceries.GroceriesQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView;

public final class GroceriesCartItemBinding implements ViewBinding {

  @NonNull

  private final CardView rootView;

  @NonNull

  public final TextBadgeView groceriesCartProductBadgeView;

  @NonNull

  public final ItemPriceView groceriesCartProductItemPriceView;

  @NonNull

  public final TextViewDotDivider groceriesCartProductListItemMetric;

  @NonNull

  public final TextView groceriesProductTitle;

  @NonNull

  public final GroceriesQuickAddView groceriesQuickAddView;

  /**
   * This field is typed as a plain View, so only View methods are available on it without a
   * further cast.
   */
  @NonNull

  public final View productImageBackground;

  @NonNull

  public final ImageView productImageView;

  @NonNull

  public final ConstraintLayout productInfoContainer;

  @NonNull

  public final ProductVariationsView variationsView;

  /**
   * The constructor is private, so instances come only from bind, which passes in views it has
   * already checked for null.
   */
  private GroceriesCartItemBinding(@NonNull CardView rootView,
      @NonNull TextBadgeView groceriesCartProductBadgeView,
      @NonNull ItemPriceView groceriesCartProductItemPriceView,
      @NonNull TextViewDotDivider groceriesCartProductListItemMetric,
      @NonNull TextView groceriesProductTitle,
      @NonNull GroceriesQuickAddView groceriesQuickAddView, @NonNull View productImageBackground,
      @NonNull ImageView productImageView, @NonNull ConstraintLayout productInfoContainer,
      @NonNull ProductVariationsView variationsView) {
    this.rootView = rootView;
    this.groceriesCartProductBadgeView = groceriesCartProductBadgeView;
    this.groceriesCartProductItemPriceView = groceriesCartProductItemPriceView;
    this.groceriesCartProductListItemMetric = groceriesCartProductListItemMetric;
    this.groceriesProductTitle = groceriesProductTitle;
    this.groceriesQuickAddView = groceriesQuickAddView;
    this.productImageBackground = productImageBackground;
    this.productImageView = productImageView;
    this.productInfoContainer = productInfoContainer;
    this.variationsView = variationsView;
  }

  @Override

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroceriesCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroceriesCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only shapes the layout
    // parameters, and the addView below attaches the tree and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.list_item_menu_grocceries_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroceriesCartItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById is generic, so the declared variable type picks the cast. A view with
      // the right id but a different class throws ClassCastException at the assignment instead of
      // reaching the null check.
      id = ViewIds.groceriesCartProductBadgeView;
      TextBadgeView groceriesCartProductBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesCartProductBadgeView == null) {
        break missingId;
      }

      id = ViewIds.groceriesCartProductItemPriceView;
      ItemPriceView groceriesCartProductItemPriceView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesCartProductItemPriceView == null) {
        break missingId;
      }

      id = ViewIds.groceriesCartProductListItemMetric;
      TextViewDotDivider groceriesCartProductListItemMetric = ViewBindings.findChildViewById(rootView, id);
      if (groceriesCartProductListItemMetric == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductTitle;
      TextView groceriesProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductTitle == null) {
        break missingId;
      }

      id = ViewIds.groceriesQuickAddView;
      GroceriesQuickAddView groceriesQuickAddView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesQuickAddView == null) {
        break missingId;
      }

      id = ViewIds.productImageBackground;
      View productImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (productImageBackground == null) {
        break missingId;
      }

      id = ViewIds.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = ViewIds.productInfoContainer;
      ConstraintLayout productInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (productInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.variationsView;
      ProductVariationsView variationsView = ViewBindings.findChildViewById(rootView, id);
      if (variationsView == null) {
        break missingId;
      }

      // The CardView cast runs only after all nine lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new GroceriesCartItemBinding((CardView) rootView, groceriesCartProductBadgeView,
          groceriesCartProductItemPriceView, groceriesCartProductListItemMetric,
          groceriesProductTitle, groceriesQuickAddView, productImageBackground, productImageView,
          productInfoContainer, variationsView);
    }
    // id still holds the id of the lookup that returned null, because each step assigns id before
    // searching; the resource name of that id becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

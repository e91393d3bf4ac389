/*
 * Gives one holder per inflated layout with typed fields for fourteen child views. Either inflate
 * overload inflates the layout and passes the root to bind. Bind resolves every child by id, one
 * after another, and creates the holder only when none is missing. A missing child throws a
 * NullPointerException carrying the name of the first id that failed, so a returned binding always
 * has every field set. Callers read and update the views through these fields after creation; the
 * holder itself stores nothing beyond the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ItemPriceView;
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.TextViewDotDivider;
import gr.bribenor.com.clickdelivery.presentation.views.groceries.GroceriesQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView;

public final class ListItemGroceriesProductBinding implements ViewBinding {
  /**
   * The root received by bind, cast to ConstraintLayout only when the holder is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBackgroundView;

  /**
   * A Barrier is a ConstraintLayout helper, not a drawn view. It is still a child with an id, so
   * the same lookup as the other fields finds it, and it is required like them.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ItemPriceView groceriesItemPriceView;

  @NonNull
  public final TextBadgeView groceriesProductListItemBadgeView;

  @NonNull
  public final TextView groceriesProductListItemDescription;

  @NonNull
  public final ImageView groceriesProductListItemImage;

  @NonNull
  public final TextViewDotDivider groceriesProductListItemMetric;

  @NonNull
  public final GroceriesQuickAddView groceriesQuickAddView;

  @NonNull
  public final TagImageView productListTagView;

  @NonNull
  public final ProductQuantityView quantityView;

  @NonNull
  public final ImageView quickAddImageViewCompact;

  @NonNull
  public final CompactQuickAddView quickAddViewCompact;

  @NonNull
  public final View topBackgroundView;

  @NonNull
  public final ProductVariationsView variationsView;

  /**
   * Private and performs no checks. All fourteen arguments come from bind, which has rejected any
   * null lookup before reaching this call.
   */
  private ListItemGroceriesProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBackgroundView, @NonNull Barrier bottomBarrier,
      @NonNull ItemPriceView groceriesItemPriceView,
      @NonNull TextBadgeView groceriesProductListItemBadgeView,
      @NonNull TextView groceriesProductListItemDescription,
      @NonNull ImageView groceriesProductListItemImage,
      @NonNull TextViewDotDivider groceriesProductListItemMetric,
      @NonNull GroceriesQuickAddView groceriesQuickAddView,
      @NonNull TagImageView productListTagView, @NonNull ProductQuantityView quantityView,
      @NonNull ImageView quickAddImageViewCompact,
      @NonNull CompactQuickAddView quickAddViewCompact, @NonNull View topBackgroundView,
      @NonNull ProductVariationsView variationsView) {
    this.rootView = rootView;
    this.bottomBackgroundView = bottomBackgroundView;
    this.bottomBarrier = bottomBarrier;
    this.groceriesItemPriceView = groceriesItemPriceView;
    this.groceriesProductListItemBadgeView = groceriesProductListItemBadgeView;
    this.groceriesProductListItemDescription = groceriesProductListItemDescription;
    this.groceriesProductListItemImage = groceriesProductListItemImage;
    this.groceriesProductListItemMetric = groceriesProductListItemMetric;
    this.groceriesQuickAddView = groceriesQuickAddView;
    this.productListTagView = productListTagView;
    this.quantityView = quantityView;
    this.quickAddImageViewCompact = quickAddImageViewCompact;
    this.quickAddViewCompact = quickAddViewCompact;
    this.topBackgroundView = topBackgroundView;
    this.variationsView = variationsView;
  }

  /**
   * Returns the root view bind was given, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the result is detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static ListItemGroceriesProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ListItemGroceriesProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields layout params matching that parent
    // without adding the view. The addView below attaches it only when requested.
    View root = inflater.inflate(LayoutIds.list_item_groceries_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order of the fields. For example, if both quantity_view and
   * variationsView are absent, the search stops at quantity_view and only that id appears in the
   * exception. Lookups after the first failure never run.
   */
  @NonNull
  public static ListItemGroceriesProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.bottomBackgroundView;
      View bottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      id = ViewIds.bottomBarrier;
      // The declared Barrier type only types the lookup's result. It adds no separate check beyond
      // the null test below.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = ViewIds.groceriesItemPriceView;
      ItemPriceView groceriesItemPriceView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesItemPriceView == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductListItemBadgeView;
      TextBadgeView groceriesProductListItemBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductListItemBadgeView == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductListItemDescription;
      TextView groceriesProductListItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductListItemDescription == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductListItemImage;
      ImageView groceriesProductListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductListItemImage == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductListItemMetric;
      TextViewDotDivider groceriesProductListItemMetric = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductListItemMetric == null) {
        break missingId;
      }

      id = ViewIds.groceriesQuickAddView;
      GroceriesQuickAddView groceriesQuickAddView = ViewBindings.findChildViewById(rootView, id);
      if (groceriesQuickAddView == null) {
        break missingId;
      }

      id = ViewIds.productListTagView;
      TagImageView productListTagView = ViewBindings.findChildViewById(rootView, id);
      if (productListTagView == null) {
        break missingId;
      }

      // Lookups mix id naming styles; they are used as they stand and must match the ids in the
      // layout exactly.
      id = ViewIds.quantity_view;
      ProductQuantityView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = ViewIds.quick_add_image_view_compact;
      ImageView quickAddImageViewCompact = ViewBindings.findChildViewById(rootView, id);
      if (quickAddImageViewCompact == null) {
        break missingId;
      }

      id = ViewIds.quick_add_view_compact;
      CompactQuickAddView quickAddViewCompact = ViewBindings.findChildViewById(rootView, id);
      if (quickAddViewCompact == null) {
        break missingId;
      }

      id = ViewIds.topBackgroundView;
      View topBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (topBackgroundView == null) {
        break missingId;
      }

      id = ViewIds.variationsView;
      ProductVariationsView variationsView = ViewBindings.findChildViewById(rootView, id);
      if (variationsView == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException rather than in the loop of lookups.
      return new ListItemGroceriesProductBinding((ConstraintLayout) rootView, bottomBackgroundView,
          bottomBarrier, groceriesItemPriceView, groceriesProductListItemBadgeView,
          groceriesProductListItemDescription, groceriesProductListItemImage,
          groceriesProductListItemMetric, groceriesQuickAddView, productListTagView, quantityView,
          quickAddImageViewCompact, quickAddViewCompact, topBackgroundView, variationsView);
    }
    // Entered only through a break, where id holds the failed lookup. getResourceName converts it
    // to a name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the bottom panel of a product details screen under a ConstraintLayout root: a quantity
 * control for adding the item to the cart, an offer button, an info panel and a text for the
 * maximum quantity limit. The single-argument inflate delegates to the three-argument one, which
 * inflates detached, optionally attaches to a parent and then calls bind. bind looks up the four
 * ids in order and builds the binding only if every one is present; otherwise it throws with the
 * missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ItemInfoPanelView;
import gr.bribenor.com.clickdelivery.presentation.views.ItemQuantityView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductDetailsBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemQuantityView addItemToCartView;

  @NonNull
  public final MainButtonView addOfferButton;

  @NonNull
  public final ItemInfoPanelView itemInfoPanelView;

  @NonNull
  public final TextView maximumQuantityLimitTextView;

  private ProductDetailsBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemQuantityView addItemToCartView, @NonNull MainButtonView addOfferButton,
      @NonNull ItemInfoPanelView itemInfoPanelView,
      @NonNull TextView maximumQuantityLimitTextView) {
    this.rootView = rootView;
    this.addItemToCartView = addItemToCartView;
    this.addOfferButton = addOfferButton;
    this.itemInfoPanelView = itemInfoPanelView;
    this.maximumQuantityLimitTextView = maximumQuantityLimitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the inflated root has no parent layout params and must be added
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only shapes the root's layout params here because attachToRoot is
    // false. Attaching is left to the explicit addView below.
    View root = inflater.inflate(LayoutIds.view_groceries_product_details_bottom, parent, false);
    // Requesting attachment needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks start with the cart quantity view. If it is absent, the remaining three are never
      // looked up, and this id appears in the message.
      id = ViewIds.addItemToCartView;
      ItemQuantityView addItemToCartView = ViewBindings.findChildViewById(rootView, id);
      if (addItemToCartView == null) {
        break missingId;
      }

      id = ViewIds.addOfferButton;
      MainButtonView addOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (addOfferButton == null) {
        break missingId;
      }

      id = ViewIds.itemInfoPanelView;
      ItemInfoPanelView itemInfoPanelView = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPanelView == null) {
        break missingId;
      }

      id = ViewIds.maximumQuantityLimitTextView;
      // This is the last lookup, so reaching the return below means all four views were found.
      TextView maximumQuantityLimitTextView = ViewBindings.findChildViewById(rootView, id);
      if (maximumQuantityLimitTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Another root type throws
      // ClassCastException even though all four views were found.
      return new ProductDetailsBottomBinding((ConstraintLayout) rootView, addItemToCartView,
          addOfferButton, itemInfoPanelView, maximumQuantityLimitTextView);
    }
    // getResourceName converts the numeric id into its resource name so the exception identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

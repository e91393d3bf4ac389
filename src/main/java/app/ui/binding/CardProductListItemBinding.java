/*
 * Wraps a one-view list item layout whose root is itself the product card, so getRoot and
 * viewCardProduct return the same CardProductListView and no child lookup is needed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductListView;
import androidx.viewbinding.ViewBinding;

public final class CardProductListItemBinding implements ViewBinding {
  @NonNull
  private final CardProductListView rootView;

  @NonNull
  public final CardProductListView viewCardProduct;

  private CardProductListItemBinding(@NonNull CardProductListView rootView,
      @NonNull CardProductListView viewCardProduct) {
    this.rootView = rootView;
    this.viewCardProduct = viewCardProduct;
  }

  @Override
  @NonNull
  public CardProductListView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The view is attached by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.list_item_v3_card_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProductListItemBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test and the casts below. The
    // casts throw ClassCastException if the root is not a CardProductListView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardProductListView viewCardProduct = (CardProductListView) rootView;

    return new CardProductListItemBinding((CardProductListView) rootView, viewCardProduct);
  }
}

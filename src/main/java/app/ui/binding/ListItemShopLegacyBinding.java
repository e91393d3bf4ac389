/*
 * Binds the list_item_shop_legacy layout, whose ConstraintLayout root wraps a single ShopItemView.
 * inflate builds the tree and passes it to bind, which either returns the holder or throws when
 * that one child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemShopLegacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShopItemView shopItemView;

  private ListItemShopLegacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShopItemView shopItemView) {
    this.rootView = rootView;
    this.shopItemView = shopItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShopLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShopLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachment, if requested, is done explicitly below.
    View root = inflater.inflate(LayoutIds.list_item_shop_legacy, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShopLegacyBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block. The null check throws directly, and the
    // message uses the resource name of shopItemView's id.
    int id = ViewIds.shopItemView;
    ShopItemView shopItemView = ViewBindings.findChildViewById(rootView, id);
    if (shopItemView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
    // thrown.
    return new ListItemShopLegacyBinding((ConstraintLayout) rootView, shopItemView);
  }
}

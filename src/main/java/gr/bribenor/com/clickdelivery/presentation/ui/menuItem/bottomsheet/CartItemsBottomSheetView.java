/*
 * Lists what the cart items bottom sheet must do: fill and refresh its product and offer list,
 * react to cart validation progress and updates, and dismiss itself.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import app.cart3.CartOffer;
import app.cart3.CartProduct;
import app.cart3.ShopViewType;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.util.List;

public interface CartItemsBottomSheetView extends BaseView {

    // Updates the items adapter
    void updateAdapter(List<CartProduct> cartProducts, List<CartOffer> cartOffers);

    /**
     * Unlike updateAdapter, setupAdapter also takes the shop's view type.
     */
    void setupAdapter(List<CartProduct> cartProducts, List<CartOffer> cartOffers, ShopViewType shopViewEnum);

    void onCartValidationUpdateEvent();

    void onCartValidationShowLoading();

    void dismissBottomSheet();

    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();

    @Override
    void showLoading();

}

/*
 * Declares the presenter contract for the offer screen. It covers setup from an offer id and a
 * cart offer, offer and product selection, quantity and tier changes, add-to-cart and cart clicks,
 * and refresh. It also redeclares the base tag, view-attach and detach methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer;

import app.cart3.CartOffer;
import app.cart3.CartProduct;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import product.Product;

public interface OfferPresenter extends BasePresenter {

    @Override
    String getTag();

    @Override
    void setTag(String tag);

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    void observeOnViewingShop();

    void setupView(long offerId, CartOffer offer, boolean isFromRelatedShop, boolean isFromSearch, String fragmentTag);

    void observeProductsValidation();

    /**
     * The offer id is a String here and in onOfferProductSelected, whereas setupView takes it as a
     * long.
     */
    void onOfferSelected(String offerId, Product product, boolean isFromSearch);

    void onOfferProductSelected(String offerId, CartProduct product);

    void updateQuantity(int quantity);

    void onAddToCartClicked();

    void onCartItemsClicked();

    void onTierClicked(String tag);

    void refresh();
}

/*
 * Backs the cart items sheet. init binds it to a shop id and cart id. It then streams cart
 * validation states and takes quantity changes for single products and offers. It also exposes the
 * current products, offers and shop view type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import app.cart3.ShopViewType;
import app.cart3.CartOffer;
import app.cart3.CartProduct;
import app.cart3.CartValidationState;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Interactor for the cart items sheet. detach() is redeclared so implementations can forward to
 * CartItemsInteractorDefaults.detach.
 */
public interface CartItemsInteractor extends app.lifecycle.Detachable {

    void init(String shopId, Long cartId);

    Flowable<CartValidationState> observeCartValidation();

    void onProductQuantityUpdated(CartProduct cartProduct, int quantity);

    void onOfferQuantityUpdated(CartOffer cartOffer, int quantity);

    List<CartProduct> getProducts();

    List<CartOffer> getOffers();

    ShopViewType getShopViewEnum();

    @Override
    void detach();

    abstract class CartItemsInteractorDefaults {

        /**
         * Static home of the default detach body, which hands the interactor to Detachable's
         * shared helper.
         */
        public static void detach(CartItemsInteractor it) {
            app.lifecycle.Detachable.DetachHelper.detach(it);
        }

    }

}

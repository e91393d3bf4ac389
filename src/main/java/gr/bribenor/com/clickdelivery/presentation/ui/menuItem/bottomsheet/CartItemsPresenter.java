package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import app.cart3.CartOffer;
import app.cart3.CartProduct;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

/**
 * Cart items sheet presenter. Quantity changes arrive per product or per offer, as separate calls.
 */
public interface CartItemsPresenter extends BasePresenter {

    /**
     * cartId is boxed, so null is a valid argument that implementations must handle.
     */
    void init(String shopId, Long cartId);

    void onProductQuantityUpdated(CartProduct cartProduct, int quantity);

    void onOfferQuantityUpdated(CartOffer cartOffer, int quantity);

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

}

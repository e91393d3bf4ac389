/*
 * Presenter contract for the upsell reminder bottom sheet. Besides the BasePresenter members it
 * re-declares, it adds init() and updateCartProduct, which takes a product and a quantity.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import product.Product;

public interface UpsellReminderBottomSheetPresenter extends BasePresenter {

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    String getTag();

    void init();

    @Override
    void setTag(String tag);

    void updateCartProduct(Product product, int quantity);
}

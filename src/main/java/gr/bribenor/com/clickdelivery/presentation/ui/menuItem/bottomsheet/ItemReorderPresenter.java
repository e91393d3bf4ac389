/*
 * Declares the presenter contract for reordering cart products: init takes the product list, and
 * the BasePresenter lifecycle and tag methods are redeclared unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import app.cart3.CartProduct;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.util.List;

public interface ItemReorderPresenter extends BasePresenter {

    void init(List<CartProduct> cartProducts);

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

}

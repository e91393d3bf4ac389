/*
 * View contract for shop details: it shows loading states, displays a DomainShopInfo, and sets up
 * the map with a list of ShopAddress entries.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails;

import app.cart3.DomainShopInfo;
import app.cart3.ShopAddress;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.util.List;

public interface ShopDetailsView extends BaseView {
    @Override
    void dismissLoading();

    void setupMapWithAddresses(List<ShopAddress> list);

    @Override
    void showCancelableLoading();

    @Override
    void showLoading();

    void showShopInfo(DomainShopInfo domainShopInfo);
}

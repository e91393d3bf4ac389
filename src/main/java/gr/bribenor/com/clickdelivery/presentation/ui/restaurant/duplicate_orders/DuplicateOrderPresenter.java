/*
 * Receives the duplicate-order flow's events: a drawer click and the sheet finishing loading, both
 * with the order and a screen name, and a help-center request for a shop.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import domain.order.UserOrder;

public interface DuplicateOrderPresenter extends BasePresenter {

    void onDuplicateOrderDrawerClicked(String orderId, UserOrder userOrder, String screenName);

    void onDuplicateOrderBottomSheetLoaded(String screenName, UserOrder userOrder);

    void onContactHelpCenterClicked(long shopId, String shopName);
}

/*
 * Callbacks the shop screen exposes: loading indicators, navigation to product details, quick add
 * and the cart, offer and dialog display, the item reorder sheet, and handling a rejected shop
 * subscription.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop;

import app.cart3.CartProduct;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.ReminderItem;
import offer.Offer;
import product.Product;
import reminders.Reminder;

import java.util.List;

public interface ShopView extends BaseView {
    @Override
    void dismissLoading();

    /**
     * Both flags are plain booleans, so swapped arguments still compile; keep caller and
     * implementation order in step.
     */
    void goToProductDetails(ReminderItem reminderItem, boolean firstFlag, boolean secondFlag);

    void goToQuickAdd(ReminderItem.QuickAdd quickAdd);

    void onProductClicked(Product product, Reminder reminder, boolean flag);

    void onShopSubscriptionReject();

    void openCart();

    @Override
    void showCancelableLoading();

    void showItemReorderBottomSheet(List<CartProduct> list);

    @Override
    void showLoading();

    void showOffer(Offer offer, String str);

    void showQuickSubscribeDialog();

    void showWeightedItemsInfoDialog();
}

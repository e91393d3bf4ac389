/*
 * View contract for the upsell reminder bottom sheet: title setup, adapter setup from a Reminder
 * and ShopViewType, cart-validation loading and update callbacks, dismissal, and the BaseView
 * loading methods it re-declares.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import reminders.Reminder;

import app.cart3.ShopViewType;
import app.cart3.CartInfoMapModel;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface UpsellReminderBottomSheetView extends BaseView {

    void setupTitle(String title);

    void setupAdapter(Reminder reminder, ShopViewType shopViewType);

    void onCartValidationUpdateEvent(CartInfoMapModel updateEvent);

    void onCartValidationShowLoading();

    void dismissBottomSheet();

    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();

    @Override
    void showLoading();
}

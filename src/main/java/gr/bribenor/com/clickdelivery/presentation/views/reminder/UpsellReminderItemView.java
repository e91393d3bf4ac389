/*
 * View contract for an upsell reminder item. onProductClicked receives the product, its Reminder
 * and an isSolo flag, and the loading methods come from BaseView.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import product.Product;
import reminders.Reminder;

public interface UpsellReminderItemView extends BaseView {
    @Override
    void dismissLoading();

    void onProductClicked(Product product, Reminder reminder, boolean isSolo);

    @Override
    void showCancelableLoading();

    @Override
    void showLoading();
}

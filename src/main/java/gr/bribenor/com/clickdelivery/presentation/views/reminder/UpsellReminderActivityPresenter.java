/*
 * Presenter contract for the upsell reminder activity; it only re-declares BasePresenter's view
 * attach, detach and tag members.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;

public interface UpsellReminderActivityPresenter extends BasePresenter {

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);
}

/*
 * Presenter for the tab container: the BasePresenter lifecycle plus a setup step and a tooltip
 * click handler.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface TabsNavigationPresenter extends BasePresenter {
    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    String getTag();

    /**
     * Handles a tap on the tooltip that the view shows through showTooltip.
     */
    void onTooltipClicked();

    @Override
    void setTag(String tag);

    void setup();
}

/*
 * View contract the tab container's presenter drives. It covers loading states, selecting a tab by
 * index, and showing or hiding a tooltip built from a TooltipV2View data model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.views.TooltipV2View;

public interface TabsNavigationView extends BaseView {
    @Override
    void dismissLoading();

    void hideTooltip();

    void selectTab(int index);

    @Override
    void showCancelableLoading();

    @Override
    void showLoading();

    void showTooltip(TooltipV2View.DataModel dataModel);
}

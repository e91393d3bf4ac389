/*
 * Declares what the reorder drawer screen can display. That is the item list, the add button's
 * enabled state, and loading indicators. It also covers the outcomes of a failed reorder or a
 * successful cart update.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel;

import java.util.List;

public interface ReorderDrawerView extends BaseView {

    void setupAdapter(List<? extends ComponentDataModel> dataList);

    void updateAddButton(boolean isEnabled);

    @Override
    void showCancelableLoading();

    @Override
    void showLoading();

    void onReorderError();

    @Override
    void dismissLoading();

    void onSuccessfullyCartUpdated();
}

/*
 * Lists what the item reorder view must do: show a list of component data models, react to message
 * states, and show or dismiss loading.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import gr.bribenor.com.clickdelivery.presentation.views.MessageState;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel;

import java.util.List;

public interface ItemReorderView extends BaseView {
    void setupAdapter(List<? extends ComponentDataModel> dataModels);

    void handleTargetEvents(MessageState messageState);

    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();

    @Override
    void showLoading();
}

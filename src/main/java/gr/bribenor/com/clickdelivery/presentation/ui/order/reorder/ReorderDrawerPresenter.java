/*
 * Declares what the drawer's presenter offers on top of the redeclared base tag, view-attach and
 * detach methods. init starts from an order id, and onAddButtonClicked and onExecuteCommand take
 * user actions.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder;

import app.action.Command;
import app.cart3.MaxQuantityInfo;
import app.search.model.MenuItem;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Presenter for the reorder drawer. getFlowable and removeFlowable mirror the same-named methods
 * in ReorderDrawerInteractor.
 */
public interface ReorderDrawerPresenter extends BasePresenter {

    /**
     * Takes the same long order id that ReorderDrawerInteractor.getReorder expects.
     */
    void init(long orderId);

    void onAddButtonClicked();

    void onExecuteCommand(Command command);

    Flowable<MaxQuantityInfo> getFlowable(MenuItem item, int offerId);

    void removeFlowable(MenuItem item, int offerId);

    @Override
    void attachView(BaseView view);

    @Override
    void setTag(String tag);

    @Override
    void detach();

    @Override
    String getTag();
}

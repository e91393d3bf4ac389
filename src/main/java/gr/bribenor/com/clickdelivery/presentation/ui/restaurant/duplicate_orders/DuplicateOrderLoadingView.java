/*
 * Lets a presenter show or dismiss a loading indicator, with a cancelable variant, on top of the
 * BaseView contract.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

/**
 * Extends BaseView, not Detachable, unlike DuplicateOrderInteractor.
 */
public interface DuplicateOrderLoadingView extends BaseView {

    void showLoading();

    void dismissLoading();

    void showCancelableLoading();
}

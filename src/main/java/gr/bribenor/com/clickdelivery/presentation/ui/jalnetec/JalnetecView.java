/*
 * View contract for the Jalnetec screen that only declares BaseView's three loading-indicator
 * methods again.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface JalnetecView extends BaseView {

    @Override
    void showLoading();

    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();
}

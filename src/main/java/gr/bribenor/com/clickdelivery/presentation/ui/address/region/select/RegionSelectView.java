/*
 * Screen operations the region selection presenter calls: header and hint text by resource id, the
 * list of items, navigating back, and loading indicators.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.select;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.util.List;

public interface RegionSelectView extends BaseView {
    void setupHeader(int headerRes, int hintRes);

    void setupAdapter(List<String> items);

    void goBack();

    @Override
    void showLoading();

    @Override
    void showCancelableLoading();

    @Override
    void dismissLoading();
}

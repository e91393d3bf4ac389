/*
 * Presenter operations for the region selection screen, on top of the shared presenter lifecycle:
 * init takes an area type and its text items, and getCachedType returns the type init last
 * accepted.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.select;

import gr.bribenor.com.clickdelivery.data.model.AreaType;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.util.List;

public interface RegionSelectContract extends BasePresenter {
    AreaType getCachedType();

    void init(final AreaType type, final List<String> items);

    @Override
    void attachView(BaseView baseView);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);
}

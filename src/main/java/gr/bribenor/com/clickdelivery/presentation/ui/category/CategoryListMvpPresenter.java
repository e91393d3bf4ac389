/*
 * Presenter contract for the category list screen, joining BasePresenter with
 * ComponentsDelegate.CommandOverrider. It re-declares the tag and attach/detach methods. It adds
 * the calls the view makes: fetching subcategories by category id, loading delivery tiers,
 * handling a selected category, observing the viewed shop, the small order fee info tap and a
 * panel refresh flag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.category;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import app.action.Command;

import java.util.List;

public interface CategoryListMvpPresenter extends BasePresenter, gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate.CommandOverrider {
    @Override
    String getTag();

    @Override
    void setTag(String tag);
    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
    void attachView(BaseView baseView);

    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
    void detach();

    void fetchSubCategories(String categoryId);

    void getDeliveryTiers();

    void handleSelectedCategory(String categotyId);

    void observeOnViewingShop();

    void onSmallOrderFeeInfoClicked();

    void refreshPanelView(boolean refresh);


}

/*
 * Declares the presenter contract for the grocery explore-category screen. It adds category
 * loading by id, navigation between sibling categories, delivery-tier and small-order-fee actions,
 * quick-add cart updates and tab analytics to the shop presenter and filter callbacks it extends.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore;

import app.cart3.CategoryModel;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.RestaurantPresenter;

import java.util.List;

import product.Product;

/**
 * A presenter contract. It extends RestaurantPresenter and the filter
 * delegate's presenter callbacks, and attachView takes the view.
 */
public interface ExploreCategoryPresenter extends RestaurantPresenter, FiltersDelegate.PresenterCallbacks {

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    /**
     * In the shown implementation, a non-null fourth argument is parsed as a JSON object and
     * handled before the first, so that argument must be valid JSON.
     */
    void getCategoriesById(String brandId, String cateId, boolean shouldFetchAllProducts, String tag, boolean needsCheckApiStatus);

    void getDeliveryTiers();

    CategoryModel getParentCategory();

    void getNavigationCategoriesById();

    void handleNavigationCategorySelected(String categoryId);

    @Override
    String getTag();

    @Override
    void loadContent(boolean forceRefresh, boolean checkApiStatus, boolean forLoadingViewShow);

    void observeOnViewingShop();

    void onRefreshEvent();

    void onSmallOrderFeeInfoClicked();

    /**
     * The index must fall within the list, because the category at that index is read before any
     * event is built.
     */
    void postCategoriesTabClickedEvent(int initialCategoryPosition, List<CategoryModel> categoryModelList);

    @Override
    void refreshPanelView(boolean needsCheckApiStatus);

    @Override
    void setTag(String tag);

    @Override
    void toggleToFavourite();

    void updateCartProduct(Product product, int position);

    @Override
    void validateCart();
}

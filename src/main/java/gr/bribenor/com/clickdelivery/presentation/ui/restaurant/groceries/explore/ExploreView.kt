/*
 * Declares the callbacks a groceries explore screen must provide: moving between category lists
 * and category pages, receiving loaded categories and product entries or an error, cart-validation
 * feedback, and bottom sheets. It combines ShopView with the filters delegate's view callbacks.
 * Where an inherited member is overridden here, the override names the supertype whose default
 * implementation it calls.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore

import app.cart3.CategoryModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.ShopView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.GroceriesProductListAdapter
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView
import category.ProductCategory

interface ExploreView : ShopView, FiltersDelegate.ViewCallbacks {

    fun goToCategoryList(categoryId: String)
    fun goBack()
    fun goToExploreCategory(categoryId: String?, categoryTitle: String)
    /**
     * fromBackNavigation defaults to false. Kotlin lets implementations inherit this default but
     * not restate it, so any call that omits the argument passes false.
     */
    fun initCategoryData(fromBackNavigation: Boolean = false)
    fun loadCategoryData(categoryId: String?, categoryTitle: String?, fromBackNavigation: Boolean = false)

    fun onCategoriesLoaded(categories: List<CategoryModel>, currentPosition: Int, currentCategoryId: String?)
    /**
     * totalCount arrives separately from items, so it does not have to equal items.size.
     */
    fun onCategoryEntries(items: List<GroceriesProductListAdapter.ListItem>, totalCount: Int)
    fun onCategoryError(message: String?)

    override fun isFullScreen(): Boolean = super<ShopView>.isFullScreen()
    /**
     * Unlike the other overrides here, which call ShopView, this value comes from
     * FiltersDelegate.ViewCallbacks, and it may be null.
     */
    override val isLegacyLayout: Boolean?
        get() = super<FiltersDelegate.ViewCallbacks>.isLegacyLayout

    fun onRefreshShopAction()
    override fun showNonDismissibleUpperNotifications(notifications: List<NotificationView.ViewNotification>) {
        super<ShopView>.showNonDismissibleUpperNotifications(notifications)
    }
    override fun showNonDismissibleLowerNotifications(notifications: List<NotificationView.ViewNotification>) {
        super<ShopView>.showNonDismissibleLowerNotifications(notifications)
    }

    fun showReorderEmptyState()

	fun onCartValidationShowLoading()
	fun onCartValidationUpdateEvent()

	fun showNavigationBottomSheet(items: List<ProductCategory>, title: String?)
	fun popFragments(shouldPopCategoryList: Boolean, shouldPopCurrentCategory: Boolean)
    fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel)
}

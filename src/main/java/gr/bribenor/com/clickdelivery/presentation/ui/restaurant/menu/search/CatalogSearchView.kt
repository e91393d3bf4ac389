/*
 * Sets out what the catalog search screen renders for its presenter: result components, the search
 * term, scroll position, loading states, product details, the shop availability panel, shop load
 * errors and the small-order-fee sheet. It also serves as
 * ComponentsDelegate.ComponentViewCallbacks and redeclares three inherited loading methods as
 * overrides.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState

interface CatalogSearchView : BaseView, ComponentsDelegate.ComponentViewCallbacks {

    fun showResults(components: List<ComponentDataModel>)
    fun scrollToTop()
    fun updateSearchTerm(term: String)

    override fun showCancelableLoading()
    override fun showLoading()
    override fun dismissLoading()
    /**
     * Cart validation has its own loading and update hooks, separate from the general loading
     * methods above.
     */
    fun onCartValidationShowLoading()
    fun onCartValidationUpdateEvent()

    /**
     * Search loading is toggled separately from the general loading indicator.
     */
    fun showSearchLoading()
    fun hideSearchLoading()

    fun showProduct(productId: String)

    fun refresh()

    fun updatePanelMapModel(mapModel: RestaurantAvailabilityState)
    fun onLoadShopError()
    fun onRefreshShopAction()
    fun onReorderCatalogSearchCompleted()

    fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel)
}

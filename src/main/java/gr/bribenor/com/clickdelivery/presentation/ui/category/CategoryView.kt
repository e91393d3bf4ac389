/*
 * Declares what a category screen's view must support: showing component lists, toolbar and
 * skeleton state, the small-order-fee sheet, availability, cart-validation feedback and navigation
 * to category screens. It also extends BaseView and the ComponentsDelegate view callbacks, so one
 * implementer serves all three contracts.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.category

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState

interface CategoryView : BaseView, ComponentsDelegate.ComponentViewCallbacks {

    fun showComponents(components: List<ComponentDataModel>)
    fun scrollToTop()
    fun setupToolbar(name: String?)
    fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel)
    fun onError()
    fun enableSkeleton(enable: Boolean)
    fun updatePanelMapModel(item: RestaurantAvailabilityState)
    fun onCartValidationShowLoading()
    fun onCartValidationUpdateEvent()
    fun openCategoryListFragment(title: String)

    /**
     * Unlike openCategoryListFragment, the title may be null here and a category id must be given.
     */
    fun openExploreCategoryFragment(title: String?, categoryId: String)

}

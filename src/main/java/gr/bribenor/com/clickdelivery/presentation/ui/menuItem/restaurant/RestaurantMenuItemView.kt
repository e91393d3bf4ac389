/*
 * Declares what the restaurant menu-item screen must offer its presenter: loading indicators, a
 * shimmer placeholder, errors, lists of ComponentDataModel for the main adapter, its header and
 * the bottom area, a product bottom view, tier-selection bottom sheets and navigation back. It
 * combines BaseView with ComponentsDelegate's view callbacks, so one implementing class serves
 * both, and several members override those parents while adding overloads beside them.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant

import app.action.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.views.MessageState
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import product.TierSelection

interface RestaurantMenuItemView : BaseView, ComponentsDelegate.ComponentViewCallbacks {

    override fun getDelegateForViewCallbacks(): ComponentsDelegate

    fun handleTargetEvents(state: MessageState)

    override fun executeCommands(commands: CommandsContextWrapper)

    override fun dismissLoading()

    override fun showLoading()

    override fun showCancelableLoading()

    /**
     * A call written as showLoading() binds to the no-argument override above, since Kotlin
     * prefers a candidate that needs no default values; this overload is reached only when
     * isBlocking is passed.
     */
    fun showLoading(isBlocking: Boolean, isCancelable: Boolean = false)

    /**
     * Likewise dismissLoading() resolves to the parameterless override, so ignoreTreshold takes
     * effect only when passed explicitly.
     */
    fun dismissLoading(ignoreTreshold: Boolean = false)

    fun setupShimmerView(shouldShow: Boolean)

    fun presentDescriptionWebView(
        url: String?,
        isGrid: Boolean
    )

    fun onPriceVisibility(shouldShow: Boolean)

    fun showError(titleResId: Int, textResId: Int, withDelay: Boolean)

    fun showBottomComponents(components: List<ComponentDataModel>)

    fun updateAdapterWithComponents(
        componentsList: List<ComponentDataModel>,
        isGrid: Boolean
    )

    fun updateAdapterWithHeaderComponents(components: ComponentDataModel)

    fun setupAdapterWith(
        componentsList: List<ComponentDataModel>,
        isGrid: Boolean
    )

    fun openCartItemsBottomSheet(repeatOrderUUID: String?)

    fun announceQuantity(quantity: Int)

    fun updateBottomViewWith(
        dataModel: GroceriesProductDetailsBottomView.DataModel,
        isGrid: Boolean
    )

    fun goBack(success: Boolean = false)

    fun updateCollapsedCommentView(dataModel: ProductCommentsCollapsedView.DataModel)

    fun updateProgress(isInProgress: Boolean)

    fun openRequiredTierBottomSheet(
        selectedTier: TierSelection,
        isForAutoFill: Boolean
    )

    fun openOptionalTierBottomSheet(selectedTier: TierSelection)
}

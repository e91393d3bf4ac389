package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant

import app.action.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.views.MessageState
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import product.TierSelection

/**
 * Screen contract that joins BaseView with component callbacks. The component delegate is supplied
 * by the implementation.
 */
interface RestaurantMenuItemView : BaseView, ComponentsDelegate.ComponentViewCallbacks {

    override fun getDelegateForViewCallbacks(): ComponentsDelegate

    fun handleTargetEvents(state: MessageState)

    override fun executeCommands(commands: CommandsContextWrapper)

    override fun dismissLoading()

    override fun showLoading()

    override fun showCancelableLoading()

    /**
     * A bare showLoading() call binds to the parameterless override above, not to this overload
     * with its default, so this one needs isBlocking passed.
     */
    fun showLoading(isBlocking: Boolean, isCancelable: Boolean = false)

    /**
     * A bare dismissLoading() call also binds to the parameterless override, so a zero-argument
     * call never reaches this default of false.
     */
    fun dismissLoading(isBlocking: Boolean = false)

    fun setupShimmerView(shouldShow: Boolean)

    fun presentDescriptionWebView(
        productDescription: String?,
        hasContinueToAddInCard: Boolean
    )

    fun onPriceVisibility(isVisible: Boolean)

    fun showError(title: Int, message: Int, shouldExit: Boolean)

    fun showBottomComponents(components: List<ComponentDataModel>)

    fun updateAdapterWithComponents(
        components: List<ComponentDataModel>,
        smoothScroll: Boolean
    )

    fun updateAdapterWithHeaderComponents(components: ComponentDataModel)

    fun setupAdapterWith(
        components: List<ComponentDataModel>,
        smoothScroll: Boolean
    )

    fun openCartItemsBottomSheet(repeatOrderUUID: String?)

    fun announceQuantity(quantity: Int)

    fun updateBottomViewWith(
        dataModel: GroceriesProductDetailsBottomView.DataModel,
        forViewHolder: Boolean
    )

    /**
     * Implementations inherit this false default, and Kotlin does not let an override redeclare
     * it.
     */
    fun goBack(forViewHolder: Boolean = false)

    fun updateCollapsedCommentView(commentData: ProductCommentsCollapsedView.CommentDataModel)

    fun updateProgress(isInProgress: Boolean)

    fun openRequiredTierBottomSheet(
        tier: TierSelection,
        isSingle: Boolean
    )

    fun openOptionalTierBottomSheet(tier: TierSelection)
}

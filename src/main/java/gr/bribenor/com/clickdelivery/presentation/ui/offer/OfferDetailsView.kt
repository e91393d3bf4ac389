/*
 * Declares the display contract for an offer details screen. It covers plain and cancelable
 * loading, refreshes of the tier list or of a single tier, scrolling, and callbacks for tier and
 * product selection. It also covers header and bottom-bar price updates, errors, and cart or
 * takeaway bottom sheets. Callers drive every change through these methods, and the interface
 * itself holds no state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer

import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.ShopViewType

import badge.Badge

import gr.bribenor.com.clickdelivery.data.model.OfferTierProductModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.views.MessageState

import product.Product

interface OfferDetailsView : BaseView {

    /**
     * Redeclares the no-argument loading members inherited from BaseView; the Boolean showLoading
     * further down is a separate overload.
     */
    override fun showLoading()
    override fun dismissLoading()
    override fun showCancelableLoading()

    /**
     * cancelable defaults to false, so a bare goBack() passes false.
     */
    fun goBack(cancelable: Boolean = false)

    fun scrollToNextPosition(position: Int)

    fun updateSingleTierView(model: ComponentDataModel)

    fun updateTiersView(componentDataModelList: List<ComponentDataModel>)

    /**
     * Title and message arrive as Int identifiers rather than as text.
     */
    fun showError(titleRes: Int, messageRes: Int, cancelable: Boolean)

    /**
     * selectedProduct is the tier's current choice when the same product is picked again, else null.
     */
    fun onOfferTierItemSelected(tierUuid: String, product: Product, selectedProduct: CartProduct?, offerLine: Long)

    fun onTierSelected(tierProduct: OfferTierProductModel)

    fun updateBottomViewWith(bottomViewModel: GroceriesProductDetailsBottomView.DataModel, enable: Boolean, cachedPrice: Double)

    fun showTakeawayOfferBottomSheet(carts: List<CartOffer>, shopInfoViewEnum: ShopViewType)

    fun openCartItemsBottomSheet(offerId: Long)

    fun handleTargetEvents(messageState: MessageState)

    /**
     * Every parameter defaults to null, so callers may set any subset, for example only basePrice.
     */
    fun updateHeaderView(basePriceStrike: Double? = null, basePrice: Double? = null, labelModel: Badge? = null)

    fun removeCartItemsView()
    /**
     * The throwable may be null.
     */
    fun onPriceError(throwable: Throwable?)
    fun onOfferValidationStarted()
    fun updateView(title: String, price: Double, showDetails: Boolean, imageExists: Boolean)
    fun showLoading(isLoading: Boolean)
    fun onPriceProgressChange(show: Boolean)
}

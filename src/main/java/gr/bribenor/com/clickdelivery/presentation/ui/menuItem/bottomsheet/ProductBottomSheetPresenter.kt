/*
 * Declares the calls a product bottom sheet makes on its presenter: binding and unbinding a view,
 * setup with a product and optional cart entry, posting track events, and changing comments,
 * quantity and cart contents.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.cart3.CartProduct
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import product.Product

/**
 * Presenter-side contract. Its init and track methods take the same arguments as
 * ProductBottomSheetInteractor.
 */
interface ProductBottomSheetPresenter : BasePresenter {


    override fun attachView(view: BaseView)

    override fun detach()

    /**
     * Only product is non-null; callers may pass null for every other argument.
     */
    fun init(product: Product, cart: CartProduct?, inEditMode: Boolean?, reminderContainerId: String?, offerUuid: String?, offerLine: Long?)

    fun postReportItemTrackEvent(reason: String)

    fun postItemCommentClickedEvent(touched: Boolean)

    /**
     * When callers omit initial, it is false.
     */
    fun onCommentsChanged(comment: String, initial: Boolean = false)

    fun updateProductQuantity(quantity: Int)

    fun addToCart()

    fun observeOnViewingShop()
}

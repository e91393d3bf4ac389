/*
 * Holds the state of one product shown in a bottom sheet: price, quantity, comment, offer ties,
 * edit mode and the maximum-quantity flag. It also covers the actions on that product: tracking
 * events, adding it to the cart with validation, and fetching its details for the viewed shop.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.cart3.CartProduct
import app.lifecycle.Detachable
import gr.bribenor.com.clickdelivery.tracker.BasketItemEvent
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import details.OrderBundle
import product.Product
import resource.Resource

/**
 * Contract the product bottom sheet interactor fulfils. init must run before any member that reads
 * product.
 */
interface ProductBottomSheetInteractor : Detachable {

    val product: Product

    val productPrice: Double

    val productComment: String

    /**
     * Writable by callers as well as by the implementation, unlike the other state members.
     */
    var isMaximumQuantityExceeded: Boolean

    val offerUuid: String?

    fun shouldHideSnackViewAfterDelay(): Boolean

    val productQuantity: Int

    val isInEditMode: Boolean

    /**
     * inEditMode, reminderContainerId, offerUuid and offerLine may all be null; cart is the
     * existing cart line when one is being changed.
     */
    fun init(product: Product, cart: CartProduct?, inEditMode: Boolean?, reminderContainerId: String?, offerUuid: String?, offerLine: Long?)

    /**
     * Default detach hands the interactor to Detachable's shared helper.
     */
    override fun detach() = Detachable.DetachHelper.detach(this)

    fun postReportItemTrackEvent(action: String)

    fun postItemCommentClickedEvent(touched: Boolean)

    fun isShopOpen(): Boolean

    fun isGrid(): Boolean

    fun buildCartProduct(): CartProduct

    fun addProductToCartAndValidate()

    fun isInOffer(): Boolean

    fun observeOnViewingShop(): Flowable<Resource<Product?>>

    fun getProductDescription(): Single<OrderBundle>

    fun setProductComment(comment: String, initial: Boolean = false)

    fun setProductQuantity(quantity: Int)

    fun getProductDetailsTrackEvent(): BasketItemEvent
}

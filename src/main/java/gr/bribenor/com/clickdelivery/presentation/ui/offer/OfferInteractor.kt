/*
 * Declares the state and operations of the offer screen. State covers the offer being built or
 * edited, its quantity, price and limits, and shop facts such as serving status and view type.
 * Callers load the offer and feed state through setState. They then stream the tier slots to fill,
 * check quantities against the cart, and validate the finished offer into it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer

import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.MaxQuantityInfo
import app.cart3.RestaurantDataCache
import app.cart3.SelectedTransportMethod
import app.cart3.ShopViewType

import app.lifecycle.Detachable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import offer.Offer
import offer.OfferTier

import product.Product

import resource.Resource

interface OfferInteractor : Detachable {

    val offerQuantity: Int
    val fetchedOffer: Offer?
    val overallQuantity: Int
    val variations: Int
    val totalPrice: Double
    val isServing: Boolean
    val shopInfoViewEnum: ShopViewType
    val shopType: ShopViewType
    val selectedTransportMethod: SelectedTransportMethod?
    val price: Double
    val isInEditMode: Boolean
    var isMaximumQuantityExceeded: Boolean

    /**
     * Default detach defers to Detachable's own default body.
     */
    override fun detach() {
        super<Detachable>.detach()
    }

    fun hasEmptyRequiredTier(product: Product): Boolean

    fun validateOffer(cartProducts: List<CartProduct>)

    fun observeOnViewingShop(): Flowable<RestaurantDataCache>

    fun getOfferObservable(offerId: Long?, cartOffer: CartOffer?): Single<Offer>
    /**
     * Every argument defaults to null, so callers pass only the parts they set.
     */
    fun setState(offer: Offer? = null, cartOffer: CartOffer? = null, price: Double? = null, edit: Boolean? = null, expand: Boolean? = null, eventOrigin: String? = null)

    /**
     * Emits one pair per slot to fill: each tier with a running index across all tiers.
     */
    fun getOfferTiersObservable(offerTiers: List<OfferTier>): Flowable<Pair<OfferTier, Int>>
    fun updateQuantity(quantity: Int, cartProducts: List<CartProduct>)
    fun updateMaximumQuantity(cartProducts: List<CartProduct>)
    fun getMaxQuantityInfo(cartProducts: List<CartProduct>): MaxQuantityInfo

    fun postOfferDetailsTrackEvent()

    fun getPriceObservable(cartProducts: List<CartProduct>): Single<out Resource<*>>
    fun buildCartProduct(mainProduct: Product, offerId: Long): CartProduct
}

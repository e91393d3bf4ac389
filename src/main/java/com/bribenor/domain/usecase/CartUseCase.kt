/*
 * Declares the cart contract the app works against: cart contents (products and offers), the
 * viewing shop, the chosen address, payment and transport method, and cart validation. Reads that
 * complete once return Single, while validation state and the viewing shop are exposed as Flowable
 * streams. validateCart returns nothing, so its callback is the only signal tied to a single call.
 */
package com.bribenor.domain.usecase

import address.Address
import app.cart3.CartInfoMapModel
import app.cart3.CartModels
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.CartValidationState
import app.cart3.DeliveryMethod
import app.cart3.MaxQuantityInfo
import app.cart3.Order
import app.cart3.OrderProduct
import app.cart3.RestaurantBottomPanel
import app.cart3.RestaurantDataCache
import app.cart3.SelectedTransportMethod
import app.cart3.ValidatedCart
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import offer.Offer
import domain.order.OrderStep
import domain.order.UserOrder
import app.payment.PaymentMethod2
import product.Product
import resource.Resource
import shop.ShopCarouselProvider
import app.cart.StoredCart

/**
 * Implementations must also satisfy ItemFlowableProvider and ShopCarouselProvider, so any class
 * providing the cart provides those too.
 */
interface CartUseCase : ItemFlowableProvider, ShopCarouselProvider {
    companion object {
        /**
         * Half a second, in the same millisecond unit as the delay of validateCart, whose own
         * default is 0.
         */
        const val CART_VALIDATION_DELAY_MILLIS = 500L
    }

    fun getTracking(): ValidatedCart.Tracking?
    fun getAddons(): List<ValidatedCart.Addon>

    fun clearCart()

    fun getCartProducts(): List<CartProduct>
    fun getCartOffers(): List<CartOffer>
    /**
     * Returns CartModels rather than the separate product and offer lists of getCartProducts and
     * getCartOffers.
     */
    fun getCartItems(): List<CartModels>
    fun clearItems()
    fun emptyCart()
    fun clearOffers()

    /**
     * Both the code and the result may be null, so callers must cope with no match.
     */
    fun getCartProductForItemCode(itemCode: String?): CartProduct?

    /**
     * The order for the viewing shop (with [products], or the cart's own); null without a shop.
     */
    fun cart(products: List<CartProduct>? = null): Single<Order>?

    fun getStoredCart(shopId: Long): Single<StoredCart>

    /**
     * The star-projected Resource leaves the payload type open, so callers can only inspect it
     * untyped.
     */
    fun deleteCart(shopId: Long): Single<Resource<*>>

    fun removeOffer(cartOffer: CartOffer)
    fun addOffer(offer: CartOffer)
    fun removeProduct(cartProduct: CartProduct)
    fun addProduct(product: CartProduct)

    fun validationFailed()

    /**
     * Takes a catalogue Product and a plain quantity rather than a CartProduct; eventOrigin is
     * passed as free text.
     */
    fun updateCartProduct(productItem: Product, menuItemQuantity: Int, eventOrigin: String)

    fun reset(all: Boolean)

    fun selectedAddress(): Address?

    /**
     * By default a change of address clears the cart.
     */
    fun setSelectedAddress(address: Address?, clearCart: Boolean = true)

    var viewingShop: RestaurantDataCache?
    fun setViewingShopServing(isServing: Boolean)

    fun updateViewingShop(viewingShop: RestaurantDataCache)

    fun setOrderStep(step: OrderStep)

    fun cleanCsr()

    /**
     * cartProductToExclude may be null, in which case no cart entry is named for exclusion.
     */
    fun getCurrentProductQuantity(product: Product, cartProductToExclude: CartProduct?): Int

    fun getCurrentOfferQuantity(offer: Offer, cartOffertoExclude: CartOffer?): Int

    fun isCsrAvailableForSelectedPaymentMethod(): Boolean

    fun getSelectedPaymentMethodHash(): String?

    /**
     * The payment method with its token, hash and reference (any may be null); with
     * [updateStorage] the choice is also stored.
     */
    fun setSelectedPaymentMethod(
        method: PaymentMethod2,
        token: String?,
        hash: String?,
        reference: String?,
        updateStorage: Boolean
    )

    fun getReminders(): Single<Resource<*>>

    fun allProducts(): List<CartProduct>

    fun loadRecentProducts(
        uniqueOrders: List<UserOrder>, shopId: Long
    )

    fun resetOrderAttributes()

    fun setSelectedTransportMethod(selectedTransportMethod: SelectedTransportMethod)

    fun getDeliveryMethods(): MutableList<DeliveryMethod>

    fun getRecentCartProducts(): List<CartProduct>

    /**
     * Two overloads build a CartProduct: this one from a Product, a quantity and an origin; the
     * next from an OrderProduct, where the Product may be null.
     */
    fun buildCartProduct(menuItem: Product, quantity: Int, eventOrigin: String): CartProduct

    fun buildCartProduct(reorderProduct: OrderProduct, product: Product?): CartProduct

    fun getRecentCartProducts(code: String): List<CartProduct>

    /**
     * These four counters take nullable keys, so callers may pass a missing code or id straight
     * through; each returns an Int.
     */
    fun getProductOverallQuantityWithoutOffers(productCode: String?): Int

    fun getProductVariations(productCode: String?): Int

    fun getOfferOverallQuantity(offerId: Long?): Int

    fun getOfferVariations(offerId: Long?): Int

    fun clearOrderProducts()

    fun clearRecentOrderProducts(shopId: Long?)

    fun updateShopBottomPanelView(
        isFloatingCartVisible: Boolean, shouldShowBatAbove: Boolean
    ): RestaurantBottomPanel

    fun removeOffersWithTransportMethod(transportMethod: SelectedTransportMethod)

    /**
     * Products get a plain Int limit, while getMaximumQuantityForCartOffer returns a
     * MaxQuantityInfo.
     */
    fun getMaximumQuantityForCartProduct(cartProduct: CartProduct): Int

    /**
     * cartOffers defaults to null, so callers may omit the list.
     */
    fun getMaximumQuantityForCartOffer(
        cartOffer: CartOffer, cartOffers: List<CartOffer>? = null
    ): MaxQuantityInfo

    fun getSelectedTransportMethod(): SelectedTransportMethod?

    fun observeCartValidation(): Flowable<CartValidationState>

    fun observeOnViewingShop(): Flowable<RestaurantDataCache>

    fun getCartInfoMapModel(deliveryMethodIsPickUp: Boolean): CartInfoMapModel

    fun getSmallOrderFee(): Double

    /**
     * Unlike validateCart, returns the resulting CartValidationState as a Single.
     */
    fun validateForSubmit(): Single<CartValidationState>

    fun offersAreDisabled(): Boolean

    /**
     * delay defaults to 0 and callback to a no-op. shouldCheckForPiniata has no default, so every
     * caller must choose it explicitly.
     */
    fun validateCart(
        delay: Long = 0, shouldCheckForPiniata: Boolean, callback: () -> Unit = {}
    )

    /**
     * replace has no default in any of the three add methods, so every caller must pass it.
     */
    fun addProductToCart(
        cartProduct: CartProduct, replace: Boolean
    )

    fun addProductToCartAndValidate(
        cartProduct: CartProduct, replace: Boolean
    )

    fun addOfferToCartAndValidate(
        cartOffer: CartOffer, replace: Boolean
    )
}

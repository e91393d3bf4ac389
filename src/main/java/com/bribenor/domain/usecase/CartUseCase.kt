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
import domain.order.OrderProduct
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
 * Merges cart operations with the item-flow and shop-carousel contracts, so one implementation has
 * to serve all three.
 */
interface CartUseCase : ItemFlowableProvider, ShopCarouselProvider {
    companion object {
        /**
         * Half a second, in milliseconds, as a Long.
         */
        const val CART_VALIDATION_DELAY_MILLIS = 500L
    }

    fun getTracking(): ValidatedCart.Tracking?
    fun getAddons(): List<ValidatedCart.Addon>

    fun clearCart()

    fun getCartProducts(): List<CartProduct>
    fun getCartOffers(): List<CartOffer>
    fun getCartItems(): List<CartModels>
    fun clearItems()
    fun emptyCart()
    fun clearOffers()

    /**
     * Returns null when no cart product matches the item code.
     */
    fun getCartProductForItemCode(itemCode: String): CartProduct?

    fun cart(products: List<CartProduct>? = null): Single<Order?>

    /**
     * The stored cart inside the Single may be null.
     */
    fun getStoredCart(id: Long): Single<StoredCart?>

    fun deleteCart(id: Long): Single<Resource<*>?>

    fun removeOffer(offer: CartOffer)
    fun addOffer(offer: CartOffer)
    fun removeProduct(product: CartProduct)
    fun addProduct(product: CartProduct)

    fun validationFailed()

    fun updateCartProduct(product: Product, quantity: Int, itemCode: String)

    fun reset(resetAll: Boolean)

    fun selectedAddress(): Address?

    fun setSelectedAddress(address: Address, validate: Boolean = true)

    fun getViewingShop(): RestaurantDataCache

    fun setViewingShop(shop: RestaurantDataCache)
    fun setViewingShopServing(serving: Boolean)

    fun updateViewingShop(shop: RestaurantDataCache)

    fun setOrderStep(step: OrderStep)

    fun cleanCsr()

    fun getCurrentProductQuantity(product: Product, cartProduct: CartProduct?): Int

    fun getCurrentOfferQuantity(offer: Offer, cartProduct: CartOffer?): Int

    fun isCsrAvailableForSelectedPaymentMethod(): Boolean

    fun getSelectedPaymentMethodHash(): String

    /**
     * Only paymentMethod may be null; the subtype strings, card token and renew flag are always
     * required.
     */
    fun setSelectedPaymentMethod(
        paymentMethod: PaymentMethod2?,
        paymentMethodSubType: String,
        paymentMethodDetailedSubType: String,
        userCardToken: String,
        renewCard: Boolean
    )

    fun getReminders(): Single<Resource<*>?>

    fun allProducts(): List<CartProduct>

    fun loadRecentProducts(
        orders: List<UserOrder>, shopId: Long
    )

    fun resetOrderAttributes()

    fun setSelectedTransportMethod(selectedTransportMethod: SelectedTransportMethod?)

    fun getDeliveryMethods(): List<DeliveryMethod>

    fun getRecentCartProducts(): List<CartProduct>

    /**
     * id may be null.
     */
    fun buildCartProduct(product: Product, quantity: Int, id: String?): CartProduct

    fun buildCartProduct(cartProduct: OrderProduct, product: Product): CartProduct

    fun getRecentCartProducts(productCode: String): List<CartProduct>

    fun getProductOverallQuantityWithoutOffers(productCode: String): Int

    fun getProductVariations(productCode: String): Int

    /**
     * Both offer lookups accept a null identifier.
     */
    fun getOfferOverallQuantity(offerCode: Long?): Int

    fun getOfferVariations(offerId: Long?): Int

    fun clearOrderProducts()

    fun clearRecentOrderProducts(id: Long?)

    /**
     * isProductsCountVisible defaults to false unless the caller asks for it.
     */
    fun updateShopBottomPanelView(
        isCheckoutButtonVisible: Boolean, isProductsCountVisible: Boolean = false
    ): RestaurantBottomPanel

    fun removeOffersWithTransportMethod(selectedTransportMethod: SelectedTransportMethod)

    fun getMaximumQuantityForCartProduct(cartProduct: CartProduct): Int

    /**
     * cartOffers is optional and defaults to null.
     */
    fun getMaximumQuantityForCartOffer(
        cartOffer: CartOffer, cartOffers: List<CartOffer>? = null
    ): MaxQuantityInfo

    fun getSelectedTransportMethod(): SelectedTransportMethod?

    fun observeCartValidation(): Flowable<CartValidationState>

    fun observeOnViewingShop(): Flowable<RestaurantDataCache>

    fun getCartInfoMapModel(canValidateCoordinates: Boolean): CartInfoMapModel

    fun getSmallOrderFee(): Double

    fun validateForSubmit(): Single<CartValidationState?>

    fun offersAreDisabled(): Boolean

    /**
     * dueTime defaults to 0 and onValidated to a no-op. cancelCurrentValidation has no default, so
     * every caller must choose it explicitly.
     */
    fun validateCart(
        dueTime: Long = 0, cancelCurrentValidation: Boolean, onValidated: () -> Unit = {}
    )

    fun addProductToCart(
        cartProduct: CartProduct, isReorder: Boolean
    )

    fun addProductToCartAndValidate(
        cartProduct: CartProduct, isReorder: Boolean
    )

    fun addOfferToCartAndValidate(
        cartOffer: CartOffer, isReorder: Boolean
    )
}

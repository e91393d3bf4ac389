/*
 * Keeps the cart for the shop being viewed in memory and has the server validate it. Products,
 * offers and addons live in one mutable list, cartItems, and every change pushes fresh quantity
 * limits to the BehaviorProcessors in quantityMap. validateCart builds a CartOrder from that list
 * and from CartManager state via cart(), runs a jalnetec accept call first, sends the order
 * through OrderRepository, and then either replaces the local items with the server's copy or
 * restores the last validated snapshot. Only one validation runs at a time: requestInProgress is
 * the guard, and a call made while it is set only stores its callback for one follow-up run. The
 * class also caches products from past orders per shop for reorder suggestions, and
 * popular-product carousels per shop.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import org.greenrobot.eventbus.EventBus
import address.Address
import api4.Addon as ApiAddon
import api4.ApiCartOffer
import api4.ApiCartProduct
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.bribenor.domain.repository.CatalogRepository
import com.bribenor.domain.repository.ConfigRepository
import com.bribenor.domain.repository.ShopRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import deliverymappers.toDomainModel
import app.cart3.CartInfoMapModel
import app.cart3.CartModels
import app.cart3.CartOffer
import app.cart3.Order as CartOrder
import app.cart3.CartProduct
import app.cart3.CartValidationState
import app.cart3.DeliveryMethod
import app.cart3.DeliveryMethodOption
import app.cart3.MaxQuantityInfo
import app.cart3.OrderProduct
import app.cart3.ProductOfferList
import app.cart3.RestaurantBottomPanel
import app.cart3.RestaurantDataCache
import app.cart3.SelectedTransportMethod
import app.cart3.ValidatedCart as V3ValidatedCart
import events.ProductItemCartUpdateEvent
import gr.bribenor.com.clickdelivery.data.model.Order
import gr.bribenor.com.clickdelivery.data.model.response.OrderValidateResponse
import gr.bribenor.com.clickdelivery.data.model.response.ReorderResponse
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.domain.mapper.extensions.getTierRankForPrice
import gr.bribenor.com.clickdelivery.tracker.CartProductShopInfo
import gr.bribenor.com.clickdelivery.tracker.JokerTimeShopInfo
import gr.bribenor.com.clickdelivery.tracker.JalnetecTierEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.extensions.allProducts
import gr.bribenor.com.clickdelivery.utils.extensions.generateCartMapInfoPanelModel
import gr.bribenor.com.clickdelivery.utils.extensions.generateRestaurantMapModel
import gr.bribenor.com.clickdelivery.utils.extensions.getCurrentJalnetecState
import gr.bribenor.com.clickdelivery.utils.extensions.getProductByCode
import gr.bribenor.com.clickdelivery.utils.extensions.getSelectedOrderAttributeKeys
import gr.bribenor.com.clickdelivery.utils.extensions.hasOffers
import gr.bribenor.com.clickdelivery.utils.extensions.isEqual
import gr.bribenor.com.clickdelivery.utils.extensions.updateDeliveryMethods
import gr.bribenor.com.clickdelivery.utils.extensions.updateIfSame
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import java.util.concurrent.TimeUnit
import logging.Logger
import app.search.model.MenuItem
import messagemappers.toDomainModel
import offer.Offer
import domain.order.OrderStep
import domain.order.UserOrder
import app.payment.PaymentMethod2
import jalnetec.JalnetecState
import product.PopularProduct
import product.Product
import app.data.shop.OrderRepository
import app.data.shop.JalnetecService
import resource.Resource
import shop.ShopCarouselData
import app.cart.StoredCart
import app.cart2.ApiValidatedCart

/**
 * Most selection state (address, payment, transport, coupon, viewing shop) is read from and
 * written to the CartManager and JalnetecManager singletons. Item lists, observer maps and request
 * flags live on this instance.
 */
class CartUseCaseImpl(
    private val orderRepository: OrderRepository,
    private val shopProfileRepository: CatalogRepository,
    private val appStateRepository: ConfigRepository,
    private val jalnetecRepository: JalnetecService,
    private val jalnetecManager: JalnetecManager,
    private val productUseCase: ProductUseCase,
    private val shopListRepository: ShopRepository
) : CartUseCase {

    /**
     * Key of a quantity observer registered through [getFlowable].
     */
    sealed class QuantityTarget {
        data class ProductItem(val productCode: String) : QuantityTarget()
        data class OfferItem(val offerId: Long) : QuantityTarget()
        /**
         * CartProductItem and CartOfferItem are keyed by the cart entry object. Their updaters
         * therefore find matching keys with isEqual rather than with map equality.
         */
        data class CartProductItem(val product: CartProduct) : QuantityTarget()
        data class CartOfferItem(val offer: CartOffer) : QuantityTarget()
    }

    /**
     * Not a Throwable. recordExceptionForValidationError turns it into JSON with Gson and uses
     * that text as the message of the Throwable sent to Crashlytics.
     */
    private data class ValidateException(
        val message: String?,
        val errorCode: String?,
        val errorMessage: String?,
        val shopId: Long?,
        val origin: String?,
        val step: String?,
        val paymentMethod: String?,
        val coupon: String?,
        val deliveryMethod: String?,
        val newValidateItemsSize: Int,
        val lastValidatedItemsSize: Int
    )

    /**
     * Sent as CartOrder.orderStep on every cart() build and included in validation error reports.
     */
    private var orderStep: OrderStep = OrderStep.SHOP_PROFILE
    /**
     * The live cart. It mixes CartProduct, CartOffer and V3ValidatedCart.Addon entries, and
     * getCartItems returns this same list, so callers see later changes.
     */
    private val cartItems: MutableList<CartModels> = mutableListOf()
    /**
     * Copies of cartItems taken after the last successful validation. validationFailed puts them
     * back only when lastValidatedRestaurantId matches the viewing shop.
     */
    private val lastValidatedItems: MutableList<CartModels> = mutableListOf()
    /**
     * -1 until the first successful validation, and also when no shop was being viewed at that
     * time.
     */
    private var lastValidatedRestaurantId: Long = -1
    /**
     * Set just before a validation request is subscribed. It is cleared when the response arrives,
     * and by validationFailed.
     */
    private var requestInProgress: Boolean = false
    private val compositeDisposable = CompositeDisposable()
    /**
     * Only the latest queued callback is kept. A second call while a request is in flight
     * overwrites the first one's callback.
     */
    private var pendingCallback: (() -> Unit)? = null
    /**
     * One-element holder for the cart total before the latest product change.
     * sendJalnetecEventIfNeeded reads it after validation.
     */
    private var previousPrice = doubleArrayOf(0.0)
    /**
     * The Int in the key is the caller's quantityReference, so one item can have several
     * independent observers. BehaviorProcessor replays its last value to each new subscriber.
     */
    private val quantityMap = mutableMapOf<Pair<QuantityTarget, Int>, BehaviorProcessor<MaxQuantityInfo>>()
    /**
     * Carousel processors and cached popular items per shop id. Entries are created by
     * getShopCarouselFlowable and dropped by removeShopCarouselFlowable.
     */
    private val shopCarouselDataMap = mutableMapOf<Long, ShopCarouselData>()

    /**
     * A PublishProcessor does not replay. Subscribers only get shops passed to updateViewingShop
     * after they subscribe.
     */
    private val viewingShopSubject: PublishProcessor<RestaurantDataCache> = PublishProcessor.create()
    /**
     * Emits LOADING when a validateCart request is subscribed, then SUCCESS, ERROR_PRODUCTS,
     * FAILED or IGNORED.
     */
    internal val cartValidationObservable = PublishProcessor.create<CartValidationState>()

    /**
     * Shop id → product code → cart products built from the user's past orders. Filled by
     * loadRecentProducts.
     */
    private val orderedItemsByShopId = mutableMapOf<Long, Map<String, List<CartProduct>>>()
    /**
     * Shops whose past-order load is running, so loadRecentProducts does not start a second load
     * for them.
     */
    private var activeItemReorderShopIds = mutableListOf<Long>()

    override fun observeCartValidation(): Flowable<CartValidationState> {
        return cartValidationObservable
    }

    override fun setOrderStep(step: OrderStep) {
        orderStep = step
    }


    /**
     * Does nothing when there is no viewing shop or it has no info.
     */
    override fun setViewingShopServing(isServing: Boolean) {
        CartManager.getInstance().viewingShop?.info?.isServing = isServing
    }

    /**
     * Setting a shop drops every quantity observer from quantityMap without completing it.
     * Subscribers of the old processors get no further values.
     */
    override var viewingShop: RestaurantDataCache?
        get() = CartManager.getInstance().viewingShop
        set(viewingShop) {
            CartManager.getInstance().viewingShop = viewingShop
            quantityMap.clear()
        }

    /**
     * Only emits to observers; it does not change the viewingShop property.
     */
    override fun updateViewingShop(viewingShop: RestaurantDataCache) {
        viewingShopSubject.onNext(viewingShop)
    }

    override fun observeOnViewingShop(): Flowable<RestaurantDataCache> {
        return viewingShopSubject
    }

    override fun reset(all: Boolean) {
        CartManager.getInstance().reset(all)
    }

    override fun emptyCart() {
        CartManager.getInstance().empty()
    }

    override fun resetOrderAttributes() {
        CartManager.getInstance().resetStoredAttributes()
    }

    override fun clearCart() {
        CartManager.getInstance().clearCart()
    }

    override fun selectedAddress(): Address? {
        return CartManager.getInstance().getSelectedAddress()
    }

    /**
     * The cart is cleared before the new address is stored.
     */
    override fun setSelectedAddress(address: Address?, clearCart: Boolean) {
        if (clearCart) {
            CartManager.getInstance().clearCart()
        }

        CartManager.getInstance().setSelectedAddress(address)
    }

    override fun getSelectedTransportMethod(): SelectedTransportMethod? {
        return CartManager.getInstance().getSelectedTransportMethod()
    }

    override fun setSelectedTransportMethod(selectedTransportMethod: SelectedTransportMethod) {
        CartManager.getInstance().setSelectedTransportMethod(selectedTransportMethod)
    }

    /**
     * The method, token, hash and reference always go to CartManager. With updateStorage, the
     * method is also saved as the last selected payment type.
     */
    override fun setSelectedPaymentMethod(
        method: PaymentMethod2,
        token: String?,
        hash: String?,
        reference: String?,
        updateStorage: Boolean
    ) {
        CartManager.getInstance().setSelectedPaymentMethod(
            method,
            token,
            hash,
            reference
        )

        if (updateStorage) {
            CartManager.getInstance().saveLastSelectedPaymentType(method)
        }
    }

    override fun getSelectedPaymentMethodHash(): String? {
        return CartManager.getInstance().getSelectedPaymentMethodHash()
    }

    override fun clearItems() {
        cartItems.clear()
    }

    override fun clearOrderProducts() {
        orderedItemsByShopId.clear()
        activeItemReorderShopIds.clear()
    }

    override fun clearOffers() {
        cartItems.removeAll { it is CartOffer }
    }

    /**
     * Returns null when there is no viewing shop; otherwise the order is filled at call time and
     * wrapped in Single.just. Later cart changes therefore do not reach a Single that is
     * subscribed after a delay.
     */
    override fun cart(products: List<CartProduct>?): Single<CartOrder>? {
        val cartManager = CartManager.getInstance()
        return cartManager.viewingShop?.let { viewingShop ->
            if (!viewingShop.info.isOpenAndServing()) {
                // For a shop that is not open and serving, the local items and the snapshot are
                // dropped, so the order carries no products unless products were passed in.
                clearItems()
                lastValidatedItems.clear()
            }
            // The passed list, when given, is sent instead of the cart contents.
            val orderProducts = products ?: allProducts()

            CartOrder().apply {
                restaurantId = viewingShop.info.id
                this.products = orderProducts
                // With no stored transport selection, the shop's first transport method is used.
                // If the shop has none, null is set.
                setTransportMethod(cartManager.getSelectedTransportMethod() ?: run {
                    val transportMethod = viewingShop.info.transportMethods.firstOrNull()
                    if (transportMethod != null) {
                        SelectedTransportMethod(
                            DeliveryMethodOption(transportMethod)
                        )
                    } else {
                        null
                    }
                })
                // CASH sends its own value with a null token. Other methods send valueForCart and
                // the stored token, and both are null when no method is selected.
                if (cartManager.getSelectedPaymentMethod() == PaymentMethod2.CASH) {
                    paymentMethod = PaymentMethod2.CASH.value
                    paymentToken = null
                } else {
                    paymentMethod = cartManager.getSelectedPaymentMethod()?.valueForCart
                    paymentToken = cartManager.getSelectedPaymentMethodToken()
                }

                // Keys for the current payment and transport selection, followed by every non-null
                // key of the stored V3 order attributes.
                orderAttributes = getSelectedOrderAttributeKeys(
                    currentPaymentMethod = cartManager.getSelectedPaymentMethod(),
                    selectedMethodKey = cartManager.getSelectedTransportMethod()?.option?.key
                ).toMutableList().apply { addAll(cartManager.getV3OrderAttributes().values.mapNotNull { it.key }) }

                // With an active jalnetec, the coupon and discount are not sent and any stored
                // discount code is removed.
                if (!JalnetecManager.getInstance().hasActiveJalnetec(viewingShop.info.id)) {
                    Logger.info("NO JALNETEC FOR CURRENT RESTAURANT")
                    coupon = cartManager.getCouponCode()
                    if (cartManager.hasDiscountCode()) {
                        discount = cartManager.getDiscountCode()?.toString() ?: ""
                    }
                } else {
                    cartManager.removeDiscountCode()
                }

                // Coordinates are sent for any selected address. The address id is sent only for
                // an address that is not new.
                if (cartManager.hasSelectedAddress()) {
                    val currentAddress = cartManager.getSelectedAddress()
                    setCoordinates(currentAddress.latitude, currentAddress.longitude)
                    currentAddress.takeIf { !it.isNew() }?.let { addressId = it.id }
                }
                // Guests send no session id.
                if (SessionManager.getInstance().isLoggedIn) {
                    sessionId = SessionManager.getInstance().user.sessionId
                }
                if (cartManager.getSelectedPaymentMethod() == PaymentMethod2.CASH) {
                    paymentMethod = PaymentMethod2.CASH.value
                    paymentToken = null
                } else {
                    paymentMethod = cartManager.getSelectedPaymentMethod()?.valueForCart
                    paymentToken = cartManager.getSelectedPaymentMethodToken()
                }
                orderAttributes = getSelectedOrderAttributeKeys(
                    currentPaymentMethod = cartManager.getSelectedPaymentMethod(),
                    selectedMethodKey = cartManager.getSelectedTransportMethod()?.option?.key
                ).toMutableList().apply { addAll(cartManager.getV3OrderAttributes().values.mapNotNull { it.key }) }

                // The stored csr is cleared when the selected payment method does not allow it, so
                // the csr read next is the cleared value.
                if(!isCsrAvailableForSelectedPaymentMethod()) {
                    cleanCsr()
                }
                csr = cartManager.getCsr()

                // 0.0 when CartManager holds no minimum order value.
                this.smallOrderFee = cartManager.getMinimumOrderValue()?.sofAmount ?: 0.0
                this.comment = cartManager.getComment()
                this.orderStep = this@CartUseCaseImpl.orderStep.value
            }.run { Single.just(this) }
        }
    }

    /**
     * False with no provisioning or no csr in provisioning. Only the payment methods of the first
     * csr entry are checked, and a PAYPAL entry also matches a PAYPAL_VAULT selection. Example:
     * entry methods [CASH, PAYPAL] with PAYPAL_VAULT selected gives true.
     */
    override fun isCsrAvailableForSelectedPaymentMethod(): Boolean {
        val provisioning = appStateRepository.getProvisioning() ?: return false
        val cm = CartManager.getInstance()
        var isAvailable = false
        if(provisioning.hasCsr()) {
                val paymentMethods = provisioning.csr?.firstOrNull()?.paymentMethod
                paymentMethods?.forEach { paymentMethod ->
                    if ((paymentMethod == (cm.getSelectedPaymentMethod())) || ( paymentMethod == PaymentMethod2.PAYPAL && cm.getSelectedPaymentMethod() == PaymentMethod2.PAYPAL_VAULT))
                        isAvailable = true
                }
        }
        return isAvailable
    }

    /**
     * Clears both the csr stored in CartManager and the selected csr in the provisioning data.
     */
    override fun cleanCsr() {
        CartManager.getInstance().csr = null
        appStateRepository.getProvisioning()?.resetSelectedCsr()
    }

    override fun getCartItems(): List<CartModels> {
        return cartItems
    }

    /**
     * These filters return new lists, unlike getCartItems.
     */
    override fun getCartProducts(): List<CartProduct> {
        return cartItems.filterIsInstance<CartProduct>()
    }

    override fun getCartOffers(): List<CartOffer> {
        return cartItems.filterIsInstance<CartOffer>()
    }

    override fun getAddons(): List<V3ValidatedCart.Addon> {
        return cartItems.filterIsInstance<V3ValidatedCart.Addon>()
    }

    override fun allProducts(): List<CartProduct> {
        return cartItems.allProducts()
    }

    /**
     * The loop stops at the first existing offer whose updateIfSame returns false, and in that
     * case the offer is not appended. With no offers, or when every call returns true, it is
     * appended. Observers of the offer id are refreshed either way.
     */
    override fun addOffer(offer: CartOffer) {
        var shouldAdd = true
        for (item in getCartOffers()) {
            shouldAdd = item.updateIfSame(offer)
            if (!shouldAdd) {
                break
            }
        }

        if (shouldAdd) {
            cartItems.add(offer)
        }
        updateOfferQuantity(offer.offer?.id)
    }

    /**
     * With replace and quantity 0 the entry with the same uuid is removed. A non-zero quantity
     * replaces it, and without replace the offer goes through addOffer's merge. Both the offer-id
     * observers and the observers of this exact cart offer are refreshed.
     */
    private fun addCartOfferToCart(cartOffer: CartOffer, replace: Boolean) {
        if (replace) {
            if (cartOffer.quantity == 0) {
                removeOffer(cartOffer)
            } else {
                replaceOffer(cartOffer)
            }
        } else {
            addOffer(cartOffer)
        }
        updateOfferQuantity(cartOffer.offer?.id)
        updateCartOfferQuantity(cartOffer)
    }

    /**
     * Validation uses the default delay and asks for the tier check after a successful response.
     */
    override fun addOfferToCartAndValidate(cartOffer: CartOffer, replace: Boolean) {
        addCartOfferToCart(cartOffer, replace)
        validateCart(shouldCheckForPiniata = true)
    }

    /**
     * Removal is by uuid. When no products or offers remain, checkForDeleteCart also deletes the
     * server-side cart for the viewing shop.
     */
    override fun removeOffer(cartOffer: CartOffer) {
        cartItems.removeIf { item -> if (item is CartOffer) item.uuid == cartOffer.uuid else false }
        checkForDeleteCart()
        updateOfferQuantity(cartOffer.offer?.id)
    }

    /**
     * Same append rule as addOffer, driven by updateIfSame on the product entries.
     * groupSameProducts then folds isEqual entries into one.
     */
    override fun addProduct(product: CartProduct) {
        var shouldAdd = true
        for (item in getCartProducts()) {
            shouldAdd = item.updateIfSame(product)
            if (!shouldAdd) {
                break
            }
        }

        if (shouldAdd) {
            cartItems.add(product)
        }
        groupSameProducts(product)
        updateProductQuantity(product.productId)
    }

    /**
     * Addons are appended as they are, with no merge and no observer refresh.
     */
    private fun addAddon(addon: V3ValidatedCart.Addon) {
        cartItems.add(addon)
    }

    /**
     * Swaps the entry with the same uuid, or appends when none exists, then merges equal entries
     * and refreshes observers of the product code.
     */
    private fun replaceProduct(product: CartProduct) {
        val index = cartItems.indexOfFirst { it is CartProduct && it.uuid == product.uuid }
        if (index >= 0) cartItems[index] = product else cartItems.add(product)
        groupSameProducts(product)
        updateProductQuantity(product.productId)
    }

    /**
     * Adds the product to the cart or, when [replace] is set, replaces the cart entry with the
     * same uuid (removing it when the quantity is zero).
     */
    override fun addProductToCart(cartProduct: CartProduct, replace: Boolean) {
        if (replace) {
            if (cartProduct.quantity == 0) {
                removeProduct(cartProduct)
            } else {
                replaceProduct(cartProduct)
            }
        } else {
            addProduct(cartProduct)
        }
        // These refresh both the product-code observers and the observers keyed by this cart
        // product, after the list has changed.
        updateProductQuantity(cartProduct.productId)
        updateCartProductQuantity(cartProduct)
    }

    override fun addProductToCartAndValidate(cartProduct: CartProduct, replace: Boolean) {
        // Reset on every product change. The pre-change total is captured only when the shop has
        // an active jalnetec, for the tier check after validation.
        previousPrice = doubleArrayOf(0.0)
        if (JalnetecManager.getInstance().hasActiveJalnetec(viewingShop?.info?.id ?: -1)) {
            previousPrice[0] = unvalidatedPrice()
        }
        addProductToCart(cartProduct, replace)
        // Passing true here makes handleValidateResponse compare jalnetec tiers of previousPrice
        // and the new total.
        validateCart(shouldCheckForPiniata = true)
    }

    private fun groupSameProducts(product: CartProduct) {
        // sameProducts is read from cartItems, so the passed product counts toward the sum only if
        // that exact entry, or an isEqual one, is already in the list.
        val sameProducts = getCartProducts().filter { it.isEqual(product) }
        product.quantity = sameProducts.sumOf { it.quantity }

        // Worked example: equal entries with quantities 2 and 3 give product.quantity = 5. The
        // product replaces the first entry and the second is removed. Only one duplicate is
        // removed per call. Duplicates are matched by identity.
        val sameProductIndex = sameProducts.firstOrNull()?.let { cartItems.indexOf(it) } ?: -1
        if (sameProductIndex >= 0) {
            cartItems[sameProductIndex] = product
            val duplicateProductIndex = cartItems.indices.firstOrNull { i ->
                i != sameProductIndex && sameProducts.any { it === cartItems[i] }
            }
            if (duplicateProductIndex != null) {
                cartItems.removeAt(duplicateProductIndex)
            }
        }
    }

    override fun removeProduct(cartProduct: CartProduct) {
        cartItems.removeIf { it is CartProduct && it.uuid == cartProduct.uuid }
        checkForDeleteCart()
        updateProductQuantity(cartProduct.productId)
        updateCartProductQuantity(cartProduct)
    }

    /**
     * The new entry gets a fresh uuid from buildCartProduct, and validation waits 500 ms and skips
     * the jalnetec tier check.
     */
    override fun updateCartProduct(productItem: Product, menuItemQuantity: Int, eventOrigin: String) {
        addProductToCart(buildCartProduct(productItem, menuItemQuantity, eventOrigin), replace = true)
        validateCart(delay = 500, shouldCheckForPiniata = false)
    }

    /**
     * Removes every cart item, of any kind, that TransportMethodMatcher accepts for this transport
     * method.
     */
    override fun removeOffersWithTransportMethod(transportMethod: SelectedTransportMethod) {
        cartItems.removeAll(TransportMethodMatcher(transportMethod))
    }

    /**
     * Same merge as groupSameProducts for offers: quantities of all isEqual entries are summed
     * into the passed offer, it takes the first match's place, and one other matching entry is
     * removed by identity.
     */
    private fun groupSameOffers(offer: CartOffer) {
        val sameOffers = mutableListOf<CartOffer>()
        var totalQuantity = 0
        getCartOffers().forEach {
            if (it.isEqual(offer)) {
                sameOffers.add(it)
                totalQuantity += it.quantity
            }
        }
        offer.quantity = totalQuantity

        val index = sameOffers.firstOrNull()?.let { cartItems.indexOf(it) } ?: -1
        if (index >= 0) {
            cartItems[index] = offer
            val duplicateOfferIndex = cartItems.indices.firstOrNull { i ->
                i != index && sameOffers.any { it === cartItems[i] }
            }
            if (duplicateOfferIndex != null) {
                cartItems.removeAt(duplicateOfferIndex)
            }
        }
    }

    /**
     * Swaps by uuid or appends, then merges equal offers and refreshes the offer-id observers.
     */
    fun replaceOffer(offer: CartOffer) {
        val index = cartItems.indexOfFirst { it is CartOffer && it.uuid == offer.uuid }
        if (index >= 0) {
            cartItems[index] = offer
        } else {
            cartItems.add(offer)
        }
        groupSameOffers(offer)
        updateOfferQuantity(offer.offer?.id)
    }

    /**
     * The comment of an existing cart entry with the same product code is carried over, and the
     * entry gets a fresh uuid. Totals are unit price × quantity: price 2.5 and quantity 3 give
     * totalPrice 7.5.
     */
    override fun buildCartProduct(menuItem: Product, quantity: Int, eventOrigin: String): CartProduct {
        val existingItem = getCartProducts().find { it.productId == menuItem.code }
        return CartProduct(
            name = menuItem.name,
            image = menuItem.menuImageUrl ?: "",
            tags = menuItem.tags.toMutableList(),
            productId = menuItem.code,
            comment = existingItem?.comment ?: "",
            description = menuItem.description,
            metricDescription = menuItem.metricDescription,
            sizeInfo = menuItem.sizeInfo,
            quantity = quantity,
            offerLine = null,
            price = menuItem.price,
            priceWithoutDiscount = menuItem.priceWithoutDiscount,
            totalPrice = (menuItem.price) * quantity,
            fullTotalPrice = (menuItem.priceWithoutDiscount) * quantity,
            badge = menuItem.badge,
            isQuickAdd = menuItem.isQuickAddItem,
            uuid = UUID.randomUUID().toString(),
            allowComments = menuItem.allowComments,
            flowOrigin = eventOrigin,
            excludedFromMinimumOrder = menuItem.excludedFromMinimumOrder,
            selectedTierOptions = null,
            maxQuantity = menuItem.maxQuantity,
            combo = menuItem.combo,
            trackingProductId = menuItem.trackingProductId
        )
    }

    override fun getDeliveryMethods(): MutableList<DeliveryMethod> {
        return CartManager.getInstance().getDeliveryMethods()
    }

    override fun getCartInfoMapModel(deliveryMethodIsPickUp: Boolean): CartInfoMapModel {
        return CartManager.getInstance()
            .generateCartMapInfoPanelModel(isCsrAvailable = deliveryMethodIsPickUp, products = getCartProducts(), itemCount = allProducts().sumOf { it.quantity })
    }

    /**
     * Uses -1 as the shop id when there is no viewing shop.
     */
    private fun getJalnetecMapModel(): JalnetecState {
        val cartManager = CartManager.getInstance()
        val currentJalnetecManager = JalnetecManager.getInstance()
        return currentJalnetecManager.getCurrentJalnetecState(cartManager.viewingShop?.info?.id ?: -1)
    }

    /**
     * Sorts each code's list in place, largest quantity first. For example quantities [1, 3]
     * become [3, 1], so the most repeated variant comes first in fetchCartItems.
     */
    private fun sortedItemsByQuantity(orderProducts: MutableMap<String, MutableList<OrderProduct>>): MutableMap<String, MutableList<OrderProduct>> {
        orderProducts.keys.forEach { key ->
            orderProducts[key] = orderProducts[key]?.sortedByDescending { it.quantity }?.toMutableList() ?: mutableListOf()
        }
        return orderProducts
    }

    /**
     * Matches local entries whose uuid is in the server's removed list.
     */
    private fun getInvalidProducts(removedItems: List<String>): List<CartProduct> {
        return getCartProducts().filter { item -> item.uuid in removedItems }
    }

    private fun getInvalidOffers(removedItems: List<String>): List<CartOffer> {
        return getCartOffers().filter { item -> item.uuid in removedItems }
    }

    /**
     * Returns true when any local product or offer is in the removed list and posts them as a
     * ProductOfferList on the EventBus. It does not remove them; the caller then rebuilds
     * cartItems from the server response.
     */
    private fun checkInvalidItems(removedItems: List<String>): Boolean {
        val invalidProducts = getInvalidProducts(removedItems)
        val invalidOffers = getInvalidOffers(removedItems)
        if (invalidOffers.isNotEmpty() || invalidProducts.isNotEmpty()) {
            EventBus.getDefault().post(ProductOfferList(
                products = invalidProducts.toMutableList(),
                offers = invalidOffers.toMutableList()
            ))
            checkForDeleteCart()
            return true
        }
        return false
    }

    /**
     * For each code, a quick-add product already in the viewing shop's data is reused, and other
     * codes are fetched through productUseCase. zip waits for every request, so one failing
     * request fails the whole Single.
     */
    private fun fetchProductDetailsByProductId(
        orderProducts: MutableMap<String, MutableList<OrderProduct>>,
        shopId: Long
    ): Single<Map<String, Product>> {
        val productRequests = orderProducts.keys
            .map { code ->
                val existingQuickAddProduct = viewingShop?.getProductByCode(code)
                if (existingQuickAddProduct != null && existingQuickAddProduct.isQuickAddItem) {
                    Single.just(Resource.Success(existingQuickAddProduct))
                } else {
                    productUseCase.getProduct(shopId, code, null, null, null)
                }
            }
        return Single.zip(productRequests) { results -> results.toList() }
            .map { results ->
                results.mapNotNull { (it as? Resource<*>)?.data as? Product }.associateBy { it.code }
            }
    }

    /**
     * Codes without fetched details are skipped. Each stored variant becomes its own CartProduct,
     * in the sorted order of the input list.
     */
    private fun fetchCartItems(
        orderProducts: MutableMap<String, MutableList<OrderProduct>>,
        productsByCode: Map<String, Product>
    ): MutableMap<String, MutableList<CartProduct>> {
        val cartProducts = mutableMapOf<String, MutableList<CartProduct>>()
        orderProducts.keys.forEach { productCode ->
            val product = productsByCode[productCode]
            product?.let { productDetails ->
                orderProducts[productCode]?.forEach { orderedProduct ->
                    val cartProduct = buildCartProduct(orderedProduct, productDetails)
                    val currentRecentProducts = cartProducts[productCode]
                    if (currentRecentProducts != null) {
                        currentRecentProducts.add(cartProduct)
                    } else {
                        cartProducts[productCode] = mutableListOf(cartProduct)
                    }
                }
            }
        }
        return cartProducts
    }

    /**
     * Only valid products outside offers are kept. Each occurrence counts once, so quantity is the
     * number of occurrences of a variant, not the amount ordered. Variants match on the set of
     * materials and on the comment. Example: the same product with equal materials in two orders,
     * once as 3 and once as 1, gives quantity 2.
     */
    private fun distinctItemsByCode(reorderItems: List<Order>): MutableMap<String, MutableList<OrderProduct>> {
        val orderProducts = mutableMapOf<String, MutableList<OrderProduct>>()
        reorderItems.forEach { orderItem ->
            orderItem.products.filter { it.isValid && it.offer == null }.forEach { orderProduct ->
                orderProduct.apply {
                    // The OrderProduct objects from the reorder response are changed in place.
                    quantity = 1
                }
                val productId = orderProduct.productId ?: ""
                val sameCodeProducts = orderProducts[orderProduct.productId]
                if (sameCodeProducts != null) {
                    val productItem = sameCodeProducts.find { currentItem ->
                        currentItem.materials?.toSet() == orderProduct.materials?.toSet()
                                && currentItem.comment == orderProduct.comment
                    }
                    if (productItem != null) {
                        productItem.apply {
                            quantity = (quantity ?: 0) + 1
                        }
                    } else {
                        sameCodeProducts.add(orderProduct)
                    }
                } else {
                    orderProducts[productId] = mutableListOf(orderProduct)
                }
            }
        }
        return orderProducts
    }

    /**
     * Does nothing when the shop already has results, a load for it is running, or no orders are
     * given. Errors only print, leaving no entry, so a later call loads again.
     */
    override fun loadRecentProducts(
        uniqueOrders: List<UserOrder>,
        shopId: Long
    ) {
        if (orderedItemsByShopId[shopId] == null && !activeItemReorderShopIds.contains(shopId)) {
            if (uniqueOrders.isNotEmpty()) {
                val address = selectedAddress()
                // One reorder request per order, with the selected address coordinates or nulls.
                // zip waits for every response before grouping.
                Single.zip(uniqueOrders.map { userOrder ->
                    orderRepository.getReorder(
                        orderId = userOrder.id,
                        latitude = address?.latitude,
                        longitude = address?.longitude
                    )
                }) { reorders -> reorders.map { (it as ReorderResponse).reorder } }
                .doOnSubscribe {
                    // The shop is marked as loading on subscribe and unmarked after success or
                    // error.
                    activeItemReorderShopIds.add(shopId)
                }.map { reorderItems ->
                    distinctItemsByCode(reorderItems)
                }.map { orderProducts ->
                    sortedItemsByQuantity(orderProducts)
                }.flatMap { orderProducts ->
                    fetchProductDetailsByProductId(orderProducts, shopId).map { productDetails ->
                        Pair(orderProducts, productDetails)
                    }
                }.map { products -> fetchCartItems(products.first, products.second) }
                .doAfterTerminate {
                    activeItemReorderShopIds.remove(shopId)
                }.subscribeBy(
                        onError = { it.printStackTrace() },
                        onSuccess = { orderedItemsByShopId[shopId] = it }
                ).addTo(compositeDisposable)
            }
        }
    }

    /**
     * Builds the current order and asks the catalog repository for reminders on the io scheduler.
     * With no viewing shop it returns an error Single.
     */
    override fun getReminders(): Single<Resource<*>> {
        return cart()?.flatMap { order ->
                shopProfileRepository.getReminders(order)
            }
            ?.map { reminders -> reminders }
            ?.doOnError { e ->
                e.printStackTrace()
            }?.subscribeOn(Schedulers.io()) ?: Single.error(Throwable())
    }

    /**
     * Past-order variants for a product code, offered only when the code is not in the cart yet
     * and the first stored variant is not a quick-add item. Otherwise the list is empty.
     */
    override fun getRecentCartProducts(code: String): List<CartProduct> {
        val existingProduct = getCartProducts().find { it.productId == code }
        if (existingProduct != null) {
            return emptyList()
        }
        val orderedProducts = viewingShop?.info?.id?.let { id ->
            orderedItemsByShopId.getOrDefault(id, mutableMapOf())
                .getOrDefault(code, emptyList())
        } ?: emptyList()

        val firstOrderedProduct = orderedProducts.firstOrNull()
        return if (firstOrderedProduct?.isQuickAdd == false) {
            orderedProducts
        } else {
            emptyList()
        }
    }

    override fun getCartProductForItemCode(itemCode: String?): CartProduct? {
        return getCartProducts().firstOrNull { it.productId == itemCode }
    }

    override fun deleteCart(shopId: Long): Single<Resource<*>> {
        return shopProfileRepository.deleteCart(shopId).map<Resource<*>> {
            // The same outcome without its data.
            if (it is Resource.Error) Resource.Error<Any>(it.code, it.message) else Resource.Success(null)
        }
    }

    /**
     * Addons alone do not keep the server cart. The delete call is not awaited, its result is
     * ignored and errors are only printed.
     */
    private fun checkForDeleteCart() {
        if (getCartItems().filter { it is CartOffer || it is CartProduct }.isEmpty()) {
            viewingShop?.info?.id?.let { id ->
                deleteCart(id).subscribeBy({ error ->
                    error.printStackTrace()
                }, { _ ->
                })
            }
        }
    }

    override fun getTracking(): V3ValidatedCart.Tracking? {
        return CartManager.getInstance().getOrderValidateTracking()
    }

    /**
     * 0.0 when CartManager holds no minimum order value.
     */
    override fun getSmallOrderFee(): Double {
        return CartManager.getInstance()?.getMinimumOrderValue()?.sofAmount ?: 0.0
    }

    /**
     * Builds a CartOrder, optionally accepts a jalnetec, waits delay milliseconds, sends the order
     * and applies the result. The final state goes to cartValidationObservable, and callback runs
     * only on success, including IGNORED.
     */
    override fun validateCart(delay: Long, shouldCheckForPiniata: Boolean, callback: () -> Unit) {
        // Quantity observers and ProductItemCartUpdateEvent are refreshed before the in-progress check, so
        // the UI reflects local changes even when validation is queued.
        updateQuantityMap()
        EventBus.getDefault().postSticky(ProductItemCartUpdateEvent(getCartProducts(), getCartOffers()))
        // A queued call keeps only its callback; its delay and shouldCheckForPiniata are not
        // stored.
        if (requestInProgress) {
            pendingCallback = callback
            return
        }
        // With no viewing shop nothing is sent or emitted, and callback is not invoked.
        val singleCart = cart() ?: run {
            requestInProgress = false
            return
        }
        requestInProgress = true
        // The jalnetec accept call finishes before the cart is sent, and its Boolean result is
        // discarded. The CartOrder was already built by cart() at call time, so the delay does not
        // pick up later cart changes.
        getAcceptJalnetecSingle()
        .zipWith(singleCart) { _, order -> order }
        .delay(delay, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe {
            // doOnSubscribe sits below subscribeOn, so LOADING is emitted on the calling thread
            // when subscribing.
            cartValidationObservable.onNext(CartValidationState.LOADING)
        }
        .flatMap { order ->
            orderRepository.validateCart(order).map { response -> Pair(order, response) }
        }
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap { orderJalnetecPair ->
            val response = orderJalnetecPair.second
            val cartManager = CartManager.getInstance()
            // Stored delivery methods and the preselected key are replaced from the response
            // before anything else.
            cartManager.updateDeliveryMethods(response.data?.transportMethods?.deliveryMethods?.map { transportMethod ->
                transportMethod.toDomainModel()
            }, response.data?.transportMethods?.preselectedKey)
            // A missing preselected key is reported to Crashlytics as a non-fatal error. A key
            // that differs from the transport method sent asks the shop UI to show the delivery
            // methods drawer.
            if (response.data?.transportMethods?.preselectedKey == null) {
                FirebaseCrashlytics.getInstance().recordException(
                    Throwable(
                        "Delivery methods -> null preselected key -> " +
                                "delivery methods size = ${response.data?.transportMethods?.deliveryMethods?.size}"
                    )
                )
            } else if (orderJalnetecPair.first.transportMethod?.key != response.data?.transportMethods?.preselectedKey) {
                viewingShop?.info?.displayDeliveryMethodsDrawer = true
            }
            // Cleared before the pending check so that the follow-up validation below is not
            // queued again.
            requestInProgress = false
            // When another call was queued, this response is not applied and IGNORED is emitted.
            // The follow-up validation with the queued callback uses the default delay and no tier
            // check.
            pendingCallback?.let { pending ->
                validateCart(shouldCheckForPiniata = false, callback = pending)
                pendingCallback = null
                return@flatMap Single.just(CartValidationState.IGNORED)
            } ?: return@flatMap handleValidateResponse(response, shouldCheckForPiniata)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = { throwable ->
                throwable.printStackTrace()
                recordExceptionForValidationError(response = null, throwable = throwable)
                validationFailed()
                cartValidationObservable.onNext(CartValidationState.FAILED)
            },
            onSuccess = { validationState ->
                cartValidationObservable.onNext(validationState)
                callback()
            }
        )
        .addTo(compositeDisposable)
    }

    /**
     * A direct validation for submitting: no delay, no in-progress guard, no jalnetec accept and
     * no tier check. FAILED without a viewing shop, and network errors reach the caller as Single
     * errors.
     */
    override fun validateForSubmit(): Single<CartValidationState> {
        return cart()?.let { cart ->
            cart.subscribeOn(Schedulers.io())
                .flatMap { orderRepository.validateCart(it) }
                .flatMap { handleValidateResponse(it, false) }
        } ?: Single.just(CartValidationState.FAILED)
    }

    override fun updateShopBottomPanelView(isFloatingCartVisible: Boolean, shouldShowBatAbove: Boolean):RestaurantBottomPanel {
        return CartManager.getInstance().generateRestaurantMapModel(isFloatingCartVisible , shouldShowBatAbove, products = getCartProducts(), itemCount = allProducts().sumOf { it.quantity })
    }

    /**
     * Sum of the local totalPrice of all offers and products; addons are not counted. Example: an
     * offer at 7.5 and a product at 4.0 give 11.5.
     */
    private fun unvalidatedPrice(): Double {
        val prices = mutableListOf<Double>()
        prices.addAll(getCartOffers().map { it.totalPrice })
        prices.addAll(getCartProducts().map { it.totalPrice })
        return prices.sum()
    }

    /**
     * The success path runs in order. Removed items are detected while cartItems still holds local
     * uuids, and add-product events are compared with the old snapshot. Then local state is
     * replaced from the server, a new snapshot is taken and observers are refreshed.
     * ERROR_PRODUCTS when anything was removed, otherwise SUCCESS.
     */
    private fun handleValidateResponse(
        response: OrderValidateResponse,
        shouldCheckForJalnetec: Boolean
    ): Single<CartValidationState> {
        return if (response.isSuccess) {
            val invalidItems = response.data?.metadata?.attributes?.items?.removed
                ?: emptyList()

            val invalidItemsRemoved = checkInvalidItems(invalidItems)
            postAddProductEvents()
            response.data?.let { updateCartManager(it) }

            lastValidatedItems.clear()
            // copy() keeps the snapshot apart from later in-place changes to the live entries,
            // such as the quantity set by groupSameProducts.
            cartItems.forEach {
                when (it) {
                    is CartOffer -> lastValidatedItems.add(it.copy())
                    is CartProduct -> lastValidatedItems.add(it.copy())
                    is V3ValidatedCart.Addon -> lastValidatedItems.add(it.copy())
                }
            }
            lastValidatedRestaurantId = viewingShop?.info?.id ?: -1

            updateProductItemEvent()

            // Here previousPrice is the field that addProductToCartAndValidate set before the
            // change.
            if (shouldCheckForJalnetec) {
                sendJalnetecEventIfNeeded(previousPrice)
            }

            if (!invalidItemsRemoved) {
                Single.just(CartValidationState.SUCCESS)
            } else {
                Single.just(CartValidationState.ERROR_PRODUCTS)
            }
        } else {
            // A server-side failure restores the previous snapshot just like a network error.
            recordExceptionForValidationError(response = response, throwable = null)
            validationFailed()
            Single.just(CartValidationState.FAILED)
        }
    }

    /**
     * Error text comes from the response message or, failing that, from the throwable. Item counts
     * are 0 when there is no response data.
     */
    private fun recordExceptionForValidationError(response: OrderValidateResponse?, throwable: Throwable?) {
        FirebaseCrashlytics.getInstance().recordException(
            Throwable(
                Gson().toJson(
                    ValidateException(
                        message = "Cart validation error",
                        errorCode = response?.errorCode,
                        errorMessage = response?.message ?: throwable?.message,
                        shopId = viewingShop?.info?.id,
                        origin = null,
                        step = orderStep.value,
                        paymentMethod = CartManager.getInstance().getSelectedPaymentMethod()?.valueForCart,
                        coupon = CartManager.getInstance().getCouponCode(),
                        deliveryMethod = CartManager.getInstance().getSelectedTransportMethod()?.option?.key,
                        newValidateItemsSize = response?.data?.items?.size ?: 0,
                        lastValidatedItemsSize = lastValidatedItems.size
                    )
                )
            )
        )
    }

    /**
     * Clears the cart and restores copies of the last validated items only when they belong to the
     * shop now being viewed. Offers and products go through addOffer and addProduct, so they merge
     * and refresh observers.
     */
    override fun validationFailed() {
        clearItems()
        CartManager.getInstance().viewingShop?.info?.let {
            if (lastValidatedRestaurantId == it.id) {
                lastValidatedItems.forEach { item ->
                    when (item) {
                        is CartOffer -> addOffer(item.copy())
                        is CartProduct -> addProduct(item.copy())
                        is V3ValidatedCart.Addon -> cartItems.add(item.copy())
                    }
                }
            }
        }

        // updateProductItemEvent posts nothing while requestInProgress is set, and the flag is
        // cleared only on the following line.
        updateProductItemEvent()
        requestInProgress = false
        FirebaseEventTracker.addToCartFlowOrigin = null
    }

    /**
     * Copies prices, fees, messages and tracking from the validated cart into CartManager, then
     * rebuilds cartItems from the server items.
     */
    private fun updateCartManager(apiCart: ApiValidatedCart) {
        val cartManager = CartManager.getInstance()

        val price = apiCart.metadata?.attributes?.price?.let {
            // toString() keeps the double's short decimal form before rounding: 12.345 becomes
            // 12.34 under HALF_EVEN, and 12.355 becomes 12.36. A missing value gives 0.0.
            BigDecimal(it.toString()).setScale(2, RoundingMode.HALF_EVEN).toDouble()
        } ?: 0.0
        val priceWithoutDiscount =
            apiCart.metadata?.attributes?.priceWithoutDiscount?.let {
                BigDecimal(it.toString()).setScale(2, RoundingMode.HALF_EVEN).toDouble()
            } ?: 0.0
        val basketdBasedDeliveryCost = cartManager.getBasketBasedDeliveryCost()?.currentDeliveryCost ?: 0.0
        // The basket-based cost stored before this update is kept as previousDeliveryCost, and
        // only then replaced.
        cartManager.previousDeliveryCost = basketdBasedDeliveryCost
        cartManager.viewingShop?.info?.deliveryCost?.apply {
            this.amount = apiCart.metadata?.attributes?.basketBasedDeliveryCost?.currentDeliveryCost
                ?: 0.0
        }

        cartManager.minimumOrderValue = apiCart.metadata?.attributes?.minimumOrderValue
        cartManager.basketBasedDeliveryCost = apiCart.metadata?.attributes?.basketBasedDeliveryCost
        cartManager.commisionableCharge = apiCart.metadata?.attributes?.commisionablePrice ?: 0.0
        cartManager.productsCost = apiCart.metadata?.attributes?.products?.totalCost ?: 0.0
        cartManager.price = price
        cartManager.priceWithoutDiscount = priceWithoutDiscount
        cartManager.orderValidateMessages =
            apiCart.metadata?.messages?.mapNotNull { apiMessage -> apiMessage.toDomainModel() } as ArrayList<V3ValidatedCart.Message>?

        cartManager.orderValidateTracking = apiCart.metadata?.tracking?.toDomainModel()
        updateV3OrderAttributes(cartManager, apiCart.metadata?.attributes?.cartAttributes)

        // Server items replace local ones. Products and offers pass through addProduct and
        // addOffer, so isEqual entries merge, and item types other than the three handled are
        // skipped.
        clearItems()
        apiCart.items?.forEach { item ->
            when (item) {
                is ApiCartProduct -> {
                    addProduct(item.toCartProduct())
                }
                is ApiCartOffer -> addOffer(item.toCartOffer())
                is ApiAddon -> {
                    addAddon(item.toAddon())
                }
            }
        }
    }

    /**
     * A null list leaves the stored attributes as they are. Otherwise stored keys that match the
     * id of no valid attribute are removed: stored {a, b} with valid ids [a] leaves {a}.
     */
    private fun updateV3OrderAttributes(cartManager: CartManager, attributes: List<ApiValidatedCart.CartAttribute>?) {
        attributes?.let { updatedAttributes ->
            val mappedAttributes = updatedAttributes.filter { it.isValid }
            cartManager.getV3OrderAttributes().keys.removeAll { key -> mappedAttributes.none { it.id == key } }
        }
    }

    override fun clearRecentOrderProducts(shopId: Long?) {
        shopId?.let { orderedItemsByShopId.remove(it) }
    }

    /**
     * Unit price comes from the past order, but the totals use the product's current prices ×
     * quantity: current price 4.0 and quantity 2 give totalPrice 8.0. Quantity defaults to 1 and
     * maxQuantity to Int.MAX_VALUE without product details.
     */
    override fun buildCartProduct(reorderProduct: OrderProduct, product: Product?): CartProduct {
        return CartProduct(
            name = product?.name ?: "",
            image = product?.originalImageUrl ?: "",
            quantity = reorderProduct.quantity ?: 1,
            productId = product?.code ?: "",
            materials = reorderProduct.materials?.toMutableList(),
            comment = reorderProduct.comment ?: "",
            offerLine = reorderProduct.offer,
            description = product?.description,
            metricDescription = product?.metricDescription,
            sizeInfo = product?.sizeInfo,
            price = reorderProduct.price ?: 0.0,
            priceWithoutDiscount = product?.priceWithoutDiscount ?: 0.0,
            totalPrice = (product?.price ?: 0.0) * (reorderProduct.quantity ?: 1),
            fullTotalPrice = (product?.priceWithoutDiscount ?: 0.0)
                    * (reorderProduct.quantity ?: 1),
            badge = product?.badge,
            uuid = UUID.randomUUID().toString(),
            allowComments = product?.allowComments,
            maxQuantity = product?.maxQuantity ?: Int.MAX_VALUE,
            excludedFromMinimumOrder = product?.excludedFromMinimumOrder ?: false,
            selectedTierOptions = product?.tiers?.flatMap { it.options }
                ?.filter { reorderProduct.materials?.contains(it.code) == true },
            isQuickAdd = product?.isQuickAddItem ?: false,
            combo = product?.combo,
            trackingProductId = product?.trackingProductId
        ).apply {
            materialNames = product?.materialNames()
        }
    }

    /**
     * Compares the total after validation with the total captured before the change. An event is
     * posted only when the total changed, the new rank is above 0 and the rank differs from the
     * old one. Example: if 9.0 ranks 1 and 12.0 ranks 2, a change from 9.0 to 12.0 posts rank 2.
     */
    private fun sendJalnetecEventIfNeeded(previousPrice: DoubleArray) {
        if (JalnetecManager.getInstance().hasActiveJalnetec(viewingShop?.info?.id ?: -1)) {
            val currentPrice = unvalidatedPrice()
            if (currentPrice != previousPrice[0]) {
                val currentTier = JalnetecManager.getInstance().getJalnetec().getTierRankForPrice(currentPrice)
                if (currentTier > 0) {
                    val previousTier = JalnetecManager.getInstance().getJalnetec().getTierRankForPrice(previousPrice[0])
                    if (currentTier != previousTier) {
                        EventBus.getDefault().post(JalnetecTierEvent(JalnetecManager.getInstance().getJalnetec(), JalnetecManager.getInstance().getSelectedOffer(), currentTier))
                    }
                }
            }
        }
    }

    private fun getAcceptJalnetecSingle(): Single<Boolean> {
        val shopId = viewingShop?.info?.id
        // Resolves to false, never to an error, so validation continues when there is no jalnetec,
        // the cart is empty, an id or code is missing, or the call fails.
        if (!jalnetecManager.hasActiveJalnetec(shopId)) return Single.just(false)
        val cartIsEmpty = allProducts().isEmpty()
        val jalnetecId = jalnetecManager.getJalnetec()?.id
        val reservationCode = jalnetecManager.getReservationCode()
        return if (!cartIsEmpty && jalnetecId != null && reservationCode != null) {
            val address = selectedAddress()
            jalnetecRepository.acceptJalnetec(
                latitude = address?.latitude,
                longitude = address?.longitude,
                shopId = shopId,
                jalnetecId = jalnetecId,
                reservationCode = reservationCode
            ).map { response ->
                val jalnetec = response.jalnetec
                // Accepted only with offers and time remaining. The jalnetec, offer and timer are
                // then stored and started.
                if (jalnetec != null && jalnetec.hasOffers() && !(jalnetec.remainingTime <= 0)) {
                    // The add-to-cart event is posted first. The returned jalnetec, its accepted
                    // offer and the timer are then stored before accept() marks it accepted.
                    postJalnetecAddToCartEvent(shopId, jalnetec.remainingTime)
                    jalnetecManager.setJalnetec(jalnetec)
                    jalnetecManager.setSelectedOffer(jalnetec.getAcceptedOffer())
                    jalnetecManager.startTimer(jalnetec.remainingTime)
                    jalnetecManager.accept()
                    true
                } else {
                    false
                }
            }.onErrorReturn { false }
        } else {
            Single.just(false)
        }
    }

    /**
     * No event without a shop id.
     */
    private fun postJalnetecAddToCartEvent(shopId: Long?, joinedTime: Double) {
        shopId?.let { EventBus.getDefault().post(JokerTimeShopInfo(it, joinedTime)) }
    }

    /**
     * Posts a CartProductShopInfo for each product with no isEqual match of the same quantity in
     * the last snapshot. With an empty snapshot every product is posted. Example: snapshot X×2,
     * cart X×3 gives one event for X.
     */
    private fun postAddProductEvents() {
        getCartProducts()
            .filter {
                if (lastValidatedItems.isNotEmpty())
                    !lastValidatedItems.filterIsInstance<CartProduct>()
                        .any { lastItem -> lastItem.isEqual(it) && lastItem.quantity == it.quantity }
                else
                    true
            }
            .forEach {
                EventBus.getDefault().post(
                    CartProductShopInfo(
                        it,
                        false,
                        viewingShop?.info?.title ?: "",
                        viewingShop?.info?.id ?: -1
                    )
                )
            }
    }

    /**
     * Returns null for item types without a QuantityTarget. The processor for the same target and
     * reference is reused, and the current quantity info is pushed on every call. It stays
     * registered until removeFlowable or a viewing-shop change.
     */
    override fun getFlowable(item: MenuItem?, quantityReference: Int): Flowable<MaxQuantityInfo>? {
        Logger.debug("Quantity Callbacks -> CartUseCase -> getFlowable name = ${item?.name}")
        val key: QuantityTarget = getTypeForMenuItem(item) ?: return null
        val processor: BehaviorProcessor<MaxQuantityInfo> = quantityMap[Pair(key, quantityReference)] ?: BehaviorProcessor.create()
        quantityMap[Pair(key, quantityReference)] = processor
        when (key) {
            is QuantityTarget.ProductItem -> {
                Logger.debug("Quantity Callbacks -> getFlowable")
                processor.onNext(getCartInfoForProduct(key.productCode))
            }
            is QuantityTarget.OfferItem -> {
                processor.onNext(getCartInfoForOffer(key.offerId))
            }
            is QuantityTarget.CartProductItem -> {
                processor.onNext(getCartInfoForCartProduct(key.product))
            }
            is QuantityTarget.CartOfferItem -> {
                processor.onNext(getCartInfoForCartOffer(key.offer))
            }
        }
        return processor
    }

    private fun getTypeForMenuItem(item: MenuItem?): QuantityTarget? {
        return when (item) {
            is MenuItem.ProductItem -> QuantityTarget.ProductItem(item.product.code)
            is MenuItem.OfferItem -> QuantityTarget.OfferItem(item.offer.id)
            is MenuItem.CartProductItem -> QuantityTarget.CartProductItem(item.cartProduct)
            is MenuItem.CartOfferItem -> QuantityTarget.CartOfferItem(item.cartOffer)
            else -> null
        }
    }

    /**
     * Creates the shop's carousel entry on first request. Nothing is emitted until
     * loadShopCarouselItems runs, and a null id gives an empty Flowable.
     */
    override fun getShopCarouselFlowable(shopId: Long?): Flowable<List<PopularProduct>> {
        Logger.debug("Shop Callbacks > CartUseCase > getFlowable > $shopId")
        return shopId?.let { id ->
            val processor = shopCarouselDataMap[id] ?: ShopCarouselData().also { shopCarouselDataMap[id] = it }
            processor.processor
        } ?: Flowable.empty()
    }

    /**
     * Cached items are re-emitted; otherwise they are fetched. A result is stored only when the
     * shop's entry still exists, so it is dropped if the entry was removed meanwhile.
     */
    override fun loadShopCarouselItems() {
        shopCarouselDataMap.keys.forEach { shopId ->
            val cachedItems = shopCarouselDataMap[shopId]?.cachedItems
            if (cachedItems != null) {
                shopCarouselDataMap[shopId]?.processor?.onNext(cachedItems)
            } else {
                shopListRepository.loadPopularItemsForShop(shopId)
                    .subscribeBy(
                    onError = { it.printStackTrace() },
                    onSuccess = { carouselList ->
                        shopCarouselDataMap[shopId]?.apply {
                            this.cachedItems = carouselList
                            this.processor.onNext(carouselList)
                        }
                    }
                ).addTo(compositeDisposable)
            }
        }
    }

    override fun removeShopCarouselFlowable(shopId: Long?) {
        shopCarouselDataMap.remove(shopId)
        Logger.verbose("Shop Callbacks > remove from cache > ${shopCarouselDataMap.keys}")
    }

    override fun getStoredCart(shopId: Long): Single<StoredCart> {
        return shopProfileRepository.getStoredCart(shopId)
    }

    override fun getOfferOverallQuantity(offerId: Long?): Int {
        return getQuantityForOfferId(getCartOffers(), offerId)
    }

    /**
     * Variations are the number of separate cart entries for the id, not their quantity.
     */
    override fun getOfferVariations(offerId: Long?): Int {
        return getVariationsForOfferId(getCartOffers(), offerId)
    }

    override fun getProductOverallQuantityWithoutOffers(productCode: String?): Int {
        return getQuantityForProductCode(getCartProducts(), productCode)
    }

    override fun getProductVariations(productCode: String?): Int {
        return getVariationsForProductCode(getCartProducts(), productCode)
    }

    override fun getMaximumQuantityForCartProduct(cartProduct: CartProduct): Int {
        return getMaxQuantity(cartProduct, getCartProducts(), getCartOffers())
    }

    /**
     * Sums the quantities of entries for this offer id, leaving out entries isEqual to
     * cartOffertoExclude. Example: entries of 2 and 3 with the 3 excluded give 2.
     */
    override fun getCurrentOfferQuantity(offer: Offer, cartOffertoExclude: CartOffer?): Int {
        val shoudlIgnoreCartProduct = { cartOffer: CartOffer ->
            if (cartOffertoExclude == null) {
                true
            } else {
                !cartOffertoExclude.isEqual(cartOffer)
            }
        }

        return getCartOffers()
            .filter { cartOffer -> cartOffer.offer?.id == offer.id && shoudlIgnoreCartProduct(cartOffer) }
            .sumOf { it.quantity }
    }

    /**
     * Standalone actualQuantity plus the amount inside offers, minus the excluded entry's
     * actualQuantity. Example: 2 standalone plus an offer holding the product once at offer
     * quantity 3 gives 5; excluding the 2-entry gives 3.
     */
    override fun getCurrentProductQuantity(product: Product, cartProductToExclude: CartProduct?): Int {
        val currentQuantity = getActualQuantityForProductCode(getCartProducts(), product.code) +
                getQuantityForProductCodeInOffers(getCartOffers(), product.code) -
                (cartProductToExclude?.actualQuantity ?: 0)

        return currentQuantity
    }

    /**
     * cartOffers defaults to the current cart offers when null.
     */
    override fun getMaximumQuantityForCartOffer(cartOffer: CartOffer, cartOffers: List<CartOffer>?): MaxQuantityInfo {
        return getMaximumQuantity(
            cartOffer = cartOffer,
            cartProducts = getCartProducts(),
            cartOffers = cartOffers ?: getCartOffers()
        )
    }

    /**
     * Quantity comes from the matching cart entry, or 0 when there is none. The maximum is always
     * computed for the passed product against the current cart.
     */
    private fun getCartInfoForCartProduct(cartProduct: CartProduct): MaxQuantityInfo {
        val cartProducts = getCartProducts()
        val cartItem = cartProducts.find { it.isEqual(cartProduct) }
        return if (cartItem != null) {
            MaxQuantityInfo(
                quantity = cartItem.quantity,
                maxQuantity = getMaxQuantity(cartProduct, cartProducts, getCartOffers()),
                maxQuantitySnackView = cartItem.maxQuantitySnackView ?: 0,
                maxQuantityProductName = ""
            )
        } else {
            MaxQuantityInfo(
                quantity = 0,
                maxQuantity = getMaxQuantity(cartProduct, cartProducts, getCartOffers()),
                maxQuantitySnackView = cartProduct.maxQuantitySnackView ?: 0,
                maxQuantityProductName = ""
            )
        }
    }


    /**
     * For an offer found in the cart the full offer limit is computed. Otherwise its own
     * maxQuantity and snack limit are used with quantity 0.
     */
    private fun getCartInfoForCartOffer(cartOffer: CartOffer): MaxQuantityInfo {
        return getCartOffers()
            .find { it.isEqual(cartOffer) }?.let { getMaximumQuantityForCartOffer(it) }
            ?: MaxQuantityInfo(
                quantity = 0,
                maxQuantity = cartOffer.maxQuantity,
                maxQuantitySnackView = cartOffer.maxQuantitySnackView,
                maxQuantityProductName = ""
            )
    }

    /**
     * Quantity sums all entries with this code, and the maximum is computed from the first such
     * entry. Without one, both limits are Int.MAX_VALUE.
     */
    private fun getCartInfoForProduct(productCode: String): MaxQuantityInfo {
        val cartOffers = getCartOffers()
        val cartProducts = getCartProducts()
        val currentQuantity = getQuantityForProductCode(cartProducts, productCode)
        val currentVariations = getVariationsForProductCode(cartProducts, productCode)
        val hasDifferentVariants = currentVariations > 1

        val product = cartProducts.find { it.productId == productCode }
        val maxQuantity = product?.let {
            getMaxQuantity(it, cartProducts, cartOffers)
        } ?: Int.MAX_VALUE
        return MaxQuantityInfo(
            quantity = currentQuantity,
            hasVariations = hasDifferentVariants,
            maxQuantity = maxQuantity,
            maxQuantitySnackView = product?.maxQuantity ?: Int.MAX_VALUE,
            maxQuantityProductName = ""
        )
    }

    private fun getCartInfoForOffer(offerId: Long): MaxQuantityInfo {
        val cartOffers = getCartOffers()
        val cartProducts = getCartProducts()
        val currentQuantity = getQuantityForOfferId(cartOffers, offerId)
        val currentVariations = getVariationsForOfferId(cartOffers, offerId)
        val hasDifferentVariants = currentVariations > 1
        val cartOffer = cartOffers.find {
            it.offer?.id == offerId
        }
        val offer = cartOffer?.offer
        // An offer not in the cart falls back to the default MaxQuantityInfo limits.
        val maxQuantity = if (cartOffer != null && offer != null) {
            getMaxQuantity(offer, cartProducts, cartOffers)
        } else {
            null
        } ?: MaxQuantityInfo()
        return MaxQuantityInfo(
            quantity = currentQuantity,
            hasVariations = hasDifferentVariants,
            maxQuantity = maxQuantity.maxQuantity,
            maxQuantitySnackView = maxQuantity.maxQuantitySnackView,
            maxQuantityProductName = maxQuantity.maxQuantityProductName
        )
    }

    private fun getVariationsForOfferId(cartOffers: List<CartOffer>, offerId: Long?): Int {
        return cartOffers.filter { it.offer?.id == offerId }.count()
    }

    private fun getQuantityForOfferId(cartOffers: List<CartOffer>, offerId: Long?): Int {
        return cartOffers.filter { it.offer?.id == offerId }.sumOf { it.quantity }
    }

    /**
     * Computes the info once and pushes it to every reference registered for the offer id. A null
     * id does nothing.
     */
    private fun updateOfferQuantity(offerId: Long?) {
        offerId?.let { id ->
            val currentQuantity = getCartInfoForOffer(id)
            quantityMap.keys.filter { it.first == QuantityTarget.OfferItem(id) }.forEach { key ->
                quantityMap[key]?.onNext(currentQuantity)
            }
        }
    }

    /**
     * Keys match by isEqual on the stored cart offer, so all observers of equal offers get the
     * same value.
     */
    private fun updateCartOfferQuantity(cartOffer: CartOffer) {
        val currentQuantity = getCartInfoForCartOffer(cartOffer)
        quantityMap.keys.filter { (it.first as? QuantityTarget.CartOfferItem)?.offer?.isEqual(cartOffer) == true }
            .forEach { key ->
                quantityMap[key]?.onNext(currentQuantity)
            }
    }

    private fun updateCartProductQuantity(cartProduct: CartProduct) {
        val currecurrentQuantity = getCartInfoForCartProduct(cartProduct)
        quantityMap.keys.filter { (it.first as? QuantityTarget.CartProductItem)?.product?.isEqual(cartProduct) == true }
            .forEach { key ->
                quantityMap[key]?.onNext(currecurrentQuantity)
            }
    }

    private fun updateProductQuantity(productCode: String) {
        val currentQuantity = getCartInfoForProduct(productCode)
        quantityMap.keys.filter { it.first == QuantityTarget.ProductItem(productCode) }.forEach {
            quantityMap[it]?.onNext(currentQuantity)
        }
    }

    private fun getQuantityForProductCode(cartProducts: List<CartProduct>, productCode: String?): Int {
        return cartProducts.filter { it.productId == productCode }.sumOf { it.quantity }
    }

    private fun getActualQuantityForProductCode(
        cartProducts: List<CartProduct>,
        productCode: String
    ): Int {
        return cartProducts.filter { it.productId == productCode }.sumOf { it.actualQuantity }
    }

    /**
     * Each offer contributes the quantity of its entries with this code times the offer's own
     * quantity. Example: two entries of X with quantity 1 in an offer of quantity 3 give 6. Offers
     * with null products add 0.
     */
    private fun getQuantityForProductCodeInOffers(
        cartOffers: List<CartOffer>,
        productCode: String
    ): Int {
        var quantity = 0
        cartOffers.forEach { offer ->
            quantity += (offer.products?.let {
                getQuantityForProductCode(
                    it,
                    productCode
                )
            } ?: 0) * offer.quantity
        }
        return quantity
    }

    private fun getVariationsForProductCode(cartProducts: List<CartProduct>, productCode: String?): Int {
        return cartProducts.filter { it.productId == productCode }.count()
    }

    /**
     * The processor is only dropped from the map, not completed.
     */
    override fun removeFlowable(item: MenuItem?, quantityReference: Int) {
        Logger.debug("Quantity Callbacks -> CartUseCase -> removeFlowable name = ${item?.name}")
        val key: QuantityTarget = getTypeForMenuItem(item) ?: return
        val pair = Pair(key, quantityReference)
        quantityMap.remove(pair)
    }

    /**
     * The remaining allowance is maxQuantity minus the amount in offers minus other entries of the
     * same code, without this entry itself. The combo step uses integer division: buy 2, get 1,
     * remaining 7 gives 2 + (7 / 3) × 2 − 1 = 5. Without a combo, buy 1 and get 0 return the
     * remaining amount.
     */
    private fun getMaxQuantity(product: CartProduct, cartProducts: List<CartProduct>, cartOffers: List<CartOffer>): Int {
        val sameProductsInCart = cartProducts.filter {
            it.productId == product.productId
        }.sumOf { it.actualQuantity } - product.actualQuantity
        val quantityFromOffers =
            getQuantityForProductCodeInOffers(cartOffers, product.productId)
        val maxQuantity = product.maxQuantity - quantityFromOffers - sameProductsInCart
        val combo = product.combo
        val buy = combo?.buy.takeIf { it != null && it > 0 } ?: 1
        val get = combo?.get ?: 0
        return (buy + (maxQuantity / (buy + get)) * buy) - 1
    }

    private fun getMaximumQuantity(
        cartOffer: CartOffer,
        cartProducts: List<CartProduct>,
        cartOffers: List<CartOffer>
    ): MaxQuantityInfo {
        /**
         * count how many times each product appears in the offer and keep its max quantity
         */
        val itemsQuantityMap = mutableMapOf<String, Int>()
        val maxQuantityMap = mutableMapOf<String, Int>()
        val offerItems = cartOffer.products
        offerItems?.forEach { item ->
            val itemTotalQuantity = itemsQuantityMap.getOrDefault(item.productId, 0)
            itemsQuantityMap[item.productId] = itemTotalQuantity + 1
            // For a code that appears more than once in the offer, the last entry's maxQuantity is
            // kept.
            maxQuantityMap[item.productId] = item.maxQuantity
        }

        maxQuantityMap.keys.forEach { item ->
            /**
             * quantity of the product in cart products and in all cart offers,
             * minus the quantity held by this offer (only when it has an offer)
             */
            var outsideItemsQuantity =
                cartProducts.filter { p -> p.productId == item }.sumOf { p -> p.actualQuantity }
            outsideItemsQuantity += getQuantityForProductCodeInOffers(cartOffers, item)

            // When cartOffer.offer is null, this offer's own share is not subtracted from the
            // outside amount.
            var cartItemsQuantity = if (cartOffer.offer != null) itemsQuantityMap[item] ?: 0 else 0
            cartItemsQuantity *= cartOffer.quantity

            // Example: the offer holds X twice at offer quantity 1 and there are 2 standalone X.
            // Outside is 2 + 2 = 4, this offer's share is 2, so the deficit is 2 and X.maxQuantity
            // 10 becomes 8.
            val deficit = outsideItemsQuantity - cartItemsQuantity
            val quantityDeficit = if (deficit >= 0) {
                deficit
            } else {
                0
            }
            val newMaxQuantity = maxQuantityMap.getOrDefault(item, 0) - quantityDeficit
            maxQuantityMap[item] = newMaxQuantity
        }

        /**
         * offer max quantity itself
         */
        var realMaxQuantity = cartOffer.offer?.maxQuantity ?: Int.MAX_VALUE
        // Starts as the first offer item, so a name is reported even when no product lowers the
        // offer's own limit.
        var productNameWithMinQuantity: CartProduct? = null
        offerItems?.firstOrNull()?.let {
            productNameWithMinQuantity = it
        }

        /**
         * max quantity is the min out of all products
         */
        maxQuantityMap.forEach { (productCode, maxQuantity) ->
            val baseQuantity = itemsQuantityMap[productCode] ?: 1
            val quantity = maxQuantity / baseQuantity
            if (quantity < realMaxQuantity) {
                realMaxQuantity = quantity
                productNameWithMinQuantity =
                    cartOffer.products?.find { it.productId == productCode }
            }
        }
        val hasOfferVariations = cartOffers.filter { it.offer?.id == cartOffer.offer?.id }.count() > 1
        // The limiting product's own maxQuantity, passed positionally after realMaxQuantity.
        val extraMaxQuantity = productNameWithMinQuantity?.maxQuantity ?: Int.MAX_VALUE
        val maxQuantityProductName = productNameWithMinQuantity?.name ?: ""

        return MaxQuantityInfo(cartOffer.quantity, hasOfferVariations, realMaxQuantity, extraMaxQuantity, maxQuantityProductName)
    }

    /**
     * Uses the first cart offer with the same id. Returns the default MaxQuantityInfo when the
     * offer is not in the cart.
     */
    private fun getMaxQuantity(offer: Offer, cartProducts: List<CartProduct>, cartOffers: List<CartOffer>): MaxQuantityInfo {
        val cartOffer = cartOffers.find { it.offer?.id == offer.id }
        return cartOffer?.let {
            getMaximumQuantity(it, cartProducts, cartOffers)
        }?:run {
            MaxQuantityInfo()
        }
    }

    /**
     * True when there is no viewing shop.
     */
    override fun offersAreDisabled(): Boolean = (viewingShop?.run { !hasOffers() } ?: true)

    /**
     * Skipped while a validation is in flight; validateCart already refreshed observers and posted
     * the sticky event when it started.
     */
    private fun updateProductItemEvent() {
        if (!requestInProgress) {
            updateQuantityMap()
            EventBus.getDefault()
                .postSticky(ProductItemCartUpdateEvent(getCartProducts(), getCartOffers()))
        }
    }

    /**
     * Refreshes every registered observer from the current cart.
     */
    private fun updateQuantityMap() {
        Logger.debug("Quantity Callbacks -> CartUseCase -> updateQuantityMap - map size = ${quantityMap.keys.size}")
        quantityMap.keys.forEach { mapItem ->
            when (val type = mapItem.first) {
                is QuantityTarget.ProductItem -> {
                    updateProductQuantity(type.productCode)
                }
                is QuantityTarget.OfferItem -> {
                    updateOfferQuantity(type.offerId)
                }
                is QuantityTarget.CartProductItem -> {
                    // The stored key product is swapped for the current equal cart entry when one
                    // exists, so the pushed quantity reflects the live cart.
                    updateCartProductQuantity(getCartProducts().find { it.isEqual(type.product) } ?: type.product)
                }
                is QuantityTarget.CartOfferItem -> {
                    updateCartOfferQuantity(type.offer)
                }
            }
        }
    }

    /**
     * Every past-order variant for the viewing shop that has no isEqual match in the cart. Empty
     * without a viewing shop.
     */
    override fun getRecentCartProducts(): List<CartProduct> {
        return viewingShop?.info?.id?.let { id ->
            val orderedProducts = orderedItemsByShopId.getOrDefault(id, mutableMapOf()).values.flatten()
            orderedProducts.filter { orderedProduct ->
                getCartProducts().none { it.isEqual(orderedProduct) }
            }
        } ?: emptyList()
    }
}

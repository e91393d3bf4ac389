/*
 * Keeps the state of one offer while it is viewed, built or edited: the offer, its price, its
 * quantity, the cart offer being edited and the tracking origin. Most of this is written through
 * setState. getOfferObservable reuses an edited cart offer when it has tiers; otherwise it fetches
 * the offer for the viewed shop and stores it before emitting. Quantity changes are checked
 * against getMaxQuantityInfo, which weighs the chosen products against the other offers in the
 * cart. validateOffer wraps products, price and quantity in a CartOffer for CartUseCase and posts
 * a tracking event.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer

import org.greenrobot.eventbus.EventBus
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.MaxQuantityInfo
import app.cart3.RestaurantDataCache
import app.cart3.SelectedTransportMethod
import app.cart3.ShopViewType

import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.product.ProductUseCase

import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.tracker.ProductOfferEvent
import gr.bribenor.com.clickdelivery.tracker.ShopOfferEvent
import gr.bribenor.com.clickdelivery.utils.extensions.isEqual
import gr.bribenor.com.clickdelivery.utils.extensions.withDelay

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import offer.Offer
import offer.OfferTier

import product.Product

import resource.Resource

import java.util.UUID

class OfferInteractorImpl constructor(
    private val productUseCase: ProductUseCase,
    private val cartUseCase: CartUseCase,
    private val cartManager: CartManager
) : OfferInteractor {
    private var offer: Offer? = null
    override var price = 0.0
        private set
    private var cartOffer: CartOffer? = null
    private var quantity = 1
    override var isInEditMode = false
        private set
    override var isMaximumQuantityExceeded = false
    private var shouldHideCartItemsView = false
    private var eventOrigin: String? = null

    /**
     * Returns a copy rather than the held instance, so callers cannot change the interactor's offer
     * through it.
     */
    override val fetchedOffer: Offer?
        get() = offer?.copy()

    override val offerQuantity: Int
        get() = quantity

    override val selectedTransportMethod: SelectedTransportMethod?
        get() = cartUseCase.getSelectedTransportMethod()

    override val shopInfoViewEnum: ShopViewType
        get() = cartUseCase.viewingShop?.info?.view?.type ?: ShopViewType.LIST

    override val shopType: ShopViewType
        get() = cartManager.getViewingShopType()

    override val isServing: Boolean
        get() = cartUseCase.viewingShop?.info?.isServing ?: false

    /**
     * Zero when a cart offer is being edited or setState set expand to true. Otherwise it is the
     * cart's total for this offer id.
     */
    override val overallQuantity: Int
        get() =
            if (cartOffer != null || shouldHideCartItemsView) 0
            else cartUseCase.getOfferOverallQuantity(offer?.id)

    override val variations: Int
        get() = if (cartOffer != null) 0 else cartUseCase.getOfferVariations(offer?.id)

    /**
     * Example: price 4.5 with quantity 2 gives 9.0.
     */
    override val totalPrice: Double
        get() = price * quantity

    override fun hasEmptyRequiredTier(item: Product): Boolean {
        val selectedValues = productUseCase.getSelectedValues(item, null)
        // True while some required tier of the product still lacks a selection.
        return productUseCase.getNextEmptyRequiredTier(item, selectedValues) != null
    }

    override fun getOfferTiersObservable(offerTiers: List<OfferTier>): Flowable<Pair<OfferTier, Int>> {
        // The counter is shared by all tiers. Tiers A with quantity 2 and B with quantity 1 give
        // (A,0), (A,1), (B,2). A tier with a null quantity adds no pairs.
        var cumulativeIndex = 0
        return Flowable.fromIterable(offerTiers).concatMap { tier ->
            Flowable.range(0, tier.quantity ?: 0).map { _ -> tier to cumulativeIndex++ }
        }
    }

    override fun validateOffer(cartProducts: List<CartProduct>) {
        // Editing keeps the cart offer's uuid; a new offer gets a random one.
        val offerToBeAdded = CartOffer(
            offer,
            price,
            products = cartProducts.toMutableList(),
            quantity = quantity,
            uuid = cartOffer?.uuid ?: UUID.randomUUID().toString()
        )
        cartUseCase.addOfferToCartAndValidate(offerToBeAdded, isInEditMode)
        EventBus.getDefault().post(
            ShopOfferEvent(
                offerToBeAdded,
                cartUseCase.viewingShop?.info?.title ?: "",
                cartUseCase.viewingShop?.info?.id ?: -1,
                eventOrigin,
                offer?.tag
            )
        )
    }

    override fun observeOnViewingShop(): Flowable<RestaurantDataCache> {
        return cartUseCase.observeOnViewingShop()
    }

    override fun getOfferObservable(offerId: Long?, cartOffer: CartOffer?): Single<Offer> {
        // Falls back to the held offer's id, then to -1.
        val id = offerId ?: offer?.id ?: -1
        // Stores the cart offer, its price and quantity, and edit mode; this does nothing when
        // cartOffer is null.
        setState(cartOffer = cartOffer)
        // An edited cart offer that has tiers is emitted directly, with no fetch.
        return cartOffer?.offer?.takeIf { !it.tiers.isNullOrEmpty() }?.let { Single.just(it) }
            ?: productUseCase.getOffer(cartManager.getViewingShopId(), id)
                .withDelay()
                .flatMap {
                    // The fetched offer becomes the interactor state before it is emitted. Missing
                    // data fails with the response code as the message.
                    val observable = (it.data as? Offer)?.also { offer -> setState(offer = offer) }?.let { offer ->
                        Single.just(offer)
                    }
                    observable ?: Single.error(Throwable(it.code))
                }
    }

    override fun updateQuantity(quantity: Int, cartProducts: List<CartProduct>) {
        val maxQuantity = getMaxQuantityInfo(cartProducts).maxQuantity
        // Editing allows zero, while a new offer needs at least one. Example with a maximum of 3:
        // a request of 4 keeps the old quantity and sets the flag.
        if (quantity in (if (cartOffer != null) 0 else 1)..maxQuantity) {
            this.quantity = quantity
        }
        isMaximumQuantityExceeded = quantity > maxQuantity
    }

    override fun updateMaximumQuantity(cartProducts: List<CartProduct>) {
        isMaximumQuantityExceeded = false
        val maxQuantity = getMaxQuantityInfo(cartProducts).maxQuantity
        if (quantity > maxQuantity) {
            // Outside edit mode, the quantity is cut to the maximum. In edit mode it stays above
            // it. Either way the flag turns on only when the maximum is 0.
            if (!isInEditMode) quantity = maxQuantity
            if (maxQuantity == 0) isMaximumQuantityExceeded = true
        }
    }

    override fun getMaxQuantityInfo(cartProducts: List<CartProduct>): MaxQuantityInfo {
        val cartItems = cartUseCase.getCartItems().toMutableList()
        // The offer being edited is left out of the other cart offers
        cartOffer?.let { cartOffer -> cartItems.removeIf { it is CartOffer && it.isEqual(cartOffer) } }
        // The candidate offer carries only the chosen products and current quantity, with no offer
        // data.
        val cartOffer = CartOffer(null, products = cartProducts.toMutableList(), quantity = quantity)
        val cartOffers = cartItems.filterIsInstance<CartOffer>()
        return cartUseCase.getMaximumQuantityForCartOffer(cartOffer, cartOffers)
    }

    override fun getPriceObservable(cartProducts: List<CartProduct>): Single<out Resource<*>> {
        // A missing or non-positive offer price is computed remotely on the io scheduler and
        // stored through setState. Otherwise the held price is returned.
        return if ((offer?.price ?: 0.0) <= 0.0) productUseCase.calculatePriceRemote(
            cartManager.getViewingShopId(),
            cartProducts
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { setState(price = it.data as Double?) }
        else Single.just(Resource.Success(this.price))
    }

    override fun postOfferDetailsTrackEvent() {
        // Nothing is posted until an offer is loaded. The quantity and price of the edited cart
        // offer, when there is one, take precedence over 1 and the offer's price.
        offer?.let { offerDoNotChanged ->
            EventBus.getDefault().post(
                ProductOfferEvent(
                    offerDoNotChanged.id.toString(),
                    offerDoNotChanged.title,
                    cartOffer?.quantity ?: 1,
                    cartOffer?.price ?: offerDoNotChanged.price,
                    cartUseCase.viewingShop?.info?.id,
                    eventOrigin,
                    offerDoNotChanged.tag
                )
            )
        }
    }

    override fun setState(
        offer: Offer?,
        cartOffer: CartOffer?,
        price: Double?,
        edit: Boolean?,
        expand: Boolean?,
        eventOrigin: String?
    ) {
        // Order matters: a cartOffer overrides the offer and its price, and an explicit price
        // overrides both. Example: an offer priced 5.0 with price 4.0 stores 4.0.
        offer?.also {
            this.offer = it
            this.price = it.price
        }
        cartOffer?.also {
            this.cartOffer = it
            this.offer = it.offer
            this.price = it.offer?.price ?: 0.0
            quantity = it.quantity
            // Reads as isInEditMode || (edit ?: true). Once on, edit mode stays on, and a null
            // edit turns it on; only an explicit false with edit mode off keeps it off.
            isInEditMode = isInEditMode || edit ?: true
        }
        price?.also { this.price = it }
        expand?.also { this.shouldHideCartItemsView = it }
        eventOrigin?.also { this.eventOrigin = it }
    }

    override fun buildCartProduct(product: Product, offerId: Long): CartProduct {
        val selectedTiers = productUseCase.getSelectedValues(product, null)
        // The price is computed locally from the product's selected tiers. The line is built with
        // quantity 1 and an empty comment.
        val price = productUseCase.calculatePrice(product, selectedTiers)
        return productUseCase.convertToCartProduct(
            product, 1, offerId, "", price, selectedTiers
        )
    }
}

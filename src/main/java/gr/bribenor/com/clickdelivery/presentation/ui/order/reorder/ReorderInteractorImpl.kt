/*
 * Builds the list shown when a past order is reordered and keeps the cart items behind it until
 * they are added to the cart. getReorder loads the order with lookup maps of products and offers.
 * It turns each offer bundle into a validated CartOffer and each plain line into a CartProduct,
 * puts valid entries before invalid ones, and then appends recent cart products that the order
 * lacks. The same CartProduct and CartOffer objects are kept in cartProducts and cartOffers, so
 * quantity edits from updateCartProduct and updateCartOffer reach what addReorderProductsToCart
 * sends to the cart. quantityMap holds one BehaviorProcessor per item target; getFlowable creates
 * it, and each update pushes fresh quantity info into it. getReorder has to have run first, or
 * there is nothing to update or add.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder

import android.text.TextUtils
import app.search.model.MenuItem
import app.search.model.MenuItem.CartOfferItem
import app.search.model.MenuItem.CartProductItem
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.Order
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.domain.usecase.cart.CartUseCaseImpl.QuantityTarget
import gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.TextHeaderViewHolder.TextHeaderDataModel
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.hasOffers
import gr.bribenor.com.clickdelivery.utils.extensions.isEqual
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.MaxQuantityInfo
import app.cart3.OrderProduct
import offer.Offer
import offer.OfferTier
import product.Product

class ReorderInteractorImpl(
    private val orderUseCase: ReorderUseCase,
    private val cartUseCase: CartUseCase
) : ReorderDrawerInteractor {

    /**
     * Filled by getCartItems and getRecentCartItems; the objects here are the same ones wrapped in
     * the list's CartProductItems.
     */
    private val cartProducts = mutableListOf<CartProduct>()
    /**
     * Holds only the first of each group of isEqual offers; later equal bundles add their quantity
     * onto that stored instance instead of being appended.
     */
    private val cartOffers = mutableListOf<CartOffer>()
    /**
     * Keyed by the item's QuantityTarget. A processor is reused across getFlowable calls, so a new
     * subscriber receives the latest pushed MaxQuantityInfo at once.
     */
    private val quantityMap = mutableMapOf<QuantityTarget, BehaviorProcessor<MaxQuantityInfo>>()

    /**
     * Offers get no upper quantity bound here, but the snack-view threshold comes from the offer
     * itself.
     */
    private fun getCartInfoForCartOffer(cartOffer: CartOffer): MaxQuantityInfo =
        MaxQuantityInfo(
            quantity = cartOffer.quantity,
            maxQuantity = Int.MAX_VALUE,
            maxQuantitySnackView = cartOffer.maxQuantitySnackView
        )

    /**
     * Both limits are Int.MAX_VALUE, so this screen never caps a product's quantity.
     */
    private fun getCartInfoForCartProduct(
        cartProduct: CartProduct,
    ): MaxQuantityInfo =
        MaxQuantityInfo(
            quantity = cartProduct.quantity,
            maxQuantity = Int.MAX_VALUE,
            maxQuantitySnackView = Int.MAX_VALUE
        )

    /**
     * Returns true only if the offer and products exist, the viewing shop has offers, and the
     * offer has tiers and isAvailable is true. Each product must also have an id, appear among the
     * valid order keys, be listed in the tier with its offerLine, and not be in shortage. An empty
     * products list passes, because the loop never runs.
     */
    private fun validateCartOfferProducts(cartOffer: CartOffer, cartOfferProductKeys: List<String>): Boolean {
        if (cartOffer.products == null || cartOffer.offer == null) return false
        if ( !CartManager.getInstance().viewingShop.hasOffers() ) return false
        cartOffer.products?.let { products ->
            for (cartProduct in products) {
                if (TextUtils.isEmpty(cartProduct.productId)) {
                    return false
                }

                // Keys are "productId offerId", e.g. "12 7", built in getCartOffers from valid
                // order lines only, so one invalid line makes its whole bundle invalid.
                if (!cartOfferProductKeys.contains("${cartProduct.productId} ${cartOffer.offer?.id}")) {
                    return false
                }

                if (!AppUtils.isEmpty(cartOffer.offer?.tiers) &&
                    (cartOffer.offer == null || cartOffer.offer?.isAvailable == true)
                ) {
                    // Uses the first tier whose offerLine equals the product's; if that tier has
                    // no item with the product's code, the bundle fails.
                    val tier = cartOffer.offer?.tiers?.find { it.offerLine == cartProduct.offerLine }
                    val offerProducts = tier?.items
                    val offerProduct = offerProducts?.find { it.code == cartProduct.productId }
                        ?: return false
                    if (offerProduct.isInShortage) {
                        //this cart item's product is in shortage
                        return false
                    }

                    var offerTier: OfferTier? = null
                    for (i in 0 until (cartOffer.offer?.tiers?.size ?: 0)) {
                        val line = cartOffer.offer?.tiers?.get(i)?.offerLine
                        if (line == cartProduct.offerLine) {
                            offerTier = cartOffer.offer?.tiers?.get(i)
                            break
                        }
                    }

                    // A missing tier or a tier with no items also fails the bundle.
                    if (offerTier != null && !AppUtils.isEmpty(offerTier.items)) {
                        var validationPassed = false
                        for (i in 0 until offerTier.items.size) {
                            if (cartProduct.productId == offerTier.items[i].code) {
                                validationPassed = true
                                break
                            }
                        }

                        if (!validationPassed) {
                            return false
                        }
                    } else {
                        return false
                    }
                } else {
                    //offer has no tiers or is not available
                    return false
                }
            }
        }
        return true
    }

    /**
     * The use case emits a triple of the order, products keyed by String and offers keyed by Long;
     * mapping it also fills cartProducts and cartOffers as a side effect.
     */
    override fun getReorder(orderId: Long): Single<List<ComponentDataModel>> =
        orderUseCase.getReorderWithProductsAndOffers(orderId)
            .map { data ->
                getReorderEntries(
                    orderData = data.first,
                    mapProducts = data.second,
                    mapOffers = data.third
                )
            }

    /**
     * Takes only lines without an offer; a line whose product is missing from mapProducts is
     * dropped entirely.
     */
    private fun getCartItems(orderData: Order, mapProducts: Map<String, Product>?): List<ComponentDataModel> {
        return orderData.products
            .filter { it.offer == null }
            .mapNotNull { orderProduct ->
                getMenuItemForProduct(orderProduct, mapProducts)?.let { product ->
                    val cartProduct = cartUseCase.buildCartProduct(orderProduct, product)
                        .copy(flowOrigin = "reorder")
                    // An invalid line is still listed but gets quantity 0, so it is not added to
                    // the cart: ordered 3 and valid gives 3, invalid gives 0.
                    cartProduct.quantity = orderProduct.quantity?.takeIf { orderProduct.isValid } ?: 0
                    cartProducts.add(cartProduct)
                    MenuItemView.DataModel(
                        item = CartProductItem(cartProduct, false, orderProduct.isValid)
                    )
                }
            }
    }

    private fun getCartOffers(orderData: Order, mapProducts: Map<String, Product>?, mapOffers: Map<Long, Offer>?): List<ComponentDataModel> {
        val componentArray = ArrayList<ComponentDataModel>()
        // Only valid offer lines produce keys; validateCartOfferProducts rejects bundles holding
        // any other line.
        val cartOfferProductKeys = orderData.products
            .filter { it.offerId != null && it.isValid }
            .map { "${it.productId} ${it.offerId}" }
        val offerProducts = orderData.products.filter { it.offerId != null }
        val offerBundlesGroupedByOfferId = offerProducts.groupBy { it.offerId }
        val cartOfferList = ArrayList<CartOffer>()
        offerBundlesGroupedByOfferId.forEach { (offerId, orderProducts) ->
            val offer = mapOffers?.get(offerId)
            // Lines are grouped by offerId and then by offerBundle, so each bundle becomes its own
            // CartOffer; offer 7 ordered as bundles 1 and 2 gives two CartOffers.
            val cartOffersFromOrderProducts = orderProducts
                .groupBy { it.offerBundle }
                .map { (_, orderProducts) ->
                    CartOffer(offer = offer)
                        .apply {
                            // Lines whose product is missing from mapProducts are skipped, which
                            // leaves the offer with fewer products.
                            products = orderProducts.mapNotNull { op -> getMenuItemForProduct(op, mapProducts)?.let {
                                cartUseCase.buildCartProduct(op, it)
                            } }.toMutableList()
                            // The comparison applies to the elvis result: an offer price of 0 or a
                            // missing offer falls back to the CartOffer's
                            // calculatedPriceWithoutDiscount, and so does the undiscounted price
                            // on the next line.
                            price = if (offer?.price ?: 0.0 > 0) offer?.price ?: 0.0 else calculatedPriceWithoutDiscount
                            priceWithoutDiscount = if (offer?.priceWithoutDiscount ?: 0.0 > 0) offer?.priceWithoutDiscount ?: 0.0 else calculatedPriceWithoutDiscount
                        }
                }
            cartOfferList += cartOffersFromOrderProducts
        }
        val cartOfferItems = cartOfferList.map { cartOffer ->
            val isValid = validateCartOfferProducts(cartOffer, cartOfferProductKeys)
            if (!isValid) {
                // Invalid bundles stay visible but with quantity 0, so hasItemsWithQuantity and
                // addReorderProductsToCart skip them.
                cartOffer.quantity = 0
            }
            CartOfferItem(cartOffer, false, isValid)
        }
        // Merges equal offers: two equal bundles with quantity 1 each become one row with quantity
        // 2, since the row and the cartOffers entry are the same object. The cast is safe because
        // only MenuItemView.DataModel entries are added here.
        cartOfferItems.forEach { cartOfferItem ->
            val alreadyExistingCartOffer = componentArray.firstOrNull { item ->
                val existingCartOffer = ((item as MenuItemView.DataModel).item as? CartOfferItem)?.cartOffer
                existingCartOffer != null && existingCartOffer.isEqual(cartOfferItem.cartOffer)
            } as MenuItemView.DataModel?
            if (alreadyExistingCartOffer != null) {
                val cartOffer = (alreadyExistingCartOffer.item as? CartOfferItem)?.cartOffer
                if (cartOffer != null) {
                    val canidateToMergeCartOffer = cartOffers.find { cartOffer.isEqual(it) }
                    if (canidateToMergeCartOffer != null) {
                        canidateToMergeCartOffer.quantity += cartOfferItem.cartOffer.quantity
                    }
                    cartOffer.quantity = canidateToMergeCartOffer?.quantity ?: 0
                }
            } else {
                cartOffers += cartOfferItem.cartOffer
                componentArray.add(MenuItemView.DataModel(item = cartOfferItem))
            }
        }
        return componentArray
    }

    /**
     * A null order or one without products yields an empty list, with no header.
     */
    private fun getReorderEntries(orderData: Order?, mapProducts: Map<String, Product>?, mapOffers: Map<Long, Offer>?): List<ComponentDataModel> {
        return if (orderData != null && orderData.hasProducts()) {
            val componentArray = ArrayList<ComponentDataModel>()
            componentArray.add(TextHeaderDataModel(
                resourceText = StringResources.reorder_previous_order))
            componentArray.addAll(getCartOffers(orderData, mapProducts, mapOffers))
            componentArray.addAll(getCartItems(orderData, mapProducts))
            // valid entries first, invalid ones last
            componentArray.sortWith { entryA, entryB ->
                val itemA = (entryA as? MenuItemView.DataModel)?.item
                val isValidA = (itemA as? CartProductItem)?.isValid
                    ?: (itemA as? CartOfferItem)?.isValid
                    ?: true
                val itemB = (entryB as? MenuItemView.DataModel)?.item
                val isValidB = (itemB as? CartProductItem)?.isValid
                    ?: (itemB as? CartOfferItem)?.isValid
                    ?: true
                when {
                    isValidA && !isValidB -> -1
                    !isValidA && isValidB -> 1
                    else -> 0
                }
            }

            // Recent items are added after sorting so that they always stay at the end, under
            // their own header, and only if there are any.
            val recentCartItems = getRecentCartItems(componentArray).ifEmpty { null }
            if (recentCartItems != null) {
                componentArray.add(TextHeaderDataModel(
                    resourceText = StringResources.item_reorder_title))
                componentArray.addAll(recentCartItems)
            }
            componentArray
        } else {
            listOf()
        }
    }

    /**
     * Updates the stored product matched by isEqual, then pushes the new quantity to every
     * processor whose target product is equal.
     */
    override fun updateCartProduct(cartProduct: CartProduct) {
        val productToUpdate = cartProducts.find { it.isEqual(cartProduct) }
        productToUpdate?.run {
            quantity = cartProduct.quantity
        }
        updateCartProductQuantity(cartProduct)
    }

    /**
     * Same as updateCartProduct, but for offers, so edits to a merged offer reach the single
     * stored instance.
     */
    override fun updateCartOffer(cartOffer: CartOffer) {
        val offerToUpdate = cartOffers.find { it.isEqual(cartOffer) }
        offerToUpdate?.run {
            quantity = cartOffer.quantity
        }
        updateCartOfferQuantity(cartOffer)
    }

    /**
     * Offers are added before products, and only entries with a positive quantity are sent; the
     * cart is validated once after all additions.
     */
    override fun addReorderProductsToCart() {
        cartOffers.filter { it.quantity > 0 }.forEach {
            cartUseCase.addOffer(it)
        }
        cartProducts.filter { it.quantity > 0 }.forEach {
            cartUseCase.addProduct(it)
        }
        cartUseCase.validateCart(500L, false)
    }

    /**
     * Uses the same positive-quantity test as addReorderProductsToCart, so true means that call
     * would add something.
     */
    override fun hasItemsWithQuantity(): Boolean {
        val hasProducts = cartProducts.any { it.quantity > 0 }
        return hasProducts || cartOffers.any { it.quantity > 0 }
    }

    /**
     * Offer lines are looked up under "productId offer" with a space, plain lines under productId
     * alone; no map gives null.
     */
    private fun getMenuItemForProduct(op: OrderProduct, mapProducts: Map<String, Product>?): Product? {
        return if (op.offer == null) {
            mapProducts?.get(op.productId)
        } else {
            mapProducts?.get("${op.productId} ${op.offer}")
        }
    }

    /**
     * Only product rows already in the list are compared; a recent product that isEqual to any of
     * them is left out.
     */
    private fun getRecentCartItems(componentArray: List<ComponentDataModel>): List<ComponentDataModel> {
        val orderedProducts: MutableList<CartProduct> = mutableListOf()
        val filteredProducts: MutableList<CartProduct> = mutableListOf()
        componentArray.forEach { componentProduct ->
            ((componentProduct as? MenuItemView.DataModel)?.item as? CartProductItem)?.cartProduct?.let {
                orderedProducts.add(it)
            }
        }
        cartUseCase.getRecentCartProducts().forEach { product ->
            if (!orderedProducts.any { recentProduct -> recentProduct.isEqual(product) }) {
                filteredProducts.add(product)
            }
        }
        val cartProductItems: MutableList<ComponentDataModel> = mutableListOf()
        // Each recent product is copied with its own origin name, and the copy
        // joins cartProducts so it is added to the cart once it has a quantity.
        filteredProducts.forEach { product ->
            val cartProduct = product.copy(
                flowOrigin = "item_reorder_reorder"
            )
            cartProducts.add(cartProduct)
            cartProductItems.add(MenuItemView.DataModel(
                item = CartProductItem(
                    cartProduct,
                    false
                )
            ))
        }
        return cartProductItems
    }

    /**
     * Drops the processor for the item's target so the next getFlowable for it creates a fresh
     * one.
     */
    override fun removeFlowable(item: MenuItem, position: Int) {
        getTypeForMenuItem(item)?.let {
            quantityMap.remove(it)
        }
    }

    /**
     * Returns null for any item that is neither a cart product nor a cart offer. Otherwise it
     * reuses or creates the processor and always pushes info built from the item's own snapshot
     * before returning it.
     */
    override fun getFlowable(item: MenuItem, position: Int): Flowable<MaxQuantityInfo>? {
        getTypeForMenuItem(item)?.let { type ->
            val flowable = quantityMap[type] ?: BehaviorProcessor.create<MaxQuantityInfo>()
            quantityMap[type] = flowable
            flowable.onNext(
                when (type) {
                    is QuantityTarget.CartProductItem -> getCartInfoForCartProduct(type.product)
                    is QuantityTarget.CartOfferItem -> getCartInfoForCartOffer(type.offer)
                    else -> MaxQuantityInfo()
                }
            )
            return flowable
        }
        return null
    }

    /**
     * Only cart product and cart offer items map to a quantity target.
     */
    private fun getTypeForMenuItem(item: MenuItem): QuantityTarget? {
        return when (item) {
            is CartProductItem -> QuantityTarget.CartProductItem(item.cartProduct)
            is CartOfferItem -> QuantityTarget.CartOfferItem(item.cartOffer)
            else -> null
        }
    }

    /**
     * Every processor whose offer isEqual to the argument is notified, and the quantity pushed is
     * the argument's.
     */
    private fun updateCartOfferQuantity(cartOffer: CartOffer) {
        quantityMap.forEach { (quantityTarget, quantityFlowable) ->
            (quantityTarget as? QuantityTarget.CartOfferItem)?.offer?.let { candidate ->
                if (candidate.isEqual(cartOffer)) {
                    quantityFlowable.onNext(getCartInfoForCartOffer(cartOffer))
                }
            }
        }
    }

    /**
     * Mirrors updateCartOfferQuantity for products, pushing the argument's quantity with unbounded
     * limits.
     */
    private fun updateCartProductQuantity(cartProduct: CartProduct) {
        quantityMap.forEach { (quantityTarget, quantityFlowable) ->
            (quantityTarget as? QuantityTarget.CartProductItem)?.product?.let { candidate ->
                if (candidate.isEqual(cartProduct)) {
                    quantityFlowable.onNext(
                        getCartInfoForCartProduct(cartProduct)
                    )
                }
            }
        }
    }
}

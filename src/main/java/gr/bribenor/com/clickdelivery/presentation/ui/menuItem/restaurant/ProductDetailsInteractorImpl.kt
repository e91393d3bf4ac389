/*
 * Loads the product for the shop being viewed, once through fetchProduct or again on each shop
 * emission through observeOnViewingShop, and sends every loaded product through updateWithProduct.
 * That step stores the price, sorts tiers, restores the selections, quantity and comment of the
 * cart line being edited, and clamps the quantity against what the cart already holds. Tier,
 * price, quantity and cart-building calls then read the shared mutable fields and fall back to
 * defaults while no product is loaded. init must run before a product arrives, since it refuses
 * once one is set. Tracking methods post events on the EventBus, using empty strings and zeros
 * when product or shop data is missing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant

import app.cart3.CartProduct
import app.cart3.CartValidationState
import app.cart3.ShopViewType
import app.media.Background
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import gr.bribenor.com.clickdelivery.tracker.BasketItemEvent
import gr.bribenor.com.clickdelivery.tracker.ItemAddEvent
import gr.bribenor.com.clickdelivery.tracker.ProductActionEvent
import gr.bribenor.com.clickdelivery.tracker.ProductCartInfo
import gr.bribenor.com.clickdelivery.tracker.ProductCommentInfo
import gr.bribenor.com.clickdelivery.tracker.ProductDetailEvent
import gr.bribenor.com.clickdelivery.tracker.ProductViewEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import product.Product
import product.ProductTier
import product.TierSelection
import org.greenrobot.eventbus.EventBus
import resource.Resource

/**
 * Interactor for the product details screen. It holds the loaded product, the chosen tier options,
 * the quantity, the comment and the price, and turns them into a CartProduct and tracking events.
 */
class ProductDetailsInteractorImpl(
    private val addressUseCase: AddressUseCase,
    private val productUseCase: ProductUseCase,
    private val cartUseCase: CartUseCase,
    private val shopUseCase: ShopUseCase,
    private val eventBus: EventBus
) : ProductDetailsInteractor {

    /**
     * Set by updateQuantity and updateMaximumQuantity, and also from outside through the setter.
     */
    private var maximumQuantityExceeded = false

    override fun isMaximumQuantityExceeded(): Boolean = maximumQuantityExceeded

    override fun setMaximumQuantityExceeded(value: Boolean) {
        maximumQuantityExceeded = value
    }

    /**
     * Turned false only when the cart already holds maxQuantity or more of the product, and reset
     * to true at the start of each updateMaximumQuantity.
     */
    private var shouldHideSnackViewAfterDelay: Boolean = true

    override fun shouldHideSnackViewAfterDelay(): Boolean = shouldHideSnackViewAfterDelay

    /**
     * True when init gets a cart line and isUpdate is not false (null counts as true), or when
     * editAttributePreconditions finds a cart line for a new item code.
     */
    private var isInEditMode: Boolean = false

    override fun isInEditMode(): Boolean = isInEditMode
    /**
     * Copied from the FirebaseEventTracker static at init and cleared there, so a later screen
     * does not reuse it; buildCartProduct gives it first priority.
     */
    private var addToCartFlowOrigin: String? = null
    /**
     * The cart line being edited, or null for a product not yet in the cart; several counts return
     * 0 when it is set.
     */
    private var cartProduct: CartProduct? = null
    /**
     * Only non-negative values are stored, and a non-null value is what makes isInOffer true.
     */
    private var offerLine: Long? = null
    private var comment: String = ""
    private var coverImageUrl: String? = null
    private var product: Product? = null
    private var uuid: String? = null
    private var reminderContainerId: String? = null
    private var shouldHideCartItemsView: Boolean = false

    override fun isGrid(): Boolean = cartUseCase.viewingShop?.info?.view?.type == ShopViewType.GRID

    /**
     * Tier code to the option codes chosen for it. It is replaced on each product load and handed
     * to the product use case when options change.
     */
    private var selectedTierOptionCodesMap: MutableMap<String, List<String>> = HashMap()
    private var quantity = 1
    private var popularUrl: String? = null
    private var productCode: String? = null
    private var productSlug: String? = null
    /**
     * Cached result of the address-list lookup; null until the first lookup completes.
     */
    private var emptyAddresses: Boolean? = null
    private val addressesEmpty: Single<Boolean>
        get() {
            // A selected address answers false without any lookup. Otherwise the cached value is
            // reused, or the address list is fetched, with a failed fetch also counting as false.
            // Because doOnSuccess sits after onErrorReturn, that false is cached as well. The
            // cache is only written once the returned Single is subscribed.
            return if (cartUseCase.selectedAddress() != null) {
                Single.just(false as Boolean)
            } else {
                emptyAddresses?.let { Single.just(it) } ?: run {
                    addressUseCase.getAddressList(null)
                        .map(AddressesEmptyMapper)
                        .onErrorReturn { false }
                        .doOnSuccess { emptyAddresses = it }
                }
            }
        }

    override fun init(
        uuid: String,
        cartProduct: CartProduct?,
        offerLine: Long?,
        popularUrl: String?,
        isUpdate: Boolean?,
        reminderContainerId: String?,
        shouldHideCartItemsView: Boolean
    ): Boolean {
        // Once a product is loaded, a repeated init leaves all state untouched and reports false.
        if (product != null) {
            return false
        }

        this.cartProduct = cartProduct
        isInEditMode = isUpdate != false && cartProduct != null

        // A null offerLine becomes -1 and is skipped, so 0 is stored while -3 or null leave the
        // field as it was.
        if ((offerLine ?: -1L) >= 0L) {
            this.offerLine = offerLine
        }

        // product is always null here because of the guard above, so the cover falls back to the
        // cart line's image when it is not blank.
        setupCoverUrl(product)
        this.uuid = uuid
        this.popularUrl = popularUrl
        this.reminderContainerId = reminderContainerId
        this.shouldHideCartItemsView = shouldHideCartItemsView
        addToCartFlowOrigin = FirebaseEventTracker.addToCartFlowOrigin
        FirebaseEventTracker.addToCartFlowOrigin = null
        return true
    }

    override fun detach() {
        ProductDetailsInteractor.ProductDetailsInteractorDefaults.detach(this)
    }

    override fun observeOnViewingShop(): Flowable<Resource<Product>> {
        // The product code is only used when no slug is set
        val code = if (productCode?.takeIf { productSlug == null } != null) {
            productCode
        } else {
            null
        }
        // Every viewing-shop emission triggers a fresh product request using the stored code,
        // slug, offer line and the cart line's url.
        return cartUseCase.observeOnViewingShop()
            .flatMapSingle {
                productUseCase.getProduct(it.info.id, code, productSlug, offerLine, cartProduct?.url)
            }
            .doOnNext {
                it.data?.let { product ->
                    updateWithProduct(product)
                    setupCoverUrl(product)
                }
            }
    }

    /**
     * Returns an empty list when no product is loaded or isInShortage is true or null, because `!=
     * false` treats null like true.
     */
    override fun getTierDescriptionExtras(productTier: ProductTier): List<String> =
        if (product?.isInShortage != false) {
            listOf()
        } else {
            productTier.getDescriptionExtras(
                selectedTierOptionCodesMap[productTier.code].orEmpty()
            )
        }

    /**
     * Enablement is checked against the option codes chosen across all tiers, not just this one.
     */
    override fun isTierEnabled(
        productTier: ProductTier
    ): Boolean = productTier.canBeEnabled(selectedTierOptionCodesMap.values.flatten())

    /**
     * The bounds apply to the cart total, not to the requested number. For example, with
     * maxQuantity 5 and 3 already in the cart, if getActualQuantity gives 2 the total is 5 and the
     * value is kept; if it gives 3 the total is 6, so quantity stays as it was and the flag is
     * set.
     */
    override fun updateQuantity(quantity: Int) {
        val maxQuantity = product?.maxQuantity ?: Int.MAX_VALUE
        val newOverallQuantity = getOverallQuantity(quantity)

        // A product already in the cart may go down to zero, a new one needs at least one
        if (cartProduct?.run { 0 } ?: 1 <= newOverallQuantity && newOverallQuantity <= maxQuantity) {
            this.quantity = quantity
        }
        // The flag is updated even when the new quantity was rejected.
        maximumQuantityExceeded = newOverallQuantity > maxQuantity
    }

    /**
     * Adds what the cart already holds of this product, as counted by the cart use case with the
     * edited line, to the product's actual quantity for the given count; gives 0 when no product
     * is loaded.
     */
    private fun getOverallQuantity(quantity: Int): Int {
        val currentQuantity =
            product?.run { cartUseCase.getCurrentProductQuantity(this, cartProduct) } ?: 0

        return (product?.getActualQuantity(quantity) ?: 0) + currentQuantity
    }

    /**
     * Storing a comment always posts the comment event with isEdit set to true.
     */
    override fun setProductComment(comment: String) {
        this.comment = comment
        postItemCommentClickedEvent(true)
    }

    override fun getNextEmptyRequiredTier(): TierSelection? = product?.run {
        productUseCase.getNextEmptyRequiredTier(this, selectedTierOptionCodesMap)
        }

    /**
     * Code and slug are kept so that observeOnViewingShop can repeat the same request later; the
     * shop id is null when no shop is being viewed.
     */
    override fun fetchProduct(productCode: String?, productSlug: String?): Single<Resource<Product>> {
        this.productCode = productCode
        this.productSlug = productSlug
        return productUseCase.getProduct(cartUseCase.viewingShop?.info?.id, productCode, productSlug, offerLine, cartProduct?.url)
            .map {
                // Only a successful result changes interactor state. Other results pass through
                // untouched.
                if (it is Resource.Success) {
                    it.data?.let { product ->
                        updateWithProduct(product)
                        setupCoverUrl(product)
                    }
                }
                return@map it
            }
    }

    /**
     * Only the first tier with a matching code is considered, and null is returned if that tier is
     * not enabled.
     */
    override fun findEnabledTierByCode(code: String): TierSelection? {
        return product?.tiers?.firstOrNull { it.code == code && it.canBeEnabled(selectedTierOptionCodesMap.values.flatten()) }?.run {
            toTierObject(this)
        }
    }

    /**
     * Does nothing until a product is loaded; the live selection map is passed to the use case.
     */
    override fun updateSelectedOptionsForTier(tier: ProductTier, selectedOptions: List<String>) {
        product?.run {
            productUseCase.updateSelectedOptionsForTier(
                this,
                selectedTierOptionCodesMap,
                tier,
                selectedOptions
            )
        }
    }

    /**
     * The addresses-empty flag is resolved before the shop's bottom-panel model is requested.
     */
    override fun getBottomPanelData(): Single<RestaurantAvailabilityState> {
        return addressesEmpty.flatMap {
            shopUseCase.getShopBottomPanelDataMapModel(false, it, false, null)
        }
    }

    override fun isShopOpen(): Boolean = cartUseCase.viewingShop?.info?.isOpen == true

    /**
     * Returns null when the cart use case has no cart; the product code passed on may be null.
     */
    override fun getBottomComponents(): Single<Resource<*>>? {
        return cartUseCase.cart()
            ?.flatMap { productUseCase.getBottomComponents(it, product?.code) }
    }

    /**
     * Only a change of item code reloads state: the cart line for that code is looked up, quantity
     * falls back to 1 and edit mode follows whether a line was found.
     */
    override fun editAttributePreconditions(itemCode: String) {
        if (productCode != itemCode) {
            productCode = itemCode
            cartProduct = cartUseCase.getCartProductForItemCode(itemCode)
            quantity = cartProduct?.quantity ?: 1
            isInEditMode = cartProduct != null
        }
    }

    override fun getCoverUrl(): String? = coverImageUrl

    override fun getFetchedProduct(): Product? = product?.copy()

    /**
     * When hideUnavailableTiers is not true every tier is returned; otherwise only enabled tiers
     * whose options are valid for the current selection remain.
     */
    override fun getActiveProductTiers(): List<ProductTier> {
        return product?.tiers?.filter {
            val enabled = isTierEnabled(it)
            product?.hideUnavailableTiers != true || (enabled && it.hasValidOptions(selectedTierOptionCodesMap))
        }.orEmpty()
    }

    override fun supportsProductRecommendations(): Boolean =
        cartUseCase.viewingShop?.info?.supportsProductRecommendations == true

    override fun getOverallQuantity(): Int {
        // Reports 0 while editing a cart line, for quick-add products, inside an offer or when
        // cart items are hidden; otherwise returns the cart count of this product code excluding
        // offers.
        return if (cartProduct != null || product?.isQuickAdd == true || isInOffer() || shouldHideCartItemsView) {
            0
        } else {
            cartUseCase.getProductOverallQuantityWithoutOffers(product?.code)
        }
    }

    override fun isInOffer(): Boolean = offerLine != null

    override fun getProductComment(): String = comment

    override fun getProductDetailsTrackEvent(): BasketItemEvent? {
        return product?.let {
            val viewingShop = cartUseCase.viewingShop
            // Quantity is fixed at 1, and the popular flag is true whenever a popular url was
            // passed to init.
            BasketItemEvent(
                it.trackingProductId,
                it.name,
                1,
                it.price,
                popularUrl != null,
                viewingShop?.info?.id,
                viewingShop?.info?.title,
                it.tracking?.itemVariants.orEmpty(),
                it.tracking?.totalVariants.orEmpty(),
                it.tracking?.discount ?: 0.0
            )
        }
    }

    override fun getProductQuantity(): Int = quantity

    override fun isPriceCalculatedRemotely(): Boolean = product?.needServerCalculation == true

    override fun calculatePrice(): Single<Resource<Double>> {
        return product?.let { product ->
            if (isPriceCalculatedRemotely()) {
                // A missing viewing shop sends -1 as the shop id; the request carries a cart
                // product built from the current selections, quantity and comment.
                val shopId = cartUseCase.viewingShop?.info?.id ?: -1L
                calculateProductPriceRemote(shopId, toCartProduct(product))
            } else {
                calculateProductPriceLocal()
            }
        } ?: Single.just(Resource.Error("Null product"))
    }

    /**
     * The computed price is stored as the unit price, so getPrice and getTotalPrice see it
     * afterwards.
     */
    private fun calculateProductPriceLocal(): Single<Resource<Double>> {
        return product?.let { product ->
            productUseCase.calculatePriceLocal(product, selectedTierOptionCodesMap)
                .map {
                    price = it
                    return@map Resource.Success(price)
                }
        } ?: Single.just(Resource.Error("Null product"))
    }

    private fun calculateProductPriceRemote(
        shopId: Long,
        cartProduct: CartProduct?
    ): Single<Resource<Double>> {
        // The cart product is sent as a one-item list with its tracking removed.
        return cartProduct?.run { listOf(copy(tracking = null)) }?.let {
            productUseCase.calculatePriceRemote(shopId, it).map {
                when {
                    // An error passes through and leaves the stored price unchanged.
                    it is Resource.Error -> it
                    // The remote price covers the whole quantity
                    (it.data ?: 0.0) > 0.0 -> {
                        // For example, 12.0 for a quantity of 3 stores a unit price of 4.0; a zero
                        // or negative total keeps the previous price.
                        price = ((it.data ?: 0.0) / quantity)
                        Resource.Success(price)
                    }
                    else -> Resource.Success(price)
                }
            }
        } ?: Single.just(Resource.Error("Null cartProduct"))
    }

    /**
     * Unit price: it starts at 1.0 and is replaced by each product load and price calculation.
     */
    private var price: Double = 1.0

    override fun getPrice(): Double = price

    override fun isServing(): Boolean = cartUseCase.viewingShop?.info?.isServing ?: false

    override fun getMinimumPrice(): Double? {
        // Null when no product is loaded or every required tier is already filled. Otherwise it
        // takes the larger of the current price and the product's minimumPriceValue, so a price of
        // 3.5 and a minimum of 5.0 give 5.0, and a result that is not positive gives null.
        return product?.run {
            if (getNextEmptyRequiredTier() == null) {
                return null
            }

            val minimumPrice = maxOf(this@ProductDetailsInteractorImpl.price, minimumPriceValue)
            if (minimumPrice > 0) {
                minimumPrice
            } else {
                null
            }
        }
    }

    /**
     * A quantity of 0, such as after updateMaximumQuantity zeroes it, shows the unit price instead
     * of 0: a price of 4.0 and quantity 3 give 12.0, and quantity 0 gives 4.0.
     */
    override fun getTotalPrice(): Double = if (quantity > 0) {
        price * quantity
    } else {
        price
    }

    override fun getOfferUuid(): String? = uuid

    override fun getVariations(): Int {
        // Reports 0 while a cart line is being edited.
        return cartProduct?.run { 0 }
            ?: cartUseCase.getProductVariations(product?.code)
    }

    override fun addProductToCartAndValidate() {
        // Nothing is added while no product is loaded.
        buildCartProduct()?.let {
            cartUseCase.addProductToCartAndValidate(it, isInEditMode)
        }
    }

    override fun buildCartProduct(): CartProduct? {
        // The flow origin is taken in order from the value captured at init, then the one set by
        // the conversion, then the edited line's origin, and finally "list".
        return product?.let {
            val newCartProduct = toCartProduct(it)
            addToCartFlowOrigin
                ?.let { addToCartFlowOrigin -> newCartProduct.copy(flowOrigin = addToCartFlowOrigin) }
                ?: run {
                     if (newCartProduct.flowOrigin != null) {
                         newCartProduct
                     } else {
                         newCartProduct.copy(flowOrigin = cartProduct?.flowOrigin ?: "list")
                     }
                }
        }
    }

    override fun observeCart(): Flowable<CartValidationState> {
        return cartUseCase.observeCartValidation()
    }

    /**
     * Each event method reads the current product and viewing shop, putting empty strings or zeros
     * in place of any missing value.
     */
    override fun postItemDescriptionClickedEvent() {
        val viewingShop = cartUseCase.viewingShop
        eventBus.post(
            ProductCartInfo(
                product?.name ?: "",
                product?.trackingProductId ?: "",
                product?.price ?: 0.0,
                quantity,
                viewingShop?.info?.id ?: 0L,
                viewingShop?.info?.title ?: "",
                viewingShop?.info?.vertical ?: ""
            )
        )
    }

    /**
     * Carries the "product_details" screen name and the currency of the app's default brand
     * country.
     */
    override fun postAttributesCarouselSwipedEvent() {
        val viewingShop = cartUseCase.viewingShop
        eventBus.post(
            ProductViewEvent(
                product?.trackingProductId ?: "",
                product?.name ?: "",
                product?.tracking?.category ?: "",
                product?.tracking?.discount ?: 0.0,
                product?.price ?: 0.0,
                AppConfig.DEFAULT_BRAND_COUNTRY.currency.abbreviation,
                "product_details",
                viewingShop?.info?.id ?: 0L
            )
        )
    }

    override fun postAttributesVariationSwipedEvent(trackingVariant: String) {
        val viewingShop = cartUseCase.viewingShop
        eventBus.post(
            ItemAddEvent(
                product?.trackingProductId ?: "",
                product?.name ?: "",
                product?.tracking?.category ?: "",
                product?.tracking?.discount ?: 0.0,
                product?.price ?: 0.0,
                AppConfig.DEFAULT_BRAND_COUNTRY.currency.abbreviation,
                "product_details",
                trackingVariant,
                viewingShop?.info?.id ?: 0L
            )
        )
    }

    override fun postOnAttributesVariationClickedEvent(itemCode: String) {
        // Uses the first attribute that has a value with this item code and tracking data; if none
        // matches, nothing is posted.
        val (attributeValueTracking, attributeTracking) = product?.attributes?.mapNotNull { attr ->
            attr.values.firstOrNull { it.itemCode == itemCode }?.let { value ->
                val valueTracking = value.tracking ?: return@let null
                Pair(valueTracking, attr.tracking?.itemVariant)
            }
        }?.firstOrNull() ?: return

        val viewingShop = cartUseCase.viewingShop
        eventBus.post(
            ProductDetailEvent(
                product?.trackingProductId ?: "",
                product?.name ?: "",
                product?.tracking?.category ?: "",
                product?.tracking?.discount ?: 0.0,
                product?.price ?: 0.0,
                AppConfig.DEFAULT_BRAND_COUNTRY.currency.abbreviation,
                "product_details",
                attributeTracking,
                attributeValueTracking.productName,
                attributeValueTracking.productId,
                attributeValueTracking.productPrice,
                viewingShop?.info?.id ?: 0L
            )
        )
    }

    /**
     * Only the comment's length is sent, not its text.
     */
    override fun postItemCommentClickedEvent(isEdit: Boolean) {
        val viewingShop = cartUseCase.viewingShop
        eventBus.post(
            ProductCommentInfo(
                product?.name ?: "",
                product?.trackingProductId ?: "",
                product?.price ?: 0.0,
                quantity,
                viewingShop?.info?.id ?: 0L,
                viewingShop?.info?.title ?: "",
                viewingShop?.info?.vertical ?: "",
                comment.length,
                isEdit
            )
        )
    }

    override fun postReportItemTrackEvent(action: String) {
        val viewingShop = cartUseCase.viewingShop
        eventBus.post(
            ProductActionEvent(
                action,
                viewingShop?.info?.id ?: 0L,
                viewingShop?.info?.title ?: "",
                product?.trackingProductId ?: "",
                product?.name ?: "",
                product?.price ?: 0.0
            )
        )
    }

    /**
     * The cover is chosen in order from the first image background asset, then the popular image,
     * then the original image, and last a non-blank cart line image.
     */
    private fun setupCoverUrl(product: Product?) {
        coverImageUrl = product?.assets?.filterIsInstance<Background.Image>()?.firstOrNull()?.url
            ?: (product?.popularImageUrl ?: product?.originalImageUrl ?: cartProduct?.image?.takeIf { !it.isBlank() })
    }

    /**
     * The total counts the cart's holding plus the product's actual quantity for 0. With
     * maxQuantity 5 and 5 already held, quantity becomes 0, the flag is set and the snack view
     * stays visible. With 3 held and quantity 4, the sum of 7 exceeds the limit, so quantity is
     * cut to 2.
     */
    override fun updateMaximumQuantity(product: Product?) {
        val currentProduct = product ?: this.product ?: return
        maximumQuantityExceeded = false
        shouldHideSnackViewAfterDelay = true
        val totalQuantity = getOverallQuantity(0)

        when {
            totalQuantity >= currentProduct.maxQuantity -> {
                quantity = 0
                maximumQuantityExceeded = true
                shouldHideSnackViewAfterDelay = false
            }
            (quantity + totalQuantity) > currentProduct.maxQuantity -> {
                quantity = currentProduct.maxQuantity - totalQuantity
            }
        }
    }

    private fun updateWithProduct(product: Product) {
        // Each load restores the edited line's quantity and comment, overwriting any value set
        // before it.
        this.product = product
        cartProduct?.let {
            quantity = it.quantity
            comment = it.comment.orEmpty()
        }

        price = product.price
        // The price is taken before sorting; the sorted product then replaces the stored one, so
        // the selections below are built on the sorted tiers.
        this.product = productUseCase.sortProductTiers(product)
        initSelectedValues(this.cartProduct)
        // Runs after quantity is restored, so the clamp applies to the cart line's quantity.
        updateMaximumQuantity(product)
    }

    /**
     * Selections come from the edited cart line when there is one; the use case is given null for
     * a new product.
     */
    private fun initSelectedValues(cartProduct: CartProduct?) {
        product ?: return
        selectedTierOptionCodesMap = productUseCase.getSelectedValues(product!!, cartProduct)
    }

    /**
     * The third argument is true when the price is worked out locally.
     */
    private fun toTierObject(productTier: ProductTier): TierSelection {
        return TierSelection(
            selectedTierOptionCodesMap.values.flatten(),
            productTier,
            !isPriceCalculatedRemotely(),
            product?.hideUnavailableTiers ?: false
        )
    }

    /**
     * Parameters default to the current state; a null offer line becomes 0, and the edited line's
     * uuid is passed on, null for a new product.
     */
    private fun toCartProduct(
        product: Product,
        quantity: Int = this.quantity,
        offerLine: Long? = this.offerLine,
        comment: String = this.comment,
        price: Double = this.price,
        selectedTierOptionCodes: Map<String, List<String>> = this.selectedTierOptionCodesMap,
        reminderContainerId: String? = this.reminderContainerId
    ): CartProduct {
        return productUseCase.convertToCartProduct(
            product,
            quantity,
            offerLine ?: 0L,
            comment,
            price,
            selectedTierOptionCodes,
            reminderContainerId,
            cartProduct?.uuid
        ).also {
            // Tracking is copied from the product after conversion; the remote price request
            // strips it again from its own copy.
            it.tracking = product.tracking
        }
    }
}

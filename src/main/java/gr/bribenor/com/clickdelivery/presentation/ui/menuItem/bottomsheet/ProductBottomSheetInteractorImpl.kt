/*
 * Keeps the state of one product at a time. init resets quantity and comment, takes them from an
 * existing cart line when given, and clamps the quantity so the product's total across the cart
 * stays within its maximum. setProductQuantity applies the same limit to later changes.
 * buildCartProduct turns the current state into a cart line, which addProductToCartAndValidate
 * hands to CartUseCase. Shop facts and tracking fields are read from cartUseCase.viewingShop on
 * each call. Product details are fetched through ProductUseCase for the viewed shop.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import app.cart3.CartProduct
import app.cart3.ShopViewType
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import gr.bribenor.com.clickdelivery.tracker.BasketItemEvent
import gr.bribenor.com.clickdelivery.tracker.ProductActionEvent
import gr.bribenor.com.clickdelivery.tracker.ProductCommentInfo
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import details.OrderBundle
import product.Product
import resource.Resource

class ProductBottomSheetInteractorImpl(
    private val productUseCase: ProductUseCase,
    private val cartUseCase: CartUseCase
) : ProductBottomSheetInteractor {

    /**
     * Set only in init.
     */
    override var isInEditMode = false
        private set

    override var isMaximumQuantityExceeded = false

    /**
     * Starts true and is set false only in init, when the cart already holds the product's
     * maximum, so the message stays on screen.
     */
    private var shouldHideSnackViewAfterDelay = true

    override lateinit var product: Product
        private set

    override val productPrice: Double
        get() = product.price

    /**
     * Starts at 1 and is reset to 1 by each init before any cart line or limit is applied.
     */
    private var quantity: Int = 1

    override val productQuantity: Int
        get() = quantity

    override var productComment: String = ""
        private set

    override var offerUuid: String? = null
        private set

    private var cartProduct: CartProduct? = null
    private var addToCartFlowOrigin: String? = null
    private var reminderContainerId: String? = null
    private var offerLine: Long? = null

    override fun shouldHideSnackViewAfterDelay() = shouldHideSnackViewAfterDelay

    override fun init(product: Product, cartProduct: CartProduct?, inEditMode: Boolean?, reminderContainerId: String?, offerUuid: String?, offerLine: Long?) {
        this.product = product
        quantity = 1
        productComment = ""
        this.cartProduct = cartProduct
        // Edit mode needs an existing cart line, and a null inEditMode counts as yes. With a
        // cartProduct, null or true gives edit mode and false does not. Without one, edit mode is
        // always off.
        isInEditMode = inEditMode != false && cartProduct != null
        this.reminderContainerId = reminderContainerId
        // The pending flow origin is taken over once and then cleared
        addToCartFlowOrigin = FirebaseEventTracker.addToCartFlowOrigin
        // Cleared so a later init does not take the same origin again.
        FirebaseEventTracker.addToCartFlowOrigin = null

        // A null offerLine becomes -1 and is skipped, so only zero or positive lines are stored.
        if ((offerLine ?: -1) >= 0) {
            this.offerLine = offerLine
        }
        // A null or empty uuid is not stored.
        if (!offerUuid.isNullOrEmpty()) {
            this.offerUuid = offerUuid
        }
        if (cartProduct != null) {
            quantity = cartProduct.quantity
            productComment = cartProduct.comment ?: ""
        }
        // Passing 0 counts only what the cart already holds of this product. Example with a
        // maximum of 10: a total of 10 gives quantity 0 and sets the exceeded flag. A total of 7
        // with quantity 5 would reach 12, so quantity becomes 3.
        val overallProductQuantity = this.getOverallQuantity(0)
        if (overallProductQuantity >= product.maxQuantity) {
            quantity = 0
            isMaximumQuantityExceeded = true
            shouldHideSnackViewAfterDelay = false
        } else if (quantity + overallProductQuantity > product.maxQuantity) {
            quantity = product.maxQuantity - overallProductQuantity
        }
    }

    override fun postReportItemTrackEvent(action: String) {
        val viewingShop = cartUseCase.viewingShop
        EventBus.getDefault().post(
            ProductActionEvent(
                action,
                viewingShop?.info?.id ?: 0,
                viewingShop?.info?.title ?: "",
                product.trackingProductId,
                product.name,
                product.price
            )
        )
    }

    override fun postItemCommentClickedEvent(touched: Boolean) {
        val viewingShop = cartUseCase.viewingShop
        EventBus.getDefault().post(
            ProductCommentInfo(
                product.name,
                product.trackingProductId,
                product.price,
                quantity,
                viewingShop?.info?.id ?: 0,
                viewingShop?.info?.title ?: "",
                viewingShop?.info?.vertical ?: "",
                productComment.length,
                touched
            )
        )
    }

    override fun isShopOpen() = cartUseCase.viewingShop?.info?.isOpen ?: false

    override fun isGrid() = cartUseCase.viewingShop?.info?.view?.type == ShopViewType.GRID

    override fun buildCartProduct(): CartProduct {
        // offerLine falls back to 0. The flow origin falls back from the tracker origin taken in
        // init, to the cart line's own, to the reminder container, and finally to "list". The
        // existing line's uuid is passed, or null for a new product.
        return productUseCase.convertToCartProduct(
            product,
            quantity,
            offerLine ?: 0,
            productComment,
            product.price,
            HashMap(),
            this.addToCartFlowOrigin ?: cartProduct?.flowOrigin ?: reminderContainerId ?: "list",
            cartProduct?.uuid
        )
    }

    override fun addProductToCartAndValidate() {
        val cartProduct = buildCartProduct()
        cartUseCase.addProductToCartAndValidate(cartProduct, isInEditMode)
    }

    /**
     * True once init has stored a zero or positive offerLine.
     */
    override fun isInOffer() = offerLine != null

    /**
     * Each emission of the viewed shop starts a product fetch for that shop. flatMapSingle may run
     * fetches at once and emits them in completion order.
     */
    override fun observeOnViewingShop(): Flowable<Resource<Product?>> {
        return cartUseCase.observeOnViewingShop()
                .flatMapSingle { shop ->
                    productUseCase.getProduct(shop.info.id, product.code, null, offerLine, cartProduct?.url)
                }
    }

    override fun getProductDescription(): Single<OrderBundle> {
        // Null when no shop is being viewed; it is passed to getProduct as is.
        val id = cartUseCase.viewingShop?.info?.id
        val code = product.code
        return productUseCase.getProduct(id, code, null, offerLine, cartProduct?.url)
                .map(ProductDescriptionMapper)
    }

    override fun setProductComment(comment: String, initial: Boolean) {
        this.productComment = comment
        if (initial.not()) {
            postItemCommentClickedEvent(true)
        }
    }

    override fun setProductQuantity(quantity: Int) {
        val maxQuantity = product.maxQuantity
        val overallProductQuantity = getOverallQuantity(quantity)
        // A product already in the cart may go down to zero
        val minQuantity = if (cartProduct != null) 0 else 1
        // The check uses the cart total, not the requested count. If the cart holds 7, the maximum
        // is 10 and the request brings the total to 11, quantity stays as it was and the flag
        // turns on. A rejected request below the minimum leaves the flag off.
        if (overallProductQuantity in minQuantity..maxQuantity) {
            this.quantity = quantity
        }

        isMaximumQuantityExceeded = overallProductQuantity > maxQuantity
    }

    override fun getProductDetailsTrackEvent(): BasketItemEvent {
        val viewingShop = cartUseCase.viewingShop
        val id = viewingShop?.info?.id
        val title = viewingShop?.info?.title
        val trackingInfo = product.tracking
        val itemVariants = trackingInfo?.itemVariants ?: ""
        val totalVariants = trackingInfo?.totalVariants ?: ""
        val discount = trackingInfo?.discount ?: 0.0

        // The event always reports quantity 1 and false, whatever quantity is chosen.
        return BasketItemEvent(
                product.trackingProductId,
                product.name,
                1,
                product.price,
                false,
                id,
                title,
                itemVariants,
                totalVariants,
                discount
        )
    }

    override fun detach() {
        // Runs the interface's default body, which hands this instance to Detachable's helper.
        super<ProductBottomSheetInteractor>.detach()
    }

    /**
     * What the cart holds of this product, plus the product's actual count for the given quantity.
     */
    private fun getOverallQuantity(quantity: Int) = cartUseCase.getCurrentProductQuantity(product, cartProduct) + product.getActualQuantity(quantity)

    /**
     * A missing description or report URL becomes an empty string, while a missing infoUrl stays
     * null.
     */
    private object ProductDescriptionMapper : Function<Resource<Product?>, OrderBundle> {

        override fun apply(t: Resource<Product?>): OrderBundle =
                OrderBundle(t.data?.description ?: "", t.data?.infoUrl, t.data?.reportUrl ?: "")
    }
}

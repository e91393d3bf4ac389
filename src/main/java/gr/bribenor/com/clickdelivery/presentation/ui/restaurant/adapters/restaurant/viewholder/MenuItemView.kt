/*
 * MenuItemView is a ConstraintLayout row that draws one menu entry from a DataModel whose item may
 * be a product, an offer, a cart product or a cart offer. setDataModel pulls each displayed value
 * from whichever of the four kinds is present, builds a CardProductComponent from them, applies
 * the stored MaxQuantityInfo and then subscribes to a quantity stream from
 * RestaurantAdapter.Callbacks, whose emissions re-run handleInfo on the main thread. handleInfo
 * redraws the cart indicator, quantity view, quick add button and quick add view, and their
 * listeners send commands through customCallbacks while QuickAddListener decides which quick add
 * view is open. The subscription is disposed on detach and rebuilt on attach if it was disposed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.MaxQuantityInfo
import app.action.Action
import app.action.Destination
import app.action.TriggerCommand
import ui.component.CardProductComponent
import app.ui.binding.MenuItemBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddListener
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.tracker.EventOrigin
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.extensions.setProductMaterials
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.search.model.MenuItem
import java.util.UUID
import logging.Logger
import app.mapper2.toViewModel
import offer.Offer
import product.Product
import theme.ThemeHelper
import domain.tooltip.ViewTooltip

/**
 * Row view created with JvmOverloads so it can be built from code or inflated from XML, and
 * implementing TooltipHolder.
 */
class MenuItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), TooltipHolder {

    /**
     * Because uuid is a constructor property with a random default, two DataModels built without
     * an explicit uuid differ under data class equality even for the same item; info is a var that
     * handleInfo overwrites with each new quantity snapshot.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val item: MenuItem,
        var info: MaxQuantityInfo = MaxQuantityInfo()
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * The layout is inflated straight into this ConstraintLayout, so the binding root and this
     * view hold the same children.
     */
    private val binding = MenuItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned only after the payload check in setDataModel, so a payload-only bind keeps the
     * previously bound model.
     */
    var dataModel: DataModel? = null
    /**
     * Rebuilt on every full bind and set to null by clearBoundItem; handleInfo stops early while
     * it is null.
     */
    var component: CardProductComponent? = null

    internal var customCallbacks: RestaurantAdapter.Callbacks? = null
    internal var quickAddCallbacks: QuickAddListener? = null

    /**
     * Read lazily inside listeners so each click reports the adapter position at click time rather
     * than the one at bind time; until setDataModel replaces it, it returns 0.
     */
    internal var bindingAdapterPosition: () -> Int = { 0 }
    private var callbacks: ComponentCallbacks? = null
    private var quantityDisposable: Disposable? = null
    /**
     * Identity hash of this view, passed with the item to getFlowable and removeFlowable so the
     * quantity stream is paired with this particular view instance.
     */
    private val reference: Int = System.identityHashCode(this)

    /**
     * @param dataModel : DataModel
     * @param callbacks : ComponentAdapter callbacks
     * @param customCallbacks : RestaurantAdapter callbacks
     * @param quickAddCallbacks callback invoked when app needs to perform an action on a quick add view.
     * @param bindingAdapterPosition a callback used to return the current position at binding
     *                               adapter.
     */
    fun setDataModel(
        dataModel: DataModel,
        callbacks: ComponentCallbacks?,
        customCallbacks: RestaurantAdapter.Callbacks?,
        quickAddCallbacks: QuickAddListener,
        bindingAdapterPosition: () -> Int,
        payloads: List<Any>?
    ) {
        // All callbacks are stored before the payload check, so even a payload-only bind refreshes
        // them.
        this.callbacks = callbacks
        this.customCallbacks = customCallbacks
        this.quickAddCallbacks = quickAddCallbacks
        this.bindingAdapterPosition = bindingAdapterPosition

        //A boolean payload only updates the quick add view visibility.
        val isHidden = payloads?.firstOrNull() as? Boolean
        // Only the first payload is checked: payloads of [true] call handleQuickAddViewVisibility
        // with visible = true and return, leaving dataModel, component and the subscription
        // untouched, while a null, empty or non-Boolean first payload falls through to a full
        // bind.
        if (isHidden != null) {
            binding.quickAddView.let {
                quickAddCallbacks.handleQuickAddViewVisibility(
                    quickAddView = it,
                    visible = isHidden,
                    position = bindingAdapterPosition()
                )
            }
            return
        }

        this.dataModel = dataModel

        /**
         * Retrieve all possible entries for each kind of selectable object.
         */
        val item = dataModel.item
        // Each cast yields null unless the item is that kind, so the ?: chains below take each
        // value from whichever kind the item is and fall through the null ones.
        val productItem = item as? MenuItem.ProductItem
        val offerItem = item as? MenuItem.OfferItem
        val cartProductItem = item as? MenuItem.CartProductItem
        val cartOfferItem = item as? MenuItem.CartOfferItem

        val product = productItem?.product
        val offer = offerItem?.offer
        val cartProduct = cartProductItem?.cartProduct
        val cartOffer = cartOfferItem?.cartOffer

        // A null title from getTitle is shown and stored in the component as an empty string.
        val title = getTitle(
            product = product,
            offer = offer,
            cartProduct = cartProduct,
            cartOffer = cartOffer
        ) ?: ""

        binding.textViewProductTitle.setTranslatableText(title)

        //Retrieve description and materials depending on the item type.
        val description = product?.description ?: offer?.description
        binding.textViewProductDescription.setupDescription(
            description = description,
            cartProduct = cartProduct,
            cartOffer = cartOffer
        )

        //Comments only exist for cartItems.
        binding.textViewProductComments.setupComments(cartProduct?.comment)

        //Retrieve all possible prices for each kind of item and choose the first non-null price.
        val price: Double = product?.price
            ?: offer?.price
            ?: cartProduct?.price
            ?: cartOffer?.price
            ?: 0.0

        // The minimum price exists only for products and offers, so cart items always go through
        // the numeric price path.
        val minPrice = product?.minimumPrice ?: offer?.minimumPrice
        binding.textViewProductPrice.setupPrice(price, minPrice)

        //Retrieve all possible image for each kind of item choose the first non-null URL.
        val image: String? = product?.popularImageUrl
            ?: product?.menuImageUrl
            ?: offer?.menuImageUrl
            ?: cartProduct?.image
            ?: cartOffer?.offer?.menuImageUrl

        val blurHash = product?.menuBlurHash ?: offer?.menuBlurHash ?: cartOffer?.offer?.menuBlurHash
        // A product is enabled only when isInShortage is explicitly false; a null isInShortage
        // falls to the later branches, which are all null for a product, so the row counts as
        // disabled.
        val isEnabled = when {
            product?.isInShortage == false -> true
            offer?.isAvailable == true -> true
            cartProductItem?.isValid == true -> true
            cartOfferItem?.isValid == true -> true
            else -> false
        }

        // setupImage expects the disabled flag, hence the negation.
        binding.imageViewProduct.setupImage(!isEnabled, blurHash, image)

        /**
         * Show the item badge, or the unavailable badge for a disabled cart item.
         */
        binding.badge.setupBadge(
            product = product,
            offer = offer,
            cartProduct = cartProduct,
            cartOffer = cartOffer,
            isEnabled = isEnabled
        )

        // Changes the background only for a disabled item; an enabled item leaves whatever
        // background the row already has.
        binding.root.setupBackgroundColor(isEnabled)

        /**
         * Depending on the item enabled status, its content will either be primary or secondary colored.
         */
        val textColorId = if (isEnabled) {
            ColorResources.colorTextPrimary
        } else {
            ColorResources.colorTextSecondary
        }

        binding.setupTextColors(textColorId)

        // Disabled rows reject taps; this is set before the listeners are attached.
        binding.root.isClickable = isEnabled

        /**
         * Retrieve the product code and offer id and choose the first non-null.
         */
        val type = when {
            product != null -> CardProductComponent.ItemType.Product(productCode = product.code)
            offer != null -> CardProductComponent.ItemType.Offer(offerId = offer.id)
            cartProduct != null -> CardProductComponent.ItemType.Product(productCode = cartProduct.productId)
            else -> cartOffer?.offer?.let { CardProductComponent.ItemType.Offer(offerId = it.id) } ?: run {
                clearBoundItem()
                return
            }
        }

        binding.root.setupClickListeners()
        // Reapplied after the listeners are attached so a disabled item stays non-clickable
        // whatever state the listener setup leaves behind.
        binding.root.isClickable = isEnabled

        val badge = product?.badge ?: offer?.badge ?: cartProduct?.badge ?: cartOffer?.offer?.badge
        val originalBlurHash = product?.originalBlurHash
            ?: offer?.originalBlurHash
            ?: cartOffer?.offer?.originalBlurHash

        val priceWithoutDiscount = product?.priceWithoutDiscount ?: offer?.priceWithoutDiscount ?: 0.0
        val metric = product?.metricDescription
            ?: offer?.metricUnitDescription
            ?: cartProduct?.metricDescription
            ?: cartOffer?.offer?.metricUnitDescription

        val products: List<CardProductComponent> = emptyList()

        // Quick add is allowed only when the product or cart product explicitly says so; offers
        // and cart offers never set it here.
        val isQuickAddAllowed = product?.isQuickAddItem == true || cartProduct?.isQuickAdd == true
        val commandMode = CardProductComponent.CommandMode.CLIENT
        // Items that do not state it are treated as counting towards the minimum order.
        val excludedFromMinimumOrder = product?.excludedFromMinimumOrder
            ?: cartProduct?.excludedFromMinimumOrder
            ?: false
        // Comments are allowed by default when neither the product nor the cart product states
        // otherwise.
        val allowComments = product?.allowComments ?: cartProduct?.allowComments ?: true
        val minPriceString = product?.minimumPrice
        val skipAddToBasket = false
        val showDiscount = product?.showDiscount ?: offer?.showDiscount ?: false

        /*
         * Save the current component, used by the quantity and quick add actions.
         */
        component = CardProductComponent(
            uuid = "",
            parent = null,
            events = null,
            componentList = null,
            tooltip = null,
            insets = null,
            style = null,
            name = title,
            description = description,
            price = price,
            fullPrice = priceWithoutDiscount,
            metricUnitDescription = metric,
            imageUrl = image,
            imagesBlurHash = originalBlurHash,
            badge = badge,
            tags = emptyList(),
            shopId = null,
            quickAdd = isQuickAddAllowed,
            maxItemCount = 0,
            quantity = 0,
            commandMode = commandMode,
            type = type,
            eventClickOrigin = "shop_profile",
            eventAddToCartClickOrigin = "shop_profile",
            excludedFromMov = excludedFromMinimumOrder,
            allowComments = allowComments,
            isAvailable = isEnabled,
            minimumPrice = minPriceString,
            quickFilterException = false,
            showDiscount = showDiscount
        )

        /*
         * Apply data model info to the product to check default information directly.
         */
        handleInfo(dataModel.info, fillValue = true)

        // Just before this, handleInfo ran with fillValue true, which skips its same-info check
        // because the argument is the stored dataModel.info itself; the subscription started here
        // then feeds later quantity changes into handleInfo.
        setupFlowable()
    }

    /**
     * The touch listener and the click listener both read the current dataModel and callbacks at
     * event time, so a rebind changes their behaviour without reattaching them.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun ViewGroup.setupClickListeners() {
        //Setup the onTouch listener for the parent view.
        this.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                Logger.debug("onTouch: ${view.id} -> [${bindingAdapterPosition()}]")
                //Hide any opened quickAddView before the click is handled.
                quickAddCallbacks?.hideQuickAddViews()
            }

            // Returning false leaves the touch unconsumed, so the click listener below still
            // receives the tap after quick add views are hidden on ACTION_DOWN.
            return@setOnTouchListener false
        }

        //Setup the onClick listener for the parent view.
        this.singleClick {
            // Nothing happens on a tap before the first full bind.
            val item = dataModel?.item ?: return@singleClick

            val productItem = item as? MenuItem.ProductItem
            val offerItem = item as? MenuItem.OfferItem

            // The cart product is reported with the latest quantity from the stream, or 0 when
            // none arrived, rather than the quantity it was bound with.
            val cartProduct = (item as? MenuItem.CartProductItem)?.cartProduct
                ?.copy(
                    quantity = dataModel?.info?.quantity ?: 0
                )

            val product = productItem?.product
            val offer = offerItem?.offer

            // Products and offers save the list position for restoring scroll; cart products only
            // report the selection, and cart offers do nothing on tap.
            product?.let {
                customCallbacks?.onMenuItemSelected(it)
                customCallbacks?.saveProductIndexToCache(bindingAdapterPosition())
            }

            offer?.let {
                customCallbacks?.onOfferSelected(it)
                customCallbacks?.saveProductIndexToCache(bindingAdapterPosition())
            }

            cartProduct?.let {
                customCallbacks?.onCartItemSelected(it)
            }
        }
    }

    /**
     * Re-emissions equal to the stored info are ignored unless fillValue forces a redraw; for
     * example, a stream repeating quantity 2 for an unchanged item redraws nothing.
     */
    private fun handleInfo(info: MaxQuantityInfo, fillValue: Boolean = false) {
        if (info == dataModel?.info && !fillValue) {
            Logger.debug("Quantity Callbacks -> MenuItemViewHolder -> same info quantity = ${info.quantity}, name = ${dataModel?.item?.name}")
            return
        }

        Logger.debug("Quantity Callbacks -> MenuItemViewHolder -> handleInfo quantity = ${info.quantity}, name = ${dataModel?.item?.name}")

        // The info is stored before the component check, so it is kept even when clearBoundItem
        // has left no component to draw.
        dataModel?.info = info
        val currentComponent = component ?: return
        val item = dataModel?.item ?: return

        Logger.debug("Quantity Callbacks -> MenuItemViewHolder -> did not return , name = ${item.name}")

        //We should setup the cartIndicator only if an item is available.
        if (info.quantity > 0 && currentComponent.isAvailable) {
            setupCartIndicator(true)
        } else {
            setupCartIndicator(false)
        }

        /**
         * If the image is null or empty, this means the layout states that there is
         * no image associated with the current product.
         */
        val hasNoImage = currentComponent.imageUrl.isNullOrEmpty()

        /**
         * A cartItem can either be a cart product item or a cart offer item.
         */
        val cartProduct = (item as? MenuItem.CartProductItem)?.cartProduct
        val cartOffer = (item as? MenuItem.CartOfferItem)?.cartOffer
        val offer = (item as? MenuItem.OfferItem)?.offer

        binding.quantityView.setupQuantity(
            quantity = info.quantity,
            item = item,
            hasVariations = info.hasVariations,
            hasNoImage = hasNoImage,
            isAvailable = currentComponent.isAvailable
        )

        //handle quickAdd details.
        binding.quickAddImageView.apply {
            // The quick add button shows only while the item is not in the cart, is available and
            // is not an offer that forces quick subscription; with quantity 2 it is hidden and the
            // quantity view takes its place.
            this.visibility = if (info.quantity == 0 && currentComponent.isAvailable && !(offer?.forceQuickSubscription == true)) {
                View.VISIBLE
            } else {
                View.GONE
            }

            handleVerticalPositioning(this, hasNoImage)

            // The listener is replaced on every handleInfo call, so it always captures the latest
            // info, component and cart item.
            singleClick {
                /**
                 * If the max quantity of the cart product is 0, report that the
                 * maximum quantity has been reached.
                 */
                if (cartProduct != null && cartProduct.maxQuantity == 0) {
                    quickAddCallbacks?.hideQuickAddViews()

                    FirebaseEventTracker.addToCartFlowOrigin = EventOrigin.QUICK_ADD.eventOrigin

                    customCallbacks?.executeCommand(
                        TriggerCommand(
                            null,
                            null,
                            action = Action.MaxQuantityReached(
                                quantity = info.maxQuantitySnackView,
                                productName = info.maxQuantityProductName,
                                productId = item.id
                            )
                        )
                    )
                    /**
                     * Otherwise, add the current product or the cartItem with its default quantity.
                     */
                } else if ((currentComponent.quickAdd && item.quickAddIsEnabled) || cartProduct != null || cartOffer != null) {
                    quickAddCallbacks?.showQuickAddView(bindingAdapterPosition())

                    sendUpdateQuantityCommand(
                        currentComponent,
                        cartProduct,
                        cartOffer,
                        1
                    )

                } else {
                    //Otherwise, open the item details.
                    quickAddCallbacks?.hideQuickAddViews()

                    customCallbacks?.executeCommand(Destination.ItemDetails(currentComponent))
                    customCallbacks?.saveProductIndexToCache(bindingAdapterPosition())
                }
            }
        }

        //handle quickAddView interaction with its children.
        binding.quickAddView.apply {
            handleVerticalPositioning(view = this, hasNoImage = hasNoImage)

            // The compact quick add view gets a fresh view model and callbacks on each handleInfo
            // call, starting from the current quantity and its limits.
            setViewModel(
                viewModel = CompactQuickAddView.QuantityViewModel(
                    quantity = info.quantity,
                    maxQuantityInfo = info
                ),
                callbacks = object : CompactQuickAddView.QuantityCallbacks {
                    override fun onQuantityUpdated(quantity: Int) {
                        // Only positive quantities are sent here; going to zero is reported
                        // through onNoQuantity, which sends 0 and hides the view.
                        if (quantity > 0) {
                            Logger.debug("[ITEM_QUANTITY] Item > onQuantityUpdated @  -> ${currentComponent.name} x $quantity")
                            sendUpdateQuantityCommand(currentComponent, cartProduct, cartOffer, quantity)

                            quickAddCallbacks?.scheduleQuickAddViewDismissal(bindingAdapterPosition())
                        }
                    }

                    override fun onNoQuantity() {
                        Logger.debug("[ITEM_QUANTITY] Item > onNoQuantity [DELETE] @ -> ${currentComponent.name}")
                        quickAddCallbacks?.hideQuickAddViews()
                        sendUpdateQuantityCommand(currentComponent, cartProduct, cartOffer, 0)
                    }

                    override fun onMaxQuantityReached(maxQuantityInfo: MaxQuantityInfo) {
                        Logger.debug("[ITEM_QUANTITY] Item > onMaxQuantityReached @-> ${currentComponent.name} - ${maxQuantityInfo.maxQuantitySnackView}")

                        // The max-quantity message is sent only when a positive limit exists, but
                        // the dismissal of the quick add view is scheduled in both cases.
                        if (maxQuantityInfo.maxQuantity > 0) {
                            FirebaseEventTracker.addToCartFlowOrigin = EventOrigin.QUICK_ADD.eventOrigin

                            customCallbacks?.executeCommand(
                                TriggerCommand(
                                    null,
                                    null,
                                    action = Action.MaxQuantityReached(
                                        quantity = maxQuantityInfo.maxQuantitySnackView,
                                        productName = maxQuantityInfo.maxQuantityProductName,
                                        productId = item.id
                                    )
                                )
                            )
                        }

                        quickAddCallbacks?.scheduleQuickAddViewDismissal(bindingAdapterPosition())
                    }
                }
            )
        }
    }

    /**
     * Centers the view vertically when there is no image, otherwise aligns it to the bottom.
     */
    private fun handleVerticalPositioning(view: View, hasNoImage: Boolean) {
        // The current constraints are cloned before the bias is changed, so only the vertical bias
        // of the given view differs after applyTo: 0.5 centres it in a row without an image, 1.0
        // pins it to the bottom.
        val viewRoot = binding.viewRoot
        ConstraintSet().apply {
            clone(viewRoot)
            setVerticalBias(view.id, if (hasNoImage) 0.5f else 1.0f)
            applyTo(viewRoot)
        }
    }

    /**
     * Every quantity change from the row, whether add, update or remove, goes through this
     * command, with the cart item passed along when the row stands for one.
     */
    private fun sendUpdateQuantityCommand(
        component: CardProductComponent,
        cartProduct: CartProduct? = null,
        cartOffer: CartOffer?,
        quantity: Int
    ) {
        // update the quantity for products/offers by sending a command
        customCallbacks?.executeCommand(
            TriggerCommand(
                null,
                null,
                action = Action.QuantityUpdated(
                    component = component.copy(eventClickOrigin = "quick_add"),
                    cartProduct = cartProduct,
                    cartOffer = cartOffer,
                    quantity = quantity
                )
            )
        )

        // save product index in case of a product component
        if (component.type is CardProductComponent.ItemType.Product) {
            customCallbacks?.saveProductIndexToCache(bindingAdapterPosition())
        }
    }

    private fun TextView.setupDescription(
        description: String?,
        cartProduct: CartProduct?,
        cartOffer: CartOffer?
    ) {
        // Cart items get up to 4 lines, since they list selected products or materials; menu items
        // get 2.
        maxLines = if (cartOffer != null || cartProduct != null) 4 else 2

        // Text is cleared first so a recycled row does not keep the previous item's description.
        text = null

        /**
         * If this viewHolder represents an offer, we have to concatenate the list of its contained
         * products.
         */
        if (cartOffer != null) {
            // Null and empty product names are dropped and the rest are joined one per line; a
            // null products list hides the view, while an empty list yields an empty string and
            // keeps it visible.
            val selectedProducts =
                cartOffer.products?.map { it.name }?.filter { !it.isNullOrEmpty() }
                    ?.joinToString("\n")
            if (selectedProducts != null) {
                text = selectedProducts
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }

        } else if (cartProduct != null) {
            if (!cartProduct.materials.isNullOrEmpty()) {
                setProductMaterials(cartProduct)
            } else {
                visibility = View.GONE
            }
        } else {
            // TextUtils.isEmpty treats both null and an empty string as no description.
            if (TextUtils.isEmpty(description)) {
                visibility = View.GONE
            } else {
                description?.let { setTranslatableText(it) }
                visibility = View.VISIBLE
            }
        }
    }

    private fun TextView.setupPrice(price: Double, minPrice: String?) {
        // A minimum price string takes precedence over the numeric price; without one, a price of
        // 4.5 is formatted by setProductPrice, and a price of 0.0 hides the view.
        if (!minPrice.isNullOrEmpty()) {
            text = minPrice
            visibility = View.VISIBLE
        } else if (price > 0.0) {
            setProductPrice(price)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    private fun ImageView.setupImage(
        isDisabled: Boolean,
        blurHash: String?,
        image: String?
    ) {
        // The image is loaded with the disabled flag and the main background colour in both colour
        // slots; with no URL the view is hidden, which handleInfo then reads as a row without an
        // image.
        if (!image.isNullOrEmpty()) {
            loadRectImage(
                image,
                isDisabled,
                blurHash,
                ColorResources.colorMainBackground,
                ColorResources.colorMainBackground
            )
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    private fun TextBadgeView.setupBadge(
        product: Product?,
        offer: Offer?,
        cartProduct: CartProduct?,
        cartOffer: CartOffer?,
        isEnabled: Boolean
    ) {
        // Hidden first, so every path that does not show a badge, including the early return,
        // leaves it hidden.
        visibility = View.GONE

        // Only disabled cart items get the unavailable badge; disabled menu products and offers
        // still show their own badge, if any.
        if ((cartProduct != null || cartOffer != null) && !isEnabled) {
            setBudgeType(TextBadgeView.BadgeType.UNAVAILABLE)
            visibility = View.VISIBLE

        } else {
            /**
             * Retrieve the current product or offer badge and choose the first non-null.
             */
            val badge = product?.badge
                ?: offer?.badge
                ?: cartProduct?.badge
                ?: cartOffer?.offer?.badge

            val badgeViewModel = badge?.let {
                it.toViewModel()
            } ?: return

            // A badge whose view model has no title stays hidden.
            if (!badgeViewModel.title.isNullOrEmpty()) {
                createCustomBadge(
                    title = badgeViewModel.title,
                    fontColor = badgeViewModel.fontColor,
                    backgroundColor = badgeViewModel.backgroundColor,
                    icon = badgeViewModel.icon,
                    iconWidth = badgeViewModel.iconWidth
                )

                visibility = View.VISIBLE
            }
        }
    }

    private fun TextView.setupComments(comment: String?) {
        if (TextUtils.isEmpty(comment)) {
            visibility = View.GONE
        } else {
            // The comment is inserted into the comments placeholder string resource.
            text = resources.getString(StringResources.comments_placeholder, comment)
            visibility = View.VISIBLE
        }
    }

    /**
     * The quantity view may be null in the binding, so this extension takes a nullable receiver
     * and does nothing in that case.
     */
    private fun ProductQuantityView?.setupQuantity(
        quantity: Int,
        item: MenuItem?,
        hasVariations: Boolean,
        hasNoImage: Boolean,
        isAvailable: Boolean
    ) {
        if (this == null) return

        // The quantity is shown and editable only for an available item already in the cart.
        if (quantity > 0 && isAvailable) {
            setQuantity(quantity)
            setEditable(true)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }

        handleVerticalPositioning(view = this, hasNoImage = hasNoImage)

        this.singleClick {
            // Items with variations open a bottom sheet listing their cart entries; for cart items
            // both the product code and the offer id are null here. Items without variations open
            // the quick add view.
            if (hasVariations) {
                quickAddCallbacks?.hideQuickAddViews()

                customCallbacks?.executeCommand(
                    TriggerCommand(
                        emptyList(),
                        emptyList(),
                        action = Action.CartItemsBottomSheet(
                            productCode = (item as? MenuItem.ProductItem)?.product?.code,
                            offerId = (item as? MenuItem.OfferItem)?.offer?.id,
                            false
                        )
                    )
                )
            } else {
                /**
                 * Without variations, show the quickAddView.
                 */
                quickAddCallbacks?.showQuickAddView(bindingAdapterPosition())
            }
        }
    }

    /**
     * @param product is a product item.
     * @param offer is an offer item.
     * @param cartProduct is a cart product item.
     * @param cartOffer is a cart offer item.
     * @return the title of the item which depends on its type.
     */
    private fun getTitle(
        product: Product?,
        offer: Offer?,
        cartProduct: CartProduct?,
        cartOffer: CartOffer?
    ): String? {

        // A cart offer whose inner offer has a null or empty title gets the generic offer string;
        // otherwise the order is product name, offer title, cart product name, then the cart
        // offer's own title.
        return when {
            cartOffer != null && cartOffer.offer?.title.isNullOrEmpty() -> context.getString(StringResources.offer)
            product?.name != null -> product.name
            offer != null -> offer.title
            cartProduct?.name != null -> cartProduct.name
            else -> cartOffer?.offer?.title
        }
    }

    /**
     * Title and price take the enabled or disabled colour, while the description always uses the
     * secondary colour.
     */
    private fun MenuItemBinding.setupTextColors(textColorId: Int) {
        textViewProductTitle.setTextColor(
            ThemeHelper.getThemeColor(
                textViewProductTitle.context,
                textColorId
            )
        )

        textViewProductPrice.setTextColor(
            ThemeHelper.getThemeColor(
                textViewProductPrice.context,
                textColorId
            )
        )

        val secondaryTextColor = ColorResources.colorTextSecondary

        textViewProductDescription.setTextColor(
            ThemeHelper.getThemeColor(
                textViewProductDescription.context,
                secondaryTextColor
            )
        )
    }

    /**
     * Applies a background color depending on the current product status.
     */
    private fun ViewGroup.setupBackgroundColor(isEnabled: Boolean) {
        // Enabled items return without touching the background.
        if (isEnabled) return

        setBackgroundColor(
            ThemeHelper.getThemeColor(
                this.context,
                gr.bribenor.com.clickdelivery.ColorResources.colorMainBackground
            )
        )
    }

    /**
     * Drops the component and quantity subscription left from an earlier bind and hides the views
     * whose listeners still refer to it.
     */
    private fun clearBoundItem() {
        // The disposable is disposed but not cleared, so onAttachedToWindow will subscribe again
        // for the current dataModel; handleInfo then only stores the info because component is
        // null.
        component = null
        quantityDisposable?.dispose()
        setupCartIndicator(false)
        binding.quantityView?.visibility = View.GONE
        binding.quickAddImageView.visibility = View.GONE
    }

    /**
     * Public, and also called by handleInfo and clearBoundItem to follow the current quantity.
     */
    fun setupCartIndicator(isVisible: Boolean) {
        binding.cartIndicator.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setupFlowable() {
        // Any previous subscription is disposed first; if there is no dataModel the method returns
        // after that, leaving the old disposable disposed.
        quantityDisposable?.dispose()
        // Emissions are moved to the main thread because handleInfo changes views; an error is
        // only logged, and under RxJava rules it also ends the subscription.
        quantityDisposable = customCallbacks?.getFlowable(dataModel?.item ?: return, reference)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = { Logger.error(it) },
                onNext = ::handleInfo
            )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        Logger.debug("Quantity Callbacks -> MenuItemViewHolder -> resetQuantityDisposable name = ${dataModel?.item?.name}")

        // Resubscribes only when a subscription existed and was disposed; a view that never
        // subscribed stays without one.
        if (quantityDisposable?.isDisposed == true) {
            setupFlowable()
        }
    }

    override fun onDetachedFromWindow() {
        Logger.debug("Quantity Callbacks -> MenuItemViewHolder -> dispose name = ${dataModel?.item?.name}")
        // The stream is released for this item and this view's reference before the local
        // subscription is disposed.
        dataModel?.item?.let { customCallbacks?.removeFlowable(it, reference) }
        quantityDisposable?.dispose()
        super.onDetachedFromWindow()
    }
}

/*
 * A list-style product card that inflates its own layout and hands its title, description,
 * quantity and compact quick-add views to the ProductCardView base; the tag, variation and metric
 * views are declared absent. Quantity info enters through handleQuickAddView, which calls
 * handleInfo; handleInfo stores the info on the shared dataModel, rebuilds the quantity display
 * and wires quick-add clicks to quantity commands or item-details navigation. Images load through
 * loadRectImage, and for models flagged quickFilterException a successful load re-anchors the info
 * layout to the image barrier. Badge and description are sized inside doOnPreDraw from measured
 * heights, so they only show once layout has run.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import app.action.Action
import app.action.Destination
import app.action.TriggerCommand
import app.cart3.MaxQuantityInfo
import app.ui.binding.ViewCardProductListBinding
import logging.Logger
import badge.Badge
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.tracker.EventOrigin
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPriceBeforeDiscount
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import ui.component.CardProductComponent

class CardProductListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProductCardView(context, attributeSet, defStyleAttr) {

    /**
     * The binding is created with attachToParent true, so the card layout becomes a child of this
     * view. It must stay above the overridden view properties, because Kotlin runs property
     * initializers in declaration order and those properties read from it.
     */
    private val binding = ViewCardProductListBinding.inflate(LayoutInflater.from(context), this, true)

    override val titleTextView: TextView = binding.textViewProductTitle
    override val descriptionView: TextView = binding.textViewProductDescription
    override val quantityView: ProductQuantityView = binding.quantityView
    override val quickAddViewCompact: CompactQuickAddView = binding.quickAddView
    /**
     * These are typed Nothing? and fixed at null, so this card never supplies a tag, variations or
     * metric-description view to the base class.
     */
    override val tagImageView: Nothing? = null
    override val variationsView: Nothing? = null
    override val metricDescriptionTextView: Nothing? = null


    /**
     * Info equal to the stored dataModel info is skipped unless a loader is requested. For
     * example, the same MaxQuantityInfo delivered twice without a loader only logs and returns,
     * and no listeners are rebound.
     */
    override fun handleInfo(it: MaxQuantityInfo, withLoader: Boolean) {
        val isEqual = it == dataModel?.info
        if (isEqual && !withLoader) {
            Logger.log("Quantity Callbacks -> MenuItemViewHolder -> same info quantity = ${it.quantity}, name = ${item?.name}")
            return
        }

        // The compact quick-add view is hidden while a loader is shown. The setViewModel call
        // further down gives it new data but does not show it again.
        if (withLoader) binding.quickAddView.isVisible = false

        Logger.log("Quantity Callbacks -> MenuItemViewHolder -> handleInfo quantity = ${it.quantity}, name = ${item?.name}")
        // The info is stored before the component and item checks, so the model is updated even
        // when binding stops early below.
        dataModel?.info = it

        val component = this.component ?: return

        Logger.log("Quantity Callbacks -> MenuItemViewHolder -> did not return , name = ${item?.name}")

        val quantityView = binding.quantityView
        val item = item ?: return
        setupQuantity(
            quantityView,
            it.quantity,
            item,
            it.hasVariations,
            component.isAvailable
        )

        val quickAddImageView = binding.quickAddImageView.apply {
            // The add icon shows only when nothing is in the cart, the component is available and
            // the card uses the default background. For example, quantity 2 hides it and leaves
            // the quantity view to display the count.
            isVisible = it.quantity == 0 && component.isAvailable && dataModel?.defaultBackground == true
            singleClick {

                // Both the component's quickAdd flag and the item's quickAddIsEnabled must be
                // true. Then the compact view opens at this adapter position and a quantity of 1
                // is sent; otherwise other quick-add views close and navigation goes to the item
                // details, caching the position.
                if (component.quickAdd && this@CardProductListView.item?.quickAddIsEnabled == true) {
                    quickAddCallbacks?.showQuickAddView(bindingAdapterPosition())
                    sendUpdateQuantityCommand(component, 1)
                } else {
                    quickAddCallbacks?.hideQuickAddViews()
                    callbacks?.executeCommand(Destination.ItemDetails(component))
                    customCallbacks?.saveProductIndexToCache(bindingAdapterPosition())
                }
            }
        }

        // Clicks need both isAvailable and enabled, while the icon's visibility above checks only
        // isAvailable, so a visible icon can still be unclickable.
        quickAddImageView.isClickable = component.isAvailable && component.enabled

        binding.quickAddView.setViewModel(
            viewModel = CompactQuickAddView.QuantityViewModel(it.quantity, it),
            callbacks = object : CompactQuickAddView.QuantityCallbacks {

                override fun onNoQuantity() {
                    Logger.log("[ITEM_QUANTITY] Item > onNoQuantity [DELETE] @ -> ${component.name}")
                    quickAddCallbacks?.hideQuickAddViews()
                    // Reaching zero removes the item by sending quantity 0 and closes any open
                    // quick-add views.
                    sendUpdateQuantityCommand(component, 0)
                }

                override fun onMaxQuantityReached(maxQuantityInfo: MaxQuantityInfo) {
                    Logger.log("[ITEM_QUANTITY] Item > onMaxQuantityReached @-> ${component.name} - ${maxQuantityInfo.maxQuantitySnackView}")
                    // The MaxQuantityReached action is only triggered for a positive maxQuantity.
                    // The dismissal below is scheduled either way.
                    if (maxQuantityInfo.maxQuantity > 0) {
                        FirebaseEventTracker.addToCartFlowOrigin = EventOrigin.QUICK_ADD.eventOrigin
                        callbacks?.executeCommand(
                            TriggerCommand(
                                null,
                                null,
                                action = Action.MaxQuantityReached(
                                    quantity = maxQuantityInfo.maxQuantitySnackView,
                                    productName = maxQuantityInfo.maxQuantityProductName,
                                    productId = this@CardProductListView.item?.id,
                                )
                            )
                        )
                    }
                    quickAddCallbacks?.scheduleQuickAddViewDismissal(bindingAdapterPosition())
                }

                override fun onQuantityUpdated(qty: Int) {
                    // Updates to zero or below are ignored here; removal goes through onNoQuantity
                    // instead.
                    if (qty > 0) {
                        Logger.log("[ITEM_QUANTITY] Item > onQuantityUpdated @ -> ${component.name} x $qty")
                        sendUpdateQuantityCommand(component, qty)
                        quickAddCallbacks?.scheduleQuickAddViewDismissal(bindingAdapterPosition())
                    }
                }
            }
        )
        binding.quickAddView.isClickable = component.isAvailable && component.enabled
    }

    override fun handleQuickAddView(
        parentUUID: String,
        it: ProductCardDataModel?,
        withLoader: Boolean
    ) {
        // Info handling and setupFlowable run only when the model carries info, and always in this
        // order.
        it?.info?.let { info ->
            handleInfo(info, withLoader)
            setupFlowable()
        }

        it?.component?.let { component ->
            binding.root.singleClick {
                callbacks?.onClick(parentUUID)
                // The command mode is read from the view's current component at click time. The
                // navigation target, however, is the component captured when this listener was
                // set.
                if (this@CardProductListView.component?.commandMode == CardProductComponent.CommandMode.CLIENT) {
                    customCallbacks?.executeCommand(Destination.ItemDetails(component))
                }
            }
        }
        // A null model gives quantity 0. The flag is true only for SERVER command mode, so a null
        // component counts as non-server.
        setupQuantity(
            it?.quantity ?: 0, it?.component?.commandMode == CardProductComponent.CommandMode.SERVER
        )
    }

    override fun loadImageView() {
        val dataModel = this.dataModel ?: return
        // A null or empty URL skips loading and hides the image view.
        if (dataModel.imageUrl?.isNotEmpty() == true) {
            val imageView = binding.imageViewProduct.apply {
                isVisible = true
            }
            // The image is grayed out only for a component that is unavailable. With no component
            // it is shown in full colour.
            val disableColor = dataModel.component?.let {
                !it.isAvailable
            } ?: false

            val transparentBg = ColorResources.colorTransparent
            imageView.loadRectImage(
                url = dataModel.imageUrl,
                grayedOut = disableColor,
                null,
                placeholderRes = transparentBg,
                errorRes = transparentBg,
                listener = object : ImageLoadCallback {
                    override fun onLoadFailed() {
                        // Only quickFilterException cards react to the load result. Other cards
                        // keep the image visible, showing the transparent error drawable.
                        if (dataModel.quickFilterException) {
                            imageView.isVisible = false
                        }
                    }

                    override fun onResourceReady(resource: Drawable?) {
                        if (dataModel.quickFilterException) {
                            imageView.isVisible = true
                            // post runs onImageLoaded in a later message-loop turn instead of
                            // inside the image library's callback.
                            imageView.post {
                                onImageLoaded(dataModel)
                            }
                        }
                    }
                }
            )
        } else {
            binding.imageViewProduct.isVisible = false
        }
    }

    override fun onImageLoaded(dataModel: ProductCardDataModel) {
        if (dataModel.quickFilterException) {
            // The container's current constraints are cloned, the info layout's end is tied to the
            // start of the image barrier, and the result is applied back. This overrides the
            // end-to-container link that setupBackground may have set.
            ConstraintSet().apply {
                clone(binding.container)
                connect(
                    ViewIds.product_info_layout,
                    ConstraintSet.END,
                    ViewIds.image_barrier,
                    ConstraintSet.START
                )
                applyTo(binding.container)
            }
            handleInnerViews(dataModel)
        }
    }

    override fun setPrices(
        price: Double,
        priceBeforeDiscount: Double,
        discountString: String?,
        priceString: String?,
        showBeforeDiscount: Boolean
    ) {
        binding.textViewProductPrice.apply {
            // Branches are checked in order: a non-empty discountString wins, then a positive
            // price, then a non-empty priceString, otherwise the label is hidden. For example, a
            // null discountString with price 4.5 is formatted by setProductPrice.
            when {
                !discountString.isNullOrEmpty() -> {
                    text = discountString
                    isVisible = true
                }
                price > 0.0 -> {
                    setProductPrice(price)
                    isVisible = true
                }
                !priceString.isNullOrEmpty() -> {
                    text = priceString
                    isVisible = true
                }
                else -> isVisible = false
            }
        }

        binding.textViewProductFullPrice.apply {
            // The struck-through full price needs both the flag and a positive amount; a 0.0
            // amount hides it even when the flag is set.
            if (showBeforeDiscount && priceBeforeDiscount > 0.0) {
                setProductPriceBeforeDiscount(priceBeforeDiscount)
                isVisible = true
            } else isVisible = false
        }
    }

    override fun setupBackground(
        isVertical: Boolean,
        isDefaultBackground: Boolean,
        isInFullWidth: Boolean
    ) {
        val margin = resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
        // In full width, the card width is the device screen width from Resources.getSystem()
        // minus the big horizontal spacing, not the parent's width. Height is the same dimension
        // in both branches.
        val params: FrameLayout.LayoutParams = if (isInFullWidth) {
            FrameLayout.LayoutParams(
                Resources.getSystem().displayMetrics.widthPixels - resources.getDimensionPixelSize(
                    DimensionResourceIds.generic_big_horizontal_spacing
                ),
                resources.getDimensionPixelSize(DimensionResourceIds.card_product_list_height))
        } else {
            FrameLayout.LayoutParams(
                resources.getDimensionPixelSize(DimensionResourceIds.card_product_list_width),
                resources.getDimensionPixelSize(DimensionResourceIds.card_product_list_height))
        }


        binding.container.apply {
            layoutParams = params
            // Vertical cards get side margins only. Horizontal cards also get a bottom margin and
            // a grey border, and hide the add icon; handleInfo may recompute that icon's
            // visibility later.
            if (isVertical) {
                setMargins(margin, 0, margin, 0)
                background = ContextCompat.getDrawable(
                    context,
                    Drawables.background_color_main_radius_12dp
                )
            } else {
                setMargins(margin, 0, margin, margin)
                background = ContextCompat.getDrawable(
                    context,
                    Drawables.background_with_grey_border_2dp
                )
                binding.quickAddImageView.isVisible = false
            }
        }

        // Default-background cards stretch the info layout to the container's end. onImageLoaded
        // can later move that end to the image barrier.
        if (isDefaultBackground) {
            ConstraintSet().apply {
                clone(binding.container)
                connect(
                    ViewIds.product_info_layout,
                    ConstraintSet.END,
                    ViewIds.container,
                    ConstraintSet.END
                )
                applyTo(binding.container)
            }
        }
    }

    override fun setupBadge(badge: Badge?) {
        binding.productBadgeView.apply {
            if (badge == null) {
                isVisible = false
                return@apply
            }

            // The check waits until pre-draw so the title and price are measured. For example, an
            // info height of 300, title 100, price 60 and badge 40 leaves 100, so the badge is
            // created and shown; 0 or less hides it.
            doOnPreDraw {
                val availableHeightForBadge = productInfoHeight -
                        (binding.textViewProductTitle.measuredHeight + priceHeight) - getBadgeHeight()

                isVisible = if (availableHeightForBadge > 0) {
                    createCustomBadge(
                        title = badge.title,
                        fontColor = badge.fontColor,
                        backgroundColor = badge.backgroundColor,
                        icon = badge.icon,
                        iconWidth = badge.iconWidth
                    )
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * The badge height is the text_badge_height dimension plus the badge's top margin, or 0 when
     * doesExist is false. That lets setupDescription reserve no room when no badge exists.
     */
    private fun getBadgeHeight(doesExist: Boolean = true): Int {
        return if (doesExist) {
            resources.getDimensionPixelSize(DimensionResourceIds.text_badge_height) +
                    ((binding.productBadgeView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        } else 0
    }

    override fun setupDescription(description: String?, doesBadgeExist: Boolean) {
        binding.textViewProductDescription.apply {
            if (description.isNullOrEmpty()) {
                isVisible = false
                return@apply
            }
            doOnPreDraw {
                val availableHeightForDescription = productInfoHeight -
                        (binding.textViewProductTitle.measuredHeight + getBadgeHeight(doesBadgeExist) + priceHeight)
                val linesWithAvailableHeight =
                    availableHeightForDescription / binding.textViewProductDescription.lineHeight
                isVisible = if (linesWithAvailableHeight > 0) {
                    setTranslatableText(description)
                    // The line count is capped at DESCRIPTION_MAX_LINES even when more height is
                    // free.
                    maxLines = minOf(linesWithAvailableHeight, DESCRIPTION_MAX_LINES)
                    true
                } else false
            }
        }
    }

    /**
     * The height comes from the layout's maxHeight, not its measured height, minus its top and
     * bottom margins. Non-margin layout params add nothing.
     */
    private val productInfoHeight: Int
        get() = with(binding.productInfoLayout) {
            maxHeight -
                    (((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                            ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))
        }

    /**
     * The value is 0 while the price container is unmeasured or measures 0. Otherwise it is the
     * measured height plus the container's top margin.
     */
    private val priceHeight: Int
        get() = with(binding.layoutPriceContainer) {
            takeIf { it.measuredHeight > 0 }
                ?.let { it.measuredHeight + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) } ?: 0
        }

    companion object {
        private const val DESCRIPTION_MAX_LINES = 3
    }
}

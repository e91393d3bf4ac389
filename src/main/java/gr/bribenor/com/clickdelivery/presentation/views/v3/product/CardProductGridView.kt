/*
 * Renders a product as a grid card whose add-to-cart control is either the full quick-add view or
 * the compact image-plus-quantity controls, chosen by the remote quick-add UI flag.
 * handleQuickAddView sets the root click, sets up the full quick-add view when the flag is not
 * SMALL_CTA, then calls handleInfo with forceUi, setupFlowable and setupQuantity in that order.
 * handleInfo drops repeated quantity info, stores new info in dataModel, and either wires the
 * compact controls or refreshes the full view and reapplies handleHasVariations. Quantity changes
 * go out through sendUpdateQuantityCommand, and navigation goes out as commands on callbacks.
 * setupBackground hides whichever quick-add controls the flag does not use.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.action.Action
import app.action.Command
import app.action.Destination
import app.action.TriggerCommand
import app.cart3.CartProduct
import app.cart3.CategoryModel
import app.cart3.MaxQuantityInfo
import app.search.model.MenuItem
import app.ui.binding.ProductCardBinding
import domain.order.UserOrder
import logging.Logger
import badge.Badge
import io.reactivex.rxjava3.core.Flowable
import offer.Offer
import product.Product
import ui.component.CardProductComponent
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.QuantityUpdateListener
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.groceries.GroceriesQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView
import gr.bribenor.com.clickdelivery.tracker.EventOrigin
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.calculateImageDimensions
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

/**
 * Grid variant of the product card, with either the full quick-add view
 * or the compact quick-add controls depending on the quick-add UI flag.
 */
class CardProductGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ProductCardView(context, attrs, defStyleAttr) {

    /**
     * Inflated once and attached to this view; every view accessor and setup method below reads
     * its views from this binding.
     */
    private var binding = ProductCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets the tap behaviour of the full quick-add view from the variation state;
     * handleQuickAddView and the non-compact branch of handleInfo both call it.
     */
    private fun handleHasVariations(hasVariations: Boolean) {
        binding.quickAddView.apply {
            // A null component counts as unavailable or disabled, so the view is made unclickable
            // and the method returns before any click handler is installed.
            if ((component?.isAvailable != true) || component?.enabled != true) {
                isClickable = false
                disableAddButton(true)
                return
            }

            isClickable = true

            // With variations, disableClicks runs before the handler below is installed, and a tap
            // opens the cart items sheet instead of adding directly.
            if (hasVariations) {
                disableClicks()
            }

            singleClick {
                if (hasVariations) {
                    // Only one of productCode and offerId is filled, depending on whether the
                    // component type is Product or Offer; the other stays null.
                    callbacks?.executeCommand(
                        TriggerCommand(
                            emptyList(),
                            emptyList(),
                            Action.CartItemsBottomSheet(
                                productCode = (component?.type as? CardProductComponent.ItemType.Product)?.productCode,
                                offerId = (component?.type as? CardProductComponent.ItemType.Offer)?.offerId,
                                comingFromDetails = false
                            ),
                        )
                    )
                } else {

                    // Direct add applies only to quick-add components of Product type; offers and
                    // non-quick-add products fall through to the details screen.
                    if (component?.quickAdd == true) {
                        if (component?.type is CardProductComponent.ItemType.Product) {
                            binding.quickAddView.onAddToCartClicked()
                            return@singleClick
                        }
                    }
                    // With no component bound the tap does nothing.
                    component?.let { c ->
                        callbacks?.executeCommand(
                            Destination.ItemDetails(
                                component = c
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * These overrides hand this layout's views to the abstract members of ProductCardView.
     */
    override val metricDescriptionTextView: TextView
        get() = binding.productTextViewMetricDescription
    override val quantityView: ProductQuantityView
        get() = binding.quantityView
    override val quickAddViewCompact: CompactQuickAddView
        get() = binding.quickAddViewCompact
    override val tagImageView: TagImageView
        get() = binding.productTagView
    override val titleTextView: TextView
        get() = binding.productTextViewTitle
    override val variationsView: ProductVariationsView
        get() = binding.variationsView

    /**
     * Returns early when info equals the stored info and forceUi is false. For example, two
     * updates in a row with quantity 2 and the same limits only log the second one. With no
     * dataModel the comparison is with null, so the method always proceeds.
     */
    override fun handleInfo(info: MaxQuantityInfo, forceUi: Boolean) {

        if (info == dataModel?.info && !forceUi) {
            Logger.log("Quantity Callbacks -> CardProductView -> same info quantity = ${info.quantity}, name = ${item?.name}")
            return
        }

        Logger.log("Quantity Callbacks -> CardProductView -> handleInfo quantity = ${info.quantity}, name = ${item?.name}")
        dataModel?.info = info

        // Compact controls are used only when the flag is SMALL_CTA and the component is not in
        // SERVER command mode; every other case refreshes the full quick-add view instead.
        if (RemoteConfigFlags.instance.getQuickAddUi() == RemoteConfigFlags.QuickAddUi.SMALL_CTA && component?.commandMode != CardProductComponent.CommandMode.SERVER) {
            // A forced refresh collapses the compact quantity view before it is rebuilt below.
            if (forceUi) {
                binding.quickAddViewCompact.isVisible = false
            }
            Logger.log("Quantity Callbacks -> MenuItemViewHolder -> handleInfo quantity = ${info.quantity}, name = ${item?.name}")

            dataModel?.info = info
            val txtCartQtyPrice = binding.quantityView
            // Info is already stored at this point, so a missing component (or a missing item in
            // the call below) leaves the controls unwired but keeps the new quantity.
            val c = component ?: return

            Logger.log("Quantity Callbacks -> MenuItemViewHolder -> did not return , name = ${item?.name}")

            setupQuantity(
                txtCartQtyPrice,
                info.quantity,
                item ?: return,
                info.hasVariations,
                c.isAvailable
            )

            // The plus image shows only when nothing is in the cart and the component is
            // available. For example, quantity 0 and available shows it, while quantity 1 hides it
            // and leaves the quantity view.
            binding.quickAddImageViewCompact.apply {
                isVisible = info.quantity == 0 && c.isAvailable
                singleClick {
                    // Quick add needs quickAdd on the component, quickAddIsEnabled on the item,
                    // and the component available and enabled. It then expands the controls at
                    // this adapter position and sends quantity 1. Otherwise it collapses all
                    // quick-add views, opens the details and caches this position.
                    if (c.quickAdd && item?.quickAddIsEnabled == true && c.isAvailable && c.enabled) {
                        quickAddCallbacks?.showQuickAddView(bindingAdapterPosition())
                        sendUpdateQuantityCommand(c, 1)
                    } else {
                        quickAddCallbacks?.hideQuickAddViews()
                        callbacks?.executeCommand(
                            Destination.ItemDetails(component = c)
                        )
                        customCallbacks?.saveProductIndexToCache(bindingAdapterPosition())
                    }
                }
                isClickable = c.isAvailable && c.enabled
            }

            // The callbacks capture component c from this call, so rebinding to another product
            // requires calling handleInfo again.
            binding.quickAddViewCompact.setViewModel(
                CompactQuickAddView.QuantityViewModel(
                    quantity = info.quantity,
                    maxQuantityInfo = info
                ),
                object : CompactQuickAddView.QuantityCallbacks {
                    override fun onQuantityUpdated(newValue: Int) {
                        // Only positive values are sent here, because zero arrives through
                        // onNoQuantity; each accepted change restarts the auto-dismiss timer for
                        // this position.
                        if (newValue > 0) {
                            Logger.log("[ITEM_QUANTITY] Item > onQuantityUpdated @ -> ${c.name} x $newValue")
                            sendUpdateQuantityCommand(c, newValue)
                            quickAddCallbacks?.scheduleQuickAddViewDismissal(bindingAdapterPosition())
                        }
                    }

                    override fun onMaxQuantityReached(maxQuantityInfo: MaxQuantityInfo) {
                        Logger.log("[ITEM_QUANTITY] Item > onMaxQuantityReached @-> ${c.name} - ${maxQuantityInfo.maxQuantitySnackView}")
                        val maxQuantity = maxQuantityInfo.maxQuantity
                        // The tracking origin and the MaxQuantityReached action are sent only for
                        // a positive limit, but dismissal is scheduled in either case.
                        if (maxQuantity > 0) {
                            FirebaseEventTracker.addToCartFlowOrigin =
                                EventOrigin.QUICK_ADD.eventOrigin
                            callbacks?.executeCommand(
                                TriggerCommand(
                                    null,
                                    null,
                                    Action.MaxQuantityReached(
                                        quantity = maxQuantityInfo.maxQuantitySnackView,
                                        productName = maxQuantityInfo.maxQuantityProductName,
                                        productId = item?.id
                                    )
                                )
                            )
                        }
                        quickAddCallbacks?.scheduleQuickAddViewDismissal(bindingAdapterPosition())
                    }

                    // Reaching zero collapses the controls and sends quantity 0, which removes the
                    // item.
                    override fun onNoQuantity() {
                        Logger.log("[ITEM_QUANTITY] Item > onNoQuantity [DELETE] @ -> ${c.name}")
                        quickAddCallbacks?.hideQuickAddViews()
                        sendUpdateQuantityCommand(c, 0)
                    }
                }
            )

            // The whole card is clickable under the same available and enabled rule as the plus
            // image.
            isClickable = c.isAvailable && c.enabled
        } else {
            // The full view gets the new quantity and limits, and handleHasVariations then resets
            // its tap behaviour from info.hasVariations.
            binding.quickAddView.apply {
                updateQuantity(info.quantity)
                setMaxQuantityInfo(info)
            }
            handleHasVariations(info.hasVariations)
        }
    }

    /**
     * Uses the dataModel parameter rather than the stored property, and does nothing without a
     * model or a component.
     */
    override fun handleQuickAddView(
        uuid: String,
        dataModel: ProductCardDataModel?,
        showQuantity: Boolean
    ) {
        dataModel ?: return
        val c = dataModel.component ?: return

        // Every root tap reports the uuid, but only CLIENT command mode also opens the details,
        // and it does so through customCallbacks.
        binding.root.singleClick {
            callbacks?.onClick(uuid)
            if (component?.commandMode == CardProductComponent.CommandMode.CLIENT) {
                customCallbacks?.executeCommand(
                    Destination.ItemDetails(component = c)
                )
            }
        }

        // The full quick-add view is set up only when the flag is not SMALL_CTA, and it is hidden
        // for SERVER command mode. Its limit comes from the component's maxItemCount, and the SKU
        // is blank when there is no item.
        if (RemoteConfigFlags.instance.getQuickAddUi() != RemoteConfigFlags.QuickAddUi.SMALL_CTA) {
            binding.quickAddView.apply {
                isVisible = c.commandMode != CardProductComponent.CommandMode.SERVER
                setupWith(
                    dataModel = GroceriesQuickAddView.DataModel(
                        quantity = c.quantity,
                        maxQuantityInfo = MaxQuantityInfo(
                            maxQuantity = c.maxItemCount
                        ),
                        productSku = item?.id ?: "",
                    ),
                    listener = object : RestaurantAdapter.Callbacks {
                        override fun onCategorySelected(category: CategoryModel, position: Int) {
                        }

                        override fun onCategoryInfoSelected(category: CategoryModel) {
                        }

                        override fun onMenuItemSelected(item: Product) {
                        }

                        override fun onOfferSelected(offer: Offer) {}

                        override fun onCartItemSelected(cartItem: CartProduct?) {
                        }

                        override fun getFlowable(
                            item: MenuItem,
                            adapterPosition: Int
                        ): Flowable<MaxQuantityInfo>? {
                            return null
                        }

                        override fun showAllergens() {}

                        override fun onAction(action: ShopHeaderViewHolder.ShopHeaderViewType) {}

                        override fun removeFlowable(item: MenuItem, adapterPosition: Int) {}

                        override fun onConsentCategorySelected(category: CategoryModel) {}

                        override fun onUnavailableItemSelected(category: CategoryModel) {
                        }

                        override fun onPreviousOrderSelected(userOrder: UserOrder) {}

                        override fun executeCommand(command: Command) {
                            callbacks?.executeCommand(command)
                        }

                    },
                    quantityListener = object : QuantityUpdateListener {
                        // Unlike the compact path, every quantity is forwarded here, including
                        // zero.
                        override fun onQuantityUpdate(quantity: Int) {
                            sendUpdateQuantityCommand(c, quantity)
                        }
                    },
                )

                // Installs the no-variation tap handler; the availability check right after it
                // then overrides clickability for unavailable or disabled items.
                handleHasVariations(false)

                if (c.isAvailable && c.enabled) {
                    isClickable = true
                } else {
                    isClickable = false
                    disableAddButton(true)
                }
            }
        }

        // Runs after setupWith with forceUi true, so the equality check in handleInfo cannot skip
        // it, and its quantity update acts on the view just set up.
        handleInfo(dataModel.info, true)
        setupFlowable()

        // The second argument is true only for SERVER command mode.
        setupQuantity(
            dataModel.quantity,
            c.commandMode == CardProductComponent.CommandMode.SERVER
        )
    }

    override fun onImageLoaded(dataModel: ProductCardDataModel) {
    }

    /**
     * Does nothing without a dataModel, and hides the image when the URL is null or empty.
     */
    override fun loadImageView() {
        val component = this.dataModel ?: return
        val imageUrl = component.imageUrl
        val dataModel: ProductCardView.ProductCardDataModel = component

        if (imageUrl.isNullOrEmpty().not()) {
            val imageContainerWidth = resources.getDimensionPixelSize(
                DimensionResourceIds.card_product_image_container_size
            )
            // Card width minus a small spacing on each side; for example, a 160 px card with 8 px
            // spacing gives 144 px.
            val productContainerWidth =
                resources.getDimensionPixelSize(DimensionResourceIds.card_product_width) - (2 * resources.getDimensionPixelSize(
                    DimensionResourceIds.generic_small_spacing
                ))

            binding.productImageView.apply {
                isVisible = true
                // The computed dimensions go to the loader, and the validity flag decides whether
                // transformations are applied.
                val (dimensions, validDimensions) = calculateImageDimensions(
                    productContainerWidth,
                    imageContainerWidth,
                    LimitedResourcesMonitor.hasLimitedResources
                )
                // Clearing the drawable first keeps a recycled card from showing the previous
                // product's image while the new one loads.
                setImageDrawable(null)
                // Greyed out only when the component is explicitly unavailable; a null component
                // loads the image normally.
                loadRectImage(
                    url = dataModel.imageUrl,
                    grayedOut = dataModel.component?.isAvailable == false,
                    placeholderRes = ColorResources.colorAlwaysWhite,
                    errorRes = ColorResources.colorAlwaysWhite,
                    dimensions = dimensions,
                    transformations = validDimensions
                )
            }
        } else {
            binding.productImageView.isVisible = false
        }
    }


    /**
     * The grid card has no description view, so setupDescription below leaves the description
     * unset.
     */
    override val descriptionView: TextView?
        get() = null

    override fun setupDescription(description: String?, forceUi: Boolean) {
    }

    override fun setPrices(
        price: Double,
        oldPrice: Double,
        priceText: String?,
        fallbackPriceText: String?,
        showCurrency: Boolean
    ) {
        // A null priceText falls back to fallbackPriceText, and showCurrency is passed on as
        // showDiscounts.
        binding.productPriceView.setUpView(
            price = price,
            discountPrice = oldPrice,
            priceText = priceText ?: fallbackPriceText,
            showDiscounts = showCurrency
        )
    }

    override fun setupBackground(
        isProductHighlighted: Boolean,
        isProductsEmphasized: Boolean,
        disableProduct: Boolean
    ) {

        val genericSmallSpacing = resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)

        binding.apply {
            // A highlighted card has side margins only and the main rounded background, with the
            // frame and image flush to its edges.
            if (isProductHighlighted) {
                container.apply {
                    setMargins(genericSmallSpacing, 0, genericSmallSpacing, 0)
                    background =
                        ContextCompat.getDrawable(context, Drawables.background_color_main_radius_8dp)
                }
                frameLayout.setMargins(0, 0, 0, 0)
                productImageView.setMargins(0, 0, 0, 0)
            } else {
                // A plain card also gets a bottom margin and the grey bordered background, and the
                // frame and image are inset by the xx-small spacing on top and sides.
                container.apply {
                    setMargins(genericSmallSpacing, 0, genericSmallSpacing, genericSmallSpacing)
                    background = ContextCompat.getDrawable(context,
                        Drawables.background_with_grey_border_2dp_radius_8dp
                    )
                }
                val xxSmall =
                    resources.getDimensionPixelSize(DimensionResourceIds.generic_xxsmall_spacing)
                frameLayout.setMargins(xxSmall, xxSmall, xxSmall, 0)
                productImageView.setMargins(xxSmall, xxSmall, xxSmall, 0)
            }

            // Under CONTROL only the full quick-add view can stay visible; under any other value
            // the full view is hidden and the compact controls remain.
            if (RemoteConfigFlags.instance.getQuickAddUi() == RemoteConfigFlags.QuickAddUi.CONTROL) {
                quickAddImageViewCompact.isVisible = false
                quickAddViewCompact.isVisible = false
            } else {
                quickAddView.isVisible = false
            }
        }
    }

    override fun setupBadge(badge: Badge?) {
        // badgeView stays null only when no badge is given, and that null decides the hide step at
        // the end.
        var badgeView: TextBadgeView? = null

        if (badge != null) {
            badgeView = binding.productBadgeView
            // The badge is built from the title, colours and icon data of the given badge before
            // the view is made visible.
            badgeView.createCustomBadge(
                badge.title,
                badge.fontColor,
                badge.backgroundColor,
                badge.icon,
                badge.iconWidth
            )
            badgeView.visible(true)
        }
        // The badge is hidden with View.INVISIBLE passed as the hidden state, rather than fully
        // removed.
        if (badgeView == null) binding.productBadgeView.visible(false, View.INVISIBLE)
    }

}

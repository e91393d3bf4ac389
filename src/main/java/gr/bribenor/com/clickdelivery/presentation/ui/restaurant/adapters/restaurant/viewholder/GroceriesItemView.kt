/*
 * Renders one grocery list row for a menu entry that holds either a product or an offer, showing
 * its title, price, badge, size or metric text or variations, image and a quick-add quantity
 * control. setDataModel fills the static parts, builds a CardProductComponent that cart commands
 * carry, then calls handleInfo once with force and subscribes to a per-item quantity stream from
 * the adapter callbacks. Each stream emission goes back through handleInfo, which rebuilds the
 * quick-add control only when the MaxQuantityInfo differs from the stored one. The subscription is
 * removed on detach and rebuilt on reattach, keyed by this view's identity hash.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.action.Action
import app.action.Destination
import app.action.TriggerCommand
import app.cart3.MaxQuantityInfo
import app.mapper2.toViewModel
import app.search.model.MenuItem
import app.ui.binding.GroceriesCartItemBinding

import com.bumptech.glide.Priority

import domain.tooltip.ViewTooltip

import logging.Logger

import badge.Badge

import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.QuantityUpdateListener
import gr.bribenor.com.clickdelivery.presentation.views.groceries.GroceriesQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.UUID

import product.Product

import offer.Offer

import ui.component.CardProductComponent

class GroceriesItemView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TooltipHolder {

    // attachToParent is true, so the inflated layout's views become direct children of this
    // ConstraintLayout.
    private val binding = GroceriesCartItemBinding.inflate(LayoutInflater.from(context), this, true)
    // Stays null until setupFlowable first subscribes.
    private var quantityDisposable: Disposable? = null
    // Read lazily at click time, so the cached index is the row's position when clicked, not when
    // bound; 0 until bound.
    internal var bindingAdapterPosition: () -> Int = { 0 }
    internal var customCallbacks: RestaurantAdapter.Callbacks? = null
    private var dataModel: DataModel? = null
    private var component: CardProductComponent? = null
    // Passed to both getFlowable and removeFlowable, pairing this view instance's registration
    // with its removal.
    private val reference = System.identityHashCode(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.log("$LOG -> resetQuantityDisposable name = ${dataModel?.item?.name}")
        // Only a subscription disposed by onDetachedFromWindow triggers a resubscribe; a
        // never-bound view has a null disposable, the check yields null rather than true, and
        // nothing happens.
        if (quantityDisposable?.isDisposed == true) {
            setupFlowable()
        }
    }

    override fun onDetachedFromWindow() {
        Logger.log("$LOG -> dispose name = ${dataModel?.item?.name}")
        // The callbacks' registration is removed before the local subscription is disposed;
        // skipped when no model has been bound.
        dataModel?.item?.let { customCallbacks?.removeFlowable(it, reference) }
        quantityDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    fun setDataModel(
        dataModel: DataModel,
        customCallbacks: RestaurantAdapter.Callbacks?,
        bindingAdapterPosition: () -> Int
    ) {
        val context = binding.root.context ?: return
        // Under the VARIANT image layout flag, the image and its background both take the large
        // square dimension.
        if (RemoteConfigFlags.getInstance().getGroceriesSearchResultImageLayout() == RemoteConfigFlags.GroceriesSearchResultImageLayout.VARIANT) {
            binding.productImageView.layoutParams.width = context.resources.getDimensionPixelSize(DimensionResourceIds.groceries_cart_product_dimen_large)
            binding.productImageView.layoutParams.height = context.resources.getDimensionPixelSize(DimensionResourceIds.groceries_cart_product_dimen_large)
            binding.productImageBackground.layoutParams.width = context.resources.getDimensionPixelSize(DimensionResourceIds.groceries_cart_product_dimen_large)
            binding.productImageBackground.layoutParams.height = context.resources.getDimensionPixelSize(DimensionResourceIds.groceries_cart_product_dimen_large)
        }

        this.bindingAdapterPosition = bindingAdapterPosition
        this.customCallbacks = customCallbacks
        this.dataModel = dataModel
        // At most one of these is non-null, so the ?: chains below read the product field first
        // and fall back to the offer field.
        val product = (dataModel.item as? MenuItem.ProductItem)?.product
        val offer = (dataModel.item as? MenuItem.OfferItem)?.offer

        // On click, the current position is cached, then the row routes to product or offer
        // selection, whichever exists.
        singleClick({
            customCallbacks?.saveProductIndexToCache(bindingAdapterPosition.invoke())
            product?.let { customCallbacks?.onMenuItemSelected(it) }
            offer?.let { customCallbacks?.onOfferSelected(it) }
        })

        val productName = product?.name ?: offer?.title
        binding.groceriesProductTitle.setTranslatableText(productName)

        // Example: a product priced 3.5 gives 3.5; an item that is neither product nor offer gives
        // 0.0.
        val productPrice = product?.price ?: offer?.price ?: 0.0
        val productPriceWithoutDiscount = product?.priceWithoutDiscount ?: offer?.priceWithoutDiscount ?: 0.0
        val productMinimumPrice = product?.minimumPrice ?: offer?.minimumPrice
        val productShowDiscount = product?.showDiscount ?: offer?.showDiscount ?: false
        binding.groceriesCartProductItemPriceView.setUpView(
            productPrice,
            productPriceWithoutDiscount,
            priceText = productMinimumPrice,
            showDiscounts = productShowDiscount
        )

        val badge = product?.badge ?: offer?.badge
        setBadge(badge?.toViewModel())

        setDescription(product, offer)

        // Prefers the product's popular image, then its menu image, then the offer's menu image.
        val loadPopularImage = product?.popularImageUrl ?: product?.menuImageUrl ?: offer?.menuImageUrl
        // Grayscale unless a product is in stock or an offer is available. Example: in-stock
        // product makes the first term false, no grayscale; unavailable offer makes product null
        // (true) and isAvailable false (true), so grayscale; neither item type gives grayscale.
        val shouldGrayscale = (product?.isInShortage != false) && (offer?.isAvailable != true)
        loadImage(loadPopularImage, shouldGrayscale)

        // Without a product or an offer there is nothing to build the component from
        val itemType = if (product != null) {
            CardProductComponent.ItemType.Product(product.code)
        } else if (offer != null) {
            CardProductComponent.ItemType.Offer(offer.id)
        } else {
            return
        }

        // Mirrors the displayed fields and is what quick-add commands and the item-details
        // destination receive; quickAdd comes only from a product, so offers always get false.
        component = CardProductComponent(
            "",
            null,
            null,
            null,
            null,
            null,
            null,
            productName ?: "",
            product?.description ?: offer?.description,
            productPrice,
            product?.priceWithoutDiscount ?: offer?.priceWithoutDiscount ?: 0.0,
            product?.metricDescription ?: offer?.metricUnitDescription,
            product?.originalImageUrl ?: offer?.originalImageUrl,
            product?.originalBlurHash ?: offer?.originalBlurHash,
            product?.badge ?: offer?.badge,
            emptyList(),
            null,
            product?.isQuickAddItem ?: false,
            0,
            0,
            CardProductComponent.CommandMode.CLIENT,
            itemType,
            "shop_profile",
            "shop_profile",
            excludedFromMov = product?.excludedFromMinimumOrder ?: false,
            allowComments = product?.allowComments ?: true,
            minimumPrice = product?.minimumPrice,
            quickFilterException = false,
            showDiscount = productShowDiscount
        )

        // force is needed because dataModel.info was just assigned this same value, so the
        // equality check in handleInfo would otherwise return early.
        handleInfo(dataModel.info, true)
        // Subscribed last, after component exists, so emissions can build the quick-add control.
        setupFlowable()
    }

    private fun handleInfo(maxQuantityInfo: MaxQuantityInfo, force: Boolean = false) {
        // Emissions equal to the stored info are ignored unless forced, avoiding rebuilding the
        // control for unchanged quantities.
        if (maxQuantityInfo == dataModel?.info && !force) {
            Logger.log("$LOG -> same info quantity = ${maxQuantityInfo.quantity}, name = ${dataModel?.item?.name}")
            return
        }

        Logger.log("$LOG -> handleInfo quantity = ${maxQuantityInfo.quantity}, name = ${dataModel?.item?.name}")

        // The info is stored before the component check, so it is kept even when no component
        // exists yet.
        this.dataModel?.info = maxQuantityInfo
        val currentComponent = component ?: return

        val item = this.dataModel?.item ?: return
        val quantity = maxQuantityInfo.quantity

        // The listener forwards quantity changes through sendUpdateQuantityCommand with the
        // component captured at this call.
        binding.groceriesQuickAddView.apply {
            setupWith(
                GroceriesQuickAddView.DataModel(
                    quantity,
                    maxQuantityInfo,
                    productSku = item.id
                ),
                customCallbacks,
                object : QuantityUpdateListener {
                    override fun onQuantityUpdate(quantity: Int) {
                        Logger.log("[ITEM_QUANTITY] Item > onQuantityUpdated @  -> ${currentComponent.name} x $quantity")
                        sendUpdateQuantityCommand(currentComponent, quantity)
                    }
                }
            )

            val productItem = (item as? MenuItem.ProductItem)?.product

            // True for a product not in shortage, or for an available offer that does not force
            // quick subscription.
            val condition = if (productItem != null && !productItem.isInShortage) {
                true
            } else {
                val offerItem = (item as? MenuItem.OfferItem)?.offer
                offerItem != null && offerItem.isAvailable && !offerItem.forceQuickSubscription
            }

            // Hidden only for offers forcing quick subscription; product rows always show the
            // control.
            this.isVisible = (item as? MenuItem.OfferItem)?.offer?.forceQuickSubscription != true

            // Example: an available product with quick add enabled becomes clickable; a product in
            // shortage is made unclickable and its add button disabled.
            if (item.quickAddIsEnabled && condition) {
                // With variations, disableClicks is called and the view-level click below opens
                // the cart items bottom sheet instead of changing the quantity.
                if (maxQuantityInfo.hasVariations) {
                    disableClicks()
                }
                singleClick({
                    if (!maxQuantityInfo.hasVariations) {
                        // Without variations, a quick-add component goes straight to the cart;
                        // otherwise the item details screen opens.
                        if (currentComponent.quickAdd) {
                            onAddToCartClicked()
                        } else {
                            customCallbacks?.executeCommand(Destination.ItemDetails(currentComponent))
                        }
                    } else {
                        customCallbacks?.executeCommand(
                            TriggerCommand(
                                emptyList(),
                                emptyList(),
                                Action.CartItemsBottomSheet(productItem?.code, (item as? MenuItem.OfferItem)?.offer?.id, false)
                            )
                        )
                    }
                    // The position is cached after whichever branch ran.
                    customCallbacks?.saveProductIndexToCache(bindingAdapterPosition.invoke())
                })
                isClickable = true
            } else {
                isClickable = false
                disableAddButton(true)
            }
        }
    }

    // The copy tags the event origin as quick_add without changing the stored component; the
    // position is cached only for product items.
    internal fun sendUpdateQuantityCommand(component: CardProductComponent, quantity: Int) {
        customCallbacks?.executeCommand(
            TriggerCommand(
                null,
                null,
                Action.QuantityUpdated(
                    component.copy(eventClickOrigin = "quick_add"),
                    quantity = quantity
                )
            )
        )
        if (component.type is CardProductComponent.ItemType.Product) {
            customCallbacks?.saveProductIndexToCache(bindingAdapterPosition.invoke())
        }
    }

    private fun setBadge(badge: Badge?) {
        // Hidden first so a reused row never keeps a previous badge; shown again only when the new
        // badge has a non-empty title.
        binding.groceriesCartProductBadgeView.visible(false, View.GONE)
        badge?.let {
            if (!badge.title.isNullOrEmpty()) {
                binding.groceriesCartProductBadgeView.createCustomBadge(
                    badge.title,
                    badge.fontColor,
                    badge.backgroundColor,
                    badge.icon,
                    badge.iconWidth
                )
                binding.groceriesCartProductBadgeView.visible(true)
            }
        }
    }

    private fun setDescription(product: Product?, offer: Offer?) {
        // Variations appear only for a product that has them and has neither size nor metric text;
        // offers never show variations.
        binding.variationsView.isVisible = false
        val productMetricDescription = product?.metricDescription ?: offer?.metricUnitDescription
        val productSizeDescription = product?.sizeInfo ?: offer?.sizeInfo
        setMetricDescription(productSizeDescription, productMetricDescription)

        val variations = product?.variations
        if (variations != null && productSizeDescription.isNullOrEmpty() && productMetricDescription.isNullOrEmpty()) {
            binding.variationsView.isVisible = true
            binding.variationsView.setDataModel(ProductVariationsView.DataModel(variations))
        }
    }

    // Size text is added before metric text, then both are applied together; the view shows when
    // at least one is non-empty.
    private fun setMetricDescription(productSizeDescription: String?, metricDescription: String?) {
        if (!productSizeDescription.isNullOrEmpty()) {
            binding.groceriesCartProductListItemMetric.addTextString(productSizeDescription)
        }
        if (!metricDescription.isNullOrEmpty()) {
            binding.groceriesCartProductListItemMetric.addTextString(metricDescription)
        }
        if (!productSizeDescription.isNullOrEmpty() || !metricDescription.isNullOrEmpty()) {
            binding.groceriesCartProductListItemMetric.applyTexts()
            binding.groceriesCartProductListItemMetric.visible(true)
        } else {
            binding.groceriesCartProductListItemMetric.visible(false)
        }
    }

    // The image is shown before loading starts and hidden if loading fails, so a broken URL leaves
    // no empty image area; a null or empty URL hides it at once.
    private fun loadImage(imageUrl: String?, shouldGrayScale: Boolean) {
        if (!imageUrl.isNullOrEmpty()) {
            binding.productImageView.isVisible = true
            binding.productImageView.loadRectImage(url = imageUrl, grayedOut = shouldGrayScale,
                placeholderRes = ColorResources.colorAlwaysWhite, priority = Priority.HIGH,
                listener = object : ImageLoadCallback {
                    override fun onResourceReady(drawable: Drawable) {
                        binding.productImageView.isVisible = true
                    }

                    override fun onLoadFailed() {
                        binding.productImageView.isVisible = false
                    }
                }
            )
        } else {
            binding.productImageView.isVisible = false
        }
    }

    private fun setupFlowable() {
        // Disposing first keeps at most one subscription per view. If no item is bound, the return
        // exits before assignment; if customCallbacks is null, quantityDisposable becomes null and
        // onAttachedToWindow will not resubscribe.
        quantityDisposable?.dispose()

        // Emissions are observed on the main thread because handleInfo updates views.
        quantityDisposable = customCallbacks
            ?.getFlowable(dataModel?.item ?: return, reference)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onNext = {
                    handleInfo(it)
                },
                onError = {
                    Logger.e(it)
                }
            )
    }

    // Gives the last row rounded bottom corners on its ripple foreground and backgrounds.
    fun setupLastItemBackground() {
        binding.root.foreground = ContextCompat.getDrawable(context, Drawables.ripple_effect_radius_bottom_12dp)
        binding.productInfoContainer.background = ContextCompat.getDrawable(context, Drawables.background_color_main_radius_bottom_12dp)
        binding.root.setBackgroundResource(Drawables.background_color_main_radius_bottom_12dp)
    }


    // The uuid is random per instance by default; info is var so handleInfo can update it in
    // place.
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val item: MenuItem,
        var info: MaxQuantityInfo = MaxQuantityInfo(),
        val isLastItem: Boolean = false
    ) : ComponentDataModel(uuid, parent, tooltip)

    companion object {
        /**
         * Prefix for every quantity log line in this view.
         */
        private const val LOG = "Quantity Callbacks -> GroceriesItemViewHolder"
    }
}

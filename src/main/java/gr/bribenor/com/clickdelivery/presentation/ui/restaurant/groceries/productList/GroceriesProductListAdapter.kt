/*
 * Backs a grocery product list with four row kinds: section titles, consent banners, product or
 * offer cards, and a closing tag footer. Each row kind is mapped to a view type in getItemViewType
 * and to a matching holder in createItemViewHolder. A product holder builds a CardProductComponent
 * on bind and subscribes to the listener's quantity stream for its item, keyed by the holder's
 * identity hash. It drops that subscription on detach and renews it on attach. Only one row at a
 * time can keep its compact quick-add control open: changedQuantityPosition marks that row, and a
 * Boolean payload rebind applies the change. A single main-thread handler closes the control three
 * seconds after the last quantity activity. A remote-config switch chooses between the large
 * groceries quick-add view and the compact quantity controls.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent
import app.action.Action.CartItemsBottomSheet
import app.action.Action.MaxQuantityReached
import app.action.Action.QuantityUpdated
import app.action.Destination
import app.action.TriggerCommand
import badge.Badge
import app.search.model.MenuItem
import com.google.android.flexbox.FlexboxLayoutManager
import ui.component.CardProductComponent
import ui.component.LabelTextComponent
import app.ui.binding.ConsentItemBinding
import app.ui.binding.ListItemGroceriesProductBinding
import app.ui.binding.ListItemHeaderBinding
import app.ui.binding.ListItemTagsFooterBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter.BaseViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.SkeletonLoadingAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddListener
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView
import gr.bribenor.com.clickdelivery.presentation.views.groceries.GroceriesQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.tracker.EventOrigin
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.getScreenSize
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.calculateImageDimensions
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import offer.Offer
import product.Product
import product.ProductTag
import app.cart3.MaxQuantityInfo

/**
 * Relays taps, quantity changes and navigation to the RestaurantAdapter callbacks, and consent
 * taps to the optional consent listener. It also acts as the QuickAddListener its own product
 * holders call to open and close compact quick-add views.
 */
class GroceriesProductListAdapter(
    private val listener: RestaurantAdapter.Callbacks,
    private val consentClickListener: ConsentClickListener?,
    private val remoteConfigManager: RemoteConfigFlags,
) : SkeletonLoadingAdapter<GroceriesProductListAdapter.ListItem>(), QuickAddListener {
    private val imagesConfig
        get() =
            remoteConfigManager.getQcImagesConfig()
    /**
     * The three non-product view types; getItemViewType returns them and createItemViewHolder maps
     * them back, and every other type, including the base VIEW_ITEM, becomes a ProductViewHolder.
     */
    val HEADER_VIEW_TYPE = 4
    val CONSENT_VIEW_TYPE = 5
    val TAGS_VIEW_TYPE = 6
    /**
     * Adapter position whose compact quick-add view is held open, or null when none is; read by
     * handleQuickAddViewVisibility and cleared by hideQuickAddViews or the delayed dismissal.
     */
    private var changedQuantityPosition: Int? = null
    /**
     * Delayed dismissals are posted to the main looper so their notifyItemChanged calls run on the
     * UI thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * A null token removes every pending runnable and message on this handler, so at most one
     * delayed dismissal is ever waiting.
     */
    private fun clearAnimationHandlerQueue() = uiHandler.removeCallbacksAndMessages(null)

    /**
     * Receives the consent's LabelTextComponent together with the tab position stored on its row.
     */
    interface ConsentClickListener {
        fun onConsentClicked(
            ctaComponent: LabelTextComponent,
            tabPosition: Int,
        )
    }

    /**
     * listPosition and tabPosition are mutable and default to 0 and -1; the consent click reports
     * tabPosition back to the consent listener.
     */
    sealed class ListItem(
        var listPosition: Int = 0,
        var tabPosition: Int = -1,
    ) {
        class TitleItem(
            val title: String,
        ) : ListItem()

        class ConsentItem(
            val consent: LabelTextComponent,
        ) : ListItem()

        /**
         * info is mutable because handleInfo stores each new MaxQuantityInfo here, which lets a
         * later bind replay it and lets duplicate stream values be skipped.
         */
        class ProductItem(
            val item: MenuItem,
            var info: MaxQuantityInfo = MaxQuantityInfo(),
        ) : ListItem()

        class TagsItem(
            val categoryTags: List<String>,
        ) : ListItem()
    }

    /**
     * Inflates the binding for the requested type without attaching it to parent, since
     * RecyclerView attaches holder views itself.
     */
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<ListItem> =
        if (viewType == HEADER_VIEW_TYPE) {
            val binding =
                ListItemHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            TitleViewHolder(binding)
        } else if (viewType == CONSENT_VIEW_TYPE) {
            val binding =
                ConsentItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            ConsentViewHolder(binding)
        } else if (viewType == TAGS_VIEW_TYPE) {
            val binding =
                ListItemTagsFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            TagsViewHolder(binding)
        } else {
            val binding =
                ListItemGroceriesProductBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            ProductViewHolder(binding)
        }

    /**
     * Each data entry is cast to ListItem; ProductItem falls to the else branch and gets
     * VIEW_ITEM.
     */
    override fun getItemViewType(position: Int): Int =
        when (data[position] as ListItem) {
            is ListItem.TitleItem -> {
                HEADER_VIEW_TYPE
            }

            is ListItem.ConsentItem -> {
                CONSENT_VIEW_TYPE
            }

            is ListItem.TagsItem -> {
                TAGS_VIEW_TYPE
            }

            else -> {
                VIEW_ITEM
            }
        }

    /**
     * The marked row stays visible whatever Boolean it receives and restarts its three-second
     * timer. For example, with changedQuantityPosition 3, a false payload at position 3 still
     * shows the view, while a false payload at position 5 hides it.
     */
    override fun handleQuickAddViewVisibility(
        quickAddView: CompactQuickAddView,
        visible: Boolean,
        position: Int,
    ) {
        // Each payload rebind of the marked row posts a fresh dismissal, so the view closes three
        // seconds after its last refresh.
        val isVisible = if (changedQuantityPosition != null && changedQuantityPosition == position) {
            scheduleQuickAddViewDismissal(position)
            true
        } else {
            visible
        }
        quickAddView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Given a position, refreshes every other row with a false payload so their compact views
     * hide, while the given row keeps its state. With itemCount 10 and position 4, rows 0–3 and
     * 5–9 are notified; with position 0, rows 1–9; with position 9, rows 0–8. Without a position,
     * only the marked row is refreshed and the mark is cleared.
     */
    override fun hideQuickAddViews(currentlyChangedPosition: Int?) {
        currentlyChangedPosition?.let {
            // A position outside 0 until itemCount refreshes nothing.
            if (it !in 0 until itemCount) {
                return
            }
            when (currentlyChangedPosition) {
                (0) -> {
                    notifyItemRangeChanged(it + 1, itemCount - 1, false)
                }
                (itemCount - 1) -> {
                    notifyItemRangeChanged(0, itemCount - 1, false)
                }
                else -> {
                    notifyItemRangeChanged(0, it, false)
                    notifyItemRangeChanged(it + 1, itemCount - 1 - it, false)
                }
            }
        } ?: changedQuantityPosition?.let {
            notifyItemChanged(it, false)
            changedQuantityPosition = null
        }
    }

    /**
     * Cancels any earlier pending dismissal and posts a new one, so only the most recently
     * scheduled row closes.
     */
    override fun scheduleQuickAddViewDismissal(position: Int) {
        try {
            Logger.d("[ITEM_QUANTITY] scheduleQuickAddViewDismissal -> [$position]")
            clearAnimationHandlerQueue()
            // When the delay ends, the mark is cleared only if it still points at this position,
            // so a newer mark on another row survives. The row is still refreshed with false,
            // which hides its compact view.
            uiHandler.postDelayed({
                if (changedQuantityPosition != null && changedQuantityPosition == position) {
                    changedQuantityPosition = null
                }
                notifyItemChanged(position, false)
            }, 3000)
        } catch (e: Exception) {
            Logger.error(
                e,
                "Could not auto-close quick add view after 3\" at position " +
                    "$position. " +
                    "Leaving it open until closed by another action.",
            )
        }
    }

    /**
     * Closes the previously marked row first, then marks this one. The true payload routes through
     * handleQuickAddViewVisibility, which shows the view and starts its timer.
     */
    override fun showQuickAddView(position: Int) {
        hideQuickAddViews()
        changedQuantityPosition = position
        notifyItemChanged(position, true)
    }

    /**
     * Returns null for positions outside the data instead of throwing.
     */
    fun getEntry(position: Int): ListItem? = data.getOrNull(position) as ListItem?

    val adapterData: List<ListItem>
        get() = (data as List<ListItem>)

    override fun getItemCount(): Int = data.size

    /**
     * Only product holders use the payload-aware overload. The position < data.size guard binds
     * null instead of throwing when the data has shrunk; other holders take the base path.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<ListItem>,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (holder is ProductViewHolder) {
            holder.onBindData(
                if (position < data.size) {
                    data[position] as ListItem
                } else {
                    null
                },
                payloads,
            )
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * A holder can be reattached without being rebound. Its subscription was disposed on detach,
     * so resubscribing here keeps quantities live.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<ListItem>) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is ProductViewHolder -> {
                holder.resetQuantityDisposable()
            }
        }
    }

    /**
     * Detaching unregisters the holder's stream with the listener and disposes its subscription,
     * so off-screen rows stop receiving quantity updates.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder<ListItem>) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is ProductViewHolder -> {
                holder.dispose()
            }
        }
    }

    /**
     * Binds only ConsentItem rows; any other item leaves the view as it was.
     */
    inner class ConsentViewHolder(
        private val itemViewBinding: ConsentItemBinding,
    ) : BaseViewHolder<ListItem>(itemViewBinding) {
        override fun onBindData(item: ListItem?) {
            (item as? ListItem.ConsentItem)?.let { consentItem ->
                with(itemViewBinding) {
                    // Shows the container, renders the consent text as HTML and reports each click
                    // with the row's tab position.
                    consentContainerView.visible(true)
                    consentTextView.setHtml(consentItem.consent.text)
                    consentContainerView.singleClick {
                        consentClickListener?.onConsentClicked(
                            consentItem.consent,
                            consentItem.tabPosition,
                        )
                    }
                }
            }
        }
    }

    /**
     * Binds a product or offer card. It subscribes to live quantity info and switches between the
     * two quick-add layouts in handleInfo.
     */
    inner class ProductViewHolder(
        private val itemViewBinding: ListItemGroceriesProductBinding,
    ) : BaseViewHolder<ListItem>(itemViewBinding) {
        /**
         * Identifies this holder to the listener's getFlowable and removeFlowable, so streams for
         * the same item in different holders are registered and removed separately.
         */
        private val reference: Int = System.identityHashCode(this)
        private var quantityDisposable: Disposable? = null
        /**
         * The product row currently bound, or null after binding any other kind of item.
         */
        var entry: ListItem.ProductItem? = null

        /**
         * Rebuilt on every product or offer bind. Every quantity command and item-details
         * navigation from this holder sends it.
         */
        var component: CardProductComponent? = null

        /**
         * For each field, product values take precedence and offer values are the fallback. For
         * example, an offer-only row with price 2.5 shows 2.5, and a row with neither yields 0.0.
         * The order of steps matters: the stored info is replayed after the component is built,
         * and the live subscription is set up last.
         */
        override fun onBindData(item: ListItem?) {
            entry = (item as? ListItem.ProductItem)
            entry?.item?.let { itemValue ->
                val product = (itemValue as? MenuItem.ProductItem)?.product
                val offer = (itemValue as? MenuItem.OfferItem)?.offer
                // The click reports whichever of product or offer is present.
                itemView.singleClick {
                    product?.let { listener.onMenuItemSelected(it) }
                    offer?.let { listener.onOfferSelected(it) }
                }

                val name = product?.name ?: offer?.title.orEmpty()
                itemViewBinding.groceriesProductListItemDescription.setTranslatableText(name)

                val price: Double = product?.price ?: offer?.price ?: 0.0
                val priceWithoutDiscount = product?.priceWithoutDiscount ?: offer?.priceWithoutDiscount ?: 0.0

                val minimumPrice = product?.minimumPrice ?: offer?.minimumPrice

                val showDiscount: Boolean = product?.showDiscount ?: offer?.showDiscount ?: false
                itemViewBinding.groceriesItemPriceView.setUpView(
                    price,
                    priceWithoutDiscount,
                    priceText = minimumPrice,
                    showDiscounts = showDiscount,
                )
                // The price view is re-shown in case an earlier state of this recycled holder left
                // it hidden.
                if (itemViewBinding.groceriesItemPriceView.visibility == View.GONE) {
                    itemViewBinding.groceriesItemPriceView.visibility = View.VISIBLE
                }

                val badge = product?.badge ?: offer?.badge
                setBadge(badge)
                setDescription(product, offer)

                val imageUrl = product?.popularImageUrl ?: product?.menuImageUrl ?: offer?.menuImageUrl
                // A row counts as unavailable unless the product reports isInShortage exactly
                // false or the offer reports isAvailable exactly true. A product whose
                // isInShortage is null is therefore treated as unavailable.
                val isUnavailable =
                    !(product?.isInShortage == false || offer?.isAvailable == true)
                loadImageItem(imageUrl, isUnavailable)

                setTags(product?.groceriesTags)

                // With neither a product nor an offer, the bind stops here, before the component
                // is rebuilt and before any quantity info or subscription is set up.
                val itemType =
                    when {
                        product != null -> CardProductComponent.ItemType.Product(product.code)
                        offer != null -> CardProductComponent.ItemType.Offer(offer.id)
                        else -> return
                    }
                // quantity and maxItemCount start at 0 and the tags list is empty. The live
                // quantity reaches the views through handleInfo from entry.info and the stream.
                // eventClickOrigin is overwritten per command in sendUpdateQuantityCommand.
                component =
                    CardProductComponent(
                        "",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        name = name ?: "",
                        description = product?.description ?: offer?.description,
                        price = price,
                        fullPrice = product?.priceWithoutDiscount ?: offer?.priceWithoutDiscount ?: 0.0,
                        metricUnitDescription = product?.metricDescription ?: offer?.metricUnitDescription,
                        imageUrl = product?.originalImageUrl ?: offer?.originalImageUrl,
                        imagesBlurHash = product?.originalBlurHash ?: offer?.originalBlurHash,
                        badge = product?.badge ?: offer?.badge,
                        tags = emptyList(),
                        shopId = null,
                        quickAdd = product?.isQuickAddItem == true,
                        maxItemCount = 0,
                        quantity = 0,
                        commandMode = CardProductComponent.CommandMode.CLIENT,
                        type = itemType,
                        eventClickOrigin = "shop_profile",
                        eventAddToCartClickOrigin = "shop_profile",
                        excludedFromMov = product?.excludedFromMinimumOrder ?: false,
                        allowComments = product?.allowComments ?: true,
                        minimumPrice = product?.minimumPrice,
                        quickFilterException = false,
                        showDiscount = showDiscount,
                    )
                // forceRefresh bypasses the same-info check, so a reused holder redraws the stored
                // quantity and starts with its compact quick-add view hidden.
                entry?.info?.let { handleInfo(it, true) }
                setupFlowable()
            }
        }

        /**
         * Hides the image when there is no URL. Otherwise the image is sized to half the screen
         * width less two outer paddings and one text padding. For example, a screen width of 1080
         * with padding 32 and text padding 8 gives (1080 - 64 - 8) / 2 = 504 px, while the height
         * comes from the card container dimension.
         */
        private fun loadImageItem(
            imageUrl: String?,
            isUnavailable: Boolean,
        ) {
            if (imageUrl.isNullOrEmpty()) {
                itemViewBinding.groceriesProductListItemImage.visibility = View.GONE
            } else {
                imageUrl.let {
                    itemViewBinding.groceriesProductListItemImage.context.apply {
                        val targetHeight = resources.getDimensionPixelSize(DimensionResourceIds.card_product_image_container_size)

                        val screenWidth = getScreenSize().x

                        val padding = resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
                        val textViewPadding = resources.getDimensionPixelSize(DimensionResourceIds.generic_extra_small_spacing)

                        val maxTargetWidth = (screenWidth - (padding * 2) - textViewPadding) / 2

                        // calculateImageDimensions returns both the target size and the
                        // transformations applied on load; the limited-resources flag is passed
                        // through to it.
                        val (targetImageSize, qcImagesConfig) =
                            calculateImageDimensions(
                                maxTargetWidth,
                                targetHeight,
                                LimitedResourcesMonitor.hasLimitedResources,
                            )

                        // Clearing the drawable first stops a recycled holder from briefly showing
                        // the previous item's picture.
                        itemViewBinding.groceriesProductListItemImage.run {
                            // This clears the image from the holder's previous item and shows the
                            // view again before the new load, as a hidden view is never laid out
                            // and would not load. The callbacks below remove it on failure.
                            setImageDrawable(null)
                            visibility = View.VISIBLE
                            loadRectImage(
                                imageUrl,
                                isUnavailable,
                                null,
                                ColorResources.colorAlwaysWhite,
                                ColorResources.colorAlwaysWhite,
                                dimensions = targetImageSize,
                                transformations = qcImagesConfig,
                                listener =
                                    object : ImageLoadCallback {
                                        // Visibility follows the load result: shown on success and
                                        // removed when the load fails.
                                        override fun onResourceReady(resource: Drawable) {
                                            this@run.visibility = View.VISIBLE
                                        }

                                        override fun onLoadFailed() {
                                            this@run.visibility = View.GONE
                                        }
                                    },
                            )
                        }
                    }
                }
            }
        }

        /**
         * Called on detach. The listener is told to drop the stream registered under this holder's
         * reference before the local subscription is disposed.
         */
        fun dispose() {
            Logger.log(
                "Quantity Callbacks -> " +
                    "GroceriesItemViewHolder -> dispose name = " +
                    "${entry?.item?.name}",
            )
            entry?.item?.let { listener.removeFlowable(it, reference) }
            quantityDisposable?.dispose()
        }

        /**
         * Resubscribes only when a subscription exists and has been disposed. A holder that never
         * subscribed, such as one whose bind returned early, is left as it is.
         */
        fun resetQuantityDisposable() {
            Logger.log(
                "Quantity Callbacks -> " +
                    "GroceriesItemViewHolder -> resetQuantityDisposable name = " +
                    "${entry?.item?.name}",
            )
            if (quantityDisposable != null) {
                quantityDisposable?.let {
                    if (it.isDisposed) {
                        setupFlowable()
                    }
                }
            }
        }

        /**
         * With no payloads, a full bind runs. Otherwise only Boolean payloads are handled, each
         * setting compact quick-add visibility for the current adapter position, and any other
         * payload type is ignored.
         */
        fun onBindData(
            item: ListItem?,
            payloads: List<Any>? = null,
        ) {
            if (payloads.isNullOrEmpty()) {
                onBindData(item)
            } else {
                payloads.forEach {
                    if (it is Boolean) {
                        handleQuickAddViewVisibility(
                            itemViewBinding.quickAddViewCompact,
                            it,
                            bindingAdapterPosition,
                        )
                    }
                }
            }
        }

        /**
         * A missing badge hides the view, with INVISIBLE passed as the hiding mode. A present
         * badge is rebuilt from its title, colours and icon.
         */
        private fun setBadge(itemBadge: Badge?) {
            if (itemBadge == null) {
                itemViewBinding.groceriesProductListItemBadgeView.visible(false, View.INVISIBLE)
            } else {
                with(itemViewBinding.groceriesProductListItemBadgeView) {
                    createCustomBadge(
                        itemBadge.title,
                        itemBadge.fontColor,
                        itemBadge.backgroundColor,
                        itemBadge.icon,
                        itemBadge.iconWidth,
                    )
                    visible(true)
                }
            }
        }

        /**
         * The variations view is reset to GONE first because holders are recycled. It is shown
         * only when the product has variations and neither a size nor a metric description exists.
         */
        private fun setDescription(
            product: Product?,
            offer: Offer?,
        ) {
            itemViewBinding.variationsView.visibility = View.GONE
            val productSizeDescription = product?.sizeInfo ?: offer?.sizeInfo
            val metricDescription = product?.metricDescription ?: offer?.metricUnitDescription

            setMetricDescription(productSizeDescription, metricDescription)
            // Variations
            val hasDescription =
                !productSizeDescription.isNullOrEmpty() ||
                    !metricDescription.isNullOrEmpty()
            product?.variations?.let { variations ->
                if (!hasDescription) {
                    itemViewBinding.variationsView.visibility = View.VISIBLE
                    itemViewBinding.variationsView.setDataModel(
                        ProductVariationsView.DataModel(variations),
                    )
                }
            }
        }

        /**
         * Adds whichever texts are non-empty, then applies them and shows the view. When both are
         * empty, the view becomes INVISIBLE and applyTexts is not called.
         */
        private fun setMetricDescription(
            sizeDescription: String?,
            metricDescription: String?,
        ) {
            with(itemViewBinding) {
                if (!sizeDescription.isNullOrEmpty()) {
                    groceriesProductListItemMetric.addTextString(sizeDescription)
                }
                if (!metricDescription.isNullOrEmpty()) {
                    groceriesProductListItemMetric.addTextString(metricDescription)
                }
                if (!sizeDescription.isNullOrEmpty() ||
                    !metricDescription.isNullOrEmpty()
                ) {
                    groceriesProductListItemMetric.applyTexts()
                    groceriesProductListItemMetric.visibility = View.VISIBLE
                } else {
                    groceriesProductListItemMetric.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * A non-empty tag list becomes one TagModel with six flags read from it; WEIGH maps to
         * needsWeighing. A null or empty list hides the tag view and passes it a default TagModel.
         */
        private fun setTags(productTags: List<ProductTag>?) {
            productTags?.takeIf { it.isNotEmpty() }?.let { tags ->
                with(itemViewBinding) {
                    with(tags) {
                        val bio = contains(ProductTag.BIO)
                        val glutenFree = contains(ProductTag.GLUTEN_FREE)
                        val needsWeighing = contains(ProductTag.WEIGH)
                        val inHouseholdCart = contains(ProductTag.HOUSEHOLD_CART)
                        val sponsored = contains(ProductTag.SPONSORED)
                        val withPriceReduction = contains(ProductTag.REDUCED_PRICE)

                        productListTagView.apply {
                            visible(true)
                            addTag(
                                TagImageView.TagModel().apply {
                                    this.isBio = bio
                                    this.isGlutenFree = glutenFree
                                    this.needsWeighing = needsWeighing
                                    this.isInHouseholdCart = inHouseholdCart
                                    this.isSponsored = sponsored
                                    this.isWithPriceReduction = withPriceReduction
                                },
                            )
                        }
                    }
                }
            } ?: itemViewBinding.productListTagView.let { tagView ->
                tagView.visible(false)
                tagView.addTag(TagImageView.TagModel())
            }
        }

        /**
         * Disposing first stops a rebound holder from keeping two subscriptions. Without an entry
         * the method returns after that dispose. If getFlowable returns null, quantityDisposable
         * becomes null, which resetQuantityDisposable then treats as never subscribed.
         */
        private fun setupFlowable() {
            quantityDisposable?.dispose()
            quantityDisposable =
                listener.getFlowable(entry?.item ?: return, reference)
                    ?.observeOn(AndroidSchedulers.mainThread())?.subscribeBy(
                        onNext = {
                            handleInfo(it)
                        },
                        onError = {
                            Logger.e(it)
                        },
                    )
        }

        /**
         * Shows the quantity view only for a positive quantity on an available item. A tap on an
         * item with variations closes any open quick-add and opens the cart-items sheet for its
         * product code or offer id. Any other tap opens this row's compact quick-add view.
         */
        private fun setupQuantity(
            view: ProductQuantityView?,
            itemQty: Int,
            item: MenuItem,
            hasVariations: Boolean,
            isAvailable: Boolean,
        ) {
            view?.let {
                val quantity = itemQty > 0 && isAvailable
                if (quantity) {
                    with(it) {
                        setQuantity(itemQty)
                        setEditable(true)
                    }
                }
                it.visibility = if (quantity) View.VISIBLE else View.GONE
                view.singleClick {
                    if (hasVariations) {
                        hideQuickAddViews()
                        listener.executeCommand(
                            TriggerCommand(
                                emptyList(),
                                emptyList(),
                                CartItemsBottomSheet(
                                    (item as? MenuItem.ProductItem)?.product?.code,
                                    (item as? MenuItem.OfferItem)?.offer?.id,
                                    false,
                                ),
                            ),
                        )
                    } else {
                        showQuickAddView(bindingAdapterPosition)
                    }
                }
            }
        }

        /**
         * Skips info equal (by ==) to the stored value unless forced, then stores it on the entry.
         * The view changes need both a built component and an entry item. The UI branch is chosen
         * from RemoteConfigFlags.getInstance(), not from the injected remoteConfigManager.
         */
        private fun handleInfo(
            info: MaxQuantityInfo,
            forceRefresh: Boolean = false,
        ) {
            if (info == this.entry?.info && !forceRefresh) {
                Logger.log("Quantity Callbacks -> GroceriesProductListAdapterNew -> same info quantity = ${info.quantity}, name = ${this.entry?.item?.name}")
                return
            }
            // A forced refresh starts from a closed compact view; an open one is then re-shown
            // only by a payload rebind.
            if (forceRefresh) {
                itemViewBinding.quickAddViewCompact.visibility = View.GONE
            }
            Logger.log("Quantity Callbacks -> GroceriesProductListAdapterNew -> handleInfo quantity = ${info.quantity}, name = ${this.entry?.item?.name}")
            this.entry?.info = info
            component?.let { component ->
                this.entry?.item?.let { item ->
                    val quantity = info.quantity
                    // The CONTROL variant shows the large groceries quick-add view and hides both
                    // compact controls. Quantity changes from that view are sent as commands.
                    if (RemoteConfigFlags.getInstance().getQuickAddUi() == RemoteConfigFlags.QuickAddUi.CONTROL) {
                        itemViewBinding.groceriesQuickAddView.visibility = View.VISIBLE
                        itemViewBinding.quickAddImageViewCompact.visibility = View.GONE
                        itemViewBinding.quickAddViewCompact.visibility = View.GONE
                        itemViewBinding.groceriesQuickAddView.setupWith(
                            GroceriesQuickAddView.DataModel(quantity, info, productSku = item.id),
                            listener,
                            object : QuantityUpdateListener {
                                override fun onQuantityUpdate(qty: Int) {
                                    Logger.log(
                                        "[ITEM_QUANTITY] Item > " +
                                            "onQuantityUpdated @ " +
                                            " -> ${component.name} x $qty",
                                    )
                                    sendUpdateQuantityCommand(component, qty)
                                }
                            },
                        )
                        // Uses the same availability rule as the bind: product not in shortage, or
                        // offer available.
                        val isAvailable =
                            (item as? MenuItem.ProductItem)?.product?.isInShortage == false
                                || (item as? MenuItem.OfferItem)?.offer?.isAvailable == true
                        // Clicks are wired only when quick add is enabled and the item is
                        // available. A tap then opens the cart-items sheet for items with
                        // variations, adds to cart directly when the component allows quick add,
                        // and otherwise opens item details. When the item is unavailable, the view
                        // is made unclickable and its add button disabled.
                        if (item.quickAddIsEnabled && isAvailable) {
                            if (info.hasVariations) {
                                itemViewBinding.groceriesQuickAddView.disableClicks()
                            }
                            itemViewBinding.groceriesQuickAddView.singleClick {
                                if (info.hasVariations) {
                                    listener.executeCommand(
                                        TriggerCommand(
                                            emptyList(),
                                            emptyList(),
                                            CartItemsBottomSheet(
                                                (item as? MenuItem.ProductItem)?.product?.code,
                                                (item as? MenuItem.OfferItem)?.offer?.id,
                                                false,
                                            ),
                                        ),
                                    )
                                } else if (component.quickAdd) {
                                    itemViewBinding.groceriesQuickAddView.onAddToCartClicked()
                                } else {
                                    listener.executeCommand(
                                        Destination.ItemDetails(component),
                                    )
                                }
                            }
                            itemViewBinding.groceriesQuickAddView.isClickable = true
                        } else {
                            itemViewBinding.groceriesQuickAddView.isClickable = false
                            itemViewBinding.groceriesQuickAddView.disableAddButton(true)
                        }
                    } else {
                        // The compact variant hides the large view and drives the quantity view,
                        // the small add image and the compact quick-add view.
                        itemViewBinding.groceriesQuickAddView.visibility = View.GONE
                        Logger.log(
                            "Quantity Callbacks -> " +
                                "MenuItemViewHolder -> " +
                                "handleInfo quantity = ${info.quantity}, " +
                                "name = ${item.name}",
                        )
                        Logger.log(
                            "Quantity Callbacks -> " +
                                "MenuItemViewHolder -> " +
                                "did not return , " +
                                "name = ${item.name}",
                        )
                        setupQuantity(itemViewBinding.quantityView, info.quantity, item, info.hasVariations, component.isAvailable)
                        // The small add image shows only at quantity 0 for an available component,
                        // and not for an offer whose forceQuickSubscription is true. For example,
                        // an available product at quantity 0 shows it, while the same product at
                        // quantity 2 shows the quantity view instead.
                        itemViewBinding.quickAddImageViewCompact.visibility =
                            if (info.quantity == 0 && component.isAvailable &&
                                (item as? MenuItem.OfferItem)?.offer?.forceQuickSubscription != true
                            ) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        itemViewBinding.quickAddImageViewCompact.singleClick {
                            // When every quick-add condition holds, a tap opens this row's compact
                            // view and adds one unit. Otherwise it closes any open quick-add and
                            // navigates to item details.
                            if (component.quickAdd && item?.quickAddIsEnabled == true && component.isAvailable && component.enabled) {
                                showQuickAddView(bindingAdapterPosition)
                                sendUpdateQuantityCommand(component, 1)
                            } else {
                                hideQuickAddViews()
                                listener.executeCommand(
                                    Destination.ItemDetails(component),
                                )
                            }
                        }
                        // Compact view callbacks. Dropping to no quantity closes the view and
                        // sends 0. A positive update sends the new quantity and restarts the
                        // three-second timer; non-positive updates are ignored.
                        itemViewBinding.quickAddViewCompact.setViewModel(
                            CompactQuickAddView.QuantityViewModel(
                                info.quantity,
                                info,
                            ),
                            object : CompactQuickAddView.QuantityCallbacks {
                                override fun onNoQuantity() {
                                    Logger.log(
                                        "[ITEM_QUANTITY] Item > onNoQuantity [DELETE] @ " +
                                            "-> ${component.name}",
                                    )
                                    hideQuickAddViews()
                                    sendUpdateQuantityCommand(component, 0)
                                }

                                override fun onQuantityUpdated(qty: Int) {
                                    if (qty > 0) {
                                        Logger.log(
                                            "[ITEM_QUANTITY] Item > " +
                                                "onQuantityUpdated @ " +
                                                "-> ${component.name} x $qty",
                                        )
                                        sendUpdateQuantityCommand(component, qty)
                                        scheduleQuickAddViewDismissal(bindingAdapterPosition)
                                    }
                                }

                                // Only a positive max quantity records QUICK_ADD as the
                                // add-to-cart origin and triggers the max-quantity message. The
                                // dismissal timer restarts in either case.
                                override fun onMaxQuantityReached(maxQuantityInfo: MaxQuantityInfo) {
                                    Logger.log(
                                        "[ITEM_QUANTITY] Item > " +
                                            "onMaxQuantityReached @-> " +
                                            "${component.name} - ${maxQuantityInfo.maxQuantitySnackView}",
                                    )
                                    if (maxQuantityInfo.maxQuantity > 0) {
                                        FirebaseEventTracker.addToCartFlowOrigin =
                                            EventOrigin.QUICK_ADD.eventOrigin
                                        listener.executeCommand(
                                            TriggerCommand(
                                                null,
                                                null,
                                                MaxQuantityReached(
                                                    maxQuantityInfo.maxQuantitySnackView,
                                                    maxQuantityInfo.maxQuantityProductName,
                                                    item?.id,
                                                ),
                                            ),
                                        )
                                    }
                                    scheduleQuickAddViewDismissal(bindingAdapterPosition)
                                }
                            },
                        )
                    }
                }
            }
        }

        /**
         * Tags the command with "quick_add" under the CONTROL variant and "quick_add_small_cta"
         * otherwise. The tag is set on a copy of the component, so the holder's component keeps
         * its original origin.
         */
        private fun sendUpdateQuantityCommand(
            component: CardProductComponent,
            quantity: Int,
        ) {
            val source: String =
                if (RemoteConfigFlags.getInstance().getQuickAddUi() == RemoteConfigFlags.QuickAddUi.CONTROL) {
                    "quick_add"
                } else {
                    "quick_add_small_cta"
                }
            listener.executeCommand(
                TriggerCommand(
                    null,
                    null,
                    QuantityUpdated(component.copy(eventClickOrigin = source), quantity = quantity),
                ),
            )
        }
    }

    /**
     * Sets the header text only for TitleItem rows with a title.
     */
    inner class TitleViewHolder(
        private val itemViewBinding: ListItemHeaderBinding,
    ) : BaseViewHolder<ListItem>(itemViewBinding) {
        override fun onBindData(item: ListItem?) {
            (item as? ListItem.TitleItem)?.title?.let {
                itemViewBinding.textView.setTranslatableText(it)
            }
        }
    }

    /**
     * Builds the tag footer. The bottom padding is reset on each bind, and a new Flexbox layout
     * manager and ProductListAdapter are created each time.
     */
    inner class TagsViewHolder(
        private val itemViewBinding: ListItemTagsFooterBinding,
    ) : BaseViewHolder<ListItem>(itemViewBinding) {
        override fun onBindData(item: ListItem?) {
            val dimensionBottomSpacing =
                itemViewBinding.root.resources.getDimensionPixelSize(DimensionResourceIds.groceries_bottom_footer)
            itemViewBinding.root.setPadding(
                itemViewBinding.root.paddingLeft,
                itemViewBinding.root.paddingTop,
                itemViewBinding.root.paddingRight,
                dimensionBottomSpacing,
            )
            val categoryTags = (item as? ListItem.TagsItem)?.categoryTags.orEmpty()
            // The footer list is hidden when the adapter has no rows or the item carries no
            // category tags.
            if (data.isEmpty() || categoryTags.isEmpty()) {
                itemViewBinding.tagsRecyclerView.visible(false)
                return
            }
            itemViewBinding.tagsRecyclerView.visible(true)

            val layoutManager =
                FlexboxLayoutManager(
                    itemViewBinding.root.context,
                ).apply {
                    setFlexDirection(FlexDirection.ROW)
                    setJustifyContent(JustifyContent.FLEX_START)
                }
            itemViewBinding.tagsRecyclerView.layoutManager = layoutManager

            val adapter = ProductListAdapter()

            // Matches tags by their string value and emits them in a fixed order, whatever the
            // input order: reduced price, sponsored, household cart, bio, gluten free. For
            // example, input containing BIO.value and SPONSORED.value yields [SPONSORED, BIO].
            // WEIGH is not listed here.
            val list = mutableListOf<ProductTag>()
            if (categoryTags.contains(ProductTag.REDUCED_PRICE.value)) {
                list.add(ProductTag.REDUCED_PRICE)
            }
            if (categoryTags.contains(ProductTag.SPONSORED.value)) {
                list.add(ProductTag.SPONSORED)
            }
            if (categoryTags.contains(ProductTag.HOUSEHOLD_CART.value)) {
                list.add(ProductTag.HOUSEHOLD_CART)
            }
            if (categoryTags.contains(ProductTag.BIO.value)) {
                list.add(ProductTag.BIO)
            }
            if (categoryTags.contains(ProductTag.GLUTEN_FREE.value)) {
                list.add(ProductTag.GLUTEN_FREE)
            }
            adapter.appendData(list)
            itemViewBinding.tagsRecyclerView.adapter = adapter
        }
    }
}

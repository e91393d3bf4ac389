/*
 * Shows a product's details as one RecyclerView list of different row kinds, each described by a
 * ComponentDataModel. getItemViewType turns the class of each model into an integer code,
 * onCreateViewHolder inflates the layout and holder for that code, and onBindViewHolder checks the
 * model's class again, binds it and connects the holder's events to the optional Callbacks. The
 * model list is owned by the caller and changed in place by the add, remove, set and update
 * methods, each of which then sends the matching notify call. Several row kinds share one debounce
 * timestamp for their clicks, and a payload bind path refreshes only the grid header's price.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listener.AttributeClickListener
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.CartItemsView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.CartItemsViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ComponentsViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsDescriptionHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsDescriptionView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsReportHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsReportView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsTierHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsTierView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.MinimalAttributeView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.StandardAttributeView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.viewholder.AttributeGroupViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.viewholder.MinimalAttributeViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.viewholder.StandardAttributeViewHolder

/**
 * dataModelList is the caller's own mutable list, changed in place here; if it is changed anywhere
 * else without a notify call, the adapter's view of the rows falls out of step with the data.
 */
class ProductDetailsAdapter(
    private val dataModelList: MutableList<ComponentDataModel>,
    private val callbacks: Callbacks?
) :
    RecyclerView.Adapter<BaseStyledViewHolder>() {

    /**
     * One timestamp is shared by every row, so a tap on the tier row within the interval after an
     * accepted tap on the description row is dropped too. It starts at 0, so the first click
     * always passes, because the current time minus 0 is far above 550.
     */
    private var lastClicked: Long = 0

    companion object {
        /**
         * Milliseconds. The check uses <=, so a click exactly 550 ms after the last accepted one
         * is still ignored.
         */
        private const val CLICK_TIME_INTERVAL = 550
    }

    // Debounces clicks that arrive within CLICK_TIME_INTERVAL ms of the last accepted one
    private fun shouldIgnoreClick(): Boolean {
        // Example: lastClicked is 10_000 and a click comes at 10_400, so 400 <= 550 and it is
        // ignored without moving lastClicked; a click at 10_600 gives 600 > 550 and is accepted,
        // and lastClicked becomes 10_600.
        if (System.currentTimeMillis() - lastClicked <= CLICK_TIME_INTERVAL) {
            return true
        }
        lastClicked = System.currentTimeMillis()
        return false
    }

    /**
     * True only for the last row. It is passed to the description and tier holders so the bottom
     * row draws without a divider, and it is worked out from the position at the time of binding.
     */
    private fun shouldHideDivider(position: Int): Boolean {
        return position == itemCount - 1
    }

    /**
     * Appends the model and reports the insert at the new last index; a list of 4 grows to 5 and
     * notifyItemInserted(4) is sent.
     */
    fun addBottomComponents(components: ComponentDataModel) {
        dataModelList.add(components)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Returns null for an out-of-range position instead of throwing. getItemViewType and both bind
     * methods rely on this lookup.
     */
    fun getComponent(position: Int): ComponentDataModel? = dataModelList.getOrNull(position)

    override fun getItemCount(): Int {
        return dataModelList.size
    }

    /**
     * The id comes from the hash of the model's uuid, so two uuids with the same hash give the
     * same id. Unlike getComponent, this indexes the list directly and throws for an out-of-range
     * position.
     */
    override fun getItemId(position: Int): Long {
        return dataModelList[position].uuid.hashCode().toLong()
    }

    /**
     * Each code here must match a branch in onCreateViewHolder. An unknown model gives -1, which
     * reaches the else branch there; that branch makes a tier holder, and its bind then skips the
     * row because the model is not a TierDataModel.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getComponent(position)) {
            is ProductDetailsGridHeaderView.DataModel -> 13
            is ProductDetailsListHeaderView.DataModel -> 14
            is ProductCommentsCollapsedView.DataModel -> 15
            is ProductDetailsTierView.TierDataModel -> 18
            is ProductDetailsDescriptionView.DescriptionDataModel -> 19
            is CartItemsView.CartItemsModel -> 20
            is ComponentsViewHolder.DataModel -> 21
            is ProductDetailsReportView.ReportDataModel -> 22
            is AttributeGroupViewHolder.DataModel -> 23
            is StandardAttributeView.DataModel -> 24
            is MinimalAttributeView.DataModel -> 25
            else -> -1
        }
    }

    /**
     * A null model binds nothing. The holder is chosen by view type, and the model is checked
     * again with is, so a mismatch leaves the holder unbound. Listeners are set again on every
     * bind, so a recycled holder always reports events for the row it now shows.
     */
    override fun onBindViewHolder(holder: BaseStyledViewHolder, position: Int) {
        val dataModel = getComponent(position)
        dataModel?.let {

            when (holder) {
                is ProductDetailsListHeaderHolder -> {
                    if (it is ProductDetailsListHeaderView.DataModel) {
                        holder.bind(it)
                        holder.setOnBitmapLoaded { bitmap ->
                            callbacks?.onHeaderBitmapLoaded(bitmap)
                        }

                        // When showAdditionalInfo is false the listener is cleared with null, so a
                        // recycled holder cannot keep the "more" handler of a row it showed
                        // before.
                        if (it.showAdditionalInfo) {
                            holder.setOnMoreClicked {
                                if (shouldIgnoreClick()) {
                                    return@setOnMoreClicked
                                }
                                callbacks?.onDescriptionClicked()
                            }
                        } else {
                            holder.setOnMoreClicked(null)
                        }

                        // The list header reports isScrollable as false, while the grid header
                        // below reports true.
                        holder.setOnImageClicked { imageUrl, imageView ->
                            callbacks?.onHeaderImageClicked(imageUrl, imageView as ImageView, false)
                        }
                    }
                }
                is ProductDetailsGridHeaderHolder -> {
                    // Only the bind is guarded by the model check; the bitmap, image, video and
                    // swipe listeners below are set even when the model is of another type.
                    if (it is ProductDetailsGridHeaderView.DataModel) {
                        holder.bind(it)
                    }
                    holder.setOnBitmapLoaded { bitmap ->
                        callbacks?.onHeaderBitmapLoaded(bitmap)
                    }

                    holder.setOnImageClicked { imageUrl, imageView ->
                        callbacks?.onHeaderImageClicked(imageUrl, imageView, true)
                    }

                    holder.setOnVideoClicked { videoUrl ->
                        callbacks?.onAttributesVideoClicked(videoUrl)
                    }


                    holder.setOnCarouselSwiped {
                        callbacks?.onAttributesCarouselSwiped()
                    }
                }
                is ProductCommentsViewHolder -> {
                    if (it is ProductCommentsCollapsedView.DataModel) {
                        holder.bind(it)
                        // isAvailable is read from the model captured at bind time, while the
                        // comments string comes from the holder; when the row is unavailable the
                        // tap does nothing.
                        holder.setOnClickListener { comments ->
                            if (it.isAvailable) {
                                callbacks?.onCollapsedCommentViewClicked(comments)
                            }
                        }
                    }
                }
                is ProductDetailsDescriptionHolder -> {
                    if (it is ProductDetailsDescriptionView.DescriptionDataModel) {
                        // The debounce runs before the availability check, so a tap on an
                        // unavailable description still uses up the click window for every other
                        // debounced row.
                        holder.bind(it, object : ProductDetailsDescriptionView.DescriptionTapListener {
                                override fun didTapOnDescriptionView() {
                                    if (shouldIgnoreClick()) {
                                        return
                                    }
                                    if (it.isAvailable) {
                                        callbacks?.onDescriptionClicked()
                                    }
                                }

                            },
                            shouldHideDivider(position)
                        )
                    }
                }
                is ProductDetailsTierHolder -> {
                    if (it is ProductDetailsTierView.TierDataModel) {
                        // Tier taps are debounced and the tapped tier's uuid is passed on
                        // unchanged.
                        holder.bind(it, object : ProductDetailsTierView.OnTierClickListener {
                            override fun onClick(uuid: String) {
                                if (shouldIgnoreClick()) {
                                    return
                                }
                                callbacks?.onTierClicked(uuid)
                            }
                        }, shouldHideDivider(position))
                    }
                }
                is CartItemsViewHolder ->  {
                    if (it is CartItemsView.CartItemsModel) {
                        // The uuid given by the cart view is dropped; the callback receives no
                        // arguments.
                        holder.bind(it, object : CartItemsView.ClickListener {
                            override fun onClick(uuid: String) {
                                if (shouldIgnoreClick()) {
                                    return
                                }
                                callbacks?.onCartItemsClicked()
                            }
                        })
                    }
                }
                is ComponentsViewHolder -> {
                    if (it is ComponentsViewHolder.DataModel) {
                        holder.bind(it)
                    }
                }
                is ProductDetailsReportHolder -> {
                    if (it is ProductDetailsReportView.ReportDataModel) {
                        // Report taps are not debounced, so repeated quick taps each reach
                        // onReportClicked.
                        holder.bind(it, object : ProductDetailsReportView.ReportTapListener {
                            override fun didTapOnReportView(reportUrl: String) {
                                callbacks?.onReportClicked(reportUrl)
                            }
                        })
                    }
                }

                is AttributeGroupViewHolder -> {
                    if (it is AttributeGroupViewHolder.DataModel) {
                        // The attribute group holder receives the Callbacks object itself,
                        // possibly null, instead of a wrapper, so it calls whichever callback
                        // methods it needs directly.
                        holder.bind(it, callbacks)
                    }
                }
                is StandardAttributeViewHolder -> {
                    if (it is StandardAttributeView.DataModel) {
                        holder.bind(
                            it,
                            object : AttributeClickListener {
                                // Attribute clicks are not debounced; standard and minimal
                                // attribute rows both send their item code to the same callback.
                                override fun onAttributeClicked(itemCode: String) {
                                    callbacks?.onAttributesClicked(itemCode)
                                }
                            }
                        )
                    }
                }
                is MinimalAttributeViewHolder -> {
                    if (it is MinimalAttributeView.DataModel) {
                        holder.bind(
                            it,
                            object : AttributeClickListener {
                                override fun onAttributeClicked(itemCode: String) {
                                    callbacks?.onAttributesClicked(itemCode)
                                }

                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Only grid header holders need cleanup on recycling; their carousel is cleared so the next
     * product bound to the holder starts empty.
     */
    override fun onViewRecycled(holder: BaseStyledViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ProductDetailsGridHeaderHolder -> holder.clearCarousel()
        }
    }

    /**
     * Partial bind path. A first payload of true on a grid header row updates only its price; any
     * other case goes to super, which by RecyclerView's default runs the full two-argument bind.
     * Example: payloads [true] on a grid header updates the price only, while [] or [false] give a
     * full bind.
     */
    override fun onBindViewHolder(
        holder: BaseStyledViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read; if several payloads are merged for one row, the later
        // ones have no effect here.
        val isOnlyUpdatePrice = payloads.firstOrNull() as? Boolean
        if (isOnlyUpdatePrice == true) {
            val dataModel = getComponent(position)
            if (holder is ProductDetailsGridHeaderHolder && dataModel is ProductDetailsGridHeaderView.DataModel) {
                holder.updateProductPriceHeader(dataModel)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }

        } else {
            super.onBindViewHolder(holder, position, payloads)
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseStyledViewHolder {
        // Each branch inflates with attachToRoot set to false, because RecyclerView attaches the
        // item view itself.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            13 -> {
                val layout =
                    inflater.inflate(
                        LayoutIds.list_item_v3_product_details_grid_header,
                        parent,
                        false
                    )
                ProductDetailsGridHeaderHolder(
                    layout
                )
            }
            14 -> {
                val layout =
                    inflater.inflate(
                        LayoutIds.list_item_v3_product_details_list_header,
                        parent,
                        false
                    )
                ProductDetailsListHeaderHolder(
                    layout
                )
            }
            15 -> {
                val layout =
                    inflater.inflate(
                        LayoutIds.list_item_v3_product_collapsed_comments,
                        parent,
                        false
                    )
                ProductCommentsViewHolder(layout)
            }

            18 -> {
                val layout =
                    inflater.inflate(
                        LayoutIds.list_item_v3_tier,
                        parent,
                        false
                    )
                ProductDetailsTierHolder(layout)
            }

            19 -> {
                val layout =
                    inflater.inflate(
                        LayoutIds.list_item_v3_description_view,
                        parent,
                        false
                    )
                ProductDetailsDescriptionHolder(layout)
            }

            20 -> {
                val layout =
                    inflater.inflate(
                        LayoutIds.list_item_cart_items,
                        parent,
                        false
                    )
                CartItemsViewHolder(layout)
            }

            21 -> {
                val layout =
                    inflater.inflate(
                        LayoutIds.list_item_components_with_margin_top,
                        parent,
                        false
                    )
                ComponentsViewHolder(layout)
            }

            22 -> {
                val layout =
                    inflater.inflate(
                        LayoutIds.list_item_v3_product_details_report_view,
                        parent,
                        false
                    )
                ProductDetailsReportHolder(layout)
            }
            23 -> {
                val layout =
                    inflater.inflate(
                        LayoutIds.view_holder_product_attributes,
                        parent,
                        false
                    )
                AttributeGroupViewHolder(layout)
            }
            24 -> {
                val layout =
                    inflater.inflate(
                        LayoutIds.view_holder_attribute_standard,
                        parent,
                        false
                    )
                StandardAttributeViewHolder(layout)
            }
            25 -> {
                val layout =
                    inflater.inflate(
                        LayoutIds.view_holder_attribute_minimal,
                        parent,
                        false
                    )
                MinimalAttributeViewHolder(layout)
            }
            else -> {
                ProductDetailsTierHolder(
                    inflater.inflate(
                        LayoutIds.list_item_v3_tier,
                        parent,
                        false
                    )
                )
            }

        }
    }

    /**
     * Removes only the first cart items row, and does nothing when there is none.
     */
    fun removeCartItemsView() {
        val cartItemsModelIndex = dataModelList.indexOfFirst {
            it is CartItemsView.CartItemsModel
        }
        if (cartItemsModelIndex >= 0) {
            dataModelList.removeAt(cartItemsModelIndex)
            notifyItemRemoved(cartItemsModelIndex)
        }
    }

    /**
     * Replaces every row in the same list instance. notifyDataSetChanged rebinds all visible rows
     * and plays no item animations.
     */
    fun setComponents(components: List<ComponentDataModel>) {
        dataModelList.clear()
        dataModelList.addAll(components)
        notifyDataSetChanged()
    }

    /**
     * Expects at least one comments row in the list already; the last one is replaced and only
     * that position is rebound.
     */
    fun updateComments(commentsDataModel: ProductCommentsCollapsedView.DataModel) {
        val index = dataModelList.indexOfLast {
            it is ProductCommentsCollapsedView.DataModel
        }
        dataModelList[index] = commentsDataModel
        notifyItemChanged(index)
    }

    fun updateComponent(component: ComponentDataModel, isNotifyUI: Boolean = true) {
        // indexOf matches by equals, so the passed model must equal an element already in the
        // list; the instance found there is then replaced with the one passed in.
        val index = dataModelList.indexOf(component)
        if (index >= 0) {
            dataModelList.set(index, component).also {
                // With isNotifyUI set to false the data changes but the visible row keeps its old
                // content until it is bound again. The old element returned by set is not used.
                if (isNotifyUI) notifyItemChanged(index)
            }
        }
    }

    /**
     * Methods with default bodies are optional for implementers; onReportClicked, onTierClicked
     * and onCartItemsClicked have no default and must be implemented. isScrollable defaults to
     * false when omitted.
     */
    interface Callbacks {
        fun onDescriptionClicked() {}
        fun onCollapsedCommentViewClicked(comments: String) {}
        fun onHeaderImageClicked(imageUrl: String, imageView: ImageView, isScrollable: Boolean = false) {}
        fun onAttributesClicked(itemCode: String) {}
        fun onAttributesCarouselSwiped() {}
        fun onAttributesVideoClicked(videoUrl: String) {}
        fun onAttributesVariationSwiped(trackingVariant: String) {}
        fun onReportClicked(reportUrl: String)
        fun onTierClicked(uuid: String)
        fun onCartItemsClicked()
        fun onHeaderBitmapLoaded(bitmap: Bitmap?) {}
    }
}

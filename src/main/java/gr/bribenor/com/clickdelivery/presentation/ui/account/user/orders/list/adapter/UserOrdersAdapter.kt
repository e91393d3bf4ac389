/*
 * Shows a user's orders in a list with one header row at position 0, the order and section-title
 * rows, and a loading footer in the last position. Because the header sits in front, every list
 * index in data is the adapter position minus one; getItemCount, getItemViewType, onBindViewHolder
 * and set all rely on that shift. Order rows pass clicks to an OrderListener held through a
 * WeakReference, and a skeleton row type is used while skeleton loading is on and nothing has been
 * loaded.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.adapter

import date.DateFormatter
import listitem.AdapterItem
import listitem.ListTitleItem
import listitem.OrderItem
import domain.order.ProductFormatter
import domain.order.UserOrder
import app.ui.binding.ListItemShimmerUserOrdersBinding
import app.ui.binding.LoadMoreFooterBinding
import app.ui.binding.RestaurantSectionHeaderBinding
import app.ui.binding.UserOrderItemBinding
import app.ui.binding.UserOrdersHeaderBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.SkeletonLoadingAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat

/**
 * Builds its view holders from the type ids that getItemViewType returns, so the two must stay in
 * step.
 */
class UserOrdersAdapter(listener: OrderListener) : 
    SkeletonLoadingAdapter<AdapterItem>() {

    companion object {
        private const val HEADER_VIEW_TYPE = 10
        private const val TITLE_VIEW_TYPE = 20
    }

    /**
     * Created once per adapter and shared by every order row, so each row formats dates the same
     * way.
     */
    private val orderDateFormat: SimpleDateFormat = DateFormatter.dateFormat("dd/MM/yy")
    /**
     * Held weakly so the adapter does not keep the listener alive; once it is collected, clicks
     * are dropped without error.
     */
    private val listenerWeakRef: WeakReference<OrderListener> 
    /**
     * Read once when the adapter is built, falling back to 30 when there is no session or
     * provisioning, so later changes are not picked up.
     */
    private val reviewDaysThreshold: Int = SessionManager.getInstance()?.provisioning?.reviewDaysThreshold ?: 30

    init {
        listenerWeakRef = WeakReference(listener)
    }

    override fun createItemViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder<AdapterItem> {
        return when (i) {
            VIEW_LOADING_SKELETON -> ItemViewHolder(ListItemShimmerUserOrdersBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            VIEW_LOADING -> LoadingViewHolder(LoadMoreFooterBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            HEADER_VIEW_TYPE -> HeaderViewHolder(UserOrdersHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            TITLE_VIEW_TYPE -> TitleViewHolder(RestaurantSectionHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            else -> OrderViewHolder(UserOrderItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
        }
    }

    /**
     * Two extra rows, header and footer: with 3 items the count is 5, the header is at 0, the
     * items are at 1 to 3 and the footer is at 4.
     */
    override fun getItemCount(): Int {
        return data.size + 2
    }

    /**
     * The skeleton check comes first, so while it holds every position becomes a skeleton row,
     * whatever data holds.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            hasSkeleton && isAdapterEmpty() -> VIEW_LOADING_SKELETON
            position == 0 -> HEADER_VIEW_TYPE
            position == data.size + 1 -> VIEW_LOADING
            // Reached only for positions 1 to data.size, so the minus one stays inside the list.
            data[position - 1] is ListTitleItem -> TITLE_VIEW_TYPE
            else -> VIEW_ITEM
        }
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder<AdapterItem>, i: Int) {
        // Header and footer bind with null: with 3 items, i = 3 gives data[2], while i = 0 and i =
        // 4 give null.
        val position = if (i <= data.size && i > 0) i - 1 else null
        baseViewHolder.onBindData(position?.let { data[it] })
    }

    /**
     * Only replaces an order that is already listed, matched by id; a new order, a null or any
     * other kind of item changes nothing.
     */
    fun set(item: AdapterItem?) {
        if (item is OrderItem && item.data is UserOrder) {
            val order = item.data as UserOrder

            // Find the stored entry for the same order id
            val existingItem = data.firstOrNull { adapterItem ->
                adapterItem is OrderItem &&
                    (adapterItem.data as UserOrder?)?.let { order.id == it.id } == true
            } ?: return

            val itemIndex = data.indexOf(existingItem)
            if (itemIndex >= 0) {
                data[itemIndex] = item
                // Shifted by one for the header row
                notifyItemChanged(itemIndex + 1)
            }
        }
    }

    internal inner class HeaderViewHolder(private val itemViewBinding: UserOrdersHeaderBinding) : 
        BaseViewHolder<AdapterItem>(itemViewBinding) {

        /**
         * Ignores the item it is given, because the header text comes only from the stored review
         * threshold.
         */
        public override fun onBindData(item: AdapterItem?) {
            itemViewBinding.userOrderHeader.visible(true)
            itemViewBinding.userOrderDescription.visible(true)
            itemViewBinding.userOrderDescription.text = itemViewBinding.root.context.getString(StringResources.user_order_list_top_info_tracking_mode, reviewDaysThreshold)
        }
    }

    internal inner class OrderViewHolder(private val itemViewBinding: UserOrderItemBinding): BaseViewHolder<AdapterItem>(itemViewBinding) {

        /**
         * Shows the stars whenever the order is reviewed but only fills them when the rating is
         * above zero, so a reviewed order rated 0.0 shows an empty rating view.
         */
        private fun initRatingView(isReviewed: Boolean, rating: Double) {
            itemViewBinding.ratingView.visible(isReviewed)

            if (isReviewed && rating > 0.0) {
                itemViewBinding.ratingView.setRatingAverage(rating, false)
                itemViewBinding.ratingView.setRatingStarColorActive(true)
                itemViewBinding.ratingView.hideRatingNum()
            }
        }

        private fun setupAddRatingView(userOrder: UserOrder?) {
            itemViewBinding.addRatingView.apply {
                // The add-rating button shows only for an unrated order that can be rated and can
                // no longer be tracked; in every other case it is hidden.
                if (userOrder != null && !userOrder.isRated && userOrder.canBeRated && !userOrder.canBeTracked()) {
                    visibility = View.VISIBLE
                    singleClick {
                        listenerWeakRef.get()?.onAddRatingClicked(userOrder)
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }

        /**
         * Every view is set on each bind, including the null branches, because a recycled holder
         * still carries the previous order's values.
         */
        public override fun onBindData(item: AdapterItem?) {
            val userOrderItem: OrderItem? = item as? OrderItem
            val data: UserOrder? = userOrderItem?.data as UserOrder?
            itemViewBinding.logo.loadCircleImage(data?.restaurant?.logo)
            itemViewBinding.restaurant.text = data?.restaurant?.name
            // This must run before the date is written below, since the bullet prefix there
            // depends on the rating view being visible.
            initRatingView(data?.isRated ?: false, data?.rating?.overallDecimal ?: 0.0)
            setupAddRatingView(data)
            val orderDate = data?.submissionDate
            itemViewBinding.orderDate.visible(orderDate != null)
            if (data != null) {
                itemViewBinding.orderId.apply {
                    text = itemViewBinding.root.resources?.getString(StringResources.order_id_info, data.id.toString())
                    visibility = View.VISIBLE                    
                }
                itemViewBinding.orderIdDivider.visibility = View.VISIBLE
            } else {
                itemViewBinding.orderId.visibility = View.GONE
                itemViewBinding.orderIdDivider.visibility = View.GONE
            }
            orderDate?.let {
                // With the stars visible the date follows them after a bullet separator; without
                // them it stands alone.
                itemViewBinding.orderDate.text = if (itemViewBinding.ratingView.visibility == View.VISIBLE) " • ${orderDateFormat.format(it)}" else orderDateFormat.format(it)
            }
            // Cleared first so a recycled row never keeps the previous order's products when this
            // order has none.
            itemViewBinding.products.text = null
            data?.products?.let { products ->
                if (products.isNotEmpty()) {
                    itemViewBinding.products.text = ProductFormatter.toString(products, 3)
                }
            }

            itemViewBinding.comments.apply {
                val comment = data?.comment;
                if (comment.isNullOrEmpty()) {
                    itemViewBinding.comments.visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // The collapsed-comment title string is put directly in front of the comment
                    // text.
                    text = resources.getString(StringResources.menu_item_collapsed_comment_title) + data?.comment
                }
            }
            itemViewBinding.root.singleClick {
                // A row bound with no order does nothing when tapped.
                data?.let { userOrder ->
                    listenerWeakRef.get()?.onOrderClicked(userOrder)
                }
            }
        }
    }

    internal inner class TitleViewHolder(private val itemViewBinding: RestaurantSectionHeaderBinding) : BaseViewHolder<AdapterItem>(itemViewBinding) {
        override fun onBindData(item: AdapterItem?) {
            itemViewBinding.space.visible(false)
            val titleItem = item as? ListTitleItem
            val titleRes = titleItem?.titleRes
            // A string resource id takes precedence over the plain title, which is used only when
            // no id is set.
            if (titleRes != null) {
                itemViewBinding.titleTextView.setText(titleRes)
            } else {
                itemViewBinding.titleTextView.text = titleItem?.title
            }
        }
    }
    
    /**
     * Implemented by the screen hosting the list; the adapter calls it only while that
     * implementation is still reachable through the weak reference.
     */
    interface OrderListener {
        fun onOrderClicked(userOrder: UserOrder)
        fun onAddRatingClicked(userOrder: UserOrder)
    }
}

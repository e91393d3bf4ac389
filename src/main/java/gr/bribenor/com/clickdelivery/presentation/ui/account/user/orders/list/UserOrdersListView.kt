package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list

import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import listitem.AdapterItem

/**
 * The order history as its presenter drives it: pages of rows, the end of the list, the empty and
 * error states, and an order's rating to open.
 */
interface UserOrdersListView : BaseView {
    fun showOrders(orders: List<AdapterItem>)
    fun showEmptyState()
    fun showError()
    fun showRatingError()
    fun onNoMoreOrders()
    fun onOrderRating(reviewInfo: ReviewInfo)
}

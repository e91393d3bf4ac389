package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list

import domain.order.UserOrder
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * What the order history asks of its presenter: a page of orders, and the rating of an order.
 */
interface UserOrdersListPresenter : BasePresenter {
    fun fetchOrders(limit: Int, offset: Int, isOnTrackingMode: Boolean)
    fun onAddRatingClicked(order: UserOrder)
}

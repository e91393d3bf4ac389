package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order

import address.Address
import domain.order.UserOrder
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import rating.Rating

/**
 * What the order details screen asks of its presenter: the order, its rating, and a reorder.
 */
interface UserOrderPresenter : BasePresenter {
    fun fetchOrder(orderId: Long)
    fun onRateOrder(order: UserOrder, fromPush: Boolean)
    fun onEditRatingClicked(order: UserOrder)
    fun updateRating(rating: Rating)
    fun onShopInfoLayoutClicked()
    fun requestReorder(orderId: Long)
    fun startReorder()
    fun handleServingAddress(address: Address)
}

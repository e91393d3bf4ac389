package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order

import app.payment.PaymentMethod2
import domain.order.UserOrder
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView
import rating.Rating

/**
 * The order details screen as its presenter drives it: the order, its rating or rate box, the
 * reorder flow (address choice, product shortage, opening the shop) and errors.
 */
interface UserOrderView : BaseView {
    fun showOrder(order: UserOrder)
    fun updatePaymentInfo(orderInfo: OrderInfoItemView.ViewModel)
    fun updateRatingView(rating: Rating, isLoading: Boolean)
    fun hideRatingView()
    fun updateRateBox(order: UserOrder)
    fun hideRateBox()
    fun rateOrder(order: UserOrder, fromPush: Boolean)
    fun showEditRatingUnavailable()
    fun postReviewInfo(reviewInfo: ReviewInfo)
    fun openAddress(restaurantId: Long)
    fun showProductShortageBottomSheet()
    fun openRestaurant(restaurantId: Long, deliveryType: String, paymentMethod: PaymentMethod2?)
    fun onError(throwable: Throwable?)
    fun onReorderError(throwable: Throwable?)
}

package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders

/**
 * Opens an order's rating; implemented by the account screen, which routes the ratings list's
 * clicks here.
 */
interface UserOrderRatingListener {
    fun onUserOrderRatingClick(orderId: Long)
}

package shop2

import app.cart3.RestaurantDataCache
import domain.order.UserOrder

/**
 * The shop profile on screen: the shop with its catalogue, whether the recent-orders badge shows,
 * whether the shop serves the selected address now, and the user's orders from it.
 */
data class ShopProfile(
    val shop: RestaurantDataCache,
    val showRecentOrdersBadge: Boolean = false,
    val isRestaurantServing: Boolean = false,
) {
    var userOrders: List<UserOrder> = emptyList()
}

/*
 * Holds mutable shop profile state: cached shop data, user orders, and two previous-orders flags.
 */
package shop2

import app.cart3.RestaurantDataCache
import domain.order.UserOrder

data class ShopProfileDataModel(
    var shop: RestaurantDataCache,
    var userOrders: List<UserOrder> = ArrayList(),
    var shouldLoadPreviousOrders: Boolean = false,
    var shouldShowPreviousOrders: Boolean = false
)

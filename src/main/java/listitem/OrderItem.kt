package listitem

import domain.order.UserOrder

/**
 * An order row of the order history.
 */
data class OrderItem(val data: UserOrder) : AdapterItem

package recentorder

import api.recentorder.ApiRecentOrder
import app.order.RecentOrder
import app.order.Shop
import app.order.domain.toDomainModel

object RecentOrderMapper {

    /**
     * An unknown status stays null; the shop is kept only when its id is given.
     */
    fun toDomainModel(apiRecentOrder: ApiRecentOrder) = RecentOrder(
        orderId = apiRecentOrder.id ?: 0,
        status = apiRecentOrder.status?.toDomainModel(),
        shop = apiRecentOrder.restaurantId?.let { Shop(id = it, name = apiRecentOrder.restaurantName) },
        created = apiRecentOrder.created
    )
}

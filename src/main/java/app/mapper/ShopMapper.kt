package app.mapper

import api.userorder.ApiReorderShortcutShop
import domain.order.DomainReorderShortcutShop

/** Maps the shops of the reorder shortcuts to the app's. */
object ShopMapper {

    fun toDomainModel(shop: ApiReorderShortcutShop) = DomainReorderShortcutShop(
        id = shop.id,
        name = shop.name,
        logo = shop.logo,
    )
}

package app.mapper

import api.userorder.ApiReorderShortcutShop
import domain.order.DomainReorderShortcutShop

/**
 * Only id gets a default. Name and logo pass through as they arrive.
 */
fun ApiReorderShortcutShop.toDomainModel() =
    DomainReorderShortcutShop(
        id = id ?: 0L, // a missing id maps to 0
        name = name,
        logo = logo
    )

package app.mapper

import app.cart3.ShopViewType

/**
 * Maps the shop values that server commands carry to the app's types.
 */
object FavoriteShopMapper {

    /** The shop view type whose value is [view] ("listing", "grid"); null for any other. */
    fun getViewType(view: String): ShopViewType? =
        ShopViewType.values().find { it.value == view }
}

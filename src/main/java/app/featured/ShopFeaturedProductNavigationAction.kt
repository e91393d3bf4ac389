/*
 * Navigation request to open a featured shop as a whole, with no item code.
 */
package app.featured

import app.cart3.ShopViewType

data class ShopFeaturedProductNavigationAction(
    val shopId: Long,
    val shopType: ShopViewType,
    val hasFilters: Boolean,
    val position: Int
) : NavigationAction()

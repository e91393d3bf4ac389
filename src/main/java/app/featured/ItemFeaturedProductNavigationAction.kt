/*
 * Navigation request to open one featured product, found by its item code and shop id, at a list
 * position.
 */
package app.featured

import app.cart3.ShopViewType

data class ItemFeaturedProductNavigationAction(
    val itemCode: String,
    val shopId: Long,
    val shopType: ShopViewType,
    val hasFilters: Boolean,
    val position: Int
) : NavigationAction()

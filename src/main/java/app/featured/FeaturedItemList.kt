/*
 * Groups featured items with an optional start position, a filter flag and a shop type.
 */
package app.featured

import app.cart3.ShopViewType

data class FeaturedItemList(
    val items: List<FeaturedItem>,
    val startPosition: Int?,
    val hasFilters: Boolean,
    val shopType: ShopViewType
)

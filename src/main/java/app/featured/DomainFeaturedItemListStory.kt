package app.featured

import app.cart3.ShopViewType

/**
 * startPosition may be null, unlike the non-null position carried by navigation actions.
 */
data class DomainFeaturedItemListStory(
    val items: List<DomainFeaturedItem>,
    val startPosition: Int?,
    val hasFilters: Boolean,
    val shopType: ShopViewType
)

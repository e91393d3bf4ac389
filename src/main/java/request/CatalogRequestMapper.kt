/*
 * Converts restaurant request data into a catalog request. It maps cfilter to the category slug
 * and restaurantId to the shop id. Null selected filters become an empty list, and the layout
 * defaults to tree.
 */
@file:JvmName("CatalogRequestMapper")

package request

import gr.bribenor.com.clickdelivery.data.model.SelectedAttribute

fun RestaurantApiRequestData.toCatalogRequest(
    selectedFilters: List<SelectedAttribute>? = null,
    layout: CatalogLayout = CatalogLayout.TREE
): CatalogApiRequestData {
    return CatalogApiRequestData(
        categorySlug = cfilter,
        shopId = restaurantId,
        shopSlug = slug,
        latitude = latitude,
        longitude = longitude,
        filters = selectedFilters ?: emptyList(),
        scope = layout.value
    )
}

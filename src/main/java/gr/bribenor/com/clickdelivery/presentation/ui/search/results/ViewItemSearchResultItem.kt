/*
 * Search result model for a single shop item, with price, shop and image data.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results

import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView.ShopDataModel

/**
 * Defaults give itemId -1 and an empty title; title and description are mutable, so editing them
 * changes equals and hashCode.
 */
data class ViewItemSearchResultItem(
    override val refUuid: String? = null,
    val itemId: Long = -1,
    var title: String = "",
    val terms: String? = null,
    var description: String? = null,
    val itemCode: String? = null,
    val price: Double = 0.0,
    val shop: ShopDataModel = ShopDataModel(),
    val image: String? = null,
    val imageBlurHash: String? = null,
    val isLast: Boolean = false,
    override val position: Int? = null,
    val minimumPrice: String? = null,
    val showDiscount: Boolean = false
): SearchResultItem()

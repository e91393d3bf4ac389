/*
 * Wraps one shop's display data as a search result entry, with layout type 1 unless the caller
 * sets another.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results

import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView

data class ViewShopSearchResultItem(
    override val refUuid: String? = null,
    val layoutType: Int = 1,
    val shop: ShopItemView.ShopDataModel = ShopItemView.ShopDataModel(),
    override val position: Int? = null
) : SearchResultItem()

/*
 * Search result model for one offer, adding logo, badge, tag and mode to the shop, price and image
 * fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results

import badge.Badge
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView.ShopDataModel

/**
 * id defaults to -1L; title and description are var, so editing them changes equals and hashCode.
 */
data class ViewOfferSearchResultItem(
    override val refUuid: String? = null,
    val id: Long = -1L,
    var title: String = "",
    var description: String? = null,
    val price: Double = 0.0,
    val logo: String? = null,
    val badge: Badge? = null,
    val tag: String? = null,
    val mode: String? = null,
    val shop: ShopDataModel = ShopDataModel(),
    val image: String? = null,
    val imageBlurHash: String? = null,
    val isLast: Boolean = false,
    override val position: Int? = null,
    val minimumPrice: String? = null,
    val showDiscount: Boolean = false
): SearchResultItem()

package app.analytics.events

import app.cart3.ShopViewType

/**
 * Shop Item View - Shop Offer Selected Event.
 *
 * @param offerPrice Discount Offers - offer price
 * @param searchTerm Keyword or search term
 * @param eventOrigin Discovery context from which the action happened
 * @param verticalType Marketplace vertical type
 */
data class OfferSelectedEvent(
    val shopId: Long,
    val shopName: String?,
    val slug: String?,
    val isChain: Boolean,
    val shopType: ShopViewType,
    val offerId: Long,
    val offerPrice: Double,
    val offerName: String,
    val searchTerm: String? = null,
    val eventOrigin: String? = null,
    val verticalType: String? = null,
    val pageType: String?,
)

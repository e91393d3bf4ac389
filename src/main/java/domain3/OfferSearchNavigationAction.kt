/*
 * Navigation data for an offer picked from search results, keyed by a numeric id.
 */
package domain3

import app.cart3.DomainShopInfo

data class OfferSearchNavigationAction(
    val shop: DomainShopInfo,
    val offerId: Long,
    val offerPrice: Double,
    val offerName: String,
    val searchTerm: String
) : NavigationAction()

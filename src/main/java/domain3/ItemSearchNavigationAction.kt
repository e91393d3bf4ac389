/*
 * Data for navigating from a search hit to one item of a shop; both trailing ids default to null.
 */
package domain3

import app.cart3.DomainShopInfo

data class ItemSearchNavigationAction(
    val shop: DomainShopInfo,
    val itemCode: String,
    val itemPrice: Double,
    val itemName: String,
    val searchTerm: String,
    val searchRequestId: String? = null,
    val trackingProductId: String? = null
) : NavigationAction()

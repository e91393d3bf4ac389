/*
 * Navigation data for a shop picked from search, with its list position and the surrounding shop
 * list.
 */
package domain3

import app.cart3.DomainShopInfo

data class ShopSearchNavigationAction(
    val shop: DomainShopInfo,
    val positionInList: Int,
    val shopList: List<DomainShopInfo> = emptyList(),
    val searchTerm: String,
    val vendorClickOrigin: String? = null,
    val searchRequestId: String? = null
) : NavigationAction()

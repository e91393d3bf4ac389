/*
 * Search result wrapping one shop, which unlike the section variant is required.
 */
package domain3

import app.cart3.DomainShopInfo
import java.util.UUID

data class ShopSearchResultItem(
    override val uuid: String = UUID.randomUUID().toString(),
    override val shop: DomainShopInfo
) : SearchResultItem()

/*
 * Sealed base for search hits; each exposes a uuid and a nullable shop.
 */
package domain3

import app.cart3.DomainShopInfo

sealed class SearchResultItem {

    abstract val uuid: String

    abstract val shop: DomainShopInfo?


}

/*
 * Cuisine search result entry with an optional shop, image, title and terms.
 */
package domain3

import app.cart3.DomainShopInfo
import java.util.UUID

data class DomainCuisineSearchResultItem(
    override val uuid: String = UUID.randomUUID().toString(),
    override val shop: DomainShopInfo? = null,
    val imageUrl: String?,
    val title: String,
    val terms: String
) : SearchResultItem()

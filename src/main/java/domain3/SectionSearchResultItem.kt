/*
 * Search result section grouping cuisine results under a title; shop is null unless given, uuid
 * random.
 */
package domain3

import app.cart3.DomainShopInfo
import java.util.UUID

data class SectionSearchResultItem(
    override val uuid: String = UUID.randomUUID().toString(),
    override val shop: DomainShopInfo? = null,
    val title: String,
    val cuisines: List<DomainCuisineSearchResultItem> = emptyList()
) : SearchResultItem()

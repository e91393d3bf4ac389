/*
 * Bundles the shop, item, offer and section hits for one search term. Each list defaults to empty
 * and the request id to null.
 */
package domain3

data class SearchResults(
    val term: String = "",
    val shops: List<ShopSearchResultItem> = listOf(),
    val items: List<ItemSearchResult> = listOf(),
    val offers: List<OfferSearchResult> = listOf(),
    val sections: List<SectionSearchResultItem> = listOf(),
    val searchRequestId: String? = null,
)

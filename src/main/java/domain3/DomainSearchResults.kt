package domain3

/**
 * Lists default to empty, never null; searchRequestId alone may be absent.
 */
data class DomainSearchResults(
    val term: String = "",
    val shops: List<ShopSearchResultItem> = listOf(),
    val items: List<DomainItemSearchResultItem> = listOf(),
    val offers: List<DomainOfferSearchResultItem> = listOf(),
    val sections: List<SectionSearchResultItem> = listOf(),
    val searchRequestId: String? = null,
)

/*
 * Bundles every autocomplete result list with an optional request id, and all of them default to
 * empty.
 */
package domain3

data class DomainAutoCompleteResults(
    val shops: List<ShopAutoCompleteItem> = listOf(),
    val terms: List<TermAutoCompleteItem> = listOf(),
    val sections: List<SectionAutoCompleteItem> = listOf(),
    val recent: List<CuisineSearchItem> = listOf(),
    val populars: List<TermAutoCompleteItem> = listOf(),
    val searchRequestId: String? = null,
    val classifiedSuggestions: List<TermAutoCompleteItem> = listOf()
)

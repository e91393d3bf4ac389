/*
 * Holds one search's results as immutable data; the defaults describe an empty result with no
 * request id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results

/**
 * The counts are separate fields, so nothing here keeps them equal to the sizes of their lists.
 */
data class ViewSearchResults(
    val searchTerm: String = "",
    val shopCount: Int = 0,
    val itemCount: Int = 0,
    val offerCount: Int = 0,
    val shops: List<SearchResultItem> = emptyList(),
    val items: List<SearchResultItem> = emptyList(),
    val offers: List<SearchResultItem> = emptyList(),
    val cuisines: List<SearchResultItem> = emptyList(),
    val searchRequestId: String? = null
)

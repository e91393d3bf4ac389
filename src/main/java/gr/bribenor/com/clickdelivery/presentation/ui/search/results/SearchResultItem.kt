/*
 * Base type for search results with an optional reference id and position.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results

sealed class SearchResultItem {
    abstract val refUuid: String?
    abstract val position: Int?
}

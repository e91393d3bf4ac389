/*
 * Entry with no data of its own that makes the adapter show its empty-state row.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results

data class EmptyStateSearchResultItem(
    override val refUuid: String? = null,
    override val position: Int? = null
) : SearchResultItem()

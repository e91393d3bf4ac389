/*
 * Search result entry with only the optional reference and position inherited from
 * SearchResultItem.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results

data class CrdSearchResultItem(
    override val refUuid: String? = null,
    override val position: Int? = null
) : SearchResultItem()

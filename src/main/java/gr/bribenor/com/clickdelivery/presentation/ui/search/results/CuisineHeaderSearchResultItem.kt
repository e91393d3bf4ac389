/*
 * Search result header entry with a required title, drawn by the adapter through
 * CategoryHeaderViewHolder.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results

data class CuisineHeaderSearchResultItem(
    override val refUuid: String? = null,
    override val position: Int? = null,
    val title: String

) : SearchResultItem()

/*
 * Search result entry with an optional image URL, a title, terms text and an isLast flag, bound
 * whole by ItemResultViewHolder.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results

data class CuisineSearchResultItem(
    override val refUuid: String? = null,
    override val position: Int? = null,
    val imageUrl: String?,
    val title: String,
    val terms: String,
    val isLast: Boolean
) : SearchResultItem()

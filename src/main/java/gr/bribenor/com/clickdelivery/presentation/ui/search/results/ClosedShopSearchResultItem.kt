/*
 * Search result entry carrying a closed-shop count, zero by default, plus optional reference and
 * position.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results

data class ClosedShopSearchResultItem(
    override val refUuid: String? = null,
    val closedShopsCount: Int = 0,
    override val position: Int? = null
) : SearchResultItem()

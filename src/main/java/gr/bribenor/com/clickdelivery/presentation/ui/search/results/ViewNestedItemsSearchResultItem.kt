/*
 * Groups item and offer results into one search result entry, with both lists empty by default.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results

data class ViewNestedItemsSearchResultItem(
    override val refUuid: String? = null,
    override val position: Int? = null,
    val items: List<ViewItemSearchResultItem> = listOf(),
    val offers: List<ViewOfferSearchResultItem> = listOf(),
): SearchResultItem()

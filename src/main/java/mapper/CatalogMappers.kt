package mapper

import app.api.AutoCompleteResponse
import app.api.ItemsResponse
import app.cart3.CatalogModel
import app.catalog.ApiDiscountModel
import app.catalog.ApiMenu
import app.search.mapper.ItemMapper
import app.search.model.AutocompleteResult
import app.search.model.SearchResult

/**
 * A search inside a shop's catalogue: its categories, the items found (those that map), the
 * consents they need and the request id.
 */
fun ItemsResponse.toDomainModel(): SearchResult {
    return SearchResult(
        categories = data?.categories?.mapNotNull { it.toDomainModel(false) } ?: emptyList(),
        items = data?.results?.mapNotNull { ItemMapper.toDomainModel(it) } ?: emptyList(),
        consents = data?.consents ?: emptyList(),
        requestId = data?.metadata?.requestId,
    )
}

/**
 * The suggested terms for a search inside a shop; nameless suggestions are left out.
 */
fun AutoCompleteResponse.toDomainModel(): AutocompleteResult {
    return AutocompleteResult(
        results = data?.results?.mapNotNull { it.name } ?: emptyList(),
        requestId = data?.meta?.searchRequestId,
    )
}

/**
 * The catalogue as the app keeps it. A quick catalogue lists every item of a category's subtree
 * under the category itself; categories and discounts that don't map are left out.
 */
fun ApiMenu.toDomainModel(
    quick: Boolean,
    businessDiscounts: List<ApiDiscountModel?>?,
    joker: Boolean
): CatalogModel {
    val discounts = businessDiscounts?.mapNotNull { it?.toDomainModel() } ?: emptyList()
    return CatalogModel(
        categories = categories?.mapNotNull { it?.toDomainModel(quick) } ?: emptyList(),
        discounts = discounts,
        hasBusinessDiscount = discounts.isNotEmpty(),
        hasJoker = joker
    )
}

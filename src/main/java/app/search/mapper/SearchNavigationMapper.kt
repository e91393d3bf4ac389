/*
 * Builds the navigation action for a tapped search result, carrying the shop and the search term
 * from the surrounding SearchResults, plus the request id for items and shops, so the event mapper
 * can turn it into analytics. The public entry point picks a private builder by result type. It
 * returns null for unknown types, for items without an item code and for shops not found in the
 * results. Shops are placed into the action as copies made with copy().
 */
package app.search.mapper

import domain3.CuisineSearchNavigationAction
import domain3.DomainCuisineSearchResultItem
import domain3.ItemSearchNavigationAction
import domain3.ItemSearchResult
import domain3.NavigationAction
import domain3.OfferSearchNavigationAction
import domain3.OfferSearchResult
import domain3.SearchResultItem
import domain3.SearchResults
import domain3.ShopSearchNavigationAction
import domain3.ShopSearchResultItem

fun SearchResultItem.toNavigationAction(
    searchResults: SearchResults,
    searchPlace: String?,
): NavigationAction? {
    return when (this) {
        is DomainCuisineSearchResultItem -> toNavigationAction()
        is OfferSearchResult -> toNavigationAction(searchResults)
        is ItemSearchResult -> toNavigationAction(searchResults)
        is ShopSearchResultItem -> toNavigationAction(searchResults, searchPlace)
        else -> null
    }
}

private fun DomainCuisineSearchResultItem.toNavigationAction(): CuisineSearchNavigationAction {
    return CuisineSearchNavigationAction(searchTerm = this.terms)
}

private fun OfferSearchResult.toNavigationAction(searchResults: SearchResults): OfferSearchNavigationAction {
    return OfferSearchNavigationAction(
        shop = shop.copy(),
        offerId = id,
        offerPrice = price,
        offerName = title,
        searchTerm = searchResults.term,
    )
}

private fun ItemSearchResult.toNavigationAction(searchResults: SearchResults): ItemSearchNavigationAction? {
    // Items without an item code produce no action and therefore no event.
    if (itemCode == null) return null

    return ItemSearchNavigationAction(
        shop = shop.copy(),
        itemCode = itemCode,
        itemPrice = price,
        itemName = title,
        searchTerm = searchResults.term,
        trackingProductId = this.trackingProductId,
        searchRequestId = searchResults.searchRequestId,
    )
}

private fun ShopSearchResultItem.toNavigationAction(
    searchResults: SearchResults,
    searchPlace: String?,
): ShopSearchNavigationAction? {
    val shopList = searchResults.shops.map { it.shop.copy() }
    // indexOf matches by equality against the copied list, so the tapped shop must equal one of
    // searchResults.shops, and if none does, no action is built.
    val indexOfShop = shopList.indexOf(shop)
    if (indexOfShop < 0) return null

    // For example, a null place gives "launcher_search", "food" gives "restaurants", and any other
    // place gives "shops".
    val source = when (searchPlace) {
        null -> "launcher_search"
        "food" -> "restaurants"
        else -> "shops"
    }

    return ShopSearchNavigationAction(
        shop = shop.copy(),
        positionInList = indexOfShop + 1,
        shopList = shopList,
        searchTerm = searchResults.term,
        vendorClickOrigin = source,
        searchRequestId = searchResults.searchRequestId,
    )
}

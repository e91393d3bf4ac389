/*
 * Converts domain search results into the view items the search screen shows.
 * SearchResults.toViewModel is the entry point. It keeps the raw counts of shops, items and
 * offers, maps items and offers one by one, and builds the shop and cuisine lists through getShops
 * and getCuisines, which add header and empty-state rows around the mapped entries. The per-type
 * toViewModel functions copy fields across and set the position and last-item flags. The generic
 * SearchResultItem.toViewModel dispatches to them by concrete type and returns null for any other
 * type.
 */
package app.search.mapper

import app.mapper2.toViewModel
import domain3.DomainCuisineSearchResultItem
import domain3.ItemSearchResult
import domain3.OfferSearchResult
import domain3.SearchResultItem
import domain3.SearchResults
import domain3.ShopSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.CuisineHeaderSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.CuisineSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ClosedShopSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.EmptyStateSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewItemSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewOfferSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.SearchResultItem as ViewSearchResultItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewSearchResults
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.ViewShopSearchResultItem
import shopitem.toViewModel

/**
 * Shop results ignore isLastOfAll, so the flag matters only for cuisines, items and offers.
 */
@Suppress("CyclomaticComplexMethod")
fun SearchResultItem.toViewModel(
    listPosition: Int? = null,
    isLastOfAll: Boolean = false,
) = when (this) {
    is DomainCuisineSearchResultItem -> toViewModel(listPosition, isLastOfAll)
    is ItemSearchResult -> toViewModel(listPosition, isLastOfAll)
    is OfferSearchResult -> toViewModel(listPosition, isLastOfAll)
    is ShopSearchResultItem -> toViewModel(listPosition)
    else -> null
}

fun SearchResults.toViewModel(): ViewSearchResults {

    val searchTerm = this.term
    // Counts come from the domain lists before mapping, so shopCount includes closed shops and
    // does not count the closed-shops header row.
    val shopsCount = this.shops.size
    val itemsCount = this.items.size
    val offersCount = this.offers.size

    val shops = getShops(this)
    // No position or last flag is passed here, and mapNotNull drops any entry whose mapping
    // returns null.
    val items = this.items.mapNotNull { it.toViewModel() }
    val offers = this.offers.mapNotNull { it.toViewModel() }

    val cuisines = getCuisines(this)

    return ViewSearchResults(
        searchTerm = searchTerm,
        shopCount = shopsCount,
        itemCount = itemsCount,
        offerCount = offersCount,
        shops = shops,
        items = items,
        offers = offers,
        cuisines = cuisines,
        searchRequestId = this.searchRequestId,
    )
}

private fun getCuisines(searchResults: SearchResults): List<ViewSearchResultItem> {
    // This total across all sections is what identifies the final cuisine.
    val cuisinesCount = searchResults.sections.map { it.cuisines.size }.sum()
    val searchResultItems = mutableListOf<ViewSearchResultItem>()
    // The empty-state row always comes first, even when there are cuisines.
    searchResultItems.add(EmptyStateSearchResultItem())

    // Positions run across all sections, so only the very last cuisine is flagged as last
    var position = 0
    searchResults.sections.forEach { section ->
        searchResultItems.add(CuisineHeaderSearchResultItem(title = section.title))
        // position++ passes the old value, and the comparison then sees the incremented one. With
        // 3 cuisines in total, the third gets position 2, and 3 == 3 marks it as last.
        searchResultItems.addAll(section.cuisines.map { it.toViewModel(position++, cuisinesCount == position) })
    }
    return searchResultItems
}

private fun getShops(searchResults: SearchResults): List<ViewSearchResultItem> {
    val shops = mutableListOf<ViewSearchResultItem>()
    // Open and closed shops are indexed separately. With two open and two closed shops, the
    // positions are 0 and 1, then the header, then 0 and 1 again.
    val openShops = searchResults.shops
        .filter { it.shop.isOpen }
        .mapIndexed { index, shop -> shop.toViewModel(index) }
    val closedShops = searchResults.shops
        .filterNot { it.shop.isOpen }
        .mapIndexed { index, shop -> shop.toViewModel(index) }

    shops.addAll(openShops)

    // Closed shops follow the open ones, under their own header
    if (closedShops.isNotEmpty()) {
        // closedShopsCount equals the number of closed rows that follow the header.
        shops.add(ClosedShopSearchResultItem(closedShopsCount = closedShops.size))
        shops.addAll(closedShops)
    }

    return shops
}

/**
 * layoutType is always 0 here, and the shop view model's shopType and vertical are replaced with
 * values taken from the domain shop.
 */
fun ShopSearchResultItem.toViewModel(listPosition: Int? = null) = ViewShopSearchResultItem(
    refUuid = uuid,
    layoutType = 0,
    shop = shop
        .toViewModel()
        .copy(
            shopType = this.shop.view.type.toViewModel(),
            vertical = this.shop.vertical
        ),
    position = listPosition,
)

/**
 * The badge is converted only when present, and a null badge stays null.
 */
fun OfferSearchResult.toViewModel(
    listPosition: Int? = null,
    isLastOfAll: Boolean,
) = ViewOfferSearchResultItem(
    refUuid = uuid,
    id = id,
    title = title,
    description = this.description,
    price = price,
    logo = logo,
    badge = badge?.toViewModel(),
    tag = tag,
    mode = mode,
    shop = shop.toViewModel(),
    image = image,
    imageBlurHash = imageBlurHash,
    position = listPosition,
    minimumPrice = minimumPrice,
    showDiscount = showDiscount,
    isLast = isLastOfAll,
)

/**
 * Fields are copied as they are, and only the shop is converted, through its own toViewModel.
 */
fun ItemSearchResult.toViewModel(
    listPosition: Int? = null,
    isLastOfAll: Boolean,
) = ViewItemSearchResultItem(
    refUuid = uuid,
    itemId = itemId,
    title = title,
    terms = terms,
    description = description,
    itemCode = itemCode,
    price = price,
    shop = shop.toViewModel(),
    image = image,
    imageBlurHash = imageBlurHash,
    position = listPosition,
    isLast = isLastOfAll,
    minimumPrice = minimumPrice,
    showDiscount = showDiscount,
)

/**
 * isLast has no default, so any caller that bypasses the dispatcher must decide for itself whether
 * this is the final cuisine.
 */
fun DomainCuisineSearchResultItem.toViewModel(
    listPosition: Int? = null,
    isLastOfAll: Boolean,
) = CuisineSearchResultItem(
    refUuid = uuid,
    position = listPosition,
    imageUrl = imageUrl,
    title = title,
    terms = terms,
    isLast = isLastOfAll,
)

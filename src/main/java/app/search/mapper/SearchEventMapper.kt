/*
 * Turns a navigation action taken from search results into an analytics event: shop and item
 * actions become a RestaurantSelectedEvent, offer actions become an OfferSelectedEvent, and any
 * other action yields null. The public toEvent checks the concrete type, and the smart cast lets
 * it call the matching private mapper. The shop and item mappers share the ShopDataModel
 * conversion of the selected shop. Every event carries the page type "shop_list_search". Only the
 * shop mapper fills the displayed shop list and the organic position, and only the item mapper
 * fills the menu item fields.
 */
package app.search.mapper

import app.analytics.events.OfferSelectedEvent
import app.analytics.events.RestaurantSelectedEvent
import app.cart3.DomainShopInfo
import app.shop.position.calculateOrganicShopPosition
import app.shop.position.takeFirstTenOrganicShops
import domain3.ItemSearchNavigationAction
import domain3.NavigationAction
import domain3.OfferSearchNavigationAction
import domain3.ShopSearchNavigationAction
import gr.bribenor.com.clickdelivery.data.model.Restaurant
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView.ShopDataModel
import shopitem.toViewModel
import shopitem.transformShopInfoToRestaurantList

/**
 * Action types without a mapper here, such as a cuisine action, return null, so callers must
 * handle a missing event.
 */
fun NavigationAction.toEvent(): Any? {
    return when (this) {
        is ShopSearchNavigationAction -> toEvent()
        is ItemSearchNavigationAction -> toEvent()
        is OfferSearchNavigationAction -> toEvent()
        else -> null
    }
}

private fun ShopSearchNavigationAction.toEvent(): RestaurantSelectedEvent {
    val shooItemViewDataModel = toShopDataModel()
    val shopView = shop.view.type
    val shopId = shop.id
    // positionInList is one-based, because the navigation mapper sets it from the shop's index in
    // the result list plus one.
    val displayedPosition = positionInList

    // Only the id, title and slug of each listed shop are passed on to the event.
    val shopsList = shopList.map {
        Restaurant(
            it.id,
            it.title,
            slug = it.slug
        )
    }

    val sortByDistance = false
    val shopSearchTerm = searchTerm

    // The organic position compares the selected shop's own view model with the first ten entries
    // of the converted shop list.
    val organicShops = shopList.transformShopInfoToRestaurantList()
    val selectedShopWithDistance = this.shop.toViewModel()
    val organicShopsTop10 = takeFirstTenOrganicShops(restaurants = organicShops)
    val shopPosition = calculateOrganicShopPosition(selectedShopWithDistance, organicShopsTop10)

    // This origin was chosen from the search place when the action was built, so it differs
    // between launcher, food and other searches.
    val vendorClickOrigin = this.vendorClickOrigin

    return RestaurantSelectedEvent(
        restaurant = null,
        shopDataModel = shooItemViewDataModel,
        shopType = shopView,
        restaurantId = shopId,
        position = displayedPosition,
        menuItemCode = null,
        restaurantList = shopsList,
        isFromFilterdList = sortByDistance,
        pageType = "shop_list_search",
        searchTerm = shopSearchTerm,
        organicShopPosition = shopPosition,
        vendorClickOrigin = vendorClickOrigin,
        searchRequestId = this.searchRequestId,
        ncrRequestToken = shop.globalTrackingToken,
    )
}

private fun ShopSearchNavigationAction.toShopDataModel(): ShopDataModel {
    return shop.toShopItemViewSearchModel()
}

/**
 * A null title becomes an empty name, and only the first badge is kept, so the badge is null when
 * the shop has no badges.
 */
private fun DomainShopInfo.toShopItemViewSearchModel(): ShopDataModel {
    return ShopDataModel(
        restaurantId = id,
        name = title.orEmpty(),
        isPromoted = isPromoted,
        isOpen = isOpen,
        badge = badges.firstOrNull(),
        isNew = this.isNew,
        isFavorite = this.isFavorite,
        vertical = vertical
    )
}

private fun ItemSearchNavigationAction.toEvent(): RestaurantSelectedEvent {
    val shooItemViewDataModel = toShopDataModel()
    val shopView = shop.view.type
    val shopId = shop.id

    // Item selections record position -1, no shop list and no organic position.
    val displayedPosition = -1
    val itemCode = itemCode
    val itemId = trackingProductId
    val itemPrice = itemPrice
    val itemTitle = itemName

    val shopsList = null

    val shopSearchTerm = searchTerm

    // Unlike shop selections, the origin here is a fixed value and does not depend on the search
    // place.
    val vendorClickOrigin = "shop_list_search"

    return RestaurantSelectedEvent(
        restaurant = null,
        shopDataModel = shooItemViewDataModel,
        shopType = shopView,
        restaurantId = shopId,
        position = displayedPosition,
        menuItemCode = itemCode,
        trackingProductId = itemId,
        menuItemPrice = itemPrice,
        menuItemName = itemTitle,
        restaurantList = shopsList,
        isFromFilterdList = false,
        pageType = "shop_list_search",
        searchTerm = shopSearchTerm,
        organicShopPosition = null,
        vendorClickOrigin = vendorClickOrigin,
        searchRequestId = this.searchRequestId,
        ncrRequestToken = shop.globalTrackingToken,
    )
}

private fun ItemSearchNavigationAction.toShopDataModel(): ShopDataModel {
    return shop.toShopItemViewSearchModel()
}

/**
 * isChain is true only when chain.isChain is exactly true, so a null flag counts as false.
 */
private fun OfferSearchNavigationAction.toEvent(): app.analytics.events.OfferSelectedEvent {
    return OfferSelectedEvent(
        shopId = shop.id,
        shopName = shop.title,
        slug = shop.slug,
        isChain = shop.chain.isChain == true,
        shopType = shop.view.type,
        offerId = offerId,
        offerPrice = offerPrice,
        offerName = offerName,
        searchTerm = searchTerm,
        pageType = "shop_list_search",
    )
}

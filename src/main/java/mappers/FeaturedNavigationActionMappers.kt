package mappers

import app.analytics.events.RestaurantSelectedEvent
import app.featured.ItemFeaturedProductNavigationAction
import app.featured.NavigationAction
import app.featured.ShopFeaturedProductNavigationAction

/**
 * The shop selection a featured-item story posts: the shop alone, or the shop opened at the
 * story's item. The selection helper opens the shop from it.
 */
fun NavigationAction.toEvent(): RestaurantSelectedEvent = when (this) {
    is ShopFeaturedProductNavigationAction -> RestaurantSelectedEvent(
        restaurant = null,
        shopDataModel = null,
        shopType = shopType,
        restaurantId = shopId,
        position = position,
        menuItemCode = null,
        restaurantList = null,
        isFromFilterdList = hasFilters,
        pageType = "featured_items",
        organicShopPosition = null,
    )
    is ItemFeaturedProductNavigationAction -> RestaurantSelectedEvent(
        restaurant = null,
        shopDataModel = null,
        shopType = shopType,
        restaurantId = shopId,
        position = position,
        menuItemCode = itemCode,
        restaurantList = null,
        isFromFilterdList = hasFilters,
        pageType = "featured_items",
        organicShopPosition = null,
    )
}

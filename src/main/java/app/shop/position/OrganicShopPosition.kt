package app.shop.position

import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView.ShopDataModel

/**
 * The first ten shops of the list that are not promoted (the organic ones), in list order.
 */
fun takeFirstTenOrganicShops(restaurants: List<ShopDataModel>): List<ShopDataModel> =
    restaurants.filterNot { it.isPromoted }.take(10)

/**
 * The 1-based position of the selected shop among the organic shops, or null when it is not one of them.
 */
fun calculateOrganicShopPosition(selectedShop: ShopDataModel, organicShops: List<ShopDataModel>): Int? =
    organicShops.indexOfFirst { it.restaurantId == selectedShop.restaurantId }
        .takeIf { it >= 0 }
        ?.plus(1)

package app.analytics.events

import app.cart3.ShopViewType
import gr.bribenor.com.clickdelivery.data.model.Restaurant
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView

/**
 * Shop Selected Event.
 *
 * @param restaurant Shop object
 * @param shopDataModel ShopDataModel object
 * @param shopType List or Map [ShopViewType]
 * @param restaurantId Shop Id
 * @param position Display Position in List
 * @param menuItemCode Product Id
 * @param trackingProductId Product tracking Product Id
 * @param menuItemPrice Product Price
 * @param menuItemName Product name
 * @param restaurantList List of Shop objects
 * @param isFromFilterdList Whether the shop comes from a filtered list
 * @param pageType Entry Point
 * @param searchTerm Keyword or search term
 * @param addProductToBasketIfSimple Tap product -> simple product direct add to basket.
 * @param organicShopPosition Display Position for unsponsored shops
 * @param vendorClickOrigin Custom Vendor Click Origin
 * @param eventOrigin Discovery context from which the action happened
 * @param verticalType Marketplace vertical type
 * @param searchRequestId Id gathered from the search response
 * @param ncrRequestToken Request token for NCR control.
 */
data class RestaurantSelectedEvent(
    val restaurant: Restaurant?,
    val shopDataModel: ShopItemView.ShopDataModel?,
    val shopType: ShopViewType = ShopViewType.LIST,
    val restaurantId: Long?,
    val position: Int?,
    val menuItemCode: String?,
    val trackingProductId: String? = null,
    val menuItemPrice: Double? = null,
    val menuItemName: String? = null,
    val restaurantList: List<Restaurant>?,
    val isFromFilterdList: Boolean?,
    val pageType: String?,
    val searchTerm: String? = null,
    val addProductToBasketIfSimple: Boolean = false,
    val organicShopPosition: Int?,
    val vendorClickOrigin: String? = null,
    val eventOrigin: String? = null,
    val verticalType: String? = null,
    val searchRequestId: String? = null,
    val ncrRequestToken: String? = null
)

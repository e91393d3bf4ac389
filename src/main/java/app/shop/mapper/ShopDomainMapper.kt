/*
 * Converts a raw search response into domain search results. Shops are mapped first; each item and
 * offer is then attached to the mapped shop with the same id, and is dropped when no shop matches.
 * Cuisine suggestions are grouped under their section titles. All the functions live in the
 * companion object of an abstract class, so callers use them without an instance. Missing numbers
 * fall back to zero or -1, missing flags to false and missing lists to empty lists.
 */
package app.shop.mapper

import app.api.ApiDataResponse
import app.api2.ApiCuisineSuggestion
import app.api2.ApiItemSearchResult
import api2.ApiOfferSearchResult
import app.api2.RawShop
import badge.BadgeMapper
import app.cart3.ChainInfo
import app.cart3.CostRole
import app.cart3.DeliveryCostInfo
import app.cart3.DomainShopInfo
import app.cart3.MessagesInfo
import app.cart3.PaymentMethodsInfo
import app.cart3.RatingType
import app.cart3.RatingsInfo
import app.cart3.ShopAddress
import app.cart3.ShopImages
import app.cart3.ShopView
import app.cart3.VerticalType
import app.delivery.DeliveryMapper
import text.DeliveryInformation
import app.deliveryinfo.mapper.DeliveryInfoMapper
import domain3.DomainCuisineSearchResultItem
import domain3.ItemSearchResult
import domain3.OfferSearchResult
import domain3.SearchResults
import domain3.SectionSearchResultItem
import domain3.ShopSearchResultItem

/**
 * Maps raw search types (RawShop, ApiDataResponse, ...) into domain models
 * (DomainShopInfo, ItemSearchResult, SearchResults, ...).
 */
abstract class ShopDomainMapper {

    companion object {
    /**
     * Builds a shop domain model from the raw search shop; fields the search
     * response does not carry are left at their defaults.
     */
    fun toDomainModel(shop: RawShop, etaMinutes: Int): DomainShopInfo {
        // A shop without an id gets -1L. The item and offer lookups below compare their shop ids
        // against this value and take the first shop that is equal.
        val shopId = shop.id ?: -1L
        val title  = shop.title
        val rating = RatingsInfo(
            view    = RatingType.STANDARD,
            average = shop.averageRating ?: 0.0,
            total   = shop.numRatings?.toInt() ?: 0,
        )
        val minimumOrder = shop.minimumOrder ?: 0.0
        val delivery     = DeliveryCostInfo(shop.deliveryCost ?: 0.0, false, CostRole.CUSTOMER)
        // Only credit card and cash are read from the raw shop. Every other payment method is set
        // to false.
        val paymentMethod = PaymentMethodsInfo(
            creditCard          = shop.hasCredit == true,
            cash                = shop.hasCashOnDelivery == true,
            paypal              = false,
            googlePay           = false,
            ticketRestaurant    = false,
            posOnDelivery       = false,
        )
        val hasCoupons = shop.hasCoupons == true
        val isOpen     = shop.isOpen == true
        // The status is empty when autoClosed or its status is null. It becomes the second field
        // of MessagesInfo below.
        val status     = shop.autoClosed?.status ?: ""
        // A custom delivery message takes precedence over the ETA-based one
        val deliveryInfo: DeliveryInformation = if (!shop.deliveryCustomMessage.isNullOrBlank()) {
            // The isNullOrBlank check lets the message pass here as non-null. A message made only
            // of spaces counts as absent and takes the ETA branch instead.
            DeliveryInfoMapper.toDomainModel(shop.deliveryCustomMessage)
        } else {
            // A missing deliveryEta is sent as "0"; for example, an eta of 25 is sent as "25".
            // etaMinutes is passed through unchanged, and for search results it is the caller's
            // etaStringRes.
            DeliveryInfoMapper.toDomainModel(etaMinutes, (shop.deliveryEta ?: 0L).toString())
        }
        val messages   = MessagesInfo(deliveryInfo, status, "", "")
        val shopView   = ShopView()
        val address    = ShopAddress(
            street      = shop.address?.street,
            zip         = shop.address?.zip,
            longitude   = shop.address?.longitude,
            latitude    = shop.address?.latitude,
            description = shop.address?.description,
        )
        val isFavorite = shop.isFavorite == true
        val slug       = shop.slug
        val tags       = shop.tags ?: emptyList()
        // View and chain data are built from their defaults rather than from the raw shop, and
        // categories are left empty below.
        val chain      = ChainInfo()
        val images     = ShopImages(
            shop.logo, shop.cover,
            logoBlurHash = shop.logoBlurHash, coverBlurHash = shop.coverBlurHash,
        )
        // Badges that BadgeMapper maps to null are dropped, and a missing badge list gives an
        // empty list.
        val badges     = shop.badges?.mapNotNull { BadgeMapper.toDomainModel(it) } ?: emptyList()
        // transportMethods holds "delivery" only when hasDelivery is true; otherwise it is empty.
        val shopTags   = mutableListOf<String>()
        if (shop.hasDelivery == true) { shopTags.add("delivery") }
        val basicCuisine = shop.basicCuisine
        val isNew           = shop.isNew              ?: false
        val offersDelivery  = shop.hasOwnDelivery     == true
        val isPromoted      = shop.isPromoted         ?: false
        // A missing vertical falls back to the string value of FOOD.
        val vertical = shop.vertical ?: VerticalType.FOOD.value
        val deliveryTrackingToken = shop.globalTrackingToken
        // timeEstimation is null when the raw shop has no delivery block.
        val deliveryDomain = shop.delivery?.let {
            DeliveryMapper.toDomainModel(it)
        }
        return DomainShopInfo(
            id = shopId, title = title, ratings = rating,
            minimumOrder = minimumOrder,
            deliveryCost = delivery, paymentMethods = paymentMethod,
            hasCoupons = hasCoupons, isOpen = isOpen, messages = messages,
            view = shopView, address = address, isFavorite = isFavorite,
            slug = slug, tags = tags,
            chain = chain, images = images, badges = badges, transportMethods = shopTags,
            topCategory = basicCuisine, categories = emptyList(),
            isNew = isNew, hasOwnDelivery = offersDelivery,
            isPromoted = isPromoted,
            vertical = vertical,
            globalTrackingToken = deliveryTrackingToken,
            timeEstimation = deliveryDomain,
        )
    }

    /**
     * Returns null when no mapped shop has the item's restaurantId, so mapNotNull in the caller
     * drops that item. The find is a linear scan, so n items against m shops cost up to n·m
     * comparisons.
     */
    fun toDomainModel(item: ApiItemSearchResult, shopsList: List<DomainShopInfo>): ItemSearchResult? {
        val shop = shopsList.find { it.id == item.restaurantId } ?: return null
        return ItemSearchResult(
            shop            = shop,
            itemId          = item.itemId ?: -1,
            title           = item.title ?: "",
            terms           = item.terms,
            description     = item.description,
            itemCode        = item.itemCode,
            price           = item.price ?: 0.0,
            image           = item.images?.menu,
            imageBlurHash   = item.images?.menuBlurHash,
            minimumPrice    = item.minimumPrice,
            trackingProductId = item.trackingProductId,
            showDiscount    = item.showDiscount ?: false,
        )
    }

    /**
     * Works like the item lookup but uses shopId. Here the single badge may stay null, while a
     * shop's badges become a list.
     */
    fun toDomainModel(offer: ApiOfferSearchResult, shopsList: List<DomainShopInfo>): OfferSearchResult? {
        val shop = shopsList.find { it.id == offer.shopId } ?: return null
        return OfferSearchResult(
            id             = offer.id ?: -1,
            title          = offer.title ?: "",
            description    = offer.description,
            price          = offer.price ?: 0.0,
            logo           = offer.logo,
            badge          = offer.badge?.let { BadgeMapper.toDomainModel(it) },
            shop           = shop,
            tag            = offer.tag,
            mode           = offer.mode,
            image          = offer.images?.menu,
            imageBlurHash  = offer.images?.menuBlurHash,
            showDiscount   = offer.showDiscount ?: false,
        )
    }

    /**
     * When data is null, every list in the result is empty and searchRequestId is null.
     */
    fun toDomainModel(shopResponse: ApiDataResponse, etaStringRes: Int): SearchResults {
        val data  = shopResponse.data
        // Shops must be mapped before items and offers, because those look up their shop in this
        // list. This also makes them share the same DomainShopInfo instances as the shop results.
        val shops = data?.shops?.map { toDomainModel(it, etaStringRes) } ?: emptyList()
        return SearchResults(
            shops         = shops.map { ShopSearchResultItem(shop = it) },
            items         = data?.items?.mapNotNull { toDomainModel(it, shops) } ?: emptyList(),
            offers        = data?.offers?.mapNotNull { toDomainModel(it, shops) } ?: emptyList(),
            sections      = data?.sections?.map { s ->
                SectionSearchResultItem(title = s.title ?: "",
                    cuisines = s.cuisines?.map { toDomainModel(it) } ?: emptyList())
            } ?: emptyList(),
            searchRequestId = data?.meta?.searchRequestId,
        )
    }

    /**
     * Used only for section cuisines. A missing title or terms becomes an empty string, and
     * imageUrl passes through as it is.
     */
    private fun toDomainModel(suggestion: ApiCuisineSuggestion): DomainCuisineSearchResultItem {
        return DomainCuisineSearchResultItem(
            imageUrl    = suggestion.imageUrl,
            title       = suggestion.title ?: "",
            terms       = suggestion.terms ?: "",
        )
    }
    }
}

/*
 * Converts shop and featured-product data between data-layer, domain and view models for shop
 * listings. Both Restaurant and DomainShopInfo become ShopItemView.ShopDataModel, and missing
 * titles, logos, covers and cuisines become empty strings. Featured items go from the featured
 * types to domain FeaturedItem and back again. Both grid/list enum mappers turn every value except
 * GRID into LIST, so unknown layouts show as lists. The list helpers only apply the single-item
 * mappers to each element.
 */
package shopitem

import app.cart3.DomainShopInfo
import app.cart3.ShopViewType
import app.featured.FeaturedItem
import app.featured.FeaturedItemList
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.Restaurant
import gr.bribenor.com.clickdelivery.data.model.TrackingType
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import mapper3.TextMapper

/**
 * hasShopViewBelow is passed straight into the view model and is false by default.
 */
fun Restaurant.toViewModel(
    hasShopViewBelow: Boolean = false
): ShopItemView.ShopDataModel {
    return ShopItemView.ShopDataModel(
        restaurantId = this.id,
        name = this.title ?: "",
        avatar = this.logo ?: "",
        avatarBlurHash = this.logoBlurHash,
        basicCuisine = this.basicCuisine ?: "",
        deliveryMessage = if (this.deliveryCustomMessage.isNullOrBlank()) {
            TextMapper.toViewModel(StringResources.eta, this.deliveryEta.toString())
        } else {
            TextMapper.toViewModel(this.deliveryCustomMessage)
        },
        deliveryCost = this.deliveryCost,

        ratingCount = this.numRatings,
        rating = this.averageRating,
        minimumOrder = this.minimumOrder,

        minimumOrderIsFinal = !(this.hasMinimumOrderTiers ?: false),

        badge = this.badge,

        isOpen = this.isOpen,
        hasOwnDelivery = this.hasOwnDelivery(),
        hasPickup = this.hasPickup(),
        hasDelivery = this.hasDelivery(),
        hasCredit = this.hasCredit(),

        isFavorite = this.isFavorite,
        shopType = this.shopType.toViewModel(),
        heroImage = this.cover ?: "",
        heroImageBlurHash = this.coverBlurHash,

        isNew = this.isNew,
        isPromoted = this.isPromoted,
        deliveryCostIsFinal = !(this.hasDeliveryCostTiers ?: false),
        hasShopViewBelow = hasShopViewBelow
    )
}

/**
 * Tracking products always show in LIST layout. A missing logo or description becomes an empty
 * string.
 */
fun TrackingType.toViewModel(): FeaturedItem {
    return FeaturedItem(
        coverUrl = this.cover,
        coverBlurHash = this.coverBlurHash,
        productCode = this.code,
        productName = this.name,
        restaurantId = this.restaurantId,
        restaurantName = this.restaurantName,
        price = this.price,
        shopType = ShopViewType.LIST,
        logoUrl = this.logo ?: "",
        logoBlurHash = this.logoBlurHash,
        productDescription = this.description ?: ""
    )
}

/**
 * Only GRID maps to GRID, and every other view-layer value falls through to LIST.
 */
fun ShopItemView.ShopDataModel.ShopType.toDomainModel(): ShopViewType {
    return if (this == ShopItemView.ShopDataModel.ShopType.GRID) {
        ShopViewType.GRID
    } else {
        ShopViewType.LIST
    }
}

/**
 * Every element gets the same hasShopViewBelow value.
 */
fun List<Restaurant>.transformRestaurantList(
    hasShopViewBelow: Boolean = false
): List<ShopItemView.ShopDataModel> {
    return this.map {
        it.toViewModel(hasShopViewBelow)
    }
}

fun List<DomainShopInfo>.transformShopInfoToRestaurantList(): List<ShopItemView.ShopDataModel> {
    // apply returns the mapped list itself, after its first element has been changed in place. On
    // an empty list, firstOrNull is null and nothing is changed.
    return this.map { it.toViewModel() }.apply {
        firstOrNull()?.hasShopViewBelow = false
    }
}

/**
 * Each story item goes through the featured.FeaturedItem mapper below. startPosition and
 * hasFilters are copied unchanged.
 */
fun featured.FeaturedItemListStory.toDomainModel(): FeaturedItemList {
    return FeaturedItemList(
        items = this.items.map { it.toDomainModel() },
        startPosition = this.startPosition,
        hasFilters = this.hasFilters,
        shopType = this.shopType.toDomainModel()
    )
}

fun featured.FeaturedItem.toDomainModel(): FeaturedItem {
    return FeaturedItem(
        coverUrl = this.coverUrl,
        coverBlurHash = this.coverBlurHash,
        productCode = this.productCode,
        productName = this.productName,
        restaurantId = this.restaurantId,
        restaurantName = this.restaurantName,
        price = this.price,
        shopType = this.shopType.toDomainModel(),
        logoUrl = this.logoUrl,
        logoBlurHash = this.logoBlurHash,
        productDescription = this.productDescription
    )
}

/**
 * Unlike the Restaurant mapper, the delivery message here is always the server's
 * deliveryInformation text, with no ETA fallback. The tier flags are read without a null default.
 */
fun DomainShopInfo.toViewModel(): ShopItemView.ShopDataModel {
    return ShopItemView.ShopDataModel(
        restaurantId = this.id,
        name = this.title ?: "",
        avatar = this.images.logo ?: "",
        avatarBlurHash = this.images.logoBlurHash,
        basicCuisine = this.topCategory ?: "",
        deliveryMessage = TextMapper.toViewModel(this.messages.deliveryInformation),
        deliveryCost = this.deliveryCost.amount,
        ratingCount = this.ratings.total,
        rating = this.ratings.average,
        minimumOrder = this.minimumOrder,
        minimumOrderIsFinal = !this.hasMinimumOrderTiers,
        badge = this.firstBadge,

        isOpen = this.isOpen,

        hasOwnDelivery = this.hasOwnDelivery,
        hasPickup = this.transportMethods.contains("takeaway"),
        hasDelivery = this.transportMethods.contains("delivery"),
        hasCredit = this.paymentMethods.creditCard,

        isFavorite = this.isFavorite,
        shopType = this.view.type.toViewModel(),
        heroImage = this.images.cover ?: "",
        heroImageBlurHash = this.images.coverBlurHash,

        isNew = this.isNew,
        isRedSelection = this.isRedSelection(),
        isPromoted = this.isPromoted,
        deliveryCostIsFinal = !this.deliveryCost.hasTiers
    )
}

/**
 * This is the reverse of the featured.FeaturedItem mapper above. Every field is copied, and only
 * shopType goes through the enum mapper.
 */
fun FeaturedItem.toViewModel(): featured.FeaturedItem {
    return featured.FeaturedItem(
        coverUrl = this.coverUrl,
        coverBlurHash = this.coverBlurHash,
        productCode = this.productCode,
        productName = this.productName,
        restaurantId = this.restaurantId,
        restaurantName = this.restaurantName,
        price = this.price,
        shopType = this.shopType.toViewModel(),
        logoUrl = this.logoUrl,
        logoBlurHash = this.logoBlurHash,
        productDescription = this.productDescription
    )
}

/**
 * Only GRID maps to GRID, and every other domain value falls through to LIST.
 */
fun ShopViewType.toViewModel(): ShopItemView.ShopDataModel.ShopType {
    return if (this == ShopViewType.GRID) {
        ShopItemView.ShopDataModel.ShopType.GRID
    } else {
        ShopItemView.ShopDataModel.ShopType.LIST
    }
}

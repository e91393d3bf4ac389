/*
 * Converts a stories product component into a FeaturedItem. A missing price becomes 0.0, a missing
 * description becomes an empty string, and the shop type is always LIST.
 */
package featured

import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView.ShopDataModel.ShopType
import ui.component.StoriesProductComponent

internal fun StoriesProductComponent.toViewFeaturedItem() = FeaturedItem(
    coverUrl = cover,
    coverBlurHash = coverBlurHash,
    productCode = code,
    productName = name,
    restaurantId = shopId.toLong(),
    restaurantName = shopName,
    price = price ?: 0.0,
    shopType = ShopType.LIST,
    logoUrl = shopLogo,
    logoBlurHash = shopLogoBlurHash,
    productDescription = description ?: "",
)

/**
 * The same mapping for the callers that name the mapper.
 */
object FeaturedItemMapper {
    fun toViewFeaturedItem(component: StoriesProductComponent) = component.toViewFeaturedItem()
}

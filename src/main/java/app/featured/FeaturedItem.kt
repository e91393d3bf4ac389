/*
 * Holds one featured product with its shop, price and shop type, plus cover and logo images whose
 * blur hashes may be null.
 */
package app.featured

import app.cart3.ShopViewType

data class FeaturedItem(
    val coverUrl: String,
    val coverBlurHash: String?,
    val productCode: String,
    val productName: String,
    val restaurantId: Long,
    val restaurantName: String,
    val price: Double,
    val shopType: ShopViewType,
    val logoUrl: String,
    val logoBlurHash: String?,
    val productDescription: String
)

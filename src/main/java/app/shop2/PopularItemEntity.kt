/*
 * Holds one shop's popular item, linked to its shop by shopId; image, badge, tracking id and
 * discount flag default to null.
 */
package app.shop2

import badge.Badge

data class PopularItemEntity(
    val id: String,
    val shopId: Long,
    val name: String,
    val priceText: String,
    val price: Double,
    val priceWithoutDiscount: Double,
    val image: String? = null,
    val badge: Badge? = null,
    val trackingProductId: String? = null,
    val showDiscount: Boolean? = null,
)

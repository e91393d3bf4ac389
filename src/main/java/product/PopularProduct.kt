/*
 * Describes a popular product with its current and undiscounted prices, display text, and optional
 * image, badge and tracking id.
 */
package product

import badge.Badge

data class PopularProduct(
    val id: String,
    val name: String,
    val price: Double,
    val priceWithoutDiscount: Double,
    val priceText: String,
    val image: String?,
    val badge: Badge?,
    val trackingProductId: String?,
    val showDiscount: Boolean
) {
    companion object {

        /**
         * Returns a new placeholder on each call, with empty strings, zero prices, null optional
         * fields and showDiscount false.
         */
        fun empty(): PopularProduct = PopularProduct(
            id = "",
            name = "",
            price = 0.00,
            priceWithoutDiscount = 0.00,
            priceText = "",
            image = null,
            badge = null,
            trackingProductId = null,
            showDiscount = false
        )

    }
}

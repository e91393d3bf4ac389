/*
 * An immutable holder for a shop's identity and its cart delivery thresholds.
 */
package app.cart3

class ShopCartInfo(
        val shopName: String,
        val shopId: Long,
        val cartFreeDeliveryValue: Double,
        val cartMinimumOrderValue: Double,
        val cartDeliveryConditionsState: String
)

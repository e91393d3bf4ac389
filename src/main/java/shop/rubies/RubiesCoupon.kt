/*
 * One coupon for a single shop: its name, value, expiry date and the shop id as an Int.
 */
package shop.rubies

import java.util.Date

data class RubiesCoupon(
    val expirationDate: Date,
    val couponName: String,
    val couponValue: Int,
    val shopId: Int
) {
    override fun toString(): String {
        return "DomainRubiesCoupons(expirationDate=$expirationDate, couponName=$couponName, couponValue=$couponValue, shopId=$shopId)"
    }
}

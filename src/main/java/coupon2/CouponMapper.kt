/*
 * Maps an API coupon to a domain Coupon, or null when a required field is missing.
 */
package coupon2

import coupon.Coupon
import coupon.api.ApiCoupon

fun ApiCoupon.toDomainCoupon(): Coupon? {
    return if (name != null && expirationDate != null && code != null && enabled != null) {
        Coupon(name, expirationDate, description, icon, code, enabled, false, validationMessage)
    } else {
        null
    }
}

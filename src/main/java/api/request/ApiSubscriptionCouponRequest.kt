/*
 * Carries an optional coupon code for a subscription request.
 */
package api.request

data class ApiSubscriptionCouponRequest(
    var code: String? = null
)

package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon

/**
 * The coupon sheet's host: told when a coupon is accepted, when the entry is cleared and when a
 * typed coupon is refused.
 */
interface CouponValidateCallback {
    fun onCouponValidateSuccess(couponCode: String?)
    fun onEmptyCouponSubmitted()
    fun onCouponValidateError() {}
}

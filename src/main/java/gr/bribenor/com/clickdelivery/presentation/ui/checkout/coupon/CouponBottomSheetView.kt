package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon

import gr.bribenor.com.clickdelivery.data.model.response.CouponValidationResponse
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

/**
 * The coupon sheet as its presenter drives it: the outcome of a typed coupon's check. The
 * response is null for a subscription coupon.
 */
interface CouponBottomSheetView : BaseView {
    fun onCouponValidateFail(message: String?)
    fun onCouponValidateSuccess(couponCode: String, couponValidationResponse: CouponValidationResponse?)
}

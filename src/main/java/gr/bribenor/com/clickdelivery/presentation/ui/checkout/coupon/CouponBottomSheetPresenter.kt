package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon

import app.cart4.Cart
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * What the coupon sheet asks of its presenter. A null cart means the sheet was opened for a
 * subscription rather than a checkout.
 */
interface CouponBottomSheetPresenter : BasePresenter {
    fun onViewCreated()
    fun onCouponSubmitted(coupon: String, subscriptionMapModel: Cart?)
    fun onCouponSelected(coupon: String, subscriptionMapModel: Cart?)
}

/*
 * Reacts to a coupon validation response by refreshing presenter state; the response itself is
 * never read.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import gr.bribenor.com.clickdelivery.data.model.response.CouponValidationResponse

internal class CartUpdateHandler(
    private val shouldValidate: Boolean,
    private val presenter: CheckoutPresenter
) : (CouponValidationResponse) -> Unit {
    override fun invoke(response: CouponValidationResponse) {
        // validateCart runs first and only when shouldValidate was set; updateCart and
        // getUserCoupons run in every case.
        if (shouldValidate) {
            presenter.validateCart()
        }
        presenter.updateCart()
        presenter.getUserCoupons()
    }
}

/*
 * Callbacks for checkout taps on the delivery or take-away address, payment method and coupon
 * rows.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import reminders.OrderAttribute

interface CheckoutClickListener {

    fun onDeliveryAddressClicked()

    fun onTakeAwayAddressClicked()

    fun onCheckoutPaymentMethodClicked(newCard: String? = null, attribute: OrderAttribute.Value? = null)

    fun onCheckoutCouponClicked()
}

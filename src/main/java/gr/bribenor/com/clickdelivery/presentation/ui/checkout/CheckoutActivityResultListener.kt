/*
 * Handles an activity result for checkout by applying the chosen order attribute and payment
 * method to CheckoutActivity and its presenter. Only RESULT_OK acts; any other result code changes
 * nothing. The forPayPal flag fixed at construction picks between the PayPal path and the
 * credit-card path.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import activityresult.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.tracker.EmptyTracking
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodEvent
import app.payment.CreditCard
import app.payment.PaymentMethod2 as PaymentMethod
import reminders.OrderAttribute

class CheckoutActivityResultListener internal constructor(
    private val forPayPal: Boolean,
    private val activity: CheckoutActivity,
    private val orderAttributeId: String,
    private val selectedValue: OrderAttribute.Value
) : ActivityResultCallback {

    /**
     * Request code exposed through ActivityResultCallback; onActivityResult does not compare its
     * requestCode argument with this value.
     */
    override val requestCode = 105

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // The PayPal path ignores the Intent; the presenter call is skipped when
            // checkoutPresenter is null, but the attribute is still set.
            if (forPayPal) {
                activity.checkoutPresenter?.doUpdateOnPaymentMethodChange(true)
                activity.setSelectedOrderAttribute(orderAttributeId, selectedValue)
            } else {
                // A null Intent or a missing extra gives a null card, which is still passed on to
                // updatePaymentMethod.
                val creditCard: CreditCard? = data?.getParcelableExtra("result_data_credit_card")

                // if credit card has been selected update view
                activity.setSelectedOrderAttribute(orderAttributeId, selectedValue)
                activity.checkoutPresenter?.updatePaymentMethod(PaymentMethod.CREDIT_CARD, creditCard, true)
                // Both events go to the default EventBus after the presenter update, a
                // PaymentMethodEvent for CREDIT_CARD first, then EmptyTracking.
                EventBus.getDefault().post(PaymentMethodEvent(PaymentMethod.CREDIT_CARD))
                EventBus.getDefault().post(EmptyTracking())
            }
        }
    }
}

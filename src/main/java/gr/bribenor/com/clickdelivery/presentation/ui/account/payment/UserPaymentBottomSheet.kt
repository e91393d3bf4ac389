/*
 * A bottom sheet that lets the user pick a payment method. When its view is created it posts a
 * screen-loaded event and shows the credit card and PayPal rows according to the session's
 * provisioning. Taps on either row are passed as a PaymentMethod2 value to a PaymentMethodCallback
 * that the host sets through setUserPaymentMethodsCallBack.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.payment.PaymentMethod2
import app.payment.PaymentMethodStatus
import app.ui.binding.UserPaymentMethodsBinding
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class UserPaymentBottomSheet : BaseBottomSheetDialogFragment<UserPaymentMethodsBinding>() {

    /**
     * Nullable, so taps made before a callback has been set are silently dropped.
     */
    private var userPaymentMethodsCallBack: PaymentMethodCallback? = null

    companion object {
        fun newInstance() = UserPaymentBottomSheet()
    }

    override fun inflate(inflater: LayoutInflater) =
        UserPaymentMethodsBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().post(ScreenLoadedEvent("user_payment_methods"))
        binding?.apply {
            // The status is compared with ENABLED, so a null provisioning or any other status
            // passes false and the row is not shown as available.
            userPaymentCreditCartContainer.visible(
                SessionManager.getInstance().provisioning?.isCreditCardEnabled ==
                        PaymentMethodStatus.ENABLED
            )
            userPaymentPayPalContainer.visible(
                SessionManager.getInstance().provisioning?.isPaypalEnabled ==
                        PaymentMethodStatus.ENABLED
            )

            // The click lambdas read the callback field when the tap happens, not when the
            // listener is set up.
            userPaymentCreditCartContainer.setOnClickListener {
                userPaymentMethodsCallBack?.onPaymentMethodClicked(PaymentMethod2.CREDIT_CARD)
            }

            userPaymentPayPalContainer.setOnClickListener {
                userPaymentMethodsCallBack?.onPaymentMethodClicked(PaymentMethod2.PAYPAL)
            }
        }

    }

    /**
     * This can be called before or after onViewCreated, because the listeners only look up the
     * callback once a tap arrives.
     */
    fun setUserPaymentMethodsCallBack(userPaymentMethodsCallBack: PaymentMethodCallback) {
        this.userPaymentMethodsCallBack = userPaymentMethodsCallBack
    }

    interface PaymentMethodCallback{
        fun onPaymentMethodClicked(paymentMethod: PaymentMethod2)
    }
}

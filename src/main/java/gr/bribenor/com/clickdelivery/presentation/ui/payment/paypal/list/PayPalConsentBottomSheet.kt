/*
 * Shows a bottom sheet that asks the user to accept or decline before an account is added, and
 * reports the answer as a boolean to a listener. The listener is picked in onAttach and cleared in
 * onDetach. If nothing implements the listener interface, the sheet closes itself as soon as its
 * view exists. Each button reports its answer and then dismisses the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.PayPalConsentBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.utils.AppUtils

class PayPalConsentBottomSheet : BottomSheetFragment<PayPalConsentBinding>() {

    companion object {

        fun newInstance(): PayPalConsentBottomSheet = PayPalConsentBottomSheet()
    }

    interface BottomSheetListener {
        fun onBottomSheetSelection(wantsToProceed: Boolean)
    }

    private var listener: BottomSheetListener? = null

    override val shouldShowShadow: Boolean = true

    override val paddingTop: Int = AppUtils.convertDpToPixel(22)

    override val contentMatchParent: Boolean = true

    override val isHalfScreen: Boolean = false

    override fun inflate(inflater: LayoutInflater): PayPalConsentBinding {
        return PayPalConsentBinding.inflate(inflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is tried first; a parent fragment that implements the interface then
        // replaces it, so the parent wins when both qualify.
        listener = if (context is BottomSheetListener) {
            context
        } else {
            null
        }

        // PayPalListFragment shows this sheet on its childFragmentManager, so that fragment is the
        // parent found here.
        parentFragment?.let {
            if (it is BottomSheetListener) {
                listener = it
            }
        }
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no listener the answer could go nowhere, so the sheet closes without wiring the
        // buttons; allowing state loss lets the dismiss run even after state has been saved.
        if (listener == null) {
            dismissAllowingStateLoss()
            return
        }

        // Reports the answer before dismissing, while the listener is still attached.
        binding?.payPalConsentAcceptBtn?.setOnClickListener {
            listener?.onBottomSheetSelection(wantsToProceed = true)
            onSafeDismiss()
        }
        binding?.payPalConsentDenyBtn?.setOnClickListener {
            listener?.onBottomSheetSelection(wantsToProceed = false)
            onSafeDismiss()
        }
    }
}

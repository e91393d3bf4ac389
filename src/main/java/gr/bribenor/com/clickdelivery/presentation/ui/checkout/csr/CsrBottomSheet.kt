/*
 * Shows a donation consent sheet for one Provisioning.Csr passed in through the fragment
 * arguments. onAttach takes the activity as the listener first and then the parent fragment, which
 * wins when both implement CsrDonateListener. onViewCreated reads the arguments, posts a
 * screen-loaded event, fills the logo, title, subtitle and button text, and wires both buttons.
 * Donating writes the first listed amount into selectedAmount, reports it to the listener and
 * closes the sheet; the close button only dismisses.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.CsrBottomSheetBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import org.greenrobot.eventbus.EventBus
import reminders.Provisioning

class CsrBottomSheet : BaseBottomSheetDialogFragment<CsrBottomSheetBinding>() {

    companion object {
        private const val ARGS_CSR = "args_csr"

        fun newInstance(provisionCsr: Provisioning.Csr): CsrBottomSheet {
            val fragment = CsrBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable(ARGS_CSR, provisionCsr)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onAttach and cleared in onDetach, so the sheet holds no host after it detaches.
     */
    private var csrCallBack: CsrDonateListener? = null
    private var provisionCsr: Provisioning.Csr? = null

    private fun initCsrView() {
        // show the first amount on the button, or the plain label when there is none
        provisionCsr?.amounts?.firstOrNull()?.let { amount ->
            context?.let { ctx ->
                val amountText = ViewHelper.formatPriceWithPrefix(
                    ctx,
                    amount,
                    StringResources.order_completed_donation
                )
                // The Elvis branch below also runs when there is no context, because this inner
                // chain then yields null. For example, amounts [2.0, 5.0] with a context show a
                // prefixed 2.0.
                binding?.csrConsentDonateBtn?.setText(amountText)
            }
        } ?: binding?.csrConsentDonateBtn?.setText(StringResources.order_completed_donation)

        binding?.run {
            csrConsentLogo.loadRectImage(url = provisionCsr?.logo)
            csrConsentTitle.setText(provisionCsr?.infoTitle)
            csrConsentSubtitle.setText(provisionCsr?.infoSubtitle)
        }
    }

    private fun readArguments() {
        provisionCsr = arguments?.getParcelable(ARGS_CSR)
    }

    override fun inflate(inflater: LayoutInflater): CsrBottomSheetBinding {
        return CsrBottomSheetBinding.inflate(inflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        csrCallBack = context as? CsrDonateListener
        val parent = parentFragment
        if (parent is CsrDonateListener) {
            csrCallBack = parent
        }
    }

    override fun onDetach() {
        super.onDetach()
        csrCallBack = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()

        EventBus.getDefault().post(ScreenLoadedEvent("checkout_csr"))

        // Dismissal is only requested here; the setup below still runs and relies on its null-safe
        // calls when values are missing.
        if (csrCallBack == null || provisionCsr == null) {
            dismissAllowingStateLoss()
        }

        initCsrView()

        binding?.csrConsentDonateBtn?.setOnClickListener {
            // Mutates the Csr read from the arguments: amounts [2.0, 5.0] give 2.0, and an empty
            // or missing list gives 0.0.
            provisionCsr?.selectedAmount = provisionCsr?.amounts?.firstOrNull() ?: 0.0
            // Always passes false, whereas the manual sheet passes whether an amount was already
            // chosen.
            csrCallBack?.onCsrDonateButtonClicked(provisionCsr, false)
            dismissAllowingStateLoss()
        }

        binding?.csrConsentCloseBtn?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}

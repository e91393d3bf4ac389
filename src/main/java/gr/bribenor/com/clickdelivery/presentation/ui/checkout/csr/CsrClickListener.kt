package gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr

import reminders.Provisioning

/**
 * Told when a CSR (donation) entry of the checkout is tapped.
 */
interface CsrClickListener {
    fun onClickedCsr(csr: Provisioning.Csr)
}

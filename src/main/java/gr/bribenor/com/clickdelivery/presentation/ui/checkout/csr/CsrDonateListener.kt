package gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr

import reminders.Provisioning

/**
 * Told when the donate button of a CSR sheet is pressed; isManualAmount is true when the amount
 * was entered by hand rather than picked from the preset ones.
 */
interface CsrDonateListener {
    fun onCsrDonateButtonClicked(csr: Provisioning.Csr?, isManualAmount: Boolean)
}

package gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr

/**
 * Told when one of a CSR's donation amounts is picked.
 */
interface CsrAmountListener {
    fun onClickedCsrAmount(amount: Double)
}

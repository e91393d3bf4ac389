package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

import order.CsrData;

public interface CheckoutCsrView {
    void showCsrAdded();

    /**
     * Each bottom sheet is given the user's CsrData.Csr to show.
     */
    void showCsrManualAmountBottomSheet(CsrData.Csr userCsr);

    void showCsrDefaultBottomSheet(CsrData.Csr userCsr);
}

package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

import reminders.Provisioning;

public interface CheckoutCsrView {
    void showCsrAdded();

    /**
     * Each bottom sheet is given the user's Provisioning.Csr to show.
     */
    void showCsrManualAmountBottomSheet(Provisioning.Csr userCsr);

    void showCsrDefaultBottomSheet(Provisioning.Csr userCsr);
}

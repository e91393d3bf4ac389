package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list;

public interface PayPalListComponent {
    /**
     * inject casts generatedComponent() to this type, so any other component fails the cast.
     */
    void injectPayPalListFragment(PayPalListFragment payPalListFragment);
}

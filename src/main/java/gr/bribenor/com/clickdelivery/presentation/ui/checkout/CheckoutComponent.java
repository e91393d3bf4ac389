/*
 * Injection entry point that Hilt_CheckoutActivity casts its component to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

public interface CheckoutComponent {
    void injectCheckoutActivity(CheckoutActivity activity);
}

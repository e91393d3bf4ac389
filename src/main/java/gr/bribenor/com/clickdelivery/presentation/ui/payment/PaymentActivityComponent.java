/*
 * Declares the injection entry point that Hilt_PaymentActivity calls once.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment;

public interface PaymentActivityComponent {
  void injectPaymentActivity(PaymentActivity activity);
}

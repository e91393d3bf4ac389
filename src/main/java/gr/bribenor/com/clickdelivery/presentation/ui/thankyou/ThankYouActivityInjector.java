/*
 * Entry point the activity component exposes to fill ThankYouActivity's fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou;

public interface ThankYouActivityInjector {
  void injectThankYouActivity(ThankYouActivity thankYouActivity);
}

/*
 * Entry point the component exposes to fill AcceptedOrderFragment's fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted;

public interface AcceptedOrderFragmentInjector {
  void injectAcceptedOrderFragment(AcceptedOrderFragment acceptedOrderFragment);
}

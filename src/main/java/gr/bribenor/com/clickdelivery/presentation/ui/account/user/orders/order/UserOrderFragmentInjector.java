/*
 * Declares the call a component implements to inject a UserOrderFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order;

public interface UserOrderFragmentInjector {
  void injectUserOrderFragment(UserOrderFragment userOrderFragment);
}

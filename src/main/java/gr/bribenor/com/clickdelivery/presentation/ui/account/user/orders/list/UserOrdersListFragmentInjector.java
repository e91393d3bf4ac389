/*
 * Hilt_UserOrdersListFragment casts its generated component to this type and calls it once on
 * first attach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list;

public interface UserOrdersListFragmentInjector {
  void injectUserOrdersListFragment(UserOrdersListFragment userOrdersListFragment);
}

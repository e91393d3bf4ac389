/*
 * Lets the dependency graph inject a CreditCardListFragment's members.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list;

public interface CreditCardListFragmentComponent {

  void injectCreditCardListFragment(CreditCardListFragment fragment);
}

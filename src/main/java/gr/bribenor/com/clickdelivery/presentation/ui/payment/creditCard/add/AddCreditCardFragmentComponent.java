/*
 * Lets the dependency graph inject an AddCreditCardFragment's members.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add;

public interface AddCreditCardFragmentComponent {

  void injectAddCreditCardFragment(AddCreditCardFragment fragment);
}

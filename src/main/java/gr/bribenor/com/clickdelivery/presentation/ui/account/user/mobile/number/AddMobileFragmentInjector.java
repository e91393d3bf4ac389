/*
 * Single-method hook a component uses to inject an AddMobileFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number;

public interface AddMobileFragmentInjector {
    void injectAddMobileFragment(AddMobileFragment addMobileFragment);
}

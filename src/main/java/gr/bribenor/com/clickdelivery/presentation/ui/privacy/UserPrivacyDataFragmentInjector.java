/*
 * Contract with one method that takes a UserPrivacyDataFragment for injection.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.privacy;

public interface UserPrivacyDataFragmentInjector {
  void injectUserPrivacyDataFragment(UserPrivacyDataFragment userPrivacyDataFragment);
}

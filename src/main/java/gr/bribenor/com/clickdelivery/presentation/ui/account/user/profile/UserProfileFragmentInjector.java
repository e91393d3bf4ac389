/*
 * Declares the call a component implements to inject a UserProfileFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile;

public interface UserProfileFragmentInjector {
  void injectUserProfileFragment(UserProfileFragment userProfileFragment);
}

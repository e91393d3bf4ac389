/*
 * Declares the injection entry point that Hilt_UserAccountFragment casts its component to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account;

public interface UserAccountFragmentComponent {
  void injectUserAccountFragment(UserAccountFragment userAccountFragment);
}

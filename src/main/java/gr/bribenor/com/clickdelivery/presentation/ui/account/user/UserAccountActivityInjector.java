/*
 * Declares one method that takes a UserAccountActivity instance to inject.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user;

public interface UserAccountActivityInjector {
  void injectUserAccountActivity(UserAccountActivity userAccountActivity);
}

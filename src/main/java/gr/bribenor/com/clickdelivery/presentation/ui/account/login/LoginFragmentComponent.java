/*
 * Component contract whose single method injects a LoginFragment's members.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login;

public interface LoginFragmentComponent {
  void injectLoginFragment(LoginFragment loginFragment);
}

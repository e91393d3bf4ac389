/*
 * Hilt_PasswordChangeFragment.inject() casts its component to this type, then passes itself.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change;

public interface PasswordChangeComponent {
  void injectPasswordChangeFragment(PasswordChangeFragment passwordChangeFragment);
}

/*
 * Injection hook that the reset fragment's component is cast to on its first attach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset;

public interface PasswordResetInjector {

    void injectPasswordResetFragment(final PasswordResetFragment fragment);
}

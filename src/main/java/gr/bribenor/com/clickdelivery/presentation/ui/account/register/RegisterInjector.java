/*
 * Injection hook that the registration fragment's component is cast to on its first attach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register;

public interface RegisterInjector {

    void injectRegisterFragment(final RegisterFragment fragment);

}

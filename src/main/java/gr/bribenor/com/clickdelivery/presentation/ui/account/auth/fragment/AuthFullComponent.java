/*
 * Declares the injection entry point that fills an AuthFullFragment's dependencies.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment;

public interface AuthFullComponent {
    void injectAuthFullFragment(AuthFullFragment fullFragment);
}

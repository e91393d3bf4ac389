/*
 * Single entry point through which the component injects an AuthActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity activity);
}

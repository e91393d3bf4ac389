/*
 * Declares one method that takes a SettingsComposeFragment instance to inject.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings;

public interface SettingsComposeFragmentInjector {
  void injectSettingsComposeFragment(SettingsComposeFragment settingsComposeFragment);
}

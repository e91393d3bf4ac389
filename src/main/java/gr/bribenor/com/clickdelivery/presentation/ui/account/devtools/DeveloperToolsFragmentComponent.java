/*
 * Component contract whose single method injects a DeveloperToolsFragment's members.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools;

public interface DeveloperToolsFragmentComponent {
  void injectDeveloperToolsFragment(DeveloperToolsFragment developerToolsFragment);
}

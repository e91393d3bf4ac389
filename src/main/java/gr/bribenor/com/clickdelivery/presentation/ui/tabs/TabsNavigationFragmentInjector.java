/*
 * Declares one call that injects dependencies into a given TabsNavigationFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs;

public interface TabsNavigationFragmentInjector {
  void injectTabsNavigationFragment(TabsNavigationFragment tabsNavigationFragment);
}

/*
 * Injection entry point; Hilt_TabFragment's inject casts the fragment component to it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab;

public interface TabFragmentInjector {
    void injectTabFragment(TabFragment tabFragment);
}

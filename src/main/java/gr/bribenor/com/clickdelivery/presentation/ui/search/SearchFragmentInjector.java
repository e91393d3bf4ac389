/*
 * Hilt component contract that injects dependencies into a SearchFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search;

public interface SearchFragmentInjector {
    void injectSearchFragment(SearchFragment searchFragment);
}

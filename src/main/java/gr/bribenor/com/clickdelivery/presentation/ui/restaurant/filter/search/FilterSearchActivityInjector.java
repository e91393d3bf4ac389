/*
 * Declares the hook a generated component uses to inject a FilterSearchActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search;

public interface FilterSearchActivityInjector {

    void injectFilterSearchActivity(FilterSearchActivity filterSearchActivity);
}

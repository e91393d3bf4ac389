/*
 * Callbacks a screen hosted in the tab navigation implements: report its navigation tag and
 * visibility, take refreshed list parameters and react to reselection.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs;

import app.action.DynamicListParameters;

public interface TabsNavigationListener {
    String getNavigationTag();

    boolean isFragmentVisible();

    void onRefreshParams(DynamicListParameters params);

    void onReselect();
}

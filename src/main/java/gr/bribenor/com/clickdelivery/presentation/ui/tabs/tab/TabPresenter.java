/*
 * Presenter contract for a single tab's content. It combines the BasePresenter lifecycle, content
 * loading with three boolean flags, search, swipe-to-refresh and retry actions, an unread message
 * count and header setup with callbacks from both the components delegate and the filters
 * delegate.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab;

import java.util.List;

import app.action.Command;
import app.action.DynamicListParameters;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;

public interface TabPresenter extends BasePresenter, ComponentsDelegate.CommandOverrider, FiltersDelegate.PresenterCallbacks {
    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    String getTag();

    /**
     * Declared by FiltersDelegate.PresenterCallbacks, so the filters delegate and the tab's own
     * actions can use the same load entry point.
     */
    @Override
    void loadContent(boolean forceRefresh, boolean showLoading, boolean resetScroll);

    /**
     * Receives the latest unread message count as an int.
     */
    void onRefreshUnreadMessages(int unreadCount);

    void onRetryContentRefetch();

    void onSearchClicked();

    void onSwipeToRefresh();

    /**
     * Its elements are Command objects.
     */
    @Override
    List<Command> overrideCommands(List<? extends Command> commands);

    @Override
    void setTag(String tag);

    /**
     * Takes the tab's list parameters and two flags, whether this tab is the selected one and
     * whether this is its first load.
     */
    void setup(DynamicListParameters parameters, boolean isSelected, boolean isFirstLoad);

    void setupHeaderNavigationComponents();
}

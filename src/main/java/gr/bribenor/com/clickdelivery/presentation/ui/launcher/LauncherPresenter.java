/*
 * Declares what the launcher screen's presenter must do: refresh content from an address source,
 * build the header and navigation, handle tooltips and notification counts, keep deep-link
 * parameters and run searches. Because it also extends ComponentsDelegate.CommandOverrider, an
 * implementation can be used wherever that overrider type is expected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher;

import app.action.Command;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment;

import location.AddressSource;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import address.Area;

public interface LauncherPresenter extends BasePresenter, ComponentsDelegate.CommandOverrider {

    /**
     * Receives the address source as a Single rather than as an already resolved value.
     */
    void onStartContentRefresh(Single<AddressSource> addressSourceObservable);

    void showOnlyHeaderComponent();

    void checkIfShouldRefreshContentsAndLoadData();

    void setupUnreadNotificationsCount(int unreadNotificationsCount);

    /**
     * scrollTop and scrollToMenuTop are boxed Booleans, so callers may pass null, unlike setupUi.
     */
    void setupView(boolean setupUi, Boolean scrollTop, Boolean scrollToMenuTop);

    void setupHeaderNavigationComponents();

    void setupHeaderRequestView(String screenCode);

    void checkForAddressTooltip(boolean shouldHide);

    boolean shouldShowToolbar();

    void setupDeeplinkParams(Area deeplinkArea, String deeplinkScreenCode, TabsNavigationFragment.TabIndex deeplinkScreenTab,
                             String extraDeeplinkKey, String extraDeeplinkValue);

    void updateShouldRefreshData();

    void removeHeroBannerFromHeader();

    void executeSearchCommand(String contentId);

    void onRefreshHeader(int navigationHeaderPosition);

    /**
     * The component commands, possibly replaced before they run.
     */
    @Override
    List<Command> overrideCommands(List<? extends Command> commands);

}

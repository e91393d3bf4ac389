/*
 * Declares the launcher screen's data contract. It loads launcher data together with a navigation
 * decision and an optional location, and fetches components, header navigation components and
 * notifications. It also keeps per-screen state: deeplink parameters, a one-shot subscription
 * event, a refresh flag, address-change detection and the address tooltip. LauncherInteractorImpl
 * backs it by delegating to use cases, a session manager and a memory cache.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher;

import app.lifecycle.Detachable;

import address.Address;
import address.Area;

import location.AddressSource;

import kotlin.Pair;

import subscription.SubscriptionType;

import com.bribenor.domain.usecase.LauncherUseCase;

import location.Location;

import resource.Resource;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import ui.component.BaseComponent;
import ui.component.DomainNotification;

public interface LauncherInteractor extends Detachable {

   Single<List<DomainNotification>> getNotificationsObservable();

   Single<Resource<BaseComponent>> getComponentsObservable();

   /**
    * The returned pair holds the navigation decision and the location of the address source, if
    * any.
    */
   Single<Pair<LauncherUseCase.LauncherNavigation, Location>> loadLauncherDataAndCheckForNavigation(boolean ignoreCachedData, Single<AddressSource> addressSourceObservable);

   void updateShouldRefreshData();

   void blacklistNotification(String notificationId);

   void setupHeaderRequestView(String screenCode);

   Single<Resource<BaseComponent>> getHeaderNavigationComponents();

   Area getArea();

   boolean checkForAddressTooltip(boolean shouldHide);

   void setupDeeplinkParams(Area deeplinkArea, String deeplinkScreenCode, TabsNavigationFragment.TabIndex deeplinkScreenTab,
                            String extraDeeplinkKey, String extraDeeplinkValue);

   /**
    * Hands out the pending subscription event once; in LauncherInteractorImpl a second call
    * returns null until deeplink parameters are set again.
    */
   Pair<SubscriptionType, String> consumeSubscriptionEvent();

   List<ComponentDataModel> getComponentsDataModels();

   boolean shouldRefreshContents();

   boolean hasChangedAddress();

   boolean hasCachedContent();

   Pair<String, Address.AddressLabel> getSelectedAddressNameAndScope(boolean includeScope);

}

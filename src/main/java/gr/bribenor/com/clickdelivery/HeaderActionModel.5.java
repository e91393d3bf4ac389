package gr.bribenor.com.clickdelivery;

import android.view.View;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import gr.bribenor.com.clickdelivery.di.module.EventBusFactory;
import gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerFactory;
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.select.RegionSelectFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.select.RegionSelectPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptions;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptionsMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.search.SearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessMembersInjectorFactory;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragmentMembersInjectorFactory;
import gr.bribenor.com.clickdelivery.presentation.views.order.UnavailableItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.views.order.UnavailableItemsBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheetMembersInjector;
import app.ui.GoogleMapController;

// The application component builder and the fragment component that injects presenters,
// delegates and other members into UI classes.
public final class HeaderActionModel {
  /**
   * A builder of the {@link AppComponent}.
   */
  public static final class ApplicationComponentBuilder {
    /**
     * Required. It stays null until applicationContextModule(...) sets it, and build() rejects
     * that null.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Private, so builders are created only inside HeaderActionModel.
     */
    private ApplicationComponentBuilder() {
    }

    /**
     * Sets the application context module.
     *
     * @param applicationContextModule the module that provides the application context
     * @return this builder
     */
    public ApplicationComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // A null module fails here with NullPointerException, so a stored module is never null. A
      // second call replaces the earlier module.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @return the built {@link AppComponent} instance
     */
    public AppComponent build() {
      // Throws IllegalStateException when applicationContextModule(...) was never called, so no
      // component is built without an application context module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each build() call creates a new SingletonComponentImpl. Repeated builds from one builder
      // share the same module instance.
      return new SingletonComponentImpl(applicationContextModule);
    }
  }

  /**
   * Holds the whole chain of enclosing components, from singleton through activity-retained and
   * activity down to fragment, for a view created inside a fragment.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    /**
     * Self reference, fixed when the instance is created.
     */
    private final ViewWithFragmentComponentImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Fragment-level injector. Every injectX2 method sets members on an instance that already exists
   * and returns that same instance, so a caller can inject and use it in one expression. Each
   * value comes from a helper or factory call made at injection time.
   */
  private static final class FragmentComponentImpl extends AppInjectorComponent {
    /**
     * Used where a binding belongs to the singleton scope, here the media player provider.
     */
    private final SingletonComponentImpl singletonCImpl;

    /**
     * The presenter is set through BottomSheetMembersInjector and the components delegate through
     * InfoDrawerWithOptionsMembersInjector.
     */
    private InfoDrawerWithOptions injectInfoDrawerWithOptions2(
        InfoDrawerWithOptions infoDrawerWithOptions) {
      // A new InfoDrawerPresenter is built for each injection, so two drawers never share a
      // presenter through this path.
      BottomSheetMembersInjector.injectSetBasePresenter(infoDrawerWithOptions,
          new InfoDrawerPresenter());
      InfoDrawerWithOptionsMembersInjector.injectComponentsDelegate(infoDrawerWithOptions,
          fragmentBoundedComponentsDelegate());
      return infoDrawerWithOptions;
    }

    private ItemReorderBottomSheet injectItemReorderBottomSheet2(
        ItemReorderBottomSheet itemReorderBottomSheet) {
      BottomSheetMembersInjector.injectSetBasePresenter(itemReorderBottomSheet,
          itemReorderBottomSheetPresenter());
      ItemReorderBottomSheetMembersInjector.injectComponentsDelegate(itemReorderBottomSheet,
          fragmentBoundedComponentsDelegate());
      return itemReorderBottomSheet;
    }

    /**
     * LauncherFragment takes the widest set of members here: presenter, components delegate,
     * remote config manager, notification delegate and event bus.
     */
    private LauncherFragment injectLauncherFragment2(LauncherFragment launcherFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(launcherFragment, launcherPresenter());
      LauncherFragmentMembersInjector.injectComponentsDelegate(launcherFragment,
          fragmentBoundedComponentsDelegate());
      // The remote config manager and the event bus below come from static factory methods, not
      // from fields of this component.
      LauncherFragmentMembersInjector.injectRemoteConfigManager(launcherFragment,
          RemoteConfigManagerFactory.provideRemoteConfigManager());
      LauncherFragmentMembersInjector.injectNotificationDelegate(launcherFragment,
          fragmentBoundedNotificationDelegate());
      LauncherFragmentMembersInjector.injectEventBus(launcherFragment,
          EventBusFactory.provideEventBus());
      return launcherFragment;
    }

    /**
     * Only the base presenter is set. LoginFragment gets no delegates from this component. The
     * same holds for the other presenter-only methods that follow.
     */
    private LoginFragment injectLoginFragment2(LoginFragment loginFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(loginFragment, loginPresenter());
      return loginFragment;
    }

    private NotificationCenterFragment injectNotificationCenterFragment2(
        NotificationCenterFragment notificationCenterFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(notificationCenterFragment,
          notificationCenterPresenter());
      return notificationCenterFragment;
    }

    private NotificationDetailsFragment injectNotificationDetailsFragment2(
        NotificationDetailsFragment notificationDetailsFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(notificationDetailsFragment,
          notificationDetailsPresenter());
      return notificationDetailsFragment;
    }

    private OTPFragment injectOTPFragment2(OTPFragment oTPFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(oTPFragment, oTPPresenter());
      return oTPFragment;
    }

    private OfferFragment injectOfferFragment2(OfferFragment offerFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(offerFragment, offerPresenter());
      return offerFragment;
    }

    private PasswordChangeFragment injectPasswordChangeFragment2(
        PasswordChangeFragment passwordChangeFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(passwordChangeFragment,
          passwordChangePresenter());
      return passwordChangeFragment;
    }

    private PasswordReminderFragment injectPasswordReminderFragment2(
        PasswordReminderFragment passwordReminderFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(passwordReminderFragment,
          passwordReminderPresenter());
      return passwordReminderFragment;
    }

    private PasswordResetFragment injectPasswordResetFragment2(
        PasswordResetFragment passwordResetFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(passwordResetFragment,
          passwordResetPresenter());
      return passwordResetFragment;
    }

    private PayPalListFragment injectPayPalListFragment2(PayPalListFragment payPalListFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(payPalListFragment,
          payPalListPresenter());
      return payPalListFragment;
    }

    private JalnetecShopListBottomSheet injectJalnetecShopListBottomSheet2(
        JalnetecShopListBottomSheet jalnetecShopListBottomSheet) {
      BottomSheetMembersInjector.injectSetBasePresenter(jalnetecShopListBottomSheet,
          jalnetecShopListPresenter());
      return jalnetecShopListBottomSheet;
    }

    private ProductDetailsFragment injectProductDetailsFragment2(
        ProductDetailsFragment productDetailsFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(productDetailsFragment,
          productDetailsPresenter());
      ProductDetailsMembersInjector.injectComponentsDelegate(productDetailsFragment,
          fragmentBoundedComponentsDelegate());
      return productDetailsFragment;
    }

    private ProductListStoryFragment injectProductListStoryFragment2(
        ProductListStoryFragment productListStoryFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(productListStoryFragment,
          productListStoryPresenter());
      return productListStoryFragment;
    }

    private QuickAddMenuItemBottomSheet injectQuickAddMenuItemBottomSheet2(
        QuickAddMenuItemBottomSheet quickAddMenuItemBottomSheet) {
      // This sheet goes through BottomSheetFragmentMembersInjector, unlike the other bottom sheets
      // here, which use BottomSheetMembersInjector. If its base class changes, this call must
      // change with it.
      BottomSheetFragmentMembersInjector.injectSetBasePresenter(quickAddMenuItemBottomSheet,
          quickAddMenuItemBottomSheetPresenter());
      return quickAddMenuItemBottomSheet;
    }

    private RegionLandingFragment injectRegionLandingFragment2(
        RegionLandingFragment regionLandingFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(regionLandingFragment,
          regionLandingPresenter());
      return regionLandingFragment;
    }

    private RegionSelectFragment injectRegionSelectFragment2(
        RegionSelectFragment regionSelectFragment) {
      // RegionSelectPresenter is constructed directly, one new instance per injected fragment.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(regionSelectFragment,
          new RegionSelectPresenter());
      return regionSelectFragment;
    }

    private RegisterFragment injectRegisterFragment2(RegisterFragment registerFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(registerFragment,
          registerPresenter());
      return registerFragment;
    }

    private ReorderDrawerFragment injectReorderDrawerFragment2(
        ReorderDrawerFragment reorderDrawerFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(reorderDrawerFragment,
          reorderPresenter());
      ReorderDrawerFragment_MembersInjector.injectComponentsDelegate(reorderDrawerFragment,
          fragmentBoundedComponentsDelegate());
      return reorderDrawerFragment;
    }

    /**
     * RestaurantFragment takes notification, language and components delegates on top of its
     * presenter, plus a media player provider.
     */
    private RestaurantFragment injectRestaurantFragment2(RestaurantFragment restaurantFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(restaurantFragment,
          restaurantPresenter());
      RestaurantFragment_MembersInjector.injectNotificationDelegate(restaurantFragment,
          fragmentBoundedNotificationDelegate());
      RestaurantFragment_MembersInjector.injectLanguageDelegate(restaurantFragment,
          fragmentBoundedLanguageDelegate());
      RestaurantFragment_MembersInjector.injectComponentsDelegate(restaurantFragment,
          fragmentBoundedComponentsDelegate());
      // The provider is read from the singleton component at injection time, so get() runs once
      // for each RestaurantFragment injection.
      RestaurantFragment_MembersInjector.injectMediaPlayerProvider(restaurantFragment,
          singletonCImpl.getMediaPlayerProvider.get());
      return restaurantFragment;
    }

    private RubiesInfoFragment injectRubiesInfoFragment2(
        RubiesInfoFragment rubiesInfoFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(rubiesInfoFragment,
          rubiesInfoPresenter());
      return rubiesInfoFragment;
    }

    private SearchFragment injectSearchFragment2(SearchFragment searchFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(searchFragment, searchPresenter());
      return searchFragment;
    }

    private ShopDetailsFragment injectShopDetailsFragment2(ShopDetailsFragment shopDetailsFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(shopDetailsFragment,
          shopDetailsPresenter());
      return shopDetailsFragment;
    }

    private ShopListFragment injectShopListFragment2(ShopListFragment shopListFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(shopListFragment, shopListPresenter());
      // The components and filters delegates go through DynamicFragmentMembersInjector, while the
      // image preloader goes through ShopListFragmentMembersInjector. Both setters must keep
      // accepting a ShopListFragment.
      DynamicFragmentMembersInjector.injectComponentsDelegate(shopListFragment,
          fragmentBoundedComponentsDelegate());
      DynamicFragmentMembersInjector.injectFiltersDelegate(shopListFragment, filtersDelegate());
      ShopListFragmentMembersInjector.injectImagePreloader(shopListFragment, imagePreloader());
      return shopListFragment;
    }

    private ShopRatingsFragment injectShopRatingsFragment2(ShopRatingsFragment shopRatingsFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(shopRatingsFragment,
          shopRatingsPresenter());
      return shopRatingsFragment;
    }

    /**
     * No presenter is set here, only the event bus.
     */
    private StudentLandingFragment injectStudentLandingFragment2(
        StudentLandingFragment studentLandingFragment) {
      StudentLandingFragmentMembersInjector.injectEventBus(studentLandingFragment,
          EventBusFactory.provideEventBus());
      return studentLandingFragment;
    }

    private SubscriptionCancelConfirmationComposeFragment injectSubscriptionCancelConfirmationComposeFragment2(
        SubscriptionCancelConfirmationComposeFragment subscriptionCancelConfirmationComposeFragment) {
      // Only the event bus is set. This fragment gets no presenter from this component.
      SubscriptionCancelConfirmationComposeFragmentMembersInjector.injectEventBus(subscriptionCancelConfirmationComposeFragment,
          EventBusFactory.provideEventBus());
      return subscriptionCancelConfirmationComposeFragment;
    }

    private SubscriptionStatusBottomSheet injectSubscriptionStatusBottomSheet2(
        SubscriptionStatusBottomSheet subscriptionStatusBottomSheet) {
      // The bottom sheet and SubscriptionStatusFragment both take their presenter from
      // subscriptionStatusPresenter(), but through different base injectors:
      // BottomSheetMembersInjector here and BaseMvpFragmentPresenterInjector there.
      BottomSheetMembersInjector.injectSetBasePresenter(subscriptionStatusBottomSheet,
          subscriptionStatusPresenter());
      SubscriptionStatusBottomSheetMembersInjector.injectComponentsDelegate(subscriptionStatusBottomSheet,
          fragmentBoundedComponentsDelegate());
      return subscriptionStatusBottomSheet;
    }

    private SubscriptionStatusFragment injectSubscriptionStatusFragment2(
        SubscriptionStatusFragment subscriptionStatusFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(subscriptionStatusFragment,
          subscriptionStatusPresenter());
      SubscriptionStatusFragmentMembersInjector.injectComponentsDelegate(subscriptionStatusFragment,
          fragmentBoundedComponentsDelegate());
      return subscriptionStatusFragment;
    }

    private SubscriptionSuccessFragment injectSubscriptionSuccessFragment2(
        SubscriptionSuccessFragment subscriptionSuccessFragment) {
      // Besides the presenter, this fragment gets the components delegate and the event bus, both
      // through SubscriptionSuccessMembersInjectorFactory.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(subscriptionSuccessFragment,
          subscriptionSuccessPresenter());
      SubscriptionSuccessMembersInjectorFactory.injectComponentsDelegate(subscriptionSuccessFragment,
          fragmentBoundedComponentsDelegate());
      SubscriptionSuccessMembersInjectorFactory.injectEventBus(subscriptionSuccessFragment,
          EventBusFactory.provideEventBus());
      return subscriptionSuccessFragment;
    }

    /**
     * TabFragment gets the same extras as ShopListFragment (image preloader, components and
     * filters delegates), plus the remote config manager. All of them go through
     * TabFragmentMembersInjectorFactory.
     */
    private TabFragment injectTabFragment2(TabFragment tabFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(tabFragment, tabPresenter());
      TabFragmentMembersInjectorFactory.injectImagePreloader(tabFragment, imagePreloader());
      TabFragmentMembersInjectorFactory.injectComponentsDelegate(tabFragment,
          fragmentBoundedComponentsDelegate());
      TabFragmentMembersInjectorFactory.injectFiltersDelegate(tabFragment, filtersDelegate());
      TabFragmentMembersInjectorFactory.injectRemoteConfigManager(tabFragment,
          RemoteConfigManagerFactory.provideRemoteConfigManager());
      return tabFragment;
    }

    private TabsNavigationFragment injectTabsNavigationFragment2(
        TabsNavigationFragment tabsNavigationFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(tabsNavigationFragment,
          tabsNavigationPresenter());
      return tabsNavigationFragment;
    }

    private TakeAwayFragment injectTakeAwayFragment2(TakeAwayFragment takeAwayFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(takeAwayFragment, takeAwayPresenter());
      // A new GoogleMapController is created for each TakeAwayFragment and passed in as its
      // checkout map preview helper.
      TakeAwayFragmentMembersInjector.injectCheckoutMapPreviewHelper(takeAwayFragment, new GoogleMapController());
      return takeAwayFragment;
    }

    private UnavailableItemsBottomSheet injectUnavailableItemsBottomSheet2(
        UnavailableItemsBottomSheet unavailableItemsBottomSheet) {
      // Only the components delegate is set. This bottom sheet gets no presenter from this
      // component.
      UnavailableItemsBottomSheetMembersInjector.injectComponentsDelegate(unavailableItemsBottomSheet,
          fragmentBoundedComponentsDelegate());
      return unavailableItemsBottomSheet;
    }

    private UpsellReminderBottomSheet injectUpsellReminderBottomSheet2(
        UpsellReminderBottomSheet upsellReminderBottomSheet) {
      // The presenter and the components delegate go through two different injectors,
      // BottomSheetMembersInjector and UpsellReminderBottomSheetMembersInjector.
      BottomSheetMembersInjector.injectSetBasePresenter(upsellReminderBottomSheet,
          upsellReminderBottomSheetPresenter());
      UpsellReminderBottomSheetMembersInjector.injectComponentsDelegate(upsellReminderBottomSheet,
          fragmentBoundedComponentsDelegate());
      return upsellReminderBottomSheet;
    }

    private UserAccountFragment injectUserAccountFragment2(UserAccountFragment userAccountFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(userAccountFragment,
          userAccountPresenter());
      UserAccountFragment_MembersInjector.injectComponentsDelegate(userAccountFragment,
          fragmentBoundedComponentsDelegate());
      return userAccountFragment;
    }

    private UserOrderFragment injectUserOrderFragment2(UserOrderFragment userOrderFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(userOrderFragment,
          userOrderPresenter());
      return userOrderFragment;
    }
  }
}

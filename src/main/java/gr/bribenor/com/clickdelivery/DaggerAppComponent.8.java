package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.PushNotificationInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.about.AboutComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DeveloperToolsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassManualInputFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.select.RegionSelectFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptions;
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.privacy.UserPrivacyDataFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.search.SearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.SubscriptionCancelSubmitComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success.SubscriptionCancelSuccessComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment;
import gr.bribenor.com.clickdelivery.presentation.views.order.UnavailableItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheet;

/*
 * Component implementations and builders that inject services, activities, fragments and views.
 */
public final class DaggerAppComponent {
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final ServiceComponentImpl serviceCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    /**
     * Sets the push-notification use case on a service that already exists and returns that same
     * instance.
     */
    private MessagingService injectMessagingService2(MessagingService instance) {
      // The use case is fetched from the singleton component's provider on every injection.
      // Whether each service gets a shared instance depends on how that provider is scoped, not on
      // this service component.
      PushNotificationInjector.injectPushNotificationUseCase(instance, SingletonComponentImpl.getPushNotificationUseCaseProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * A service component depends only on the singleton component. With no activity or fragment
     * parent, only application-wide bindings can reach a service.
     */
    private ServiceComponentImpl(SingletonComponentImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Entry point for the messaging service. The private helper above fills its members.
     */
    @Override
    public void injectMessagingService(MessagingService messagingService) {
      injectMessagingService2(messagingService);
    }
  }

  /**
   * Fragment-level component. It keeps the whole parent chain (singleton, activity-retained,
   * activity) so fragment members can be filled from any enclosing scope. It also holds the
   * fragment it was built for.
   */
  private static final class FragmentComponentImpl extends AppInjectorComponent {
    private final FragmentComponentImpl fragmentCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final Fragment fragment;

    /**
     * All four references are fixed at construction, so one component serves exactly one fragment
     * for its whole lifetime.
     */
    private FragmentComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragment = fragmentParam;
    }

    /**
     * Each public inject method forwards to a private helper with the same name plus a suffix. The
     * helper sets the members and returns the instance, and the public method drops that value
     * because it returns nothing.
     */
    @Override
    public void injectUserRatingListFragment(UserRatingListFragment userRatingListFragment) {
      injectUserRatingListFragment2(userRatingListFragment);
    }

    @Override
    public void injectUserProfileFragment(UserProfileFragment userProfileFragment) {
      injectUserProfileFragment2(userProfileFragment);
    }

    @Override
    public void injectUserPrivacyDataFragment(UserPrivacyDataFragment userPrivacyDataFragment) {
      injectUserPrivacyDataFragment2(userPrivacyDataFragment);
    }

    @Override
    public void injectUserOrdersListFragment(UserOrdersListFragment userOrdersListFragment) {
      injectUserOrdersListFragment2(userOrdersListFragment);
    }

    @Override
    public void injectUserOrderFragment(UserOrderFragment userOrderFragment) {
      injectUserOrderFragment2(userOrderFragment);
    }

    @Override
    public void injectUserAccountFragment(UserAccountFragment userAccountFragment) {
      injectUserAccountFragment2(userAccountFragment);
    }

    @Override
    public void injectUpsellReminderBottomSheet(
        UpsellReminderBottomSheet upsellReminderBottomSheet) {
      injectUpsellReminderBottomSheet2(upsellReminderBottomSheet);
    }

    @Override
    public void injectUnavailableItemsBottomSheet(
        UnavailableItemsBottomSheet unavailableItemsBottomSheet) {
      injectUnavailableItemsBottomSheet2(unavailableItemsBottomSheet);
    }

    @Override
    public void injectTakeAwayFragment(TakeAwayFragment takeAwayFragment) {
      injectTakeAwayFragment2(takeAwayFragment);
    }

    @Override
    public void injectTabsNavigationFragment(TabsNavigationFragment tabsNavigationFragment) {
      injectTabsNavigationFragment2(tabsNavigationFragment);
    }

    @Override
    public void injectTabFragment(TabFragment tabFragment) {
      injectTabFragment2(tabFragment);
    }

    @Override
    public void injectSubscriptionSuccessFragment(
        SubscriptionSuccessFragment subscriptionSuccessFragment) {
      injectSubscriptionSuccessFragment2(subscriptionSuccessFragment);
    }

    @Override
    public void injectSubscriptionStatusFragment(
        SubscriptionStatusFragment subscriptionStatusFragment) {
      injectSubscriptionStatusFragment2(subscriptionStatusFragment);
    }

    @Override
    public void injectSubscriptionStatusBottomSheet(
        SubscriptionStatusBottomSheet subscriptionStatusBottomSheet) {
      injectSubscriptionStatusBottomSheet2(subscriptionStatusBottomSheet);
    }

    @Override
    public void injectSubscriptionCancelConfirmationComposeFragment(
        SubscriptionCancelConfirmationComposeFragment subscriptionCancelConfirmationComposeFragment) {
      injectSubscriptionCancelConfirmationComposeFragment2(subscriptionCancelConfirmationComposeFragment);
    }

    @Override
    public void injectSubscriptionCancelSuccessComposeFragment(
        SubscriptionCancelSuccessComposeFragment subscriptionCancelSuccessComposeFragment) {
    }

    @Override
    public void injectSubscriptionCancelSubmitComposeFragment(
        SubscriptionCancelSubmitComposeFragment subscriptionCancelSubmitComposeFragment) {
    }

    @Override
    public void injectSubscriptionPlanSelectionComposeFragment(
        SubscriptionPlanSelectionComposeFragment subscriptionPlanSelectionComposeFragment) {
    }

    @Override
    public void injectStudentPassManualInputFragment(
        StudentPassManualInputFragment studentPassManualInputFragment) {
    }

    @Override
    public void injectStudentLandingFragment(StudentLandingFragment studentLandingFragment) {
      injectStudentLandingFragment2(studentLandingFragment);
    }

    @Override
    public void injectShopRatingsFragment(ShopRatingsFragment shopRatingsFragment) {
      injectShopRatingsFragment2(shopRatingsFragment);
    }

    @Override
    public void injectShopListFragment(ShopListFragment shopListFragment) {
      injectShopListFragment2(shopListFragment);
    }

    @Override
    public void injectShopDetailsFragment(ShopDetailsFragment shopDetailsFragment) {
      injectShopDetailsFragment2(shopDetailsFragment);
    }

    @Override
    public void injectSettingsComposeFragment(SettingsComposeFragment settingsComposeFragment) {
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
      injectSearchFragment2(searchFragment);
    }

    @Override
    public void injectRubiesInfoFragment(RubiesInfoFragment rubiesInfoFragment) {
      injectRubiesInfoFragment2(rubiesInfoFragment);
    }

    @Override
    public void injectRestaurantFragment(RestaurantFragment restaurantFragment) {
      injectRestaurantFragment2(restaurantFragment);
    }

    @Override
    public void injectReorderDrawerFragment(ReorderDrawerFragment reorderDrawerFragment) {
      injectReorderDrawerFragment2(reorderDrawerFragment);
    }

    @Override
    public void injectRegisterFragment(RegisterFragment registerFragment) {
      injectRegisterFragment2(registerFragment);
    }

    @Override
    public void injectRegionSelectFragment(RegionSelectFragment regionSelectFragment) {
      injectRegionSelectFragment2(regionSelectFragment);
    }

    @Override
    public void injectRegionLandingFragment(RegionLandingFragment regionLandingFragment) {
      injectRegionLandingFragment2(regionLandingFragment);
    }

    @Override
    public void injectQuickAddMenuItemBottomSheet(
        QuickAddMenuItemBottomSheet quickAddMenuItemBottomSheet) {
      injectQuickAddMenuItemBottomSheet2(quickAddMenuItemBottomSheet);
    }

    @Override
    public void injectProductListStoryFragment(ProductListStoryFragment productListStoryFragment) {
      injectProductListStoryFragment2(productListStoryFragment);
    }

    @Override
    public void injectProductDetailsFragment(ProductDetailsFragment productDetailsFragment) {
      injectProductDetailsFragment2(productDetailsFragment);
    }

    @Override
    public void injectJalnetecShopListBottomSheet(
        JalnetecShopListBottomSheet jalnetecShopListBottomSheet) {
      injectJalnetecShopListBottomSheet2(jalnetecShopListBottomSheet);
    }

    @Override
    public void injectPayPalListFragment(PayPalListFragment payPalListFragment) {
      injectPayPalListFragment2(payPalListFragment);
    }

    @Override
    public void injectPasswordResetFragment(PasswordResetFragment passwordResetFragment) {
      injectPasswordResetFragment2(passwordResetFragment);
    }

    @Override
    public void injectPasswordReminderFragment(PasswordReminderFragment passwordReminderFragment) {
      injectPasswordReminderFragment2(passwordReminderFragment);
    }

    @Override
    public void injectPasswordChangeFragment(PasswordChangeFragment passwordChangeFragment) {
      injectPasswordChangeFragment2(passwordChangeFragment);
    }

    @Override
    public void injectOfferFragment(OfferFragment offerFragment) {
      injectOfferFragment2(offerFragment);
    }

    @Override
    public void injectOTPFragment(OTPFragment oTPFragment) {
      injectOTPFragment2(oTPFragment);
    }

    @Override
    public void injectNotificationDetailsFragment(
        NotificationDetailsFragment notificationDetailsFragment) {
      injectNotificationDetailsFragment2(notificationDetailsFragment);
    }

    @Override
    public void injectNotificationCenterFragment(
        NotificationCenterFragment notificationCenterFragment) {
      injectNotificationCenterFragment2(notificationCenterFragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      injectLoginFragment2(loginFragment);
    }

    @Override
    public void injectLauncherFragment(LauncherFragment launcherFragment) {
      injectLauncherFragment2(launcherFragment);
    }

    @Override
    public void injectItemReorderBottomSheet(ItemReorderBottomSheet itemReorderBottomSheet) {
      injectItemReorderBottomSheet2(itemReorderBottomSheet);
    }

    @Override
    public void injectInfoDrawerWithOptions(InfoDrawerWithOptions infoDrawerWithOptions) {
      injectInfoDrawerWithOptions2(infoDrawerWithOptions);
    }

    @Override
    public void injectHomeAddressBottomSheet(HomeAddressBottomSheet homeAddressBottomSheet) {
      injectHomeAddressBottomSheet2(homeAddressBottomSheet);
    }

    @Override
    public void injectFavoriteShopsComposeFragment(
        FavoriteShopsComposeFragment favoriteShopsComposeFragment) {
    }

    @Override
    public void injectDeveloperToolsFragment(DeveloperToolsFragment developerToolsFragment) {
    }

    @Override
    public void injectAboutComposeFragment(AboutComposeFragment aboutComposeFragment) {
    }

    /**
     * Every call returns a new builder tied to this fragment component. A view component built
     * from it can reach this fragment's bindings and all of its parents' bindings. The caller
     * supplies only the view.
     */
    @Override
    public gr.bribenor.com.clickdelivery.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilder(singletonCImpl, activityRetainedCImpl,
          activityCImpl, fragmentCImpl);
    }
  }

  /**
   * View component nested under a fragment. It holds all four parent components, so a view can
   * reach bindings from any level above it.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    private final SingletonComponentImpl singletonCImpl;
    private final ActivityRetainedComponentImpl activityRetainedCImpl;
    private final ActivityComponentImpl activityCImpl;
    private final FragmentComponentImpl fragmentCImpl;
    private final ViewWithFragmentComponentImpl viewWithFragmentCImpl = this;
    private ViewWithFragmentComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl, View view) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Builds one service component per service. build() may be called more than once; each call
   * returns a new component holding the service set most recently.
   */
  private static final class ServiceComponentBuilder implements ServiceComponent.ServiceComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;
    private Service service;
    /**
     * The singleton component is the only parent a service builder receives.
     */
    private ServiceComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException when service() was never called. A missing service therefore
      // fails at build time rather than later during injection.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonCImpl, service);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // A null service is rejected here with NullPointerException, before build() sees it.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Builds the component behind a single view model. It sits under the activity-retained
   * component, not the activity component, so it cannot reach activity- or fragment-scoped
   * bindings.
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponent.ViewModelComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;
    private final ActivityRetainedComponentImpl activityRetainedCImpl;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    /**
     * Both parents are fixed here. Only the saved-state handle and the lifecycle are left for the
     * caller to set.
     */
    private ViewModelComponentBuilderImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponent build() {
      // Both inputs are required, and the setters may be called in either order. If either is
      // missing, build() throws IllegalStateException naming the first missing one, checked in the
      // order shown.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      // The field is assigned only after the null check passes. Passing null throws
      // NullPointerException and leaves any earlier value in place.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * Builds a view component that sits directly under the activity, with no fragment in its chain.
   * A view that needs fragment bindings has to be built from a fragment component's
   * viewWithFragmentComponentBuilder() instead.
   */
  private static final class ViewComponentBuilder implements ViewComponent.ViewComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;
    private final ActivityRetainedComponentImpl activityRetainedCImpl;
    private final ActivityComponentImpl activityCImpl;
    private View view;

    private ViewComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewComponent build() {
      // Throws IllegalStateException if view() was not called before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Works like ViewComponentBuilder but adds the fragment component as a fourth parent.
   * FragmentComponentImpl creates it and passes itself in as that parent.
   */
  private static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentComponent.ViewComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;
    private final ActivityRetainedComponentImpl activityRetainedCImpl;
    private final ActivityComponentImpl activityCImpl;
    private final FragmentComponentImpl fragmentCImpl;
    private View view;
    private ViewWithFragmentComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentComponent build() {
      // As with the plain view builder, view() must be called before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      // A later call to view() replaces the earlier view; only the last view set reaches the
      // component.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Builds a fragment component under a given activity component. The caller supplies only the
   * fragment; the parent chain comes from this builder's constructor.
   */
  private static final class FragmentComponentBuilder implements AppInjectorComponent.FragmentComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;
    private final ActivityRetainedComponentImpl activityRetainedCImpl;
    private final ActivityComponentImpl activityCImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public AppInjectorComponent build() {
      // Fails with IllegalStateException if fragment() was not called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // Calling fragment() again replaces the earlier fragment, so only the last one set reaches
      // the component.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Builds the activity-level component. As with the other builders, the one rule is that
   * activity() must be called before build(); the order in which the methods are declared means
   * nothing.
   */
  private static final class ActivityComponentBuilder implements ApplicationComponent.ActivityComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // Rejects a null activity with NullPointerException; the field keeps its earlier value.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Callers receive the activity component typed as ApplicationComponent and see it only through
     * that interface.
     */
    @Override
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds the component that outlives a single activity instance. Its only required input is the
   * SavedStateHandleHolder.
   */
  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The builder starts with only the singleton parent; the holder must be set before build().
     */
    private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Without the holder, build() throws IllegalStateException instead of producing a component
      // that has no saved state.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonCImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected at once with NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
  }
}

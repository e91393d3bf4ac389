package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import com.google.common.collect.ImmutableMap;
import com.bribenor.domain.repository.LoyaltyRepository;
import com.bribenor.domain.repository.PaymentRepository;
import com.bribenor.domain.repository.ShopRepository;
import com.bribenor.domain.usecase.PushNotificationUseCase;
import com.bribenor.domain.usecase.ShopUseCase;
import gr.bribenor.com.clickdelivery.FragmentComponentBuilder;
import gr.bribenor.com.clickdelivery.ViewComponentBuilder;
import gr.bribenor.com.clickdelivery.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import app.network.api.LoyaltyService;
import app.network.api.PaymentApi;
import gr.bribenor.com.clickdelivery.di.module.ProvideEventBusFactory;
import gr.bribenor.com.clickdelivery.di.module.ProvideIoDispatcherFactory;
import gr.bribenor.com.clickdelivery.di.module.ProvideMemoryCacheFactory;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.NotificationHandlingActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivityInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivityPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity.SlotActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.regions.RegionsActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search.FilterSearchActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivity;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity;
import gr.bribenor.com.clickdelivery.video.MediaPlayerProvider;
import app.di.factories.LoyaltyRepositoryFactory;
import app.di.factories.PaymentRepositoryAltFactory;

import java.util.Map;

/**
 * HeaderActionModel holds the builders and implementations of a chain of injection components.
 * Each child keeps references to all of its parents, in the order singleton, activity-retained,
 * activity, fragment, view. That lets any level reach bindings held higher up without copying
 * them.
 */
public final class HeaderActionModel {
  /**
   * The constructor is private, so only code inside HeaderActionModel can create this builder.
   */
  public static final class ApplicationComponentBuilder {
    private ApplicationContextModule applicationContextModule;

    private ApplicationComponentBuilder() {
    }

    /**
     * A null module fails at once with a NullPointerException from checkNotNull, rather than later
     * at build time.
     */
    public ApplicationComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * build() throws IllegalStateException if the module was never set. Calling build() twice
     * creates two separate singleton components.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonComponentImpl(applicationContextModule);
    }
  }

  private static final class ActivityComponentBuilder implements ActivityComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Calling this again replaces the earlier activity. Only the last value set is used at build
     * time.
     */
    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Each build() creates a new activity component sharing the same singleton and retained
     * parents. A missing activity throws IllegalStateException.
     */
    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  private static final class ActivityViewComponentBuilder implements ViewComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private View view;

    private ActivityViewComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl,
        ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * A null view throws at once; the view is required before build() will succeed.
     */
    @Override
    public ActivityViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * The new view component shares this builder's singleton, retained and activity parents.
     */
    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Unlike the activity-level view builder, this one also carries the fragment component, so views
   * made here can reach fragment-level bindings.
   */
  private static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl,
        ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * build() throws IllegalStateException if no view was given. Each call returns a new component
     * over the same four parents.
     */
    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  private static final class ServiceComponentBuilder implements ServiceComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private Service service;

    private ServiceComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * A null service fails at once. build() requires a service to have been set.
     */
    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonCImpl, service);
    }
  }

  /**
   * The retained component is created from the singleton component alone plus a
   * SavedStateHandleHolder, with no Activity. This keeps it independent of any single activity
   * instance.
   */
  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Without a SavedStateHandleHolder, build() throws IllegalStateException.
     */
    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  private static final class ServiceComponentImpl extends ServiceComponent {
    /**
     * This self-reference lets nested builders receive the service component without using "this"
     * inside their constructors.
     */
    private final ServiceComponentImpl serviceCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    /**
     * Only the singleton component is kept. Injection into the service reads its dependencies from
     * there.
     */
    private ServiceComponentImpl(SingletonComponentImpl singletonCImpl, Service service) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Sets the push-notification use case from the singleton provider and returns the same
     * instance it was given.
     */
    private MessagingService injectMessagingService2(MessagingService service) {
      MessagingService_MembersInjector.injectPushNotificationUseCase(service,
          (PushNotificationUseCase) SingletonComponentImpl.pushNotificationUseCaseProvider(singletonCImpl).get());
      return service;
    }

    /**
     * Delegates to the private helper; its return value is dropped because the service is changed
     * in place.
     */
    @Override
    public void injectMessagingService(MessagingService service) {
      injectMessagingService2(service);
    }
  }

  private static final class ActivityComponentImpl extends ActivityComponent {
    /**
     * This self-reference is handed to the fragment and view builders so they can reach
     * activity-level bindings.
     */
    private final ActivityComponentImpl activityCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final Activity activity;

    private ActivityComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activity;
    }

    /**
     * The BaseActivity members (command invoker, then presenter) are set before the
     * UserAccountActivity-specific language delegate. Each call creates a fresh presenter and
     * interactor for this one activity.
     */
    private UserAccountActivity injectUserAccountActivity2(UserAccountActivity activity) {
      BaseActivity_MembersInjector.injectCommandInvoker(activity,
          (CommandInvoker) SingletonComponentImpl.commandInvokerProvider(singletonCImpl).get());
      BaseActivity_MembersInjector.injectSetBasePresenter(activity,
          userAccountActivityPresenter());
      UserAccountActivity_MembersInjector.injectLanguageDelegate(activity,
          activityBoundedLanguageDelegate());
      return activity;
    }

    /**
     * As with the other activities, base-class members go in first, then the video-specific media
     * player provider and event bus.
     */
    private VideoPlaybackActivity injectVideoPlaybackActivity2(VideoPlaybackActivity activity) {
      BaseActivity_MembersInjector.injectCommandInvoker(activity,
          (CommandInvoker) SingletonComponentImpl.commandInvokerProvider(singletonCImpl).get());
      BaseActivity_MembersInjector.injectSetBasePresenter(activity,
          videoPlaybackPresenter());
      VideoPlaybackActivity_MembersInjector.injectMediaPlayerProvider(activity,
          (MediaPlayerProvider) SingletonComponentImpl.mediaPlayerProviderProvider(singletonCImpl).get());
      // provideEventBus() is called directly here, and again in videoPlaybackInteractor(). The
      // activity and its interactor share a bus only if that method returns the same instance each
      // time; nothing in this class ties the two together.
      VideoPlaybackActivity_MembersInjector.injectEventBus(activity,
          ProvideEventBusFactory.provideEventBus());
      return activity;
    }

    /**
     * Each call goes through the factory again with the loyalty service from the singleton
     * component. Any reuse of the repository depends on the factory, not on this method.
     */
    private LoyaltyRepository loyaltyRepository() {
      return LoyaltyRepositoryFactory.provideLoyaltyRepository(
          (LoyaltyService) SingletonComponentImpl.loyaltyServiceProvider(singletonCImpl).get());
    }

    /**
     * The repository receives both the payment API and the IO dispatcher. The dispatcher comes
     * straight from its static provider rather than from the singleton component.
     */
    private PaymentRepository paymentRepository() {
      return PaymentRepositoryAltFactory.providePaymentRepository(
          (PaymentApi) SingletonComponentImpl.paymentApiProvider(singletonCImpl).get(),
          ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Nothing here caches the result. Each call builds a new ShopInteractor around whatever the
     * singleton providers return at that moment.
     */
    private ShopInteractor shopInteractor() {
      return new ShopInteractor((ShopUseCase) SingletonComponentImpl.shopUseCaseProvider(singletonCImpl).get(),
          (ShopRepository) SingletonComponentImpl.shopRepositoryProvider(singletonCImpl).get());
    }

    /**
     * Each call also produces a new ShopInteractor through shopInteractor(), so two presenters
     * never share an interactor.
     */
    private ShopPresenter shopPresenter() {
      return new ShopPresenter(shopInteractor());
    }

    private ThankYouInteractor thankYouInteractor() {
      return new ThankYouInteractor(activityBoundedThankYouUseCase());
    }

    private ThankYouPresenter thankYouPresenter() {
      return new ThankYouPresenter(thankYouInteractor());
    }

    private UserAccountActivityInteractor userAccountActivityInteractor() {
      // The memory cache is obtained from its static provider on every call, not held by this
      // component.
      return new UserAccountActivityInteractor(ProvideMemoryCacheFactory.provideMemoryCache());
    }

    private UserAccountActivityPresenter userAccountActivityPresenter() {
      return new UserAccountActivityPresenter(userAccountActivityInteractor());
    }

    private VideoPlaybackInteractor videoPlaybackInteractor() {
      return new VideoPlaybackInteractor(ProvideEventBusFactory.provideEventBus());
    }

    private VideoPlaybackPresenter videoPlaybackPresenter() {
      return new VideoPlaybackPresenter(videoPlaybackInteractor());
    }

    /**
     * A new fragment builder is returned on each call, bound to this activity and its parents.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new ActivityFragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The key map and the builder are both created anew on each call. The builder is tied to the
      // retained component, not to this activity.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new RetainedViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Only the singleton and activity-retained components are passed on, never this activity.
      // Anything built through this builder therefore cannot receive activity-level objects such
      // as the Activity itself.
      return new RetainedViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Keys are String class names wrapped by LazyClassKeyMap, so a view-model class is not
      // loaded until its entry is looked up. The expected size of 23 matches the 23 entries below,
      // but it is only a sizing hint. Adding or removing an entry still works if the number is
      // left alone. Guava's ImmutableMap.Builder.build() throws IllegalArgumentException on a
      // duplicate key, so the same view model listed twice fails on every call. A new map is built
      // on each call; nothing caches it.
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(23)
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_about_AboutComposeViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.about.AboutComposeViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_add_AddReviewViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_add_AddressAddViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_AddressComposeViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_details_AddressDetailsViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_list_AddressListViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_AddressMapViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_AddressVerificationViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_countrycodes_CountryCodesViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.CountryCodesViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_devtools_DeveloperToolsViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DeveloperToolsViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_pin_EditPinViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_user_favourite_FavoriteShopsComposeViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsComposeViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_initial_InitialReviewViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_optional_OptionalReviewViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_region_RegionSelectViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_ReviewViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_settings_SettingsComposeViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsComposeViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_splash_SplashViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_student_landing_StudentLandingViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_student_input_StudentPassManualInputViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassManualInputViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_cancel_submit_SubscriptionCancelSubmitViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.SubscriptionCancelSubmitViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_plan_SubscriptionPlanSelectionViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_thankyou_ThankYouReviewViewModel,
              Boolean.valueOf(gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide()))
          .build());
    }

    /**
     * Each public inject method forwards to a private helper that sets the members in place.
     */
    @Override
    public void injectAddressActivity(AddressActivity activity) {
      injectAddressActivity2(activity);
    }

    @Override
    public void injectAddressComposeActivity(AddressComposeActivity activity) {
      injectAddressComposeActivity2(activity);
    }

    @Override
    public void injectAuthActivity(AuthActivity activity) {
      injectAuthActivity2(activity);
    }

    @Override
    public void injectCheckoutActivity(CheckoutActivity activity) {
      injectCheckoutActivity2(activity);
    }

    @Override
    public void injectComponentWebViewActivity(ComponentWebViewActivity activity) {
      injectComponentWebViewActivity2(activity);
    }

    @Override
    public void injectExploreShopsActivity(ExploreShopsActivity activity) {
      injectExploreShopsActivity2(activity);
    }

    @Override
    public void injectFilterSearchActivity(FilterSearchActivity activity) {
      injectFilterSearchActivity2(activity);
    }

    @Override
    public void injectNotificationHandlingActivity(NotificationHandlingActivity activity) {
      injectNotificationHandlingActivity2(activity);
    }

    @Override
    public void injectPaymentActivity(PaymentActivity activity) {
      injectPaymentActivity2(activity);
    }

    @Override
    public void injectShopActivity(ShopActivity activity) {
      injectShopActivity2(activity);
    }

    @Override
    public void injectSlotActivity(SlotActivity activity) {
      injectSlotActivity2(activity);
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
      injectSplashActivity2(activity);
    }

    @Override
    public void injectSubscriptionActivity(SubscriptionActivity activity) {
      injectSubscriptionActivity2(activity);
    }

    @Override
    public void injectThankYouActivity(ThankYouActivity activity) {
      injectThankYouActivity2(activity);
    }

    @Override
    public void injectUpsellReminderActivity(UpsellReminderActivity activity) {
      injectUpsellReminderActivity2(activity);
    }

    @Override
    public void injectUserAccountActivity(UserAccountActivity activity) {
      injectUserAccountActivity2(activity);
    }

    @Override
    public void injectVideoPlaybackActivity(VideoPlaybackActivity activity) {
      injectVideoPlaybackActivity2(activity);
    }

    /**
     * A new view builder is returned on each call; it does not carry any fragment component.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ActivityViewComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    // These activities have no members to inject.
    @Override
    public void injectHelpCenterActivity(HelpCenterActivity activity) {
    }

    @Override
    public void injectProductListStoryActivity(ProductListStoryActivity activity) {
    }

    @Override
    public void injectRegionsActivity(RegionsActivity activity) {
    }

    @Override
    public void injectReviewActivity(ReviewActivity activity) {
    }
  }
}

package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.bribenor.domain.repository.LauncherRepository;
import com.bribenor.domain.repository.RewardsRepository;
import com.bribenor.domain.usecase.LauncherUseCase;
import com.bribenor.domain.usecase.NotificationUseCase;
import com.bribenor.domain.usecase.order.OrderUseCase;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import app.delegate.factory.ComponentsDelegateFactory;
import app.delegate.factory.DeliveryMethodsDelegateFactory;
import app.delegate.factory.LanguageDelegateFactory;
import app.delegate.factory.NotificationDelegateFactory;
import gr.bribenor.com.clickdelivery.di.module.ActivityLifeCycleOwnerFactory;
import gr.bribenor.com.clickdelivery.di.module.AppStateFactory;
import gr.bribenor.com.clickdelivery.di.module.CustomTraceInterfaceFactory;
import gr.bribenor.com.clickdelivery.di.module.EventBusFactory;
import gr.bribenor.com.clickdelivery.di.module.IoDispatcherFactory;
import gr.bribenor.com.clickdelivery.di.module.MemoryCacheFactory;
import gr.bribenor.com.clickdelivery.di.module.UserManagerProvider;
import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodPresenter;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.PushNotificationInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.about.AboutViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DevToolsViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActionPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.CountryCodesViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanViewModel;
import di.routing.AuthFlowListener;
import app.data.shop.OrderRepository;
import app.payments.PaymentsApi;
import app.di.factories.LauncherRepositoryAltFactory;
import app.di.factories.OrderRepositoryFactory;
import usecases.LauncherUseCaseFactory;
import usecases.NotificationUseCaseFactory;
import usecases.PaymentsUseCaseFactory;
import usecases.ThankYouUseCaseFactory;

/**
 * Wires the app's dependency graph. One component exists per scope: singleton, activity-retained,
 * activity, fragment, view, view model and service. Each child holds references to all of its
 * ancestors, so singletons and activity-bound objects come from the same parent instances.
 */
public final class HeaderActionModel {

  /**
   * The only way to make the singleton component. Its constructor is private, so instances come
   * from inside HeaderActionModel alone.
   */
  public static final class ApplicationComponentBuilder {
    private ApplicationContextModule applicationContextModule;

    public ApplicationComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // A null module fails here, at the setter, instead of later inside build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppSingletonComponent build() {
      // Throws if applicationContextModule(...) was never called. The singleton component cannot
      // exist without the application context module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonComponentImpl(applicationContextModule);
    }

    private ApplicationComponentBuilder() {
    }
  }

  /**
   * Serves injection into services. It reaches everything through the singleton component it was
   * created with.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final SingletonComponentImpl singletonCImpl;

    /**
     * Self-reference kept in the same shape as the other components, so nested objects can name
     * their owning component uniformly.
     */
    private final ServiceComponentImpl serviceCImpl = this;

    private ServiceComponentImpl(SingletonComponentImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectMessagingService(MessagingService service) {
      injectMessagingService2(service);
    }

    private MessagingService injectMessagingService2(MessagingService instance) {
      // Fetches the use case from the singleton provider at injection time. Whether repeated
      // injections share one instance depends on how that provider is scoped.
      PushNotificationInjector.injectPushNotificationUseCase(instance, singletonCImpl.pushNotificationUseCaseProvider.get());
      return instance;
    }
  }

  /**
   * Builds the component for a view hosted in a fragment. It carries the whole ancestor chain so
   * the new component shares the fragment, activity and singleton instances.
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
    public ViewWithFragmentComponentBuilder view(View view) {
      // Null is rejected on set. build() separately rejects a builder whose view was never set.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      // A view is mandatory. Calling build() without view(...) throws rather than creating a
      // component with no view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a fragment-scoped component under an existing activity component. The three parents are
   * fixed at construction; only the fragment is supplied later.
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
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppInjectorComponent build() {
      // Throws if fragment(...) was not called before build().
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds an activity-scoped component. Each call to build() creates a new ActivityComponentImpl
   * bound to the given activity.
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
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws if activity(...) was not called. Every activity-bound object below depends on that
      // activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds the activity-retained component that sits between the singleton and activity scopes. It
   * requires the saved-state holder.
   */
  private static final class ViewModelComponentBuilder implements ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ViewModelComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws if savedStateHandleHolder(...) was never supplied.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * View-model-scoped component. Its key provider lists every view model reachable through lazy
   * class keys.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    // Maps view model keys to their class names, kept as strings for lazy lookup.
    private static final class LazyClassKeyProvider {
      /**
       * Lookup goes by these string values, not by the field names. A value has to match the class
       * it refers to, so it must change if that class is moved or renamed.
       */
      static String gr_bribenor_com_clickdelivery_presentation_ui_about_AboutComposeViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.about.d";

      static String gr_bribenor_com_clickdelivery_presentation_ui_account_devtools_DeveloperToolsViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.c";

      static String gr_bribenor_com_clickdelivery_presentation_ui_account_settings_SettingsComposeViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.account.settings.d";

      static String gr_bribenor_com_clickdelivery_presentation_ui_account_student_input_StudentPassManualInputViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.d";

      static String gr_bribenor_com_clickdelivery_presentation_ui_account_student_landing_StudentLandingViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.f";

      static String gr_bribenor_com_clickdelivery_presentation_ui_account_user_favourite_FavoriteShopsComposeViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.f";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_AddressComposeViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.t";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_add_AddressAddViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.g";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_countrycodes_CountryCodesViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.e";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_details_AddressDetailsViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_list_AddressListViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.o";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_AddressMapViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_pin_EditPinViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_AddressVerificationViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_region_RegionSelectViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_review_ReviewViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.review.d";

      static String gr_bribenor_com_clickdelivery_presentation_ui_review_add_AddReviewViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_review_initial_InitialReviewViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_review_optional_OptionalReviewViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_review_thankyou_ThankYouReviewViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.f";

      static String gr_bribenor_com_clickdelivery_presentation_ui_splash_SplashViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.splash.d";

      static String gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_cancel_submit_SubscriptionCancelSubmitViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.d";

      static String gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_plan_SubscriptionPlanSelectionViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.e";

      AboutViewModel gr_bribenor_com_clickdelivery_presentation_ui_about_AboutComposeViewModel2;

      DevToolsViewModel gr_bribenor_com_clickdelivery_presentation_ui_account_devtools_DeveloperToolsViewModel2;

      SettingsViewModel gr_bribenor_com_clickdelivery_presentation_ui_account_settings_SettingsComposeViewModel2;

      StudentPassViewModel gr_bribenor_com_clickdelivery_presentation_ui_account_student_input_StudentPassManualInputViewModel2;

      StudentLandingViewModel gr_bribenor_com_clickdelivery_presentation_ui_account_student_landing_StudentLandingViewModel2;

      FavoriteShopsViewModel gr_bribenor_com_clickdelivery_presentation_ui_account_user_favourite_FavoriteShopsComposeViewModel2;

      AddressViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_AddressComposeViewModel2;

      AddressAddViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_add_AddressAddViewModel2;

      CountryCodesViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_countrycodes_CountryCodesViewModel2;

      AddressDetailsViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_details_AddressDetailsViewModel2;

      AddressListViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_list_AddressListViewModel2;

      AddressMapViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_AddressMapViewModel2;

      EditPinViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_pin_EditPinViewModel2;

      AddressVerificationViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_AddressVerificationViewModel2;

      RegionSelectViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_region_RegionSelectViewModel2;

      ReviewViewModel gr_bribenor_com_clickdelivery_presentation_ui_review_ReviewViewModel2;

      AddReviewViewModel gr_bribenor_com_clickdelivery_presentation_ui_review_add_AddReviewViewModel2;

      InitialReviewViewModel gr_bribenor_com_clickdelivery_presentation_ui_review_initial_InitialReviewViewModel2;

      OptionalReviewViewModel gr_bribenor_com_clickdelivery_presentation_ui_review_optional_OptionalReviewViewModel2;

      ThankYouReviewViewModel gr_bribenor_com_clickdelivery_presentation_ui_review_thankyou_ThankYouReviewViewModel2;

      SplashViewModel gr_bribenor_com_clickdelivery_presentation_ui_splash_SplashViewModel2;

      CancelSubmitViewModel gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_cancel_submit_SubscriptionCancelSubmitViewModel2;

      SubscriptionPlanViewModel gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_plan_SubscriptionPlanSelectionViewModel2;
    }
  }

  /**
   * Activity-scoped component. The activityBounded... methods below call their factory every time
   * they run, and nothing here stores the result. Callers that need one shared instance must keep
   * it themselves.
   */
  private static final class ActivityComponentImpl extends ApplicationComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    /**
     * Self-reference so nested code can point at this activity component the same way the other
     * components do.
     */
    private final ActivityComponentImpl activityCImpl = this;

    private final Activity activity;

    /**
     * Static bridge to the private loyaltyRepository() of a given component. It lets code that
     * only holds the component reach that repository without widening access.
     */
    static RewardsRepository loyaltyRepositoryOf(ActivityComponentImpl component) {
      return component.loyaltyRepository();
    }

    private ComponentsDelegate activityBoundedComponentsDelegate() {
      // Mixes singleton-scoped objects (media player, cart use case) with objects created fresh on
      // this call (memory cache, IO dispatcher, lifecycle context). Only the last of these is tied
      // to this activity.
      return ComponentsDelegateFactory.provideComponentsDelegate(MemoryCacheFactory.provideMemoryCache(), singletonCImpl.getMediaPlayerProvider.get(), activityBoundedInjectableContext(), IoDispatcherFactory.provideIoDispatcher(), singletonCImpl.cartUseCaseProvider.get());
    }

    private DeliveryMethodPresenter activityBoundedDeliveryMethodsDelegate() {
      return DeliveryMethodsDelegateFactory.provideDeliveryMethodsDelegate(singletonCImpl.cartUseCaseProvider.get(), activityBoundedInjectableContext());
    }

    private LanguageChangePresenter activityBoundedLanguageDelegate() {
      // Takes eight dependencies. Only the final context argument is activity-specific; the rest
      // come from the singleton component or static factories.
      return LanguageDelegateFactory.provideLanguageDelegate(AppStateFactory.provideAppState(), MemoryCacheFactory.provideMemoryCache(), singletonCImpl.configurationUseCaseProvider.get(), singletonCImpl.addressUseCaseProvider.get(), singletonCImpl.cartUseCaseProvider.get(), singletonCImpl.userManagerProvider.get(), EventBusFactory.provideEventBus(), activityBoundedInjectableContext());
    }

    private LauncherUseCase activityBoundedLauncherUseCase() {
      // Builds a new launcher repository through activityBoundedLauncherRepository() on every
      // call. Two use cases made by separate calls therefore do not share a repository.
      return LauncherUseCaseFactory.provideLauncherUseCase(activityBoundedLauncherRepository(), singletonCImpl.addressUseCaseProvider.get(), MemoryCacheFactory.provideMemoryCache(), singletonCImpl.cartUseCaseProvider.get(), singletonCImpl.jalnetecManagerRepositoryProvider.get(), singletonCImpl.storageRepositoryProvider.get(), IoDispatcherFactory.provideIoDispatcher());
    }

    private LauncherRepository activityBoundedLauncherRepository() {
      // Combines the singleton launcher service with a trace interface and an IO dispatcher
      // obtained on this call.
      return LauncherRepositoryAltFactory.provideLauncherRepository(singletonCImpl.launcherServiceProvider.get(), CustomTraceInterfaceFactory.provideCustomTraceInterface(), IoDispatcherFactory.provideIoDispatcher());
    }

    private NotificationDelegate activityBoundedNotificationDelegate() {
      // The user manager comes from a static provider rather than
      // singletonCImpl.userManagerProvider, which activityBoundedLanguageDelegate() uses. The two
      // delegates may therefore not receive the same user manager instance.
      return NotificationDelegateFactory.provideNotificationDelegate(activityBoundedInjectableContext(), UserManagerProvider.provideUserManager(), singletonCImpl.notificationActionHandler());
    }

    private NotificationUseCase activityBoundedNotificationUseCase() {
      return NotificationUseCaseFactory.provideNotificationUseCase(singletonCImpl.notificationRepositoryProvider.get());
    }

    private OrderRepository activityBoundedOrderRepository() {
      // Pairs the singleton network order service with the singleton base scheduler. Each call
      // wraps them in a new repository.
      return OrderRepositoryFactory.provideOrderRepository(singletonCImpl.networkOrderServiceProvider.get(), singletonCImpl.baseSchedulerProvider.get());
    }

    private PaymentsApi activityBoundedPaymentsUseCase() {
      // Uses the singleton user use case together with the payment repository from
      // paymentRepository().
      return PaymentsUseCaseFactory.providePaymentsUseCase(singletonCImpl.userUseCaseProvider.get(), paymentRepository());
    }

    private OrderUseCase activityBoundedThankYouUseCase() {
      // Despite its name, this returns an OrderUseCase. It is built from four singleton-scoped
      // dependencies.
      return ThankYouUseCaseFactory.provideThankYouUseCase(singletonCImpl.userUseCaseProvider.get(), singletonCImpl.orderRepositoryNewProvider.get(), singletonCImpl.appStateRepositoryProvider.get(), singletonCImpl.cartUseCaseProvider.get());
    }

    private AuthFlowListener activityBoundedInjectableContext() {
      // Every activity-bound delegate gets its context from here. All of them are therefore tied
      // to the activity passed to the builder, not to any other activity.
      return ActivityLifeCycleOwnerFactory.provideLifeCycleOwner(activity);
    }

    private AddressActionPresenter addressPresenter() {
      // Each presenter gets a new interactor from addressInteractor(), so two presenters never
      // share one.
      return new AddressActionPresenter(addressInteractor());
    }

    private AddressPresenterImpl addressInteractor() {
      // Depends only on singleton-scoped use cases. Nothing in the interactor refers to the
      // activity itself.
      return new AddressPresenterImpl(singletonCImpl.userUseCaseProvider.get(), singletonCImpl.cartUseCaseProvider.get());
    }
  }
}

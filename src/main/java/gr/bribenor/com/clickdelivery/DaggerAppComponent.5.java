package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.bribenor.domain.repository.AppStateRepository;
import com.bribenor.domain.repository.DataStorage;
import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import com.bribenor.domain.usecase.order.ThankYouUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import gr.bribenor.com.clickdelivery.di.module.EventBusFactory;
import gr.bribenor.com.clickdelivery.di.module.MemoryCacheFactory;
import gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerFactory;
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.PhoneNumberInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.PhoneNumberPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardPresenter2;
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderInteractor;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView_MembersInjector;
import gr.bribenor.com.clickdelivery.services.RouteCalculator;
import gr.bribenor.com.clickdelivery.services.map.MapService;
import mapmodule.RouteCalculatorFactory;
import viewmodule.ThankYouUseCaseFactory;

// The dependency-injection component that wires the app's singleton, activity, fragment, view and
// service scopes together. Its other members are declared elsewhere.
public final class DaggerAppComponent {

  /**
   * Builds the root component. The application context module is the only seed it takes, and every
   * narrower scope below reaches its singleton bindings through the instance made here.
   */
  public static final class ApplicationComponentBuilder {
    private ApplicationContextModule applicationContextModule;

    private ApplicationComponentBuilder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a bad argument fails at the call site
     * rather than later in build().
     */
    public ApplicationComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppSingletonComponent build() {
      // Throws IllegalStateException if the setter above was never called. The module has no
      // default.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each call to build() makes a new singleton component from the same module. Callers that
      // expect one app-wide graph must build only once.
      return new SingletonComponentImpl(applicationContextModule);
    }
  }

  /**
   * Builder for the scope that lives across activity recreation. Its parent is fixed at
   * construction; only the saved-state holder is supplied later.
   */
  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilder(
        SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public DaggerAppComponent.ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder fails here with a NullPointerException, not when the component is used.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // build() refuses to run until savedStateHandleHolder(...) has been called with a non-null
      // value.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder for one activity's scope. Both parent scopes are fixed when the builder is created, so
   * the activity component always resolves wider bindings against them.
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
    public DaggerAppComponent.ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // The activity is mandatory. Calling build() without it throws IllegalStateException.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for one fragment's scope. The three parent scopes are fixed at construction, and the
   * fragment is the only value that varies per build.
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
    public DaggerAppComponent.FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppInjectorComponent build() {
      // The fragment is mandatory. Calling build() without it throws IllegalStateException.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for a service's scope. It hangs directly off the singleton scope, so service bindings
   * cannot reach activity or fragment bindings.
   */
  private static final class ServiceComponentBuilder implements ServiceComponent.ServiceComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private Service service;

    private ServiceComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public DaggerAppComponent.ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // The service is mandatory. Calling build() without it throws IllegalStateException.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonCImpl, service);
    }
  }

  /**
   * Builder for a view hosted inside a fragment. It carries the whole chain of parent scopes down
   * to the fragment, so that view can resolve fragment-level bindings.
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
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      // The view is mandatory. Calling build() without it throws IllegalStateException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Scope for a view attached to a fragment. It keeps a reference to every enclosing scope.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    /**
     * Refers to this instance, so code inside it names its own scope the same way it names its
     * parents.
     */
    private final ViewWithFragmentComponentImpl viewWithFragmentCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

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
   * Scope for a single activity. It holds the view model name keys and the activity-level
   * injection entry points.
   */
  private static final class ActivityComponentImpl extends ApplicationComponent {

    // View model class names, kept as lookup keys for the view model map.
    private static final class ViewModelClassNames {
      /**
       * Lookups go by these string values; the field names play no part. Changing a value changes
       * which key the entry answers to, even when the field name stays the same.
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

      /**
       * Typed references to the same view model classes whose names are listed above. Each one
       * pairs with the string key of the same name minus the trailing 2.
       */
      gr.bribenor.com.clickdelivery.presentation.ui.about.d_2 gr_bribenor_com_clickdelivery_presentation_ui_about_AboutComposeViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.c_2 gr_bribenor_com_clickdelivery_presentation_ui_account_devtools_DeveloperToolsViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.account.settings.d_2 gr_bribenor_com_clickdelivery_presentation_ui_account_settings_SettingsComposeViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.d_2 gr_bribenor_com_clickdelivery_presentation_ui_account_student_input_StudentPassManualInputViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.f_2 gr_bribenor_com_clickdelivery_presentation_ui_account_student_landing_StudentLandingViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.f_2 gr_bribenor_com_clickdelivery_presentation_ui_account_user_favourite_FavoriteShopsComposeViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.address.compose.t_2 gr_bribenor_com_clickdelivery_presentation_ui_address_compose_AddressComposeViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.g_2 gr_bribenor_com_clickdelivery_presentation_ui_address_compose_add_AddressAddViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.e_2 gr_bribenor_com_clickdelivery_presentation_ui_address_compose_countrycodes_CountryCodesViewModel2;

      AddressDetailsViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_details_AddressDetailsViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.o_2 gr_bribenor_com_clickdelivery_presentation_ui_address_compose_list_AddressListViewModel2;

      AddressMapViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_AddressMapViewModel2;

      EditPinViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_pin_EditPinViewModel2;

      AddressVerificationViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_AddressVerificationViewModel2;

      RegionSelectViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_region_RegionSelectViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.review.d_2 gr_bribenor_com_clickdelivery_presentation_ui_review_ReviewViewModel2;

      AddReviewViewModel gr_bribenor_com_clickdelivery_presentation_ui_review_add_AddReviewViewModel2;

      InitialReviewViewModel gr_bribenor_com_clickdelivery_presentation_ui_review_initial_InitialReviewViewModel2;

      OptionalReviewViewModel gr_bribenor_com_clickdelivery_presentation_ui_review_optional_OptionalReviewViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.f_2 gr_bribenor_com_clickdelivery_presentation_ui_review_thankyou_ThankYouReviewViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.splash.d_2 gr_bribenor_com_clickdelivery_presentation_ui_splash_SplashViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.d_2 gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_cancel_submit_SubscriptionCancelSubmitViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.e_2 gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_plan_SubscriptionPlanSelectionViewModel2;
    }

    /**
     * StudentActivity gets no members injected by this component. The method body is empty and
     * exists only to meet the interface.
     */
    @Override
    public void injectStudentActivity(StudentActivity activity) {}
  }

  /**
   * Scope for a view attached directly to an activity, without a fragment in between. Its bindings
   * can reach the activity, retained and singleton scopes.
   */
  private static final class ViewComponentImpl extends ViewComponent {
    /**
     * Refers to this instance, so code inside it names its own scope the same way it names its
     * parents.
     */
    private final ViewComponentImpl viewCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    /**
     * Sets the route calculator on the view and returns the same view. A new calculator is built
     * on every call, so each injected map view gets its own instance.
     */
    private OrderTrackingMapView injectOrderTrackingMapView2(OrderTrackingMapView view) {
      OrderTrackingMapView_MembersInjector.injectRouteCalculator(view, mapRouteCalculator());
      return view;
    }

    /**
     * Not cached. Each call asks the singleton map service provider and builds a fresh thank-you
     * use case to pass in.
     */
    private RouteCalculator mapRouteCalculator() {
      // The provider's get() result is cast to MapService. A binding of another type would fail
      // here at run time with ClassCastException.
      return RouteCalculatorFactory.provideRouteCalculator((MapService) SingletonComponentImpl.mapServiceProvider(singletonCImpl).get(), viewBoundedThankYouUseCase());
    }

    /**
     * Builds a new ThankYouUseCase on every call. Its four inputs come from singleton providers,
     * so two use cases built here share the same user, order, app-state and cart objects.
     */
    private ThankYouUseCase viewBoundedThankYouUseCase() {
      // Each get() result is cast to its parameter type. The argument order must match
      // provideThankYouUseCase(user, order, appState, cart).
      return ThankYouUseCaseFactory.provideThankYouUseCase((UserUseCase) SingletonComponentImpl.userUseCaseProvider(singletonCImpl).get(), (OrderRepository) SingletonComponentImpl.orderRepositoryProvider(singletonCImpl).get(), (AppStateRepository) SingletonComponentImpl.appStateRepositoryProvider(singletonCImpl).get(), (CartUseCase) SingletonComponentImpl.cartUseCaseProvider(singletonCImpl).get());
    }

    /**
     * Public entry point for this scope. It delegates so the private injector can return the view
     * for chaining.
     */
    @Override
    public void injectOrderTrackingMapView(OrderTrackingMapView view) {
      injectOrderTrackingMapView2(view);
    }

    private ViewComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        View view) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Scope for one fragment. Every factory method below creates a new object on each call. Only the
   * values read from singleton providers are shared between calls.
   */
  private static final class FragmentComponentImpl extends AppInjectorComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl = this;

    private final Fragment fragment;

    /**
     * The three fragment-bounded use cases are requested separately, once per call. Whether the
     * remote config manager, event bus and memory cache are shared instances depends on their
     * factories, not on this component.
     */
    private AcceptedOrderInteractor acceptedOrderInteractor() {
      // The argument order is fixed by the AcceptedOrderInteractor constructor: thank-you,
      // notification and address use cases, then storage, remote config, shop, cart, event bus and
      // memory cache.
      return new AcceptedOrderInteractor(fragmentBoundedThankYouUseCase(), fragmentBoundedNotificationUseCase(), fragmentBoundedAddressUseCase(), (DataStorage) SingletonComponentImpl.dataStorageProvider(singletonCImpl).get(), RemoteConfigManagerFactory.provideRemoteConfigManager(), (ShopUseCase) SingletonComponentImpl.shopUseCaseProvider(singletonCImpl).get(), (CartUseCase) SingletonComponentImpl.cartUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), MemoryCacheFactory.provideMemoryCache());
    }

    /**
     * Each presenter gets its own new interactor. Its memory cache comes from a separate factory
     * call from the one that fed the interactor.
     */
    private gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderPresenter2 acceptedOrderPresenter() {
      return new gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderPresenter2(acceptedOrderInteractor(), MemoryCacheFactory.provideMemoryCache());
    }

    /**
     * Wraps the fragment-bounded payments use case. Each call builds a new interactor.
     */
    private AddCreditCardInteractor addCreditCardInteractor() {
      return new AddCreditCardInteractor(fragmentBoundedPaymentsUseCase());
    }

    /**
     * Each presenter gets a new interactor of its own.
     */
    private AddCreditCardPresenter2 addCreditCardPresenter() {
      return new AddCreditCardPresenter2(addCreditCardInteractor());
    }

    /**
     * Configuration and user use cases come from the singleton scope and are shared. The
     * interactor itself is new on every call.
     */
    private PhoneNumberInteractor addMobileInteractor() {
      return new PhoneNumberInteractor((ConfigurationUseCase) SingletonComponentImpl.configurationUseCaseProvider(singletonCImpl).get(), (UserUseCase) SingletonComponentImpl.userUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());
    }

    /**
     * Each presenter gets a new interactor of its own.
     */
    private PhoneNumberPresenter addMobilePresenter() {
      return new PhoneNumberPresenter(addMobileInteractor());
    }

    /**
     * Asks for the fragment-bounded address use case on each call. Sharing between this interactor
     * and the ones for address details or accepted orders depends on that method.
     */
    private AddressInteractorImpl addressInputInteractor() {
      return new AddressInteractorImpl(fragmentBoundedAddressUseCase());
    }

    /**
     * Combines the fragment-bounded address use case with the singleton user and configuration use
     * cases. The argument order must match the AddressDetailsInteractorImpl constructor.
     */
    private AddressDetailsInteractorImpl addressDetailsInteractor() {
      return new AddressDetailsInteractorImpl(fragmentBoundedAddressUseCase(), (UserUseCase) SingletonComponentImpl.userUseCaseProvider(singletonCImpl).get(), (ConfigurationUseCase) SingletonComponentImpl.configurationUseCaseProvider(singletonCImpl).get());
    }

    /**
     * Each presenter gets a new interactor of its own.
     */
    private AddressDetailsPresenterImpl addressDetailsPresenter() {
      return new AddressDetailsPresenterImpl(addressDetailsInteractor());
    }
  }
}

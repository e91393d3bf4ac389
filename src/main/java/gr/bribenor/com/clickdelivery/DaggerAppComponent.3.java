package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import analytics.AddressTrackingDelegate;
import app.di.factories.AddressRepositoryFactory;
import app.di.factories.LauncherRepositoryFactory;
import app.di.factories.PaymentRepositoryFactory;
import app.di.factories.SearchRepositoryFactory;
import app.di2.AddressUseCaseFactory;
import app.di2.DeeplinkUseCaseFactory;
import app.di2.FavoritesUseCaseFactory;
import app.di2.LauncherUseCaseFactory;
import app.di2.PaymentsUseCaseFactory;
import app.di2.SearchUseCaseFactory;
import app.deeplink.DeeplinkNavigator;
import app.network.api.AddressService;
import app.network.api.LauncherService;
import app.network.api.PaymentApi;
import app.network.api.RestaurantSearchApi;
import app.payments.PaymentsApi;
import login.AutoLoginDelegate;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.bribenor.domain.repository.AddressRepository;
import com.bribenor.domain.repository.CatalogRepository;
import com.bribenor.domain.repository.DataStorage;
import com.bribenor.domain.repository.LauncherRepository;
import com.bribenor.domain.repository.LauncherStateRepository;
import com.bribenor.domain.repository.PaymentRepository;
import com.bribenor.domain.repository.SearchRepository;
import com.bribenor.domain.repository.ShopRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.LauncherUseCase;
import com.bribenor.domain.usecase.PayloadProcessor;
import com.bribenor.domain.usecase.SearchUseCase;
import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import gr.bribenor.com.clickdelivery.di.module.CustomTraceInterfaceFactory;
import gr.bribenor.com.clickdelivery.di.module.EventBusFactory;
import gr.bribenor.com.clickdelivery.di.module.IoDispatcherFactory;
import gr.bribenor.com.clickdelivery.di.module.MemoryCacheFactory;
import gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.UserManagerProvider;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.PushNotificationInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.review.tracking.OrderReviewTracking;

import java.util.Map;

public final class DaggerAppComponent {

  /**
   * Builder for the root component. Its only required input is the application context module.
   */
  public static final class ApplicationComponentBuilder {
    private ApplicationContextModule applicationContextModule;

    private ApplicationComponentBuilder() {
    }

    public ApplicationComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // A null module is rejected at once with NullPointerException rather than at build time.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call builds a separate singleton graph, so callers must build once and keep the result.
     * This throws IllegalStateException if applicationContextModule(...) was never called.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonComponentImpl(applicationContextModule);
    }
  }

  /**
   * View-model-scoped graph. It holds its singleton and activity-retained parents plus the
   * SavedStateHandle given at creation. The private factory methods below build a fresh object on
   * every call, and nothing in this class caches them.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    /**
     * Field initializers run before the constructor body, so this alias is already set when
     * initialize passes it to each SwitchingProvider.
     */
    private final ViewModelComponentImpl viewModelCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final SavedStateHandle savedStateHandle;

    private Provider aboutComposeViewModelProvider;

    private Provider addReviewViewModelProvider;

    private Provider addressAddViewModelProvider;

    private Provider addressComposeViewModelProvider;

    private Provider addressDetailsViewModelProvider;

    private Provider addressListViewModelProvider;

    private Provider addressMapViewModelProvider;

    private Provider addressVerificationViewModelProvider;

    private Provider countryCodesViewModelProvider;

    private Provider developerToolsViewModelProvider;

    private Provider editPinViewModelProvider;

    private Provider favoriteShopsComposeViewModelProvider;

    private Provider initialReviewViewModelProvider;

    private Provider optionalReviewViewModelProvider;

    private Provider regionSelectViewModelProvider;

    private Provider reviewViewModelProvider;

    private Provider settingsComposeViewModelProvider;

    private Provider splashViewModelProvider;

    private Provider studentLandingViewModelProvider;

    private Provider studentPassManualInputViewModelProvider;

    private Provider subscriptionCancelSubmitViewModelProvider;

    private Provider subscriptionPlanSelectionViewModelProvider;

    private Provider thankYouReviewViewModelProvider;

    private ViewModelComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;

      // initialize runs after the three fields are assigned because every SwitchingProvider it
      // creates captures singletonCImpl and activityRetainedCImpl. Calling it earlier would hand
      // each provider null parents.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * These static accessors let other nested classes reach private members of a given component
     * instance without widening their visibility.
     */
    static SavedStateHandle getSavedStateHandle(ViewModelComponentImpl component) {
      return component.savedStateHandle;
    }

    static AddressTrackingDelegate getAddressTrackingDelegate(ViewModelComponentImpl component) {
      return component.addressTrackingDelegate();
    }

    static AutoLoginDelegate getAutoLogin(ViewModelComponentImpl component) {
      return component.autoLogin();
    }

    static FavoriteShopsUseCase getFavoritesUseCase(ViewModelComponentImpl component) {
      return component.favoritesUseCase();
    }

    static OrderReviewTracking getReviewTracking(ViewModelComponentImpl component) {
      return component.reviewTracking();
    }

    static SearchUseCase getSearchUseCase(ViewModelComponentImpl component) {
      return component.searchUseCase();
    }

    static AddressUseCase getViewModelBoundedAddressUseCase(ViewModelComponentImpl component) {
      return component.viewModelBoundedAddressUseCase();
    }

    static DeeplinkNavigator getViewModelBoundedDeeplinkUseCase(ViewModelComponentImpl component) {
      return component.viewModelBoundedDeeplinkUseCase();
    }

    static LauncherUseCase getViewModelBoundedLauncherUseCase(ViewModelComponentImpl component) {
      return component.viewModelBoundedLauncherUseCase();
    }

    static PaymentsApi getViewModelBoundedPaymentsUseCase(ViewModelComponentImpl component) {
      return component.viewModelBoundedPaymentsUseCase();
    }

    private AddressTrackingDelegate addressTrackingDelegate() {
      return new AddressTrackingDelegate(EventBusFactory.provideEventBus());
    }

    private AutoLoginDelegate autoLogin() {
      // storage() is called on the singleton component directly rather than through a provider,
      // and the user manager comes from a static factory.
      return new AutoLoginDelegate(singletonCImpl.storage(), UserManagerProvider.provideUserManager());
    }

    private FavoriteShopsUseCase favoritesUseCase() {
      // Singleton providers are raw, so get() returns Object and the cast is checked only at run
      // time. A binding of the wrong type fails here with ClassCastException, not at compile time.
      return FavoritesUseCaseFactory.provideFavoritesUseCase((ShopRepository) SingletonComponentImpl.getShopListRepositoryProvider(singletonCImpl).get(), (CatalogRepository) SingletonComponentImpl.getShopProfileRepositoryProvider(singletonCImpl).get());
    }

    private PaymentRepository paymentRepository() {
      return PaymentRepositoryFactory.providePaymentRepository((PaymentApi) SingletonComponentImpl.getNetworkPaymentServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());
    }

    private OrderReviewTracking reviewTracking() {
      return new OrderReviewTracking(EventBusFactory.provideEventBus());
    }

    private SearchRepository searchRepository() {
      // The search repository joins the network search service with the recent and global recent
      // search DAOs held by the singleton component.
      return SearchRepositoryFactory.provideSearchRepository((RestaurantSearchApi) SingletonComponentImpl.getSearchServiceProvider(singletonCImpl).get(), SingletonComponentImpl.getRecentSearchesDao(singletonCImpl), SingletonComponentImpl.getGlobalRecentSearchesDao(singletonCImpl), IoDispatcherFactory.provideIoDispatcher());
    }

    private SearchUseCase searchUseCase() {
      return SearchUseCaseFactory.provideSearchUseCase(searchRepository(), RemoteConfigManagerFactory.provideRemoteConfigManager());
    }

    private AddressRepository viewModelBoundedAddressRepository() {
      // The address repository takes the singleton network service and DAO but gets a new IO
      // dispatcher lookup on each call.
      return AddressRepositoryFactory.provideAddressRepository((AddressService) SingletonComponentImpl.getNetworkAddressServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher(), SingletonComponentImpl.getAddressDao(singletonCImpl));
    }

    private AddressUseCase viewModelBoundedAddressUseCase() {
      // Two calls give two repositories and two use cases. MemoryCacheFactory is asked again each
      // time.
      return AddressUseCaseFactory.provideAddressUseCase(viewModelBoundedAddressRepository(), MemoryCacheFactory.provideMemoryCache());
    }

    private DeeplinkNavigator viewModelBoundedDeeplinkUseCase() {
      // The address use case passed here is a new instance, separate from any other obtained in
      // the same view model.
      return DeeplinkUseCaseFactory.provideDeeplinkUseCase((ConfigurationUseCase) SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get(), viewModelBoundedAddressUseCase(), (AuthenticationUseCase) SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get());
    }

    private LauncherRepository viewModelBoundedLauncherRepository() {
      return LauncherRepositoryFactory.provideLauncherRepository((LauncherService) SingletonComponentImpl.getLauncherServiceProvider(singletonCImpl).get(), CustomTraceInterfaceFactory.provideCustomTraceInterface(), IoDispatcherFactory.provideIoDispatcher());
    }

    private LauncherUseCase viewModelBoundedLauncherUseCase() {
      // This builds its own address use case through viewModelBoundedAddressUseCase(), so it never
      // shares an instance with one returned by a separate call to that method.
      return LauncherUseCaseFactory.provideLauncherUseCase(viewModelBoundedLauncherRepository(), viewModelBoundedAddressUseCase(), MemoryCacheFactory.provideMemoryCache(), (CartUseCase) SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), (LauncherStateRepository) SingletonComponentImpl.getJalnetecManagerRepositoryProvider(singletonCImpl).get(), (DataStorage) SingletonComponentImpl.getStorageRepositoryProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());
    }

    private PaymentsApi viewModelBoundedPaymentsUseCase() {
      return PaymentsUseCaseFactory.providePaymentsUseCase((UserUseCase) SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), paymentRepository());
    }

    /**
     * Each provider differs only by the trailing integer id, so ids 0 to 22 must stay distinct,
     * with one per field and none reused. Adding a view model means a new field, the next free id,
     * and a matching entry in getHiltViewModelMap.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.aboutComposeViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addReviewViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.addressAddViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.addressComposeViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.addressDetailsViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.addressListViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.addressMapViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.addressVerificationViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.countryCodesViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.developerToolsViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.editPinViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.favoriteShopsComposeViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.initialReviewViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.optionalReviewViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.regionSelectViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.reviewViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.settingsComposeViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.splashViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.studentLandingViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.studentPassManualInputViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.subscriptionCancelSubmitViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.subscriptionPlanSelectionViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.thankYouReviewViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
    }

    /**
     * No assisted view models are bound, so this map is always empty.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are class-name strings wrapped by LazyClassKeyMap, so no view model class has to be
      // loaded to build this map. The 23 passed to builderWithExpectedSize only sizes the builder,
      // but it should track the entry count. ImmutableMap's build() throws
      // IllegalArgumentException if two entries share a key.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(23).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_about_AboutComposeViewModel, aboutComposeViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_review_add_AddReviewViewModel, addReviewViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_add_AddressAddViewModel, addressAddViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_AddressComposeViewModel, addressComposeViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_details_AddressDetailsViewModel, addressDetailsViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_list_AddressListViewModel, addressListViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_AddressMapViewModel, addressMapViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_AddressVerificationViewModel, addressVerificationViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_countrycodes_CountryCodesViewModel, countryCodesViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_account_devtools_DeveloperToolsViewModel, developerToolsViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_pin_EditPinViewModel, editPinViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_account_user_favourite_FavoriteShopsComposeViewModel, favoriteShopsComposeViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_review_initial_InitialReviewViewModel, initialReviewViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_review_optional_OptionalReviewViewModel, optionalReviewViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_region_RegionSelectViewModel, regionSelectViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_review_ReviewViewModel, reviewViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_account_settings_SettingsComposeViewModel, settingsComposeViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_splash_SplashViewModel, splashViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_account_student_landing_StudentLandingViewModel, studentLandingViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_account_student_input_StudentPassManualInputViewModel, studentPassManualInputViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_cancel_submit_SubscriptionCancelSubmitViewModel, subscriptionCancelSubmitViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_plan_SubscriptionPlanSelectionViewModel, subscriptionPlanSelectionViewModelProvider).put(ViewModelClassNames.gr_bribenor_com_clickdelivery_presentation_ui_review_thankyou_ThankYouReviewViewModel, thankYouReviewViewModelProvider).build());
    }
  }

  /**
   * Builder for the activity-retained scope. It needs the SavedStateHandleHolder and always
   * attaches the new component to the singleton graph it was created from.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Fails with IllegalStateException when savedStateHandleHolder(...) was skipped, so no
      // retained component exists without a holder.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder for an activity scope. It carries both parent components so the new component can
   * resolve bindings from every enclosing scope.
   */
  private static final class ActivityCBuilder implements ActivityComponent.ActivityComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // build() without a prior activity(...) call throws IllegalStateException, and a null
      // activity is already refused by the setter.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Service-scoped graph. Its only dependency source is the singleton component.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final ServiceComponentImpl serviceCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    private ServiceComponentImpl(SingletonComponentImpl singletonCImpl, Service service) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectMessagingService(MessagingService service) {
      // The public entry point delegates to the private method that returns the instance, which
      // allows chaining in other injection paths.
      injectMessagingService2(service);
    }

    private MessagingService injectMessagingService2(MessagingService instance) {
      // The push-notification processor is taken from the singleton provider on every injection,
      // so each injected service receives whatever that provider returns.
      PushNotificationInjector.injectPushNotificationUseCase(instance, (PayloadProcessor) SingletonComponentImpl.getPushNotificationUseCaseProvider(singletonCImpl).get());
      return instance;
    }
  }

  /**
   * Builder for a view attached directly to an activity, with no fragment in between.
   */
  private static final class ViewCBuilder implements ViewComponent.ViewComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      // Throws IllegalStateException when view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for a view inside a fragment. Passing the fragment component along lets the view reach
   * fragment-scoped bindings as well as activity, retained and singleton ones.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponent.ViewWithFragmentComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      // Like the other builders, this refuses to build until a non-null view has been supplied.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for the service scope. The service must be set before build().
   */
  private static final class ServiceCBuilder implements ServiceComponent.ServiceComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException if service(...) was not called first.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonCImpl, service);
    }
  }
}

package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import gr.bribenor.com.clickdelivery.di.module.CustomTraceInterfaceFactory;
import gr.bribenor.com.clickdelivery.di.module.DefaultDispatcherFactory;
import gr.bribenor.com.clickdelivery.di.module.EventBusFactory;
import gr.bribenor.com.clickdelivery.di.module.IoDispatcherFactory;
import gr.bribenor.com.clickdelivery.di.module.MemoryCacheFactory;
import gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerFactory;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingServiceMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.about.AboutViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DevToolsViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentPassViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.CountryCodesViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.RatingReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanViewModel;

/**
 * Entry point holding the builder and the nested scope components. Each nested component keeps
 * references to its parent components and never the reverse.
 */
public final class DaggerAppComponent {

  /**
   * The application-level builder. build() fails unless applicationContextModule was supplied
   * first.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected here at the call, so a missing module shows up at the caller rather than
      // later during graph creation.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppSingletonComponent build() {
      // Throws IllegalStateException naming ApplicationContextModule if the setter was never
      // called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonComponentImpl(applicationContextModule);
    }
  }

  /**
   * Service-scoped component. It injects only through the singleton component it was given.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final ServiceComponentImpl serviceCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    private ServiceComponentImpl(SingletonComponentImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectMessagingService(MessagingService messagingService) {
      injectMessagingService2(messagingService);
    }

    /**
     * Returns the same instance it received, after its fields are set. The public
     * injectMessagingService ignores that return value.
     */
    private MessagingService injectMessagingService2(MessagingService instance) {
      // The Provider is asked for a use case at injection time. Whatever scoping the singleton
      // provider applies decides whether the service shares an instance with others.
      MessagingServiceMembersInjector.injectPushNotificationUseCase(instance, SingletonComponentImpl.getPushNotificationUseCaseProvider(singletonCImpl).get());
      return instance;
    }
  }

  /**
   * Collects the Service before building. A new builder is needed for each service component.
   */
  private static final class ServiceComponentBuilder implements ServiceComponent.ServiceComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private Service service;

    private ServiceComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Building without calling service() first throws IllegalStateException. A null service is
      // already rejected by service().
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonCImpl, service);
    }
  }

  /**
   * Builds a view component nested under a fragment. The singleton, activity-retained, activity
   * and fragment components are all passed down so that view bindings can reach every enclosing
   * scope.
   */
  private static final class ViewComponentBuilderImpl implements ViewComponent.ViewComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    private View view;

    private ViewComponentBuilderImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // The resulting component also carries the fragment component, not only the activity
      // component.
      return new ViewWithFragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds the fragment-level component under a given activity component. fragment() must be
   * called with a non-null Fragment before build().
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
      // Throws IllegalStateException if fragment() was not called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds the activity-level component under an activity-retained component. A non-null Activity
   * is required before build().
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
      // Throws IllegalStateException if activity() was not called, so the activity component is
      // never created without its Activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Holds the singleton and activity-retained components so that ViewModels can take bindings from
   * both scopes plus their own.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ViewModelComponentImpl viewModelCImpl = this;

    /**
     * Creates one ViewModel per call to get(), picked by id. Nothing is cached here, so every call
     * builds a new instance with freshly resolved dependencies.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final ViewModelComponentImpl viewModelCImpl;

      /**
       * Selects the branch in get(). It must match the case for the intended ViewModel type,
       * because the cast to T is unchecked. A wrong id only fails later, with a ClassCastException
       * where the caller uses the result.
       */
      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, ViewModelComponentImpl viewModelCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("KotlinInternal")
      @Override
      public T get() {
        switch (id) {
          case 0: // gr.bribenor.com.clickdelivery.presentation.ui.about.AboutViewModel 
          return (T) new AboutViewModel(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get());

          case 1: // gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel 
          // getSavedStateHandle is read through this ViewModel component. The handle therefore
          // belongs to the ViewModel being created and is not shared across ViewModels.
          return (T) new AddReviewViewModel(EventBusFactory.provideEventBus(), getSavedStateHandle(viewModelCImpl));

          case 2: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel 
          return (T) new AddressAddViewModel(SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), getAddressTrackingDelegate(viewModelCImpl), getSavedStateHandle(viewModelCImpl));

          case 3: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel 
          return (T) new AddressViewModel(SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), getAddressTrackingDelegate(viewModelCImpl), getSavedStateHandle(viewModelCImpl));

          case 4: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel 
          return (T) new AddressDetailsViewModel(SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), getSavedStateHandle(viewModelCImpl));

          case 5: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel 
          // The per-ViewModel helpers such as getSearchUseCase and
          // getViewModelBoundedLauncherUseCase are resolved through viewModelCImpl. The
          // singleton-level use cases instead go through the singleton providers.
          return (T) new AddressListViewModel(SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), getSearchUseCase(viewModelCImpl), MemoryCacheFactory.provideMemoryCache(), getViewModelBoundedLauncherUseCase(viewModelCImpl), EventBusFactory.provideEventBus(), getSavedStateHandle(viewModelCImpl));

          case 6: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel 
          return (T) new AddressMapViewModel(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), getAddressTrackingDelegate(viewModelCImpl), getSavedStateHandle(viewModelCImpl));

          case 7: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel 
          return (T) new AddressVerificationViewModel(SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), getSavedStateHandle(viewModelCImpl));

          case 8: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.CountryCodesViewModel 
          return (T) new CountryCodesViewModel();

          case 9: // gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DevToolsViewModel 
          return (T) new DevToolsViewModel(SingletonComponentImpl.getStorageRepositoryProvider(singletonCImpl).get());

          case 10: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel 
          return (T) new EditPinViewModel(getViewModelBoundedAddressUseCase(viewModelCImpl), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), getSavedStateHandle(viewModelCImpl));

          case 11: // gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsViewModel 
          return (T) new FavoriteShopsViewModel(SingletonComponentImpl.getCartManagerRepositoryProvider(singletonCImpl).get(), getFavoritesUseCase(viewModelCImpl), DefaultDispatcherFactory.provideDefaultDispatcher());

          case 12: // gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel 
          return (T) new InitialReviewViewModel(getSavedStateHandle(viewModelCImpl));

          case 13: // gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel 
          return (T) new OptionalReviewViewModel(getReviewTracking(viewModelCImpl), getSavedStateHandle(viewModelCImpl));

          case 14: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel 
          return (T) new RegionSelectViewModel(getSavedStateHandle(viewModelCImpl));

          case 15: // gr.bribenor.com.clickdelivery.presentation.ui.review.RatingReviewViewModel 
          return (T) new RatingReviewViewModel(SingletonComponentImpl.getRatingsUseCaseProvider(singletonCImpl).get(), MemoryCacheFactory.provideMemoryCache(), getReviewTracking(viewModelCImpl), getSavedStateHandle(viewModelCImpl));

          case 16: // gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsViewModel 
          return (T) new SettingsViewModel();

          case 17: // gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel 
          // The arguments must follow the SplashViewModel constructor's parameter order exactly.
          // Several of them are use cases that are only told apart by type, so reordering them
          // must stay in step with the constructor.
          return (T) new SplashViewModel(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), getViewModelBoundedAddressUseCase(viewModelCImpl), getViewModelBoundedLauncherUseCase(viewModelCImpl), getViewModelBoundedDeeplinkUseCase(viewModelCImpl), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getJalnetecUseCaseProvider(singletonCImpl).get(), RemoteConfigManagerFactory.provideRemoteConfigManager(), MemoryCacheFactory.provideMemoryCache(), EventBusFactory.provideEventBus(), CustomTraceInterfaceFactory.provideCustomTraceInterface(), getAutoLogin(viewModelCImpl), SingletonComponentImpl.getStorageRepositoryProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());

          case 18: // gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentPassViewModel 
          return (T) new StudentPassViewModel(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get());

          // Written fully qualified because the imported StudentPassViewModel is the one in the
          // landing package. This input-screen class has the same simple name.
          case 19: // gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassViewModel 
          return (T) new gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassViewModel(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());

          case 20: // gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel 
          return (T) new CancelSubmitViewModel(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), getSavedStateHandle(viewModelCImpl));

          case 21: // gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanViewModel 
          return (T) new SubscriptionPlanViewModel(getViewModelBoundedPaymentsUseCase(viewModelCImpl), EventBusFactory.provideEventBus(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), getSavedStateHandle(viewModelCImpl));

          case 22: // gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel 
          return (T) new ThankYouReviewViewModel(getSavedStateHandle(viewModelCImpl));

          // Any id outside 0 to 22 is treated as a wiring error. The id is included in the error
          // so the bad value shows up in the crash.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

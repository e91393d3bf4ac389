package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import app.network.api.AdjustService;
import app.network.api.AuthenticationService;
import app.network.api.ComponentService;
import app.network.api.ConfigurationService;
import app.network.api.NotificationService;
import api.OrderServiceNew;
import api.ProductService;
import api.RatingsService;
import api.ShopListService;
import api.ShopProfileService;
import api.UserService;
import com.bribenor.domain.repository.AppStateRepository;
import com.bribenor.domain.repository.AuthenticationRepository;
import com.bribenor.domain.repository.CartManagerRepository;
import com.bribenor.domain.repository.ComponentRepository;
import com.bribenor.domain.repository.ConfigurationRepository;
import com.bribenor.domain.repository.OrderRepositoryNew;
import com.bribenor.domain.repository.JalnetecManagerRepository;
import com.bribenor.domain.repository.ProductRepository;
import com.bribenor.domain.repository.RatingsRepository;
import com.bribenor.domain.repository.ShopListRepository;
import com.bribenor.domain.repository.ShopProfileRepository;
import com.bribenor.domain.repository.StorageRepository;
import com.bribenor.domain.repository.UserManagerRepository;
import com.bribenor.domain.repository.UserRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.CommandUseCase;
import com.bribenor.domain.usecase.PushNotificationUseCase;
import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import com.bribenor.domain.usecase.product.ProductUseCase;
import com.bribenor.domain.usecase.ratings.RatingsUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;
import gr.bribenor.com.clickdelivery.di.module.AdjustServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.AppStateFactory;
import gr.bribenor.com.clickdelivery.di.module.AuthenticationServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.CartManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.ComponentServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.ConfigurationServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.CustomTraceInterfaceFactory;
import gr.bribenor.com.clickdelivery.di.module.DatabaseProvider;
import gr.bribenor.com.clickdelivery.di.module.EventBusFactory;
import gr.bribenor.com.clickdelivery.di.module.IoDispatcherFactory;
import gr.bribenor.com.clickdelivery.di.module.LauncherServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.LoginManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.LoyaltyServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.MediaPlayerCacheProvider;
import gr.bribenor.com.clickdelivery.di.module.MediaPlayerFactoryProvider;
import gr.bribenor.com.clickdelivery.di.module.MediaPlayerProviderFactory;
import gr.bribenor.com.clickdelivery.di.module.MemoryCacheFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkAddressServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkOrderServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkPaymentServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkJalnetecServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkPrivacyServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkRestaurantServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkUserServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NotificationServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.OrderServiceNewFactory;
import gr.bribenor.com.clickdelivery.di.module.JalnetecManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.ProductServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.RatingsServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.RetrofitFactory;
import gr.bribenor.com.clickdelivery.di.module.RouteServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.SearchServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.ShopListServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.ShopProfileServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.UserManagerProvider;
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase;
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopProfileUseCase;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.PushNotificationInjector;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.PushNotificationHandler;
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;
import gr.bribenor.com.clickdelivery.video.MediaPlayerCache;
import gr.bribenor.com.clickdelivery.video.MediaPlayerFactory;
import network.NetworkOrderService;
import network.NetworkPinataService;
import network.NetworkRestaurantService;
import repositories.OrderRepository;
import repositories.PinataRepository;
import repositories.RestaurantRepository;
import app.di.factories.AppStateRepositoryFactory;
import app.di.factories.AuthenticationRepositoryFactory;
import app.di.factories.BaseSchedulerFactory;
import app.di.factories.CartManagerRepositoryFactory;
import app.di.factories.ComponentRepositoryFactory;
import app.di.factories.ConfigurationRepositoryFactory;
import app.di.factories.NotificationRepositoryFactory;
import app.di.factories.OrderRepositoryFactory2;
import app.di.factories.OrderRepositoryNewFactory;
import app.di.factories.JalnetecManagerRepositoryFactory;
import app.di.factories.JalnetecRepositoryFactory;
import app.di.factories.ProductRepositoryFactory;
import app.di.factories.RatingsRepositoryFactory2;
import app.di.factories.RestaurantRepositoryFactory;
import app.di.factories.ShopListRepositoryFactory;
import app.di.factories.ShopProfileRepositoryFactory;
import app.di.factories.StorageRepositoryFactory;
import app.di.factories.UserManagerRepositoryFactory;
import app.di.factories.UserRepositoryFactory;
import scheduler.BaseSchedulerProvider;
import app.di2.AddressUseCaseFactory2;
import app.di2.AuthenticationUseCaseFactory;
import app.di2.CartUseCaseFactory;
import app.di2.CommandUseCaseFactory;
import app.di2.ConfigurationUseCaseFactory;
import app.di2.DeeplinkUseCaseFactory2;
import app.di2.JalnetecUseCaseFactory;
import app.di2.ProductUseCaseFactory;
import app.di2.PushNotificationHandlerFactory;
import app.di2.PushNotificationUseCaseFactory;
import app.di2.RatingsUseCaseFactory;
import app.di2.ShopProfileUseCaseFactory;
import app.di2.UserUseCaseFactory;

import retrofit2.Retrofit;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

/**
 * Providers in this file hand back Object and every caller casts the result, which is why
 * unchecked and rawtypes warnings are suppressed for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent {

  // Builder for the application-wide component. It holds only the context module, and every other
  // singleton binding is reached from the component it builds.
  public static final class ApplicationComponentBuilder {
    private ApplicationContextModule applicationContextModule;

    private ApplicationComponentBuilder() {
    }

    public ApplicationComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // A later call replaces the module stored by an earlier one. The builder returns itself so
      // calls can be chained.
      this.applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppComponent build() {
      // Each build call creates a new SingletonComponentImpl, so building twice gives two separate
      // graphs that share no instances.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonComponentImpl(applicationContextModule);
    }
  }

  // Holds the application-wide bindings. Nested components keep a reference to this instance
  // instead of copying its bindings, so they all reach the same objects.
  private static final class SingletonComponentImpl extends AppComponent {
    /**
     * A self-reference under the same name the nested components use, so lookups read the same
     * here as in the inner classes.
     */
    private final SingletonComponentImpl singletonCImpl = this;

    private Provider provideBaseSchedulerProvider;

    private Provider provideMediaPlayerProvider;

    // Creates each singleton binding by its id.
    private static final class SwitchingProvider implements Provider {
      private final SingletonComponentImpl singletonCImpl;

      private final int id;

      @Override
      public Object get() {
        // The id is fixed when the provider is created and picks the one case that runs. Case
        // numbers are only keys. Case 0 needs cases 1 and 2, so the numbering says nothing about
        // the order objects are built in; that order follows the nested get() calls.
        switch (id) {
          case 0:
          // The media player provider depends on the factory (case 1) and the cache (case 2), both
          // resolved through their own providers, and on the application context taken from the
          // module.
          return MediaPlayerProviderFactory.provideMediaPlayerProvider((MediaPlayerFactory) getMediaPlayerFactoryProvider(singletonCImpl).get(), (MediaPlayerCache) getMediaPlayerCacheProvider(singletonCImpl).get(), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 1:
          return MediaPlayerFactoryProvider.provideMediaPlayerFactory(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 2:
          return MediaPlayerCacheProvider.provideMediaPlayerCache(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 3:
          // Storage comes from a method on the component, not from a provider. Every case that
          // needs StorageRepository goes through case 3 instead.
          return StorageRepositoryFactory.provideStorageRepository(singletonCImpl.storage());

          case 4:
          return UserUseCaseFactory.provideUserUseCase((UserRepository) getUserRepositoryProvider(singletonCImpl).get(), (StorageRepository) getStorageRepositoryProvider(singletonCImpl).get(), (UserManagerRepository) getUserManagerRepositoryProvider(singletonCImpl).get(), (AppStateRepository) getAppStateRepositoryProvider(singletonCImpl).get());

          case 5:
          // The IO dispatcher is fetched by calling its factory directly, here and in cases 20,
          // 27, 32, 46 and 49. It is never stored in a provider field, so each construction makes
          // its own call.
          return UserRepositoryFactory.provideUserRepository((UserService) getNetworkUserServiceProvider(singletonCImpl).get(), (AdjustService) getAdjustServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());

          case 6:
          // Every network service in this switch takes the same Retrofit provider (case 7). A
          // change to the Retrofit setup reaches all of them at once.
          return NetworkUserServiceFactory.provideNetworkUserService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 7:
          // Retrofit depends on nothing else in this graph, so it can be created first whichever
          // service is asked for.
          return RetrofitFactory.provideRetrofit();

          case 8:
          return AdjustServiceFactory.provideAdjustService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 9:
          // The user manager, login manager and event bus are obtained by direct factory calls,
          // not through providers.
          return UserManagerRepositoryFactory.provideUserManagerRepository(UserManagerProvider.provideUserManager(), LoginManagerFactory.provideLoginManager(), EventBusFactory.provideEventBus());

          case 10:
          return AppStateRepositoryFactory.provideAppStateRepository(AppStateFactory.provideAppState());

          case 11:
          // The authentication use case pulls in the cart use case (case 16). That in turn pulls
          // in orders, shop profile, jalnetec, product use case and shop list. If any of those
          // started depending on the authentication use case, the chain would loop back on itself.
          return AuthenticationUseCaseFactory.provideAuthenticationUseCase((AuthenticationRepository) getAuthenticationRepositoryProvider(singletonCImpl).get(), MemoryCacheFactory.provideMemoryCache(), (StorageRepository) getStorageRepositoryProvider(singletonCImpl).get(), (CartManagerRepository) getCartManagerRepositoryProvider(singletonCImpl).get(), (UserManagerRepository) getUserManagerRepositoryProvider(singletonCImpl).get(), (JalnetecManagerRepository) getJalnetecManagerRepositoryProvider(singletonCImpl).get(), (CartUseCase) getCartUseCaseProvider(singletonCImpl).get(), getAddressRepository(singletonCImpl));

          case 12:
          return AuthenticationRepositoryFactory.provideAuthenticationRepository((AuthenticationService) getAuthenticationServiceProvider(singletonCImpl).get());

          case 13:
          return AuthenticationServiceFactory.provideAuthenticationService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 14:
          return CartManagerRepositoryFactory.provideCartManagerRepository(CartManagerFactory.provideCartManager());

          case 15:
          return JalnetecManagerRepositoryFactory.provideJalnetecManagerRepository(JalnetecManagerFactory.provideJalnetecManager());

          case 16:
          // The cart use case reaches the product use case (case 24), which reaches the product
          // repository (case 25). Keep that chain one-way.
          return CartUseCaseFactory.provideCartUseCase((OrderRepository) getOrderRepositoryProvider(singletonCImpl).get(), (ShopProfileRepository) getShopProfileRepositoryProvider(singletonCImpl).get(), (AppStateRepository) getAppStateRepositoryProvider(singletonCImpl).get(), (PinataRepository) getJalnetecRepositoryProvider(singletonCImpl).get(), (ProductUseCase) getProductUseCaseProvider(singletonCImpl).get(), (ShopListRepository) getShopListRepositoryProvider(singletonCImpl).get());

          case 17:
          // The order and jalnetec repositories (case 22) and the restaurant repository (case 44)
          // share the scheduler from case 19, which the component also keeps in
          // provideBaseSchedulerProvider.
          return OrderRepositoryFactory2.provideOrderRepository((NetworkOrderService) getNetworkOrderServiceProvider(singletonCImpl).get(), (BaseSchedulerProvider) getBaseSchedulerProvider(singletonCImpl).get());

          case 18:
          return NetworkOrderServiceFactory.provideNetworkOrderService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 19:
          return BaseSchedulerFactory.provideBaseSchedulerProvider();

          case 20:
          return ShopProfileRepositoryFactory.provideShopProfileRepository((ShopProfileService) getShopProfileServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());

          case 21:
          return ShopProfileServiceFactory.provideShopProfileService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 22:
          return JalnetecRepositoryFactory.provideJalnetecRepository((NetworkPinataService) getNetworkJalnetecServiceProvider(singletonCImpl).get(), (BaseSchedulerProvider) getBaseSchedulerProvider(singletonCImpl).get());

          case 23:
          return NetworkJalnetecServiceFactory.provideNetworkJalnetecService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 24:
          return ProductUseCaseFactory.provideProductUseCase((ProductRepository) getProductRepositoryProvider(singletonCImpl).get());

          case 25:
          return ProductRepositoryFactory.provideProductRepository((ProductService) getProductServiceProvider(singletonCImpl).get());

          case 26:
          return ProductServiceFactory.provideProductService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 27:
          // The shop list repository is the only one here that also receives a custom trace
          // interface and a popular-items DAO. The DAO comes from a component method, not from a
          // provider.
          return ShopListRepositoryFactory.provideShopListRepository((ShopListService) getShopListServiceProvider(singletonCImpl).get(), CustomTraceInterfaceFactory.provideCustomTraceInterface(), IoDispatcherFactory.provideIoDispatcher(), getPopularItemsDao(singletonCImpl));

          case 28:
          return ShopListServiceFactory.provideShopListService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 29:
          // The database is built from the application context alone.
          return DatabaseProvider.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 30:
          return NetworkAddressServiceFactory.provideNetworkAddressService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 31:
          return ConfigurationUseCaseFactory.provideConfigurationUseCase((ConfigurationRepository) getConfigurationRepositoryProvider(singletonCImpl).get(), (AppStateRepository) getAppStateRepositoryProvider(singletonCImpl).get(), (StorageRepository) getStorageRepositoryProvider(singletonCImpl).get(), MemoryCacheFactory.provideMemoryCache());

          case 32:
          return ConfigurationRepositoryFactory.provideConfigurationRepository((ConfigurationService) getConfigurationServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());

          case 33:
          return ConfigurationServiceFactory.provideConfigurationService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 34:
          // The push notification use case depends on the user use case (case 4) and the handler
          // (case 35), and it shares the coroutine scope from getCoroutineScope with that handler.
          return PushNotificationUseCaseFactory.providePushNotificationUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), (UserUseCase) getUserUseCaseProvider(singletonCImpl).get(), getCoroutineScope(singletonCImpl), (PushNotificationHandler) getPushNotificationHandlerProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), RemoteConfigManagerFactory.provideRemoteConfigManager());

          case 35:
          // The notification action handler comes from a method on the component, not from a
          // provider case.
          return PushNotificationHandlerFactory.providePushNotificationHandler(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.notificationActionHandler(), (StorageRepository) getStorageRepositoryProvider(singletonCImpl).get(), getCoroutineScope(singletonCImpl));

          case 36:
          // The deeplink use case sits on top of configuration (case 31), address (case 37) and
          // authentication (case 11). Building it can therefore bring up most of the cart and user
          // graph.
          return DeeplinkUseCaseFactory2.provideDeeplinkUseCase((ConfigurationUseCase) getConfigurationUseCaseProvider(singletonCImpl).get(), (AddressUseCase) getAddressUseCaseProvider(singletonCImpl).get(), (AuthenticationUseCase) getAuthenticationUseCaseProvider(singletonCImpl).get());

          case 37:
          return AddressUseCaseFactory2.provideAddressUseCase(getAddressRepository(singletonCImpl), MemoryCacheFactory.provideMemoryCache());

          case 38:
          // This case builds the invoker with its constructor instead of a factory. The thank-you
          // use case is taken from a component method without a cast.
          return new ComponentCommandInvoker((CommandUseCase) getCommandUseCaseProvider(singletonCImpl).get(), (CartUseCase) getCartUseCaseProvider(singletonCImpl).get(), (ShopProfileUseCase) getShopProfileUseCaseProvider(singletonCImpl).get(), (ProductUseCase) getProductUseCaseProvider(singletonCImpl).get(), getThankYouUseCase(singletonCImpl), (RatingsUseCase) getRatingsUseCaseProvider(singletonCImpl).get());

          case 39:
          return CommandUseCaseFactory.provideCommandUseCase((ComponentRepository) getComponentRepositoryProvider(singletonCImpl).get());

          case 40:
          return ComponentRepositoryFactory.provideComponentRepository((ComponentService) getComponentServiceProvider(singletonCImpl).get());

          case 41:
          return ComponentServiceFactory.provideComponentService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 42:
          // The shop profile use case needs both the cart use case and the jalnetec use case. The
          // jalnetec use case (case 43) also needs the cart use case, so both get whatever the cart
          // provider returns.
          return ShopProfileUseCaseFactory.provideShopProfileUseCase((CartUseCase) getCartUseCaseProvider(singletonCImpl).get(), (JalnetecUseCase) getJalnetecUseCaseProvider(singletonCImpl).get(), (ProductRepository) getProductRepositoryProvider(singletonCImpl).get(), (RestaurantRepository) getRestaurantRepositoryProvider(singletonCImpl).get(), (OrderRepositoryNew) getOrderRepositoryNewProvider(singletonCImpl).get(), (ShopProfileRepository) getShopProfileRepositoryProvider(singletonCImpl).get());

          case 43:
          return JalnetecUseCaseFactory.provideJalnetecUseCase((PinataRepository) getJalnetecRepositoryProvider(singletonCImpl).get(), (CartUseCase) getCartUseCaseProvider(singletonCImpl).get(), (BaseSchedulerProvider) getBaseSchedulerProvider(singletonCImpl).get(), (AuthenticationUseCase) getAuthenticationUseCaseProvider(singletonCImpl).get(), (AppStateRepository) getAppStateRepositoryProvider(singletonCImpl).get());

          case 44:
          return RestaurantRepositoryFactory.provideRestaurantRepository((NetworkRestaurantService) getNetworkRestaurantServiceProvider(singletonCImpl).get(), (BaseSchedulerProvider) getBaseSchedulerProvider(singletonCImpl).get());

          case 45:
          return NetworkRestaurantServiceFactory.provideNetworkRestaurantService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 46:
          // The new order repository also gets a rider DAO from a component method. The ratings
          // use case (case 48) reuses this same provider.
          return OrderRepositoryNewFactory.provideOrderRepositoryNew((OrderServiceNew) getOrderServiceNewProvider(singletonCImpl).get(), getRiderDao(singletonCImpl), IoDispatcherFactory.provideIoDispatcher());

          case 47:
          return OrderServiceNewFactory.provideOrderServiceNew((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 48:
          return RatingsUseCaseFactory.provideRatingsUseCase((RatingsRepository) getRatingsRepositoryProvider(singletonCImpl).get(), (OrderRepositoryNew) getOrderRepositoryNewProvider(singletonCImpl).get());

          case 49:
          return RatingsRepositoryFactory2.provideRatingsRepository((RatingsService) getRatingsServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());

          case 50:
          return RatingsServiceFactory.provideRatingsService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 51:
          return LauncherServiceFactory.provideLauncherService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 52:
          return NotificationRepositoryFactory.provideNotificationRepository((NotificationService) getNotificationServiceProvider(singletonCImpl).get());

          case 53:
          return NotificationServiceFactory.provideNotificationService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 54:
          return NetworkPaymentServiceFactory.provideNetworkPaymentService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 55:
          return LoyaltyServiceFactory.provideLoyaltyService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 56:
          return SearchServiceFactory.provideSearchService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 57:
          return NetworkPrivacyServiceFactory.provideNetworkPrivacyService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          case 58:
          return RouteServiceFactory.provideRouteService((Retrofit) getRetrofitProvider(singletonCImpl).get());

          // An id with no case throws and reports the id. Each new binding needs both a case here
          // and a provider created with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component for objects that outlive a single activity instance. It keeps its own reference to
  // the singleton component for lookups.
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl = this;

    private Provider provideActivityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(SingletonComponentImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // initialize runs after singletonCImpl is assigned, because the provider built there
      // captures it. Swapping these two lines would hand the provider a null reference.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // activityRetainedCImpl is set at its declaration, which runs before the constructor body,
      // so it is already non-null when it is passed in here.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast relies on case 0 of the switch below being the only id this provider is built
      // with.
      return ((ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get());
    }

    private static final class SwitchingProvider implements Provider {
      private final SingletonComponentImpl singletonCImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // This is the only binding in this scope, so the switch has one case.
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for one activity's component. The singleton and retained components are shared, so
  // activity components built from the same builder parent see the same instances from those
  // scopes.
  private static final class ActivityComponentBuilder implements ActivityComponent.Builder {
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
      // Setting the activity again replaces the earlier one. Only the latest value reaches build.
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each build creates a new activity component bound to the activity stored at that moment.
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private Provider aboutComposeViewModelProvider;

  }

  private static final class ServiceComponentBuilder implements ServiceComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private Service service;

    /**
     * A service builder hangs directly off the singleton component. Services get no activity or
     * retained scope.
     */
    private ServiceComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonCImpl, service);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = (Service) Preconditions.checkNotNull(service);
      return this;
    }
  }

  private static final class ServiceComponentImpl extends ServiceComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ServiceComponentImpl serviceCImpl = this;

    private ServiceComponentImpl(SingletonComponentImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectMessagingService(MessagingService messagingService) {
      injectMessagingService2(messagingService);
    }

    private MessagingService injectMessagingService2(MessagingService instance) {
      // Every MessagingService receives the object returned by the singleton push notification
      // provider.
      PushNotificationInjector.injectPushNotificationUseCase(instance, (PushNotificationUseCase) SingletonComponentImpl.getPushNotificationUseCaseProvider(singletonCImpl).get());
      return instance;
    }
  }

  // Builder for a view inside a fragment. It carries all four enclosing components so the view
  // component can reach any outer scope.
  private static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl,
        ActivityComponentImpl activityCImpl, FragmentComponentImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = (View) Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Keeps references to every enclosing component. Bindings from the singleton, retained, activity
  // and fragment scopes can then be reached without copying them.
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    private final ViewWithFragmentComponentImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl,
        ActivityComponentImpl activityCImpl, FragmentComponentImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Like the fragment view builder, but without a fragment. Views built here reach only the
  // singleton, retained and activity scopes.
  private static final class ViewComponentBuilder implements ViewComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private View view;

    private ViewComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl,
        ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = (View) Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Each build creates a separate view component for the view set most recently.
      return new ViewComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }
}

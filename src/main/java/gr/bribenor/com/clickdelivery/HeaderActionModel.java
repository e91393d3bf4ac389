package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import app.network.api.AddressService;
import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.AddressDao;
import com.bribenor.data.database.dao.RecentSearchDao;
import com.bribenor.domain.repository.AddressRepository;
import com.bribenor.domain.repository.DataStorage;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import gr.bribenor.com.clickdelivery.di.module.AddressDaoProvider_ProvideAddressDaoFactory;
import gr.bribenor.com.clickdelivery.di.module.CoroutineScopeFactory;
import gr.bribenor.com.clickdelivery.di.module.GlobalRecentSearchesDaoProvider_ProvideGlobalRecentSearchesDaoFactory;
import gr.bribenor.com.clickdelivery.di.module.IoDispatcherFactory;
import gr.bribenor.com.clickdelivery.di.module.MemoryCacheFactory;
import gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerFactory;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiver;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiverInjector;
import gr.bribenor.com.clickdelivery.video.MediaPlayerProvider;
import kotlinx.coroutines.CoroutineScope;
import app.di.factories.AddressRepositoryFactory2;

/**
 * Holds no state and cannot be instantiated; builder() is the only way to obtain a component.
 */
public final class HeaderActionModel {
  private HeaderActionModel() {
  }

  /**
   * Every call returns a fresh builder, so each built component has its own set of single-instance
   * bindings.
   */
  public static ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilder();
  }

  /**
   * Collects the one required module before the root component can be created.
   */
  public static final class ApplicationComponentBuilder {
    private ApplicationContextModule applicationContextModule;

    private ApplicationComponentBuilder() {
    }

    public ApplicationComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // A null module fails at once with a NullPointerException. Calling this again replaces the
      // earlier module.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppSingletonComponent build() {
      // Throws IllegalStateException if applicationContextModule() was never called, so a
      // component never exists without its context module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonComponentImpl(applicationContextModule);
    }
  }

  /**
   * Root component. Each field below holds one lazily created, single-instance binding that lives
   * as long as this object.
   */
  private static final class SingletonComponentImpl extends AppSingletonComponent {
    private final ApplicationContextModule applicationContextModule;

    /**
     * Alias of this that is handed to every SwitchingProvider and child builder, so they all
     * resolve bindings against this same root.
     */
    private final SingletonComponentImpl singletonCImpl = this;

    private Provider provideMediaPlayerFactoryProvider;

    private Provider provideMediaPlayerCacheProvider;

    private Provider provideMediaPlayerProvider;

    private Provider provideStorageRepositoryProvider;

    private Provider provideRetrofitProvider;

    private Provider provideNetworkUserServiceProvider;

    private Provider provideAdjustServiceProvider;

    private Provider provideUserRepositoryProvider;

    private Provider provideUserManagerRepositoryProvider;

    private Provider provideAppStateRepositoryProvider;

    private Provider provideUserUseCaseProvider;

    private Provider provideAuthenticationServiceProvider;

    private Provider provideAuthenticationRepositoryProvider;

    private Provider provideCartManagerRepositoryProvider;

    private Provider provideJalnetecManagerRepositoryProvider;

    private Provider provideNetworkOrderServiceProvider;

    private Provider provideBaseSchedulerProvider;

    private Provider provideOrderRepositoryProvider;

    private Provider provideShopProfileServiceProvider;

    private Provider provideShopProfileRepositoryProvider;

    private Provider provideNetworkJalnetecServiceProvider;

    private Provider provideJalnetecRepositoryProvider;

    private Provider provideProductServiceProvider;

    private Provider provideProductRepositoryProvider;

    private Provider provideProductUseCaseProvider;

    private Provider provideShopListServiceProvider;

    private Provider provideDatabaseProvider;

    private Provider provideShopListRepositoryProvider;

    private Provider provideCartUseCaseProvider;

    private Provider provideNetworkAddressServiceProvider;

    private Provider provideAuthenticationUseCaseProvider;

    private Provider provideConfigurationServiceProvider;

    private Provider provideConfigurationRepositoryProvider;

    private Provider provideConfigurationUseCaseProvider;

    private Provider providePushNotificationHandlerProvider;

    private Provider providePushNotificationUseCaseProvider;

    private Provider provideDeeplinkUseCaseProvider;

    private Provider provideAddressUseCaseProvider;

    private Provider commandInvokerProvider;

    private Provider provideComponentServiceProvider;

    private Provider provideComponentRepositoryProvider;

    private Provider provideCommandUseCaseProvider;

    private Provider provideJalnetecUseCaseProvider;

    private Provider provideNetworkRestaurantServiceProvider;

    private Provider provideRestaurantRepositoryProvider;

    private Provider provideOrderServiceNewProvider;

    private Provider provideOrderRepositoryNewProvider;

    private Provider provideShopProfileUseCaseProvider;

    private Provider provideRatingsServiceProvider;

    private Provider provideRatingsRepositoryProvider;

    private Provider provideRatingsUseCaseProvider;

    private Provider provideLauncherServiceProvider;

    private Provider provideNotificationServiceProvider;

    private Provider provideNotificationRepositoryProvider;

    private Provider provideNetworkPaymentServiceProvider;

    private Provider provideLoyaltyServiceProvider;

    private Provider provideSearchServiceProvider;

    private Provider provideNetworkPrivacyServiceProvider;

    private Provider provideRouteServiceProvider;

    /**
     * Not cached here: each call goes back to the factory, but it always reads the single
     * LocalDatabase instance from provideDatabaseProvider.
     */
    private AddressDao addressDao() {
      return AddressDaoProvider_ProvideAddressDaoFactory.provideAddressDao((LocalDatabase) provideDatabaseProvider.get());
    }

    /**
     * Not cached: every call asks the factory again, passing the shared address service, the IO
     * dispatcher and a freshly obtained AddressDao.
     */
    private AddressRepository addressRepository() {
      return AddressRepositoryFactory2.provideAddressRepository((AddressService) provideNetworkAddressServiceProvider.get(), IoDispatcherFactory.provideIoDispatcher(), addressDao());
    }

    /**
     * Also uncached, so each caller gets whatever provideCoroutineScope returns for that call
     * rather than one shared scope.
     */
    private CoroutineScope coroutineScope() {
      return CoroutineScopeFactory.provideCoroutineScope(IoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Like addressDao(), this goes through the shared LocalDatabase, so both DAOs use the same
     * database instance.
     */
    private RecentSearchDao globalRecentSearchesDao() {
      return GlobalRecentSearchesDaoProvider_ProvideGlobalRecentSearchesDaoFactory.provideGlobalRecentSearchesDao((LocalDatabase) provideDatabaseProvider.get());
    }

    // Wraps every binding in a double-checked provider; the number picks the binding to create.
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Nothing is built here. DoubleCheck only creates the binding on the first get() and returns
      // that same object afterwards, even across threads. Every field must be assigned before any
      // get(), because a binding may read another provider field when it is created.
      this.provideMediaPlayerFactoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 1));
      this.provideMediaPlayerCacheProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 2));
      // The numbers do not follow field order; for example, 0 is assigned third. Each number must
      // stay tied to its field, and two fields must not share one, or a get() would return the
      // wrong binding.
      this.provideMediaPlayerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 0));
      this.provideStorageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 3));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 7));
      this.provideNetworkUserServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 6));
      this.provideAdjustServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 8));
      this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 5));
      this.provideUserManagerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 9));
      this.provideAppStateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 10));
      this.provideUserUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 4));
      this.provideAuthenticationServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 13));
      this.provideAuthenticationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 12));
      this.provideCartManagerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 14));
      this.provideJalnetecManagerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 15));
      this.provideNetworkOrderServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 18));
      this.provideBaseSchedulerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 19));
      this.provideOrderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 17));
      this.provideShopProfileServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 21));
      this.provideShopProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 20));
      this.provideNetworkJalnetecServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 23));
      this.provideJalnetecRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 22));
      this.provideProductServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 26));
      this.provideProductRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 25));
      this.provideProductUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 24));
      this.provideShopListServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 28));
      // The database is a single instance because it is wrapped here. addressDao() and
      // globalRecentSearchesDao() both depend on it staying that way.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 29));
      this.provideShopListRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 27));
      this.provideCartUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 16));
      this.provideNetworkAddressServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 30));
      this.provideAuthenticationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 11));
      this.provideConfigurationServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 33));
      this.provideConfigurationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 32));
      this.provideConfigurationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 31));
      this.providePushNotificationHandlerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 35));
      this.providePushNotificationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 34));
      this.provideAddressUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 37));
      this.provideDeeplinkUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 36));
      this.provideComponentServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 41));
      this.provideComponentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 40));
      this.provideCommandUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 39));
      this.provideJalnetecUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 43));
      this.provideNetworkRestaurantServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 45));
      this.provideRestaurantRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 44));
      this.provideOrderServiceNewProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 47));
      this.provideOrderRepositoryNewProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 46));
      this.provideShopProfileUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 42));
      this.provideRatingsServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 50));
      this.provideRatingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 49));
      this.provideRatingsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 48));
      // Assigned late but still lazy, so its position among the other assignments does not change
      // when it is created.
      this.commandInvokerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 38));
      this.provideLauncherServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 51));
      this.provideNotificationServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 53));
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 52));
      this.provideNetworkPaymentServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 54));
      this.provideLoyaltyServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 55));
      this.provideSearchServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 56));
      this.provideNetworkPrivacyServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 57));
      this.provideRouteServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 58));
    }

    /**
     * Fills the App's members in place and returns the same object. The first get() on a provider
     * here may be what actually builds that binding.
     */
    private App injectApp2(App app) {
      AppMembersInjector.injectMediaPlayerProvider(app, (MediaPlayerProvider) provideMediaPlayerProvider.get());
      AppMembersInjector.injectStorageRepository(app, (DataStorage) provideStorageRepositoryProvider.get());
      // Both this value and the memory cache come straight from their factories on each injection
      // instead of from a cached provider field.
      AppMembersInjector.injectRemoteConfigManager(app, RemoteConfigManagerFactory.provideRemoteConfigManager());
      AppMembersInjector.injectMemoryCache(app, MemoryCacheFactory.provideMemoryCache());
      return app;
    }

    /**
     * Only the storage repository is injected. The receiver sees the same DataStorage instance as
     * App because both read the one double-checked provider.
     */
    private NotificationDismissReceiver injectNotificationDismissReceiver2(
        NotificationDismissReceiver receiver) {
      NotificationDismissReceiverInjector.injectStorageRepository(receiver, (DataStorage) provideStorageRepositoryProvider.get());
      return receiver;
    }
  }

  /**
   * Builder for a component tied to one SavedStateHandleHolder. It keeps the root so the child can
   * reach single-instance bindings.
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
      // Rejects null immediately; a later call overwrites the stored holder.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // build() fails with IllegalStateException until savedStateHandleHolder() has been set. Each
      // build() creates a separate component that shares the same root.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds one component per Android Service. The Service is required, and the builder follows the
   * same null and missing-value rules.
   */
  private static final class ServiceComponentBuilder implements ServiceComponent.Builder {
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
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonCImpl, service);
    }
  }

  /**
   * Needs both the root and the activity-retained component so the activity scope can reach
   * bindings from either parent.
   */
  private static final class ActivityComponentBuilder implements ApplicationComponent.Builder {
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
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Bottom of the chain: a fragment component holds references to all three parent components.
   */
  private static final class FragmentComponentBuilder implements AppInjectorComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl,
        ActivityComponentImpl activityCImpl) {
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
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The fragment must be set first. Each build() yields a new component bound to that fragment
      // and the given parents.
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }
}

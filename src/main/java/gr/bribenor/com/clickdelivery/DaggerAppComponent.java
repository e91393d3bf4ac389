package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import com.google.common.collect.ImmutableSet;
import com.bribenor.data.database.LocalDatabase;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiver;
import java.util.Set;

/**
 * Holds the app-wide component and the builders for its child scopes. A retained component comes
 * from the singleton, an activity component from a retained one, and a view component from an
 * activity one. Service components hang directly off the singleton.
 */
public final class DaggerAppComponent {

  /**
   * One instance backs the whole dependency graph. Every child component keeps a reference to it
   * and reads shared bindings through it.
   */
  private static final class SingletonComponentImpl extends AppSingletonComponent {

    private final ApplicationContextModule applicationContextModule;

    /**
     * Child builders get this reference, so every scope below resolves against the same singleton
     * graph.
     */
    private final SingletonComponentImpl singletonCImpl = this;

    /**
     * The Provider fields are raw, so each read casts the result of get() to the expected type.
     */
    private Provider provideNetworkAddressServiceProvider;

    private Provider provideNetworkJalnetecServiceProvider;

    private Provider provideNetworkOrderServiceProvider;

    private Provider provideNetworkPaymentServiceProvider;

    private Provider provideMediaPlayerCacheProvider;

    private Provider provideMediaPlayerFactoryProvider;

    private Provider provideMediaPlayerProvider;

    private Provider provideDatabaseProvider;

    private Provider provideDeeplinkUseCaseProvider;

    private Provider provideConfigurationRepositoryProvider;

    private Provider provideConfigurationServiceProvider;

    private Provider provideLauncherServiceProvider;

    private Provider provideComponentServiceProvider;

    private Provider commandInvokerProvider;

    private Provider provideCartManagerRepositoryProvider;

    private Provider provideAuthenticationUseCaseProvider;

    private Provider provideStorageRepositoryProvider;

    private Provider provideUserManagerRepositoryProvider;

    private Provider provideUserUseCaseProvider;

    private Provider provideOrderRepositoryNewProvider;

    private Provider provideAppStateRepositoryProvider;

    private Provider provideCartUseCaseProvider;

    private Provider provideConfigurationUseCaseProvider;

    private Provider providePushNotificationUseCaseProvider;

    private Provider provideLoyaltyServiceProvider;

    private SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      // The module is stored before initialize runs, and storage() reads this field on every call.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    // Accessors used by the other component classes.
    static com.bribenor.data.database.dao.RiderDao accessRiderDao(SingletonComponentImpl component) {
      return component.riderDao();
    }

    /**
     * These accessors hand out the Provider itself rather than its value, so callers can resolve
     * it later or more than once.
     */
    static Provider accessProvideComponentServiceProvider(SingletonComponentImpl component) {
      return component.provideComponentServiceProvider;
    }

    static com.bribenor.domain.usecase.order.OrderUseCase accessThankYouUseCase(SingletonComponentImpl component) {
      return component.thankYouUseCase();
    }

    static Provider accessProvideConfigurationRepositoryProvider(SingletonComponentImpl component) {
      return component.provideConfigurationRepositoryProvider;
    }

    static Provider accessProvideConfigurationServiceProvider(SingletonComponentImpl component) {
      return component.provideConfigurationServiceProvider;
    }

    static Provider accessProvideConfigurationUseCaseProvider(SingletonComponentImpl component) {
      return component.provideConfigurationUseCaseProvider;
    }

    static Provider accessProvideLauncherServiceProvider(SingletonComponentImpl component) {
      return component.provideLauncherServiceProvider;
    }

    static Provider accessProvideLoyaltyServiceProvider(SingletonComponentImpl component) {
      return component.provideLoyaltyServiceProvider;
    }

    static Provider accessProvideMediaPlayerCacheProvider(SingletonComponentImpl component) {
      return component.provideMediaPlayerCacheProvider;
    }

    static Provider accessProvideMediaPlayerFactoryProvider(SingletonComponentImpl component) {
      return component.provideMediaPlayerFactoryProvider;
    }

    static Provider accessProvideMediaPlayerProvider(SingletonComponentImpl component) {
      return component.provideMediaPlayerProvider;
    }

    static Provider accessProvideNetworkAddressServiceProvider(SingletonComponentImpl component) {
      return component.provideNetworkAddressServiceProvider;
    }

    static Provider accessProvideNetworkOrderServiceProvider(SingletonComponentImpl component) {
      return component.provideNetworkOrderServiceProvider;
    }

    static Provider accessProvideNetworkPaymentServiceProvider(SingletonComponentImpl component) {
      return component.provideNetworkPaymentServiceProvider;
    }

    static Provider accessProvideNetworkJalnetecServiceProvider(SingletonComponentImpl component) {
      return component.provideNetworkJalnetecServiceProvider;
    }

    /**
     * The factory runs on every call, so the DAO object is not cached here. Only the database
     * comes from a provider.
     */
    private com.bribenor.data.database.dao.RiderDao riderDao() {
      return gr.bribenor.com.clickdelivery.di.module.RiderDaoFactory.provideRiderDao((LocalDatabase) provideDatabaseProvider.get());
    }

    private com.bribenor.domain.usecase.order.OrderUseCase thankYouUseCase() {
      // The arguments must follow the factory's parameter order: user use case, order repository,
      // app state repository, cart use case.
      return app.di2.ThankYouUseCaseFactory.provideThankYouUseCase((com.bribenor.domain.usecase.user.UserUseCase) provideUserUseCaseProvider.get(),
          (com.bribenor.domain.repository.OrderRepository) provideOrderRepositoryNewProvider.get(),
          (com.bribenor.domain.repository.AppStateRepository) provideAppStateRepositoryProvider.get(),
          (com.bribenor.domain.usecase.CartUseCase) provideCartUseCaseProvider.get());
    }

    private com.bribenor.data.database.dao.RecentSearchShopDao recentSearchesDao() {
      return gr.bribenor.com.clickdelivery.di.module.RecentSearchesDaoFactory.provideRecentSearchesDao((LocalDatabase) provideDatabaseProvider.get());
    }

    /**
     * Each call builds a new navigator, pairing the command invoker with the cart manager
     * repository.
     */
    private navigation.DeepLinkNavigator notificationCommandInvoker() {
      return new navigation.DeepLinkNavigator((gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker) commandInvokerProvider.get(),
          (com.bribenor.domain.repository.CartManagerRepository) provideCartManagerRepositoryProvider.get());
    }

    private com.bribenor.data.database.dao.PopularItemsDao popularItemsDao() {
      return gr.bribenor.com.clickdelivery.di.module.PopularItemsDaoProvider.providePopularItemsDao((LocalDatabase) provideDatabaseProvider.get());
    }

    @Override
    public com.bribenor.domain.usecase.authentication.AuthenticationUseCase authenticationUseCase() {
      return (com.bribenor.domain.usecase.authentication.AuthenticationUseCase) provideAuthenticationUseCaseProvider.get();
    }

    @Override
    public com.bribenor.domain.usecase.CartUseCase cartUseCase() {
      return (com.bribenor.domain.usecase.CartUseCase) provideCartUseCaseProvider.get();
    }

    @Override
    public com.bribenor.domain.usecase.configuration.ConfigurationUseCase configurationUseCase() {
      return (com.bribenor.domain.usecase.configuration.ConfigurationUseCase) provideConfigurationUseCaseProvider.get();
    }

    @Override
    public images.CustomImageFactory customImageFactory() {
      // Both arguments come straight from static module methods, not from provider fields. Each
      // call asks those methods again.
      return gr.bribenor.com.clickdelivery.di.module.CustomImageFactoryModule.provideCustomImageFactory(gr.bribenor.com.clickdelivery.di.module.AppStateModule.provideAppState(),
          gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerModule.provideRemoteConfigManager());
    }

    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    @Override
    public void injectNotificationDismissReceiver(NotificationDismissReceiver receiver) {
      injectNotificationDismissReceiver2(receiver);
    }

    @Override
    public gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationActionHandler notificationActionHandler() {
      // Each call creates a new handler with its own navigator, while the deeplink use case comes
      // from its provider.
      return new gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationActionHandler((deeplink.DeeplinkUseCase) provideDeeplinkUseCaseProvider.get(),
          notificationCommandInvoker());
    }

    @Override
    public networkservice.JalnetecService jalnetecService() {
      return (networkservice.JalnetecService) provideNetworkJalnetecServiceProvider.get();
    }

    @Override
    public com.bribenor.domain.usecase.PushNotificationUseCase pushNotificationUseCase() {
      return (com.bribenor.domain.usecase.PushNotificationUseCase) providePushNotificationUseCaseProvider.get();
    }

    @Override
    public gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigManager remoteConfigManager() {
      return gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerModule.provideRemoteConfigManager();
    }

    @Override
    public localstorage.Storage storage() {
      // The storage is built from the application context on every call.
      return gr.bribenor.com.clickdelivery.di.module.StorageModule.provideStorage(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @Override
    public com.bribenor.domain.repository.StorageRepository storageRepository() {
      return (com.bribenor.domain.repository.StorageRepository) provideStorageRepositoryProvider.get();
    }

    @Override
    public com.bribenor.data.database.dao.TranslationDao translationDao() {
      return gr.bribenor.com.clickdelivery.di.module.TranslationsDaoFactory.provideTranslationsDao((LocalDatabase) provideDatabaseProvider.get());
    }

    @Override
    public com.bribenor.domain.repository.UserManagerRepository userManagerRepository() {
      return (com.bribenor.domain.repository.UserManagerRepository) provideUserManagerRepositoryProvider.get();
    }

    @Override
    public com.bribenor.domain.usecase.user.UserUseCase userUseCase() {
      return (com.bribenor.domain.usecase.user.UserUseCase) provideUserUseCaseProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means nothing binds this flag, so the library default applies. Hilt accepts
      // at most one value here.
      return ImmutableSet.of();
    }

    @Override
    public gr.bribenor.com.clickdelivery.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(singletonCImpl);
    }

    @Override
    public gr.bribenor.com.clickdelivery.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(singletonCImpl);
    }

    /**
     * A provider keeps only the owning component and an id. The id decides which binding it
     * serves, so each id must map to exactly one binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }
    }
  }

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
    public ActivityComponentBuilder activity(Activity activityParam) {
      // A null activity is rejected here with a NullPointerException, not later at build time.
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // This throws IllegalStateException if activity() was never called before build().
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The new component shares both parent components, so activity-scoped objects can reach
      // retained and singleton bindings.
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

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
    public ViewComponentBuilder view(View viewParam) {
      // A null view fails here rather than inside build().
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public ViewComponent build() {
      // This throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolderParam) {
      // A null holder is rejected as soon as it is set.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolderParam);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // build() cannot succeed without a holder, because the retained component is created around
      // it.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  private static final class ServiceComponentBuilder implements ServiceComponent.ServiceComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private Service service;

    private ServiceComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service serviceParam) {
      // A null service fails immediately.
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // This throws IllegalStateException if service() was skipped.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonCImpl, service);
    }
  }
}

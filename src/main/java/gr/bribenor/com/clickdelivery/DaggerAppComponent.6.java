package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.LoyaltyUseCase;
import com.bribenor.domain.usecase.PayloadProcessor;
import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import com.bribenor.domain.usecase.product.ProductUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import gr.bribenor.com.clickdelivery.di.module.CartManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.EventBusFactory;
import gr.bribenor.com.clickdelivery.di.module.MemoryCacheFactory;
import gr.bribenor.com.clickdelivery.di.module.JalnetecManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.UserManagerProvider;
import gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCase;
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase;
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.PushNotificationInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterActions;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterPresenter2;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsPresenter2;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeInteractor2;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangePresenter2;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderPresenter2;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderRepository;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetPresenter2;
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterInteractor2;
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterPresenter2;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingPresenter2;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherPresenter2;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherPresenter3;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ProductBottomSheetPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheetPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.RestaurantBottomPanelInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.RestaurantMenuItemPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.MenuItemPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductItemPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.FeaturedStoryInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.FeaturedStoryPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferPresenter2;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferPresenter3;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalAccountsPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalListInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecPresenter2;
import gr.bribenor.com.clickdelivery.presentation.ui.privacy.UserPrivacyDataFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantShopPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoPresenter2;
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.search.SearchPresenter3;
import modules.LoyaltyModule_ProvideLoyaltyUseCaseFactory;
import modules.OrderModule_ProvideOrderUseCaseFactory;
import app.data.shop.OrderRepository;

/**
 * Root of the component tree. The singleton component is at the top, with activity-retained,
 * activity and fragment components below it, plus service and view-with-fragment components. Each
 * child keeps references to its ancestors so it can reach their bindings.
 */
public final class DaggerAppComponent {

  /**
   * Builder for the root component. Its only required input is the ApplicationContextModule.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    /**
     * Private, so builders are created only from within DaggerAppComponent.
     */
    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected here with a NullPointerException instead of being found later in build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if applicationContextModule(...) was never called, so the
      // setter must run before build().
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each build() call creates a new SingletonComponentImpl, so building twice gives two
      // separate graphs. Anything the singleton providers hold is then not shared between them.
      return new SingletonComponentImpl(applicationContextModule);
    }
  }

  /**
   * Produces an ActivityRetainedComponent tied to the singleton component that created this
   * builder. A SavedStateHandleHolder is mandatory.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponent.Builder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final SingletonComponentImpl singletonCImpl;

    private ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Fails with IllegalStateException when savedStateHandleHolder(...) was skipped, and with
      // NullPointerException earlier if null was passed.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Service components hang directly off the singleton component. The Service must be supplied
   * before build().
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private Service service;

    private ServiceComponentBuilderImpl(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceComponentBuilderImpl service(Service s) {
      this.service = Preconditions.checkNotNull(s);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonCImpl, service);
    }
  }

  private static final class ServiceComponentImpl extends ServiceComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ServiceComponentImpl serviceCImpl = this;

    private ServiceComponentImpl(SingletonComponentImpl singletonCImpl,
        Service serviceParam) {
      this.singletonCImpl = singletonCImpl;

    }

    /**
     * Sets the use case through PushNotificationInjector and returns the same instance, so callers
     * can chain on it.
     */
    private MessagingService injectMessagingService2(MessagingService instance) {
      // The provider's get() is not typed as PayloadProcessor, so the cast is required. A binding
      // of any other type fails with ClassCastException here, when the service is injected, not at
      // startup.
      PushNotificationInjector.injectPushNotificationUseCase(instance, (PayloadProcessor) SingletonComponentImpl.getPushNotificationUseCaseProvider(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectMessagingService(MessagingService service) {
      injectMessagingService2(service);
    }
  }

  /**
   * Activity components need both the singleton and the activity-retained parent, plus a non-null
   * Activity.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityComponentBuilderImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds the fragment-level component, typed as AppInjectorComponent. It carries all three
   * ancestors so that fragment bindings can reach singleton, retained and activity bindings.
   */
  private static final class FragmentComponentBuilderImpl implements AppInjectorComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private Fragment fragment;

    private FragmentComponentBuilderImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppInjectorComponent build() {
      // Throws IllegalStateException if fragment(...) was not called first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Lowest level of the tree. It keeps all four ancestors so view bindings can resolve against any
   * of them.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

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
   * Fragment-level graph. Every factory method below builds new presenter and interactor objects
   * on each call, and nothing is cached in this class. Only what the ancestor components'
   * providers hand out can be shared between fragments.
   */
  private static final class FragmentComponentImpl extends AppInjectorComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityComponentImpl activityCImpl;

    /**
     * Cart and shop use cases come from the singleton component. The address use case comes from
     * fragmentBoundedAddressUseCase().
     */
    private RestaurantBottomPanelInteractor itemReorderBottomSheetInteractor() {
      return new RestaurantBottomPanelInteractor(fragmentBoundedAddressUseCase(), (CartUseCase) SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), (ShopUseCase) SingletonComponentImpl.getShopProfileUseCaseProvider(singletonCImpl).get());
    }

    private RestaurantMenuItemPresenter itemReorderBottomSheetPresenter() {
      return new RestaurantMenuItemPresenter(itemReorderBottomSheetInteractor());
    }

    private LauncherPresenter3 launcherPresenter() {
      return new LauncherPresenter3(launcherInteractor());
    }

    /**
     * launcherPresenter() wraps the object returned here. The UserManager and MemoryCache static
     * providers are called again on every invocation.
     */
    private LauncherPresenter2 launcherInteractor() {
      return new LauncherPresenter2(fragmentBoundedLauncherUseCase(), fragmentBoundedAddressUseCase(), fragmentBoundedNotificationUseCase(), (AuthenticationUseCase) SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), (CartUseCase) SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), UserManagerProvider.provideUserManager(), MemoryCacheFactory.provideMemoryCache());
    }

    private LoginPresenterImpl loginPresenter() {
      return new LoginPresenterImpl(loginInteractor());
    }

    private LoginInteractorImpl loginInteractor() {
      return new LoginInteractorImpl((AuthenticationUseCase) SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), (UserUseCase) SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get());
    }

    private OTPPresenter oTPPresenter() {
      return new OTPPresenter(oTPInteractor());
    }

    private OTPInteractorImpl oTPInteractor() {
      return new OTPInteractorImpl((AuthenticationUseCase) SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), (UserUseCase) SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());
    }

    private OfferPresenter3 offerPresenter() {
      return new OfferPresenter3(offerInteractor());
    }

    private OfferPresenter2 offerInteractor() {
      return new OfferPresenter2((ProductUseCase) SingletonComponentImpl.getProductUseCaseProvider(singletonCImpl).get(), (CartUseCase) SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), CartManagerFactory.provideCartManager());
    }

    /**
     * Built again for every reorderInteractor() call. The order repository, product use case and
     * cart use case all come from the singleton component.
     */
    private ReorderUseCase orderUseCase() {
      return OrderModule_ProvideOrderUseCaseFactory.provideOrderUseCase((OrderRepository) SingletonComponentImpl.getOrderRepositoryProvider(singletonCImpl).get(), (ProductUseCase) SingletonComponentImpl.getProductUseCaseProvider(singletonCImpl).get(), (CartUseCase) SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private ReorderPresenterImpl reorderInteractor() {
      return new ReorderPresenterImpl(orderUseCase(), (CartUseCase) SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private ReorderPresenter reorderPresenter() {
      return new ReorderPresenter(reorderInteractor());
    }

    private PasswordChangePresenter2 passwordChangePresenter() {
      return new PasswordChangePresenter2(passwordChangeInteractor());
    }

    private PasswordChangeInteractor2 passwordChangeInteractor() {
      return new PasswordChangeInteractor2((ConfigurationUseCase) SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get(), (AuthenticationUseCase) SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());
    }

    private PasswordReminderPresenter2 passwordReminderPresenter() {
      return new PasswordReminderPresenter2(passwordReminderInteractor());
    }

    private PasswordReminderRepository passwordReminderInteractor() {
      return new PasswordReminderRepository((AuthenticationUseCase) SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get());
    }

    private PasswordResetPresenter2 passwordResetPresenter() {
      return new PasswordResetPresenter2(passwordResetInteractor());
    }

    private PasswordResetInteractorImpl passwordResetInteractor() {
      return new PasswordResetInteractorImpl((AuthenticationUseCase) SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), (ConfigurationUseCase) SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());
    }

    private PayPalAccountsPresenter payPalListPresenter() {
      return new PayPalAccountsPresenter(payPalListInteractor());
    }

    private RubiesPresenter rubiesInfoPresenter() {
      return new RubiesPresenter(rubiesInfoInteractor());
    }

    private RubiesInfoPresenter2 rubiesInfoInteractor() {
      return new RubiesInfoPresenter2(loyaltyUseCase(), (CartUseCase) SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    /**
     * Unlike the other use cases in this class, the loyalty repository comes from the enclosing
     * activity component. This path therefore needs activityCImpl rather than singletonCImpl.
     */
    private LoyaltyUseCase loyaltyUseCase() {
      return LoyaltyModule_ProvideLoyaltyUseCaseFactory.provideLoyaltyUseCase(ActivityComponentImpl.loyaltyRepositoryOf(activityCImpl));
    }

    private PayPalListInteractor payPalListInteractor() {
      return new PayPalListInteractor(fragmentBoundedPaymentsUseCase(), (CartUseCase) SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private MenuItemPresenter productDetailsPresenter() {
      return new MenuItemPresenter(productDetailsInteractor());
    }

    private ProductItemPresenter productDetailsInteractor() {
      return new ProductItemPresenter(fragmentBoundedAddressUseCase(), (ProductUseCase) SingletonComponentImpl.getProductUseCaseProvider(singletonCImpl).get(), (CartUseCase) SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), (ShopUseCase) SingletonComponentImpl.getShopProfileUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());
    }

    private NotificationCenterPresenter2 notificationCenterPresenter() {
      return new NotificationCenterPresenter2(notificationCenterInteractor());
    }

    private NotificationCenterActions notificationCenterInteractor() {
      // The center and details interactors both take their handler from the same singleton method,
      // notificationActionHandler().
      return new NotificationCenterActions(EventBusFactory.provideEventBus(), singletonCImpl.notificationActionHandler());
    }

    private NotificationDetailsPresenter2 notificationDetailsPresenter() {
      return new NotificationDetailsPresenter2(notificationDetailsInteractor());
    }

    private NotificationDetailsInteractor notificationDetailsInteractor() {
      return new NotificationDetailsInteractor(singletonCImpl.notificationActionHandler());
    }

    private QuickAddMenuItemBottomSheetPresenter quickAddMenuItemBottomSheetPresenter() {
      return new QuickAddMenuItemBottomSheetPresenter(quickAddMenuItemBottomSheetInteractor());
    }

    private ProductBottomSheetPresenter quickAddMenuItemBottomSheetInteractor() {
      return new ProductBottomSheetPresenter((ProductUseCase) SingletonComponentImpl.getProductUseCaseProvider(singletonCImpl).get(), (CartUseCase) SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private RegisterPresenter2 registerPresenter() {
      return new RegisterPresenter2(registerInteractor());
    }

    private RegisterInteractor2 registerInteractor() {
      return new RegisterInteractor2((AuthenticationUseCase) SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), (UserUseCase) SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), (ConfigurationUseCase) SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get());
    }

    private RegionLandingPresenter2 regionLandingPresenter() {
      return new RegionLandingPresenter2(fragmentBoundedAddressUseCase());
    }

    /**
     * There is no separate interactor object here. The presenter is built directly from the event
     * bus and the jalnetec manager.
     */
    private JalnetecPresenter2 jalnetecShopListPresenter() {
      return new JalnetecPresenter2(EventBusFactory.provideEventBus(), JalnetecManagerFactory.provideJalnetecManager());
    }

    private SearchPresenter3 searchInteractor() {
      return new SearchPresenter3(searchUseCase(), (CartUseCase) SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), (ShopUseCase) SingletonComponentImpl.getShopProfileUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), RemoteConfigManagerFactory.provideRemoteConfigManager());
    }

    /**
     * This address use case comes from the singleton provider, while the other address consumers
     * in this class call fragmentBoundedAddressUseCase(). Swapping one for the other changes which
     * instance this presenter works with.
     */
    private RestaurantShopPresenter restaurantPresenter() {
      return new RestaurantShopPresenter((ShopUseCase) SingletonComponentImpl.getShopProfileUseCaseProvider(singletonCImpl).get(), (CartUseCase) SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), (ProductUseCase) SingletonComponentImpl.getProductUseCaseProvider(singletonCImpl).get(), (JalnetecUseCase) SingletonComponentImpl.getJalnetecUseCaseProvider(singletonCImpl).get(), fragmentBoundedNotificationUseCase(), (AddressUseCase) SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get());
    }

    private FeaturedStoryPresenter productListStoryPresenter() {
      // FeaturedStoryInteractor takes no dependencies, so it is constructed inline rather than
      // through its own factory method.
      return new FeaturedStoryPresenter(new FeaturedStoryInteractor());
    }

    /**
     * Each fragment injector below sets a newly built presenter through
     * BaseMvpFragmentPresenterInjector and returns the same fragment. Running injection again on a
     * fragment replaces its presenter.
     */
    private UserPrivacyDataFragment injectUserPrivacyDataFragment2(UserPrivacyDataFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, userPrivacyDataPresenter());
      return instance;
    }

    private UserOrdersListFragment injectUserOrdersListFragment2(UserOrdersListFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, userOrdersListPresenter());
      return instance;
    }

    private UserRatingListFragment injectUserRatingListFragment2(UserRatingListFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, userRatingListPresenter());
      return instance;
    }

    private UserProfileFragment injectUserProfileFragment2(UserProfileFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, userProfilePresenter());
      return instance;
    }
  }
}

/*
 * Builds and caches the app's object graph. A root singleton component lazily creates shared
 * services, repositories and use cases behind numbered switching providers and keeps one instance
 * of each. Child components for retained activities, activities, fragments, views, view models and
 * services build per-screen presenters, interactors and delegates from those shared parts each
 * time they are asked. References run only from child to parent: each child gets its ancestors
 * from its builder, and no parent holds a child. Every builder needs its one required argument set
 * before build(), or build() throws.
 */
package gr.bribenor.com.clickdelivery;

import tracking.AddressTrackingDelegate;
import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.data.shop.JalnetecService;
import app.data.shop.OrderRepository;
import app.data.shop.PrivacyDataSource;
import app.data.shop.ShopService;
import app.deeplink.DeeplinkNavigator;
import app.delegate.factory.CartItemsDelegateFactory;
import app.delegate.factory.ComponentsDelegateFactory;
import app.delegate.factory.FragmentComponentsDelegateFactory;
import app.delegate.factory.CookieConsentDelegateFactory;
import app.delegate.factory.DeliveryMethodsDelegateFactory;
import app.delegate.factory.FiltersDelegateFactory;
import app.delegate.factory.LanguageDelegateFactory;
import app.delegate.factory.FragmentLanguageDelegateFactory;
import app.delegate.factory.NotificationDelegateFactory;
import app.delegate.factory.FragmentNotificationDelegateFactory;
import app.di.factories.AddressRepositoryAltFactory;
import app.di.factories.AddressRepositoryFactory;
import app.di.factories.AppAddressRepositoryFactory;
import app.di.factories.AppStateRepositoryFactory;
import app.di.factories.AuthenticationRepositoryFactory;
import app.di.factories.BaseSchedulerFactory;
import app.di.factories.CartManagerRepositoryFactory;
import app.di.factories.ComponentRepositoryFactory;
import app.di.factories.ConfigurationRepositoryFactory;
import app.di.factories.JalnetecManagerRepositoryFactory;
import app.di.factories.JalnetecRepositoryFactory;
import app.di.factories.LauncherRepositoryAlt2Factory;
import app.di.factories.LauncherRepositoryAltFactory;
import app.di.factories.LauncherRepositoryFactory;
import app.di.factories.LoyaltyRepositoryFactory;
import app.di.factories.NotificationRepositoryFactory;
import app.di.factories.OrderRepositoryFactory;
import app.di.factories.AppOrderRepositoryFactory;
import app.di.factories.OrderRepositoryNewFactory;
import app.di.factories.PaymentRepositoryAltFactory;
import app.di.factories.PaymentRepositoryFactory;
import app.di.factories.PrivacyRepositoryFactory;
import app.di.factories.ProductRepositoryFactory;
import app.di.factories.RatingsRepositoryFactory;
import app.di.factories.AppRatingsRepositoryFactory;
import app.di.factories.RestaurantRepositoryFactory;
import app.di.factories.SearchRepositoryAltFactory;
import app.di.factories.SearchRepositoryFactory;
import app.di.factories.ShopListRepositoryFactory;
import app.di.factories.ShopProfileRepositoryFactory;
import app.di.factories.StorageRepositoryFactory;
import app.di.factories.UserManagerRepositoryFactory;
import app.di.factories.UserRepositoryFactory;
import app.di2.AddressUseCaseFactory;
import app.di2.AppAddressUseCaseFactory;
import app.di2.AuthenticationUseCaseFactory;
import app.di2.CartUseCaseFactory;
import app.di2.CommandUseCaseFactory;
import app.di2.ConfigurationUseCaseFactory;
import app.di2.DeeplinkUseCaseFactory;
import app.di2.AppDeeplinkUseCaseFactory;
import app.di2.ExtendedUseCaseModule;
import app.di2.FavoritesUseCaseFactory;
import app.di2.JalnetecUseCaseFactory;
import app.di2.LauncherUseCaseFactory;
import app.di2.PaymentsUseCaseFactory;
import app.di2.ProductUseCaseFactory;
import app.di2.PushNotificationHandlerFactory;
import app.di2.PushNotificationUseCaseFactory;
import app.di2.RatingsUseCaseFactory;
import app.di2.SearchUseCaseFactory;
import app.di2.ShopProfileUseCaseFactory;
import app.di2.ThankYouUseCaseFactory;
import app.di2.UserUseCaseFactory;
import app.network.api.AccountApi;
import app.network.api.AddressService;
import app.network.api.AdjustService;
import app.network.api.AuthenticationService;
import app.network.api.CatalogApi;
import app.network.api.ComponentService;
import app.network.api.ConfigurationService;
import app.network.api.LauncherService;
import app.network.api.LoyaltyService;
import app.network.api.MarketplaceApi;
import app.network.api.NotificationService;
import app.network.api.OrderApiService;
import app.network.api.PaymentApi;
import app.network.api.RatingApi;
import app.network.api.RestaurantSearchApi;
import app.network.api.ShopApi;
import app.payments.PaymentsApi;
import app.scheduling.SchedulerProvider;
import app.ui.GoogleMapController;
import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.AddressDao;
import com.bribenor.data.database.dao.PopularItemsDao;
import com.bribenor.data.database.dao.RecentSearchDao;
import com.bribenor.data.database.dao.RecentSearchShopDao;
import com.bribenor.domain.repository.AccountRepository;
import com.bribenor.domain.repository.AddressRepository;
import com.bribenor.domain.repository.AppConfigRepository;
import com.bribenor.domain.repository.AuthRepository;
import com.bribenor.domain.repository.CatalogRepository;
import com.bribenor.domain.repository.ComponentsRepository;
import com.bribenor.domain.repository.ConfigRepository;
import com.bribenor.domain.repository.DataStorage;
import com.bribenor.domain.repository.LauncherRepository;
import com.bribenor.domain.repository.LauncherStateRepository;
import com.bribenor.domain.repository.NotificationRepository;
import com.bribenor.domain.repository.PaymentRepository;
import com.bribenor.domain.repository.ProductRepository;
import com.bribenor.domain.repository.RatingRepository;
import com.bribenor.domain.repository.RewardsRepository;
import com.bribenor.domain.repository.SearchRepository;
import com.bribenor.domain.repository.SessionRepository;
import com.bribenor.domain.repository.ShopRepository;
import com.bribenor.domain.repository.UserSession;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.ComponentUseCase;
import com.bribenor.domain.usecase.LauncherUseCase;
import com.bribenor.domain.usecase.LoyaltyUseCase;
import com.bribenor.domain.usecase.NotificationUseCase;
import com.bribenor.domain.usecase.PayloadProcessor;
import com.bribenor.domain.usecase.SearchUseCase;
import com.bribenor.domain.usecase.address.AddressUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import com.bribenor.domain.usecase.order.OrderUseCase;
import com.bribenor.domain.usecase.product.ProductUseCase;
import com.bribenor.domain.usecase.ratings.RatingsUseCase;
import com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCase;
import com.bribenor.domain.usecase.shop.list.ShopListUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import di.routing.AuthFlowListener;
import di.routing.RoutingModule;
import gr.bribenor.com.clickdelivery.di.module.ActivityLifeCycleOwnerFactory;
import gr.bribenor.com.clickdelivery.di.module.AddressDaoProvider;
import gr.bribenor.com.clickdelivery.di.module.AdjustServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.AppStateFactory;
import gr.bribenor.com.clickdelivery.di.module.AuthenticationServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.CartManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.ComponentServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.ConfigurationServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.CoroutineScopeFactory;
import gr.bribenor.com.clickdelivery.di.module.CustomImageFactoryProvider;
import gr.bribenor.com.clickdelivery.di.module.CustomTraceInterfaceFactory;
import gr.bribenor.com.clickdelivery.di.module.DatabaseProvider;
import gr.bribenor.com.clickdelivery.di.module.DefaultDispatcherFactory;
import gr.bribenor.com.clickdelivery.di.module.DefaultLanguageFactory;
import gr.bribenor.com.clickdelivery.di.module.EventBusFactory;
import gr.bribenor.com.clickdelivery.di.module.FragmentLifeCycleOwnerFactory;
import gr.bribenor.com.clickdelivery.di.module.GlobalRecentSearchesDaoProvider;
import gr.bribenor.com.clickdelivery.di.module.ImagePreloaderFactory;
import gr.bribenor.com.clickdelivery.di.module.IoDispatcherFactory;
import gr.bribenor.com.clickdelivery.di.module.JalnetecManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.LauncherServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.LocaleHelperFactory;
import gr.bribenor.com.clickdelivery.di.module.LoginManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.LoyaltyServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.MediaPlayerCacheProvider;
import gr.bribenor.com.clickdelivery.di.module.MediaPlayerFactoryProvider;
import gr.bribenor.com.clickdelivery.di.module.MediaPlayerProviderFactory;
import gr.bribenor.com.clickdelivery.di.module.MemoryCacheFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkAddressServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkJalnetecServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkOrderServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkPaymentServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkPrivacyServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkRestaurantServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NetworkUserServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.NotificationServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.OrderServiceNewFactory;
import gr.bribenor.com.clickdelivery.di.module.PopularItemsDaoProvider;
import gr.bribenor.com.clickdelivery.di.module.ProductServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.RatingsServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.RecentSearchesDaoFactory;
import gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerFactory;
import gr.bribenor.com.clickdelivery.di.module.RetrofitFactory;
import gr.bribenor.com.clickdelivery.di.module.RiderDaoFactory;
import gr.bribenor.com.clickdelivery.di.module.RouteServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.SearchServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.ShopListServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.ShopProfileServiceFactory;
import gr.bribenor.com.clickdelivery.di.module.StorageFactory;
import gr.bribenor.com.clickdelivery.di.module.TranslationsDaoFactory;
import gr.bribenor.com.clickdelivery.di.module.UserManagerProvider;
import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodPresenter;
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase;
import gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCase;
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.PushNotificationInjector;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper;
import gr.bribenor.com.clickdelivery.presentation.helper.RateUsHelper;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiver;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.NotificationDismissReceiverMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.PushNotificationHandler;
import gr.bribenor.com.clickdelivery.presentation.ui.NotificationHandlingActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.NotificationHandlingActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.about.AboutComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.about.AboutViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthFlowPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentManager;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DevToolsViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DeveloperToolsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangePresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassManualInputFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentPassViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.CachedPendingReviewInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.PendingReviewPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.AccountInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.PhoneNumberInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.PhoneNumberPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OtpPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.ProfilePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.RatingsInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.RatingsPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActionPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivityInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressAddPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInputFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.CountryCodesViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressMapVerificationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.MapVerificationPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.select.RegionSelectFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.select.RegionSelectPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy.CancellationPolicyBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy.CancellationPolicyBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity.SlotActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity.SlotPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.ExploreTimeSlotFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.TimeSlotPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.CheckoutAddressPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptions;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptionsMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.AddressDeletionPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.DeleteAddressInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.MenuItemCartInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ProductBottomSheetInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ProductDetailsBottomSheetPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.RestaurantBottomPanelInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.RestaurantMenuItemPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.MenuItemPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.FeaturedStoryInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.FeaturedStoryPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalAccountsInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalAccountsPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.privacy.PrivacyPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.privacy.UserPrivacyDataFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.regions.RegionsActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantShopPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.RestaurantDetailsPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderEventSender;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FilterBottomSheetPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search.FilterSearchActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search.SearchFilterPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.GroceriesExplorePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicListInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicListPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.RestaurantMenuSearchPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info.LanguageChangePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.review.RatingReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.review.tracking.OrderReviewTracking;
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.search.SearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.search.SearchPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.search.SearchInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashFlags;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusDataProvider;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.SubscriptionCancelSubmitComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success.SubscriptionCancelSuccessComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanViewModel;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessMembersInjectorFactory;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsTooltipInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsTooltipPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabContentPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragmentMembersInjectorFactory;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivity;
import gr.bribenor.com.clickdelivery.presentation.views.order.UnavailableItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.views.order.UnavailableItemsBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapViewMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.ReminderPresenter;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivityPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.services.RiderLocationSnapper;
import gr.bribenor.com.clickdelivery.services.map.DirectionsService;
import gr.bribenor.com.clickdelivery.video.ExoPlayerCacheManager;
import gr.bribenor.com.clickdelivery.video.ExoPlayerFactory;
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool;
import image.ImageProvider;
import java.util.Map;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;
import login.AutoLoginDelegate;
import service.CheckoutService;
import service.NetworkPinataService;
import service.NetworkPrivacyService;
import service.NetworkRestaurantService;
import preferences.PreferenceStorage;
import preloader.ImagePreloader;
import retrofit2.Retrofit;

/**
 * Holds the app-wide component and the builders for its child scopes. A retained component comes
 * from the singleton, an activity component from a retained one, and a view component from an
 * activity one. Service components hang directly off the singleton.
 *
 * The singleton keeps its providers in raw fields and hands them out typed through its get*
 * accessors, which is why unchecked and rawtypes warnings are suppressed for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent {
  // Never instantiated. The class only groups the builder() entry point with the nested component
  // and builder types.
  private DaggerAppComponent() {
  }

  // Start of every graph. The caller must pass an ApplicationContextModule to the returned builder
  // and then call build(). Every other input the root needs comes from that module or from static
  // factory methods.
  public static ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilder();
  }

  // Holds the single required input for the root component. Setting the module twice keeps the
  // last value. Passing null fails at once with a NullPointerException from checkNotNull, before
  // build() is ever reached.
  public static final class ApplicationComponentBuilder {
    /**
     * Null until applicationContextModule(...) is called. build() turns a still-null value into an
     * IllegalStateException that names ApplicationContextModule.
     */
    private ApplicationContextModule applicationContextModule;

    private ApplicationComponentBuilder() {
    }

    public ApplicationComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call returns a new SingletonComponentImpl whose cached providers all start empty. Two
     * builds therefore give two graphs that share nothing held in their providers, such as the
     * database or the Retrofit instance each one caches.
     */
    public AppSingletonComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonComponentImpl(applicationContextModule);
    }
  }

  // Obtained from SingletonComponentImpl.retainedComponentBuilder(). The singleton reference is
  // fixed at construction, so every retained component made from this builder reads the same
  // cached singleton providers.
  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolderParam);
      return this;
    }

    /**
     * Fails with IllegalStateException if savedStateHandleHolder(...) was never called. Otherwise
     * each call produces a new retained component tied to the same singleton.
     */
    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Builds ActivityComponentImpl, which in this code extends ApplicationComponent.
  // ActivityRetainedComponentImpl.activityComponentBuilder() hands it out, so the resulting
  // component shares that retained parent and, through it, the singleton.
  private static final class ActivityComponentBuilder implements ApplicationComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    /**
     * Required. It becomes the source for activityBoundedInjectableContext(), and every
     * activity-bound delegate receives that context.
     */
    private Activity activity;

    private ActivityComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activityParam) {
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    /**
     * Rejects a missing activity with IllegalStateException instead of storing null. Each
     * successful call yields a new ActivityComponentImpl, so presenters built later are not shared
     * between two builds.
     */
    @Override
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds FragmentComponentImpl, typed here as AppInjectorComponent. It carries all three
  // ancestors for three uses: fragment bindings read singleton providers, they call the activity
  // component for the rewards repository and the view model factory, and they pass the retained
  // component on to view model builders.
  private static final class FragmentComponentBuilder implements AppInjectorComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    /**
     * Required. fragmentBoundedInjectableContext() derives the context for every fragment-bound
     * delegate from this fragment.
     */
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
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Created by FragmentComponentImpl.viewWithFragmentComponentBuilder(), which passes down the
  // same four ancestors the fragment component holds. A view inside a fragment thus sees exactly
  // that fragment's parents.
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
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Created by ActivityComponentImpl.viewComponentBuilder() for views that sit in an activity with
  // no fragment parent. The component it builds can reach singleton, retained and activity
  // bindings only.
  private static final class ViewComponentBuilder implements ViewComponent.Builder {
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
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Both savedStateHandle and viewModelLifecycle must be set, in either order, before build().
  // ActivityComponentImpl makes a new builder on every getHiltInternalFactoryFactory() or
  // getViewModelComponentBuilder() call, so values set on one builder never carry over to the next
  // view model setup.
  private static final class ViewModelComponentBuilder implements ViewModelComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;
    private final ActivityRetainedComponentImpl activityRetainedCImpl;
    /**
     * Becomes the one handle passed to every view model that the built component's providers
     * construct, through ViewModelComponentImpl.getSavedStateHandle.
     */
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponent build() {
      // The two inputs are checked in this order. When both are missing, the IllegalStateException
      // names SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  // Hangs off the singleton only. A service component has no retained or activity parent, so it
  // can reach singleton bindings alone.
  private static final class ServiceComponentBuilder implements ServiceComponent.Builder {
    private final SingletonComponentImpl singletonCImpl;

    private Service service;

    private ServiceComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service serviceParam) {
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }

    /**
     * Fails with IllegalStateException if service(...) was never called. Each successful call
     * makes a new ServiceComponentImpl over the same singleton.
     */
    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonCImpl, service);
    }
  }

  // Leaf of the tree below a fragment. It keeps references to its four ancestors and builds
  // nothing itself.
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

  // Injects fragments and bottom sheets. Each public inject method forwards to a private inject*2
  // method, which sets members through static MembersInjector helpers. The presenters,
  // interactors, use cases and delegates it passes are built fresh on every call from singleton
  // providers and fragment-bound factories, so two fragments never share a presenter. Only objects
  // read from the singleton's double-checked providers are shared.
  private static final class FragmentComponentImpl extends AppInjectorComponent {
    /**
     * The same object as this. It is handed to ViewWithFragmentComponentBuilder as the fragment
     * parent.
     */
    private final FragmentComponentImpl fragmentCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    /**
     * Set once from the builder. fragmentBoundedInjectableContext() wraps it again each time a
     * delegate is built.
     */
    private final Fragment fragment;

    private FragmentComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragment = fragmentParam;
    }

    /**
     * Each public inject method below only forwards to a private inject*2 method. That method sets
     * the members and returns the same instance, and the return value is dropped here.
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

    /**
     * No members are set, so the call leaves the fragment unchanged.
     */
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

    /**
     * This fragment gets no presenter. injectStudentLandingFragment2 sets only the event bus.
     */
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

    /**
     * The body is empty: nothing is injected into this fragment.
     */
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

    /**
     * Like the other empty inject methods in this component, the call is a no-op because the
     * fragment has no injected members.
     */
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
     * Passes fragmentCImpl, which is this component, as the fragment parent so views nested in the
     * fragment share its graph. A new builder is returned on each call.
     */
    @Override
    public gr.bribenor.com.clickdelivery.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilder(singletonCImpl, activityRetainedCImpl,
          activityCImpl, fragmentCImpl);
    }

    /**
     * Chain built on each call: presenter, then SearchInteractorImpl, then searchUseCase(), then
     * fragmentBoundedSearchRepository(). Every link is new, while the cart and shop profile use
     * cases inside the interactor come cached from the singleton.
     */
    private SearchPresenterImpl searchPresenter() {
      return new SearchPresenterImpl(searchInteractor());
    }

    /**
     * Built over the fragment-bound search repository from SearchRepositoryAltFactory. The view
     * model component instead uses SearchRepositoryFactory, and both read their recent-search DAOs
     * from the same cached database.
     */
    private SearchUseCase searchUseCase() {
      return SearchUseCaseFactory.provideSearchUseCase(fragmentBoundedSearchRepository(), RemoteConfigManagerFactory.provideRemoteConfigManager());
    }

    /**
     * Combines a fresh fragment-bound payments use case with the singleton's cached shop profile
     * use case (switch case 42) and the app state from AppStateFactory.
     */
    private RestaurantDetailsPresenter shopDetailsPresenter() {
      return new RestaurantDetailsPresenter(fragmentBoundedPaymentsUseCase(), SingletonComponentImpl.getShopProfileUseCaseProvider(this.singletonCImpl).get(), AppStateFactory.provideAppState());
    }

    /**
     * DynamicListInteractor feeds DynamicListPresenter for DynamicFragment through
     * dynamicPresenter(). shopListInteractor2() builds ShopListInteractor from the same two inputs
     * for ShopListFragment.
     */
    private DynamicListInteractor shopListInteractor() {
      return new DynamicListInteractor(SingletonComponentImpl.getCartUseCaseProvider(this.singletonCImpl).get(), shopListUseCase());
    }

    /**
     * Same inputs as shopListInteractor() but a different interactor class. It is used only by
     * shopListPresenter().
     */
    private ShopListInteractor shopListInteractor2() {
      return new ShopListInteractor(SingletonComponentImpl.getCartUseCaseProvider(this.singletonCImpl).get(), shopListUseCase());
    }

    private ShopListPresenterImpl shopListPresenter() {
      return new ShopListPresenterImpl(shopListInteractor2());
    }

    /**
     * Each call makes a new shop list use case. Its cart use case and the one the calling
     * interactor passes alongside it are the same object, because the singleton's cart provider is
     * double-checked and returns its first instance every time.
     */
    private ShopListUseCase shopListUseCase() {
      return ExtendedUseCaseModule.INSTANCE.provideShopListUseCase(SingletonComponentImpl.getShopListRepositoryProvider(this.singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(this.singletonCImpl).get());
    }

    /**
     * Pairs the singleton's shop profile use case with a new fragment-bound ratings use case. That
     * ratings use case builds its own ratings repository on each call.
     */
    private ShopRatingsInteractorImpl shopRatingsInteractor() {
      return new ShopRatingsInteractorImpl(SingletonComponentImpl.getShopProfileUseCaseProvider(this.singletonCImpl).get(), fragmentBoundedRatingsUseCase());
    }

    private ShopRatingPresenter shopRatingsPresenter() {
      return new ShopRatingPresenter(shopRatingsInteractor());
    }

    /**
     * Shared by SubscriptionStatusFragment and SubscriptionStatusBottomSheet through
     * subscriptionStatusPresenter(). Each injection still gets its own provider and presenter
     * objects.
     */
    private SubscriptionStatusDataProvider subscriptionStatusInteractor() {
      return new SubscriptionStatusDataProvider(SingletonComponentImpl.getUserUseCaseProvider(this.singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(this.singletonCImpl).get(), EventBusFactory.provideEventBus());
    }

    private SubscriptionStatusPresenterImpl subscriptionStatusPresenter() {
      return new SubscriptionStatusPresenterImpl(subscriptionStatusInteractor());
    }

    /**
     * Reads only cached singleton use cases, so the new interactor it returns adds no repository
     * of its own.
     */
    private SubscriptionSuccessInteractor subscriptionSuccessInteractor() {
      return new SubscriptionSuccessInteractor(SingletonComponentImpl.getUserUseCaseProvider(this.singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(this.singletonCImpl).get());
    }

    private SubscriptionSuccessPresenterImpl subscriptionSuccessPresenter() {
      return new SubscriptionSuccessPresenterImpl(subscriptionSuccessInteractor());
    }

    /**
     * One call builds a new shop list use case and a new launcher use case. The launcher use case
     * in turn builds its own launcher repository and address use case. Only the cart, jalnetec
     * manager repository and storage repository inside are shared singletons.
     */
    private TabInteractorImpl tabInteractor() {
      return new TabInteractorImpl(SingletonComponentImpl.getCartUseCaseProvider(this.singletonCImpl).get(), shopListUseCase(), fragmentBoundedLauncherUseCase(), EventBusFactory.provideEventBus());
    }

    private TabContentPresenter tabPresenter() {
      return new TabContentPresenter(tabInteractor());
    }

    /**
     * Reads only the singleton storage repository and the memory cache, with no network service
     * involved.
     */
    private TabsTooltipInteractor tabsNavigationInteractor() {
      return new TabsTooltipInteractor(SingletonComponentImpl.getStorageRepositoryProvider(this.singletonCImpl).get(), MemoryCacheFactory.provideMemoryCache());
    }

    private TabsTooltipPresenter tabsNavigationPresenter() {
      return new TabsTooltipPresenter(tabsNavigationInteractor());
    }

    /**
     * Gives the presenter the fragment-bound address repository from AddressRepositoryAltFactory
     * directly, with no address use case around it.
     */
    private CheckoutAddressPresenter takeAwayPresenter() {
      return new CheckoutAddressPresenter(fragmentBoundedAddressRepository(), SingletonComponentImpl.getCartUseCaseProvider(this.singletonCImpl).get());
    }

    /**
     * There is no interactor layer here. The presenter reads the memory cache and the cached cart
     * use case directly.
     */
    private ReminderPresenter upsellReminderBottomSheetPresenter() {
      return new ReminderPresenter(MemoryCacheFactory.provideMemoryCache(), SingletonComponentImpl.getCartUseCaseProvider(this.singletonCImpl).get());
    }

    /**
     * loyaltyUseCase() reaches up to the activity component for its rewards repository. This
     * interactor therefore needs the activity component that built this fragment component.
     */
    private AccountInteractorImpl userAccountInteractor() {
      return new AccountInteractorImpl(SingletonComponentImpl.getUserUseCaseProvider(this.singletonCImpl).get(), SingletonComponentImpl.getConfigurationUseCaseProvider(this.singletonCImpl).get(), loyaltyUseCase());
    }

    private UserAccountPresenter userAccountPresenter() {
      return new UserAccountPresenter(userAccountInteractor());
    }

    /**
     * Mixes two order sources. orderUseCase() wraps the singleton's app.data.shop order repository
     * (case 17), while the domain OrderRepository from case 46 is passed directly. Five inputs in
     * total, three of them rebuilt on each call.
     */
    private UserOrderPresenterImpl userOrderPresenter() {
      return new UserOrderPresenterImpl(fragmentBoundedAddressRepository(), fragmentBoundedRatingsUseCase(), orderUseCase(), SingletonComponentImpl.getOrderRepositoryNewProvider(this.singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(this.singletonCImpl).get());
    }

    /**
     * Reads orders from the cached domain repository (case 46) and ratings from a new
     * fragment-bound ratings use case, which itself reads case 46 too.
     */
    private UserOrdersPresenter userOrdersListPresenter() {
      return new UserOrdersPresenter(SingletonComponentImpl.getOrderRepositoryNewProvider(this.singletonCImpl).get(), fragmentBoundedRatingsUseCase());
    }

    /**
     * fragmentBoundedPrivacyRepository() pairs the cached privacy service (case 57) with the
     * shared scheduler from case 19.
     */
    private PrivacyPresenter userPrivacyDataPresenter() {
      return new PrivacyPresenter(fragmentBoundedPrivacyRepository());
    }

    /**
     * Both inputs are cached singletons, so each new interactor wraps the same authentication and
     * user use cases as every other screen.
     */
    private UserProfileInteractorImpl userProfileInteractor() {
      return new UserProfileInteractorImpl(SingletonComponentImpl.getAuthenticationUseCaseProvider(this.singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(this.singletonCImpl).get());
    }

    private ProfilePresenter userProfilePresenter() {
      return new ProfilePresenter(userProfileInteractor());
    }

    /**
     * Wraps a new fragment-bound ratings use case. The cached one from case 48 is not used here.
     */
    private RatingsInteractorImpl userRatingListInteractor() {
      return new RatingsInteractorImpl(fragmentBoundedRatingsUseCase());
    }

    private RatingsPresenterImpl userRatingListPresenter() {
      return new RatingsPresenterImpl(userRatingListInteractor());
    }

    /**
     * Defers to the activity component. A fragment's view models therefore use the same key map
     * and a ViewModelComponentBuilder bound to the same retained parent as its activity's view
     * models.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return this.activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectAcceptedOrderFragment(AcceptedOrderFragment acceptedOrderFragment) {
      injectAcceptedOrderFragment2(acceptedOrderFragment);
    }

    @Override
    public void injectAddCreditCardFragment(AddCreditCardFragment addCreditCardFragment) {
      injectAddCreditCardFragment2(addCreditCardFragment);
    }

    @Override
    public void injectAddMobileFragment(AddMobileFragment addMobileFragment) {
      injectAddMobileFragment2(addMobileFragment);
    }

    @Override
    public void injectAddressDetailsFragment(AddressDetailsFragment addressDetailsFragment) {
      injectAddressDetailsFragment2(addressDetailsFragment);
    }

    @Override
    public void injectAddressInputFragment(AddressInputFragment addressInputFragment) {
      injectAddressInputFragment2(addressInputFragment);
    }

    @Override
    public void injectAddressListFragment(AddressListFragment addressListFragment) {
      injectAddressListFragment2(addressListFragment);
    }

    @Override
    public void injectAddressMapFragment(AddressMapFragment addressMapFragment) {
      injectAddressMapFragment2(addressMapFragment);
    }

    @Override
    public void injectAddressMapVerificationFragment(AddressMapVerificationFragment addressMapVerificationFragment) {
      injectAddressMapVerificationFragment2(addressMapVerificationFragment);
    }

    @Override
    public void injectAddressVerificationFragment(AddressVerificationFragment addressVerificationFragment) {
      injectAddressVerificationFragment2(addressVerificationFragment);
    }

    @Override
    public void injectAuthFullFragment(AuthFullFragment authFullFragment) {
      injectAuthFullFragment2(authFullFragment);
    }

    @Override
    public void injectCancellationPolicyBottomSheet(CancellationPolicyBottomSheet cancellationPolicyBottomSheet) {
      injectCancellationPolicyBottomSheet2(cancellationPolicyBottomSheet);
    }

    @Override
    public void injectCartItemsBottomSheet(CartItemsBottomSheet cartItemsBottomSheet) {
      injectCartItemsBottomSheet2(cartItemsBottomSheet);
    }

    @Override
    public void injectCatalogSearchFragment(CatalogSearchFragment catalogSearchFragment) {
      injectCatalogSearchFragment2(catalogSearchFragment);
    }

    @Override
    public void injectCategoryListFragment(CategoryListFragment categoryListFragment) {
      injectCategoryListFragment2(categoryListFragment);
    }

    @Override
    public void injectComponentListDrawerBottomSheet(ComponentListDrawerBottomSheet componentListDrawerBottomSheet) {
      injectComponentListDrawerBottomSheet2(componentListDrawerBottomSheet);
    }

    @Override
    public void injectCookieConsentBottomSheet(CookieConsentBottomSheet cookieConsentBottomSheet) {
      injectCookieConsentBottomSheet2(cookieConsentBottomSheet);
    }

    @Override
    public void injectCookieSettingsFragment(CookieSettingsFragment cookieSettingsFragment) {
      injectCookieSettingsFragment2(cookieSettingsFragment);
    }

    @Override
    public void injectCountryCodesDrawerBottomSheet(CountryCodesDrawerBottomSheet countryCodesDrawerBottomSheet) {
      injectCountryCodesDrawerBottomSheet2(countryCodesDrawerBottomSheet);
    }

    @Override
    public void injectCouponBottomSheet(CouponBottomSheet couponBottomSheet) {
      injectCouponBottomSheet2(couponBottomSheet);
    }

    @Override
    public void injectCreditCardListFragment(CreditCardListFragment creditCardListFragment) {
      injectCreditCardListFragment2(creditCardListFragment);
    }

    @Override
    public void injectDuplicateOrderBottomSheet(DuplicateOrderBottomSheet duplicateOrderBottomSheet) {
      injectDuplicateOrderBottomSheet2(duplicateOrderBottomSheet);
    }

    @Override
    public void injectDynamicFragment(DynamicFragment dynamicFragment) {
      injectDynamicFragment2(dynamicFragment);
    }

    @Override
    public void injectExploreCategoryFragmentNew(ExploreCategoryFragmentNew exploreCategoryFragmentNew) {
      injectExploreCategoryFragmentNew2(exploreCategoryFragmentNew);
    }

    @Override
    public void injectExploreTimeSlotFragment(ExploreTimeSlotFragment exploreTimeSlotFragment) {
      injectExploreTimeSlotFragment2(exploreTimeSlotFragment);
    }

    @Override
    public void injectFiltersBottomSheet(FiltersBottomSheet filtersBottomSheet) {
      injectFiltersBottomSheet2(filtersBottomSheet);
    }

    @Override
    public void injectHelpCenterFragment(HelpCenterFragment helpCenterFragment) {
      injectHelpCenterFragment2(helpCenterFragment);
    }

    /**
     * Nine inputs. Three are fresh fragment-bound use cases: thank-you, notification and address.
     * Storage, shop profile and cart are cached singletons. Remote config, event bus and memory
     * cache come from static factory calls made anew on each call.
     */
    private AcceptedOrderInteractor acceptedOrderInteractor() {
      return new AcceptedOrderInteractor(fragmentBoundedThankYouUseCase(), fragmentBoundedNotificationUseCase(), fragmentBoundedAddressUseCase(), SingletonComponentImpl.getStorageRepositoryProvider(singletonCImpl).get(), RemoteConfigManagerFactory.provideRemoteConfigManager(), SingletonComponentImpl.getShopProfileUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), MemoryCacheFactory.provideMemoryCache());
    }

    /**
     * The presenter takes the memory cache in addition to its interactor, and
     * acceptedOrderInteractor() calls MemoryCacheFactory again for the interactor's own argument.
     */
    private gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderPresenterImpl acceptedOrderPresenter() {
      return new gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderPresenterImpl(acceptedOrderInteractor(), MemoryCacheFactory.provideMemoryCache());
    }

    /**
     * fragmentBoundedPaymentsUseCase() builds a new payment repository for each call, so this
     * interactor holds a payment repository that no other fragment gets from this component.
     */
    private AddCreditCardInteractorImpl addCreditCardInteractor() {
      return new AddCreditCardInteractorImpl(fragmentBoundedPaymentsUseCase());
    }

    private AddCreditCardPresenterImpl addCreditCardPresenter() {
      return new AddCreditCardPresenterImpl(addCreditCardInteractor());
    }

    /**
     * Takes configuration and user use cases from the singleton plus the event bus. There is no
     * address or cart dependency.
     */
    private PhoneNumberInteractor addMobileInteractor() {
      return new PhoneNumberInteractor(SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());
    }

    private PhoneNumberPresenter addMobilePresenter() {
      return new PhoneNumberPresenter(addMobileInteractor());
    }

    /**
     * The address use case is fragment-bound and new per call, over a repository from
     * AddressRepositoryAltFactory.
     */
    private AddressInteractorImpl addressInputInteractor() {
      return new AddressInteractorImpl(fragmentBoundedAddressUseCase());
    }

    /**
     * Combines a new fragment-bound address use case with the cached user and configuration use
     * cases.
     */
    private AddressDetailsInteractorImpl addressDetailsInteractor() {
      return new AddressDetailsInteractorImpl(fragmentBoundedAddressUseCase(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get());
    }

    private AddressDetailsPresenterImpl addressDetailsPresenter() {
      return new AddressDetailsPresenterImpl(addressDetailsInteractor());
    }

    /**
     * Builds a RestaurantBottomPanelInteractor for ItemReorderBottomSheet from a new address use
     * case and the cached cart and shop profile use cases.
     */
    private RestaurantBottomPanelInteractor itemReorderBottomSheetInteractor() {
      return new RestaurantBottomPanelInteractor(fragmentBoundedAddressUseCase(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getShopProfileUseCaseProvider(singletonCImpl).get());
    }

    private RestaurantMenuItemPresenter itemReorderBottomSheetPresenter() {
      return new RestaurantMenuItemPresenter(itemReorderBottomSheetInteractor());
    }

    private LauncherPresenterImpl launcherPresenter() {
      return new LauncherPresenterImpl(launcherInteractor());
    }

    /**
     * Seven inputs. fragmentBoundedLauncherUseCase() builds an address use case of its own, and
     * the next argument calls fragmentBoundedAddressUseCase() again. The interactor and its
     * launcher use case therefore hold two separate address use case objects.
     */
    private LauncherInteractorImpl launcherInteractor() {
      return new LauncherInteractorImpl(fragmentBoundedLauncherUseCase(), fragmentBoundedAddressUseCase(), fragmentBoundedNotificationUseCase(), SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), UserManagerProvider.provideUserManager(), MemoryCacheFactory.provideMemoryCache());
    }

    private LoginPresenterImpl loginPresenter() {
      return new LoginPresenterImpl(loginInteractor());
    }

    /**
     * Both inputs are cached singletons. The login flow's state lives in those shared use cases
     * rather than in anything built here.
     */
    private LoginInteractorImpl loginInteractor() {
      return new LoginInteractorImpl(SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get());
    }

    private OtpPresenterImpl oTPPresenter() {
      return new OtpPresenterImpl(oTPInteractor());
    }

    private OTPInteractorImpl oTPInteractor() {
      // Besides the cached authentication and user use cases, it gets the event bus, so results
      // can be published beyond this fragment.
      return new OTPInteractorImpl(SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());
    }

    private OfferPresenterImpl offerPresenter() {
      return new OfferPresenterImpl(offerInteractor());
    }

    /**
     * Also takes the cart manager straight from CartManagerFactory. It does not go through the
     * session repository that the singleton builds from the same factory in case 14.
     */
    private OfferInteractorImpl offerInteractor() {
      return new OfferInteractorImpl(SingletonComponentImpl.getProductUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), CartManagerFactory.provideCartManager());
    }

    /**
     * Returns a ReorderUseCase over the singleton's app.data.shop order repository (case 17) and
     * the cached product and cart use cases. userOrderPresenter() and reorderInteractor() each get
     * their own instance.
     */
    private ReorderUseCase orderUseCase() {
      return ExtendedUseCaseModule.INSTANCE.provideOrderUseCase(SingletonComponentImpl.getOrderRepositoryProvider(singletonCImpl).get(), SingletonComponentImpl.getProductUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    /**
     * Passes the cart use case twice in effect: once inside orderUseCase() and once here. Both
     * reads return the same cached object.
     */
    private ReorderInteractorImpl reorderInteractor() {
      return new ReorderInteractorImpl(orderUseCase(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private ReorderPresenter reorderPresenter() {
      return new ReorderPresenter(reorderInteractor());
    }

    private PasswordChangePresenterImpl passwordChangePresenter() {
      return new PasswordChangePresenterImpl(passwordChangeInteractor());
    }

    private PasswordChangeInteractorImpl passwordChangeInteractor() {
      // Three inputs: configuration and authentication use cases plus the event bus. The reminder
      // and reset flows below draw on overlapping singletons.
      return new PasswordChangeInteractorImpl(SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());
    }

    private PasswordReminderPresenterImpl passwordReminderPresenter() {
      return new PasswordReminderPresenterImpl(passwordReminderInteractor());
    }

    private PasswordReminderInteractorImpl passwordReminderInteractor() {
      // Only the cached authentication use case is needed. This is the smallest of the three
      // password interactors.
      return new PasswordReminderInteractorImpl(SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get());
    }

    private PasswordResetPresenterImpl passwordResetPresenter() {
      return new PasswordResetPresenterImpl(passwordResetInteractor());
    }

    private PasswordResetInteractorImpl passwordResetInteractor() {
      // Same three kinds of input as the change interactor, in a different order: authentication,
      // configuration, then event bus.
      return new PasswordResetInteractorImpl(SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());
    }

    private PayPalAccountsPresenter payPalListPresenter() {
      return new PayPalAccountsPresenter(payPalListInteractor());
    }

    private RubiesPresenter rubiesInfoPresenter() {
      return new RubiesPresenter(rubiesInfoInteractor());
    }

    /**
     * loyaltyUseCase() builds a new rewards repository through the activity component on every
     * call, so each rubies screen gets its own.
     */
    private RubiesInfoInteractor rubiesInfoInteractor() {
      return new RubiesInfoInteractor(loyaltyUseCase(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    /**
     * The rewards repository comes from the activity component through its static accessor. Each
     * call builds a new one over the cached loyalty service (case 55).
     */
    private LoyaltyUseCase loyaltyUseCase() {
      return ExtendedUseCaseModule.INSTANCE.provideLoyaltyUseCase(ActivityComponentImpl.loyaltyRepositoryOf(activityCImpl));
    }

    /**
     * Uses a new fragment-bound payments use case together with the cached cart use case.
     */
    private PayPalAccountsInteractor payPalListInteractor() {
      return new PayPalAccountsInteractor(fragmentBoundedPaymentsUseCase(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private MenuItemPresenter productDetailsPresenter() {
      return new MenuItemPresenter(productDetailsInteractor());
    }

    /**
     * Five inputs: a new address use case, the cached product, cart and shop profile use cases,
     * and the event bus.
     */
    private ProductDetailsInteractorImpl productDetailsInteractor() {
      return new ProductDetailsInteractorImpl(fragmentBoundedAddressUseCase(), SingletonComponentImpl.getProductUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getShopProfileUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());
    }

    private NotificationCenterPresenterImpl notificationCenterPresenter() {
      return new NotificationCenterPresenterImpl(notificationCenterInteractor());
    }

    /**
     * singletonCImpl.notificationActionHandler() builds a new handler on each call, around the
     * cached deeplink use case and a new command navigator.
     */
    private NotificationCenterInteractor notificationCenterInteractor() {
      return new NotificationCenterInteractor(EventBusFactory.provideEventBus(), singletonCImpl.notificationActionHandler());
    }

    private NotificationDetailsPresenterImpl notificationDetailsPresenter() {
      return new NotificationDetailsPresenterImpl(notificationDetailsInteractor());
    }

    private NotificationDetailsInteractor notificationDetailsInteractor() {
      // Gets its own notification action handler, separate from the one the notification center
      // interactor receives.
      return new NotificationDetailsInteractor(singletonCImpl.notificationActionHandler());
    }

    private ProductDetailsBottomSheetPresenter quickAddMenuItemBottomSheetPresenter() {
      return new ProductDetailsBottomSheetPresenter(quickAddMenuItemBottomSheetInteractor());
    }

    private ProductBottomSheetInteractorImpl quickAddMenuItemBottomSheetInteractor() {
      // Only cached singletons are involved, so the new interactor adds no repository of its own.
      return new ProductBottomSheetInteractorImpl(SingletonComponentImpl.getProductUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private RegisterPresenterImpl registerPresenter() {
      return new RegisterPresenterImpl(registerInteractor());
    }

    private RegisterInteractorImpl registerInteractor() {
      // Three cached singletons: authentication, user and configuration use cases.
      return new RegisterInteractorImpl(SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get());
    }

    private RegionLandingPresenterImpl regionLandingPresenter() {
      // There is no interactor here. The presenter takes a new fragment-bound address use case
      // directly.
      return new RegionLandingPresenterImpl(fragmentBoundedAddressUseCase());
    }

    /**
     * There is no separate interactor object here. The presenter is built directly from the event
     * bus and the jalnetec manager.
     */
    private JalnetecPresenterImpl jalnetecShopListPresenter() {
      return new JalnetecPresenterImpl(EventBusFactory.provideEventBus(), JalnetecManagerFactory.provideJalnetecManager());
    }

    private SearchInteractorImpl searchInteractor() {
      // Five inputs. searchUseCase() is rebuilt per call, while cart and shop profile are cached.
      // Event bus and remote config come from static factories.
      return new SearchInteractorImpl(searchUseCase(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getShopProfileUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), RemoteConfigManagerFactory.provideRemoteConfigManager());
    }

    private RestaurantShopPresenter restaurantPresenter() {
      // Unlike most presenters in this component, it takes the singleton address use case (case
      // 37) rather than fragmentBoundedAddressUseCase(). Only the notification use case is rebuilt
      // here. The jalnetec use case is the cached case 43.
      return new RestaurantShopPresenter(SingletonComponentImpl.getShopProfileUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getProductUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getJalnetecUseCaseProvider(singletonCImpl).get(), fragmentBoundedNotificationUseCase(), SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get());
    }

    private FeaturedStoryPresenter productListStoryPresenter() {
      // FeaturedStoryInteractor takes no arguments, so it is constructed inline.
      return new FeaturedStoryPresenter(new FeaturedStoryInteractor());
    }

    private UserPrivacyDataFragment injectUserPrivacyDataFragment2(UserPrivacyDataFragment instance) {
      // MVP fragments get their presenter through
      // BaseMvpFragmentPresenterInjector.injectSetBasePresenter, and these four set nothing else.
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

    private RatingsUseCase fragmentBoundedRatingsUseCase() {
      // Each call builds a new ratings repository with RatingsRepositoryFactory. The singleton's
      // cached case 48 uses AppRatingsRepositoryFactory, and both read orders from case 46.
      return RatingsUseCaseFactory.provideRatingsUseCase(fragmentBoundedRatingsRepository(), SingletonComponentImpl.getOrderRepositoryNewProvider(this.singletonCImpl).get());
    }

    private SearchRepository fragmentBoundedSearchRepository() {
      // Each call creates a repository over the cached search service and two DAOs taken afresh
      // from the cached database, on the IO dispatcher.
      return SearchRepositoryAltFactory.provideSearchRepository(SingletonComponentImpl.getSearchServiceProvider(this.singletonCImpl).get(), SingletonComponentImpl.getGlobalRecentSearchesDao(this.singletonCImpl), SingletonComponentImpl.getRecentSearchesDao(this.singletonCImpl), IoDispatcherFactory.provideIoDispatcher());
    }

    private OrderUseCase fragmentBoundedThankYouUseCase() {
      // Takes the same four singleton inputs, in the same order, as
      // SingletonComponentImpl.thankYouUseCase(). It is built here so the accepted-order
      // interactor gets its own instance.
      return ThankYouUseCaseFactory.provideThankYouUseCase(SingletonComponentImpl.getUserUseCaseProvider(this.singletonCImpl).get(), SingletonComponentImpl.getOrderRepositoryNewProvider(this.singletonCImpl).get(), SingletonComponentImpl.getAppStateRepositoryProvider(this.singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(this.singletonCImpl).get());
    }

    private HelpCenterInteractorImpl helpCenterInteractor() {
      // Only the cached configuration use case is involved.
      return new HelpCenterInteractorImpl(SingletonComponentImpl.getConfigurationUseCaseProvider(this.singletonCImpl).get());
    }

    private HelpCenterPresenterImpl helpCenterPresenter() {
      return new HelpCenterPresenterImpl(helpCenterInteractor());
    }

    private DeleteAddressInteractor homeAddressBottomSheetInteractor() {
      // Deletion goes through a new fragment-bound address use case, and the event bus is passed
      // so the result can be announced.
      return new DeleteAddressInteractor(fragmentBoundedAddressUseCase(), EventBusFactory.provideEventBus());
    }

    private AddressDeletionPresenter homeAddressBottomSheetPresenter() {
      return new AddressDeletionPresenter(homeAddressBottomSheetInteractor());
    }

    private ImagePreloader imagePreloader() {
      // Combines the application context, obtained via ApplicationContextModule_ProvideContextFactory.provideContext from the singleton's context
      // module, with the singleton's image factory. A new preloader is produced per call.
      return ImagePreloaderFactory.provideImagePreloader(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.getApplicationContextModule(this.singletonCImpl)), this.singletonCImpl.customImageFactory());
    }

    private AcceptedOrderFragment injectAcceptedOrderFragment2(AcceptedOrderFragment instance) {
      // Sets four members: the presenter, a new RateUsHelper, and components and notification
      // delegates. Both delegates derive their context from this component's fragment.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, acceptedOrderPresenter());
      AcceptedOrderFragment_MembersInjector.injectRateUsHelper(instance, new RateUsHelper());
      AcceptedOrderFragment_MembersInjector.injectComponentsDelegate(instance, fragmentBoundedComponentsDelegate());
      AcceptedOrderFragment_MembersInjector.injectNotificationDelegate(instance, fragmentBoundedNotificationDelegate());
      return instance;
    }

    private AddCreditCardFragment injectAddCreditCardFragment2(AddCreditCardFragment instance) {
      // The media player pool is the singleton's cached one (case 0), the same object App receives
      // in injectApp2.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, addCreditCardPresenter());
      AddCreditCardMembersInjector.injectMediaPlayerProvider(instance, SingletonComponentImpl.getMediaPlayerProvider(this.singletonCImpl).get());
      AddCreditCardMembersInjector.injectRemoteConfigManager(instance, RemoteConfigManagerFactory.provideRemoteConfigManager());
      return instance;
    }

    private AddMobileFragment injectAddMobileFragment2(AddMobileFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, addMobilePresenter());
      return instance;
    }

    private AddressDetailsFragment injectAddressDetailsFragment2(AddressDetailsFragment instance) {
      // A new GoogleMapController is created for every injection.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, addressDetailsPresenter());
      AddressDetailsMembersInjector.injectCheckoutMapPreviewHelper(instance, new GoogleMapController());
      return instance;
    }

    private AddressInputFragment injectAddressInputFragment2(AddressInputFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, addressInputPresenter());
      return instance;
    }

    private AddressListFragment injectAddressListFragment2(AddressListFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, addressListPresenter());
      return instance;
    }

    private AddressMapFragment injectAddressMapFragment2(AddressMapFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, addressMapPresenter());
      return instance;
    }

    private AddressMapVerificationFragment injectAddressMapVerificationFragment2(AddressMapVerificationFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, addressMapVerificationPresenter());
      return instance;
    }

    private AddressVerificationFragment injectAddressVerificationFragment2(AddressVerificationFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, addressVerificationPresenter());
      return instance;
    }

    private AuthFullFragment injectAuthFullFragment2(AuthFullFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, authFullPresenter());
      return instance;
    }

    private CancellationPolicyBottomSheet injectCancellationPolicyBottomSheet2(CancellationPolicyBottomSheet instance) {
      // No presenter is set; the sheet receives only the event bus.
      CancellationPolicyBottomSheetMembersInjector.injectEventBus(instance, EventBusFactory.provideEventBus());
      return instance;
    }

    private CartItemsBottomSheet injectCartItemsBottomSheet2(CartItemsBottomSheet instance) {
      // Bottom sheets use BottomSheetMembersInjector or BottomSheetFragmentMembersInjector instead
      // of the fragment MVP injector. This one takes the menuItem.bottomsheet MenuItemPresenter,
      // not the restaurant one imported at the top.
      BottomSheetMembersInjector.injectSetBasePresenter(instance, cartItemsBottomSheetPresenter());
      return instance;
    }

    private CatalogSearchFragment injectCatalogSearchFragment2(CatalogSearchFragment instance) {
      // The presenter is built through catalogSearchInteractor(), which creates a new address use
      // case and a new search use case.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, catalogSearchPresenter());
      CatalogSearchFragment_MembersInjector.injectComponentsDelegate(instance, fragmentBoundedComponentsDelegate());
      return instance;
    }

    private CategoryListFragment injectCategoryListFragment2(CategoryListFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, categoryListPresenter());
      CategoryListFragmentMembersInjector.injectComponentsDelegate(instance, fragmentBoundedComponentsDelegate());
      return instance;
    }

    private ComponentListDrawerBottomSheet injectComponentListDrawerBottomSheet2(ComponentListDrawerBottomSheet instance) {
      // ComponentListPresenter needs no dependencies and is constructed inline.
      BottomSheetMembersInjector.injectSetBasePresenter(instance, new ComponentListPresenter());
      ComponentListDrawerBottomSheetMembersInjector.injectComponentsDelegate(instance, fragmentBoundedComponentsDelegate());
      return instance;
    }

    private CookieConsentBottomSheet injectCookieConsentBottomSheet2(CookieConsentBottomSheet instance) {
      // The cookie consent presenter also gets the IO dispatcher alongside its interactor.
      BottomSheetMembersInjector.injectSetBasePresenter(instance, cookieConsentPresenter());
      return instance;
    }

    private CookieSettingsFragment injectCookieSettingsFragment2(CookieSettingsFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, cookieSettingPresenter());
      return instance;
    }

    private CountryCodesDrawerBottomSheet injectCountryCodesDrawerBottomSheet2(CountryCodesDrawerBottomSheet instance) {
      BottomSheetMembersInjector.injectSetBasePresenter(instance, countryCodesPresenter());
      return instance;
    }

    private CouponBottomSheet injectCouponBottomSheet2(CouponBottomSheet instance) {
      // Uses BottomSheetFragmentMembersInjector, as QuickAddMenuItemBottomSheet does, not
      // BottomSheetMembersInjector.
      BottomSheetFragmentMembersInjector.injectSetBasePresenter(instance, couponPresenter());
      return instance;
    }

    private CreditCardListFragment injectCreditCardListFragment2(CreditCardListFragment instance) {
      // Three members: the presenter, the components delegate and the event bus.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, creditCardListPresenter());
      CreditCardListMembersInjector.injectComponentsDelegate(instance, fragmentBoundedComponentsDelegate());
      CreditCardListMembersInjector.injectEventBus(instance, EventBusFactory.provideEventBus());
      return instance;
    }

    private DuplicateOrderBottomSheet injectDuplicateOrderBottomSheet2(DuplicateOrderBottomSheet instance) {
      BottomSheetMembersInjector.injectSetBasePresenter(instance, duplicateOrderBottomSheetPresenter());
      return instance;
    }

    private DynamicFragment injectDynamicFragment2(DynamicFragment instance) {
      // The components delegate and the filters delegate each call
      // fragmentBoundedInjectableContext(), so each gets its own context object derived from the
      // same fragment.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, dynamicPresenter());
      DynamicFragmentMembersInjector.injectComponentsDelegate(instance, fragmentBoundedComponentsDelegate());
      DynamicFragmentMembersInjector.injectFiltersDelegate(instance, filtersDelegate());
      return instance;
    }

    private ExploreCategoryFragmentNew injectExploreCategoryFragmentNew2(ExploreCategoryFragmentNew instance) {
      // Remote config is read from its static factory at injection time.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, exploreCategoryPresenterNew());
      ExploreCategoryMembersInjector.injectFiltersDelegate(instance, filtersDelegate());
      ExploreCategoryMembersInjector.injectRemoteConfigManager(instance, RemoteConfigManagerFactory.provideRemoteConfigManager());
      return instance;
    }

    private ExploreTimeSlotFragment injectExploreTimeSlotFragment2(ExploreTimeSlotFragment instance) {
      // TimeSlotPresenter needs no dependencies.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, new TimeSlotPresenter());
      return instance;
    }

    private FiltersBottomSheet injectFiltersBottomSheet2(FiltersBottomSheet instance) {
      // FilterBottomSheetPresenter needs no dependencies.
      BottomSheetMembersInjector.injectSetBasePresenter(instance, new FilterBottomSheetPresenter());
      return instance;
    }

    private HelpCenterFragment injectHelpCenterFragment2(HelpCenterFragment instance) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, helpCenterPresenter());
      return instance;
    }

    private HomeAddressBottomSheet injectHomeAddressBottomSheet2(HomeAddressBottomSheet instance) {
      BottomSheetMembersInjector.injectSetBasePresenter(instance, homeAddressBottomSheetPresenter());
      return instance;
    }

    private InfoDrawerWithOptions injectInfoDrawerWithOptions2(
        InfoDrawerWithOptions infoDrawerWithOptions) {
      // InfoDrawerPresenter is constructed inline with no arguments. Only the components delegate
      // comes from the graph.
      BottomSheetMembersInjector.injectSetBasePresenter(infoDrawerWithOptions,
          new InfoDrawerPresenter());
      InfoDrawerWithOptionsMembersInjector.injectComponentsDelegate(infoDrawerWithOptions,
          fragmentBoundedComponentsDelegate());
      return infoDrawerWithOptions;
    }

    private ItemReorderBottomSheet injectItemReorderBottomSheet2(
        ItemReorderBottomSheet itemReorderBottomSheet) {
      BottomSheetMembersInjector.injectSetBasePresenter(itemReorderBottomSheet,
          itemReorderBottomSheetPresenter());
      ItemReorderBottomSheetMembersInjector.injectComponentsDelegate(itemReorderBottomSheet,
          fragmentBoundedComponentsDelegate());
      return itemReorderBottomSheet;
    }

    private LauncherFragment injectLauncherFragment2(LauncherFragment launcherFragment) {
      // Five members: presenter, components delegate, remote config, notification delegate and
      // event bus. Both delegates build their own fragment contexts.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(launcherFragment, launcherPresenter());
      LauncherFragmentMembersInjector.injectComponentsDelegate(launcherFragment,
          fragmentBoundedComponentsDelegate());
      LauncherFragmentMembersInjector.injectRemoteConfigManager(launcherFragment,
          RemoteConfigManagerFactory.provideRemoteConfigManager());
      LauncherFragmentMembersInjector.injectNotificationDelegate(launcherFragment,
          fragmentBoundedNotificationDelegate());
      LauncherFragmentMembersInjector.injectEventBus(launcherFragment,
          EventBusFactory.provideEventBus());
      return launcherFragment;
    }

    private LoginFragment injectLoginFragment2(LoginFragment loginFragment) {
      // Presenter only. The interactor behind it uses cached authentication and user use cases.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(loginFragment, loginPresenter());
      return loginFragment;
    }

    private NotificationCenterFragment injectNotificationCenterFragment2(
        NotificationCenterFragment notificationCenterFragment) {
      // The presenter's interactor holds a freshly built notification action handler.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(notificationCenterFragment,
          notificationCenterPresenter());
      return notificationCenterFragment;
    }

    private NotificationDetailsFragment injectNotificationDetailsFragment2(
        NotificationDetailsFragment notificationDetailsFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(notificationDetailsFragment,
          notificationDetailsPresenter());
      return notificationDetailsFragment;
    }

    private OTPFragment injectOTPFragment2(OTPFragment oTPFragment) {
      // Presenter only, backed by cached authentication and user use cases and the event bus.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(oTPFragment, oTPPresenter());
      return oTPFragment;
    }

    private OfferFragment injectOfferFragment2(OfferFragment offerFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(offerFragment, offerPresenter());
      return offerFragment;
    }

    private PasswordChangeFragment injectPasswordChangeFragment2(
        PasswordChangeFragment passwordChangeFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(passwordChangeFragment,
          passwordChangePresenter());
      return passwordChangeFragment;
    }

    private PasswordReminderFragment injectPasswordReminderFragment2(
        PasswordReminderFragment passwordReminderFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(passwordReminderFragment,
          passwordReminderPresenter());
      return passwordReminderFragment;
    }

    private PasswordResetFragment injectPasswordResetFragment2(
        PasswordResetFragment passwordResetFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(passwordResetFragment,
          passwordResetPresenter());
      return passwordResetFragment;
    }

    private PayPalListFragment injectPayPalListFragment2(PayPalListFragment payPalListFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(payPalListFragment,
          payPalListPresenter());
      return payPalListFragment;
    }

    private JalnetecShopListBottomSheet injectJalnetecShopListBottomSheet2(
        JalnetecShopListBottomSheet jalnetecShopListBottomSheet) {
      // Built through jalnetecShopListPresenter().
      BottomSheetMembersInjector.injectSetBasePresenter(jalnetecShopListBottomSheet,
          jalnetecShopListPresenter());
      return jalnetecShopListBottomSheet;
    }

    private ProductDetailsFragment injectProductDetailsFragment2(
        ProductDetailsFragment productDetailsFragment) {
      // The components delegate is built separately from the presenter, with its own fragment
      // context.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(productDetailsFragment,
          productDetailsPresenter());
      ProductDetailsMembersInjector.injectComponentsDelegate(productDetailsFragment,
          fragmentBoundedComponentsDelegate());
      return productDetailsFragment;
    }

    private ProductListStoryFragment injectProductListStoryFragment2(
        ProductListStoryFragment productListStoryFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(productListStoryFragment,
          productListStoryPresenter());
      return productListStoryFragment;
    }

    private QuickAddMenuItemBottomSheet injectQuickAddMenuItemBottomSheet2(
        QuickAddMenuItemBottomSheet quickAddMenuItemBottomSheet) {
      // Uses BottomSheetFragmentMembersInjector, as CouponBottomSheet does.
      BottomSheetFragmentMembersInjector.injectSetBasePresenter(quickAddMenuItemBottomSheet,
          quickAddMenuItemBottomSheetPresenter());
      return quickAddMenuItemBottomSheet;
    }

    private RegionLandingFragment injectRegionLandingFragment2(
        RegionLandingFragment regionLandingFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(regionLandingFragment,
          regionLandingPresenter());
      return regionLandingFragment;
    }

    private RegionSelectFragment injectRegionSelectFragment2(
        RegionSelectFragment regionSelectFragment) {
      // RegionSelectPresenter needs no dependencies.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(regionSelectFragment,
          new RegionSelectPresenter());
      return regionSelectFragment;
    }

    private RegisterFragment injectRegisterFragment2(RegisterFragment registerFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(registerFragment,
          registerPresenter());
      return registerFragment;
    }

    private ReorderDrawerFragment injectReorderDrawerFragment2(
        ReorderDrawerFragment reorderDrawerFragment) {
      // The presenter's reorder use case reads the app.data.shop order repository (case 17).
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(reorderDrawerFragment,
          reorderPresenter());
      ReorderDrawerFragment_MembersInjector.injectComponentsDelegate(reorderDrawerFragment,
          fragmentBoundedComponentsDelegate());
      return reorderDrawerFragment;
    }

    private RestaurantFragment injectRestaurantFragment2(RestaurantFragment restaurantFragment) {
      // Five members: presenter, notification, language and components delegates, and the
      // singleton media player pool. The language delegate alone pulls the configuration use case,
      // the cart use case, the user manager repository and a new address use case.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(restaurantFragment,
          restaurantPresenter());
      RestaurantFragment_MembersInjector.injectNotificationDelegate(restaurantFragment,
          fragmentBoundedNotificationDelegate());
      RestaurantFragment_MembersInjector.injectLanguageDelegate(restaurantFragment,
          fragmentBoundedLanguageDelegate());
      RestaurantFragment_MembersInjector.injectComponentsDelegate(restaurantFragment,
          fragmentBoundedComponentsDelegate());
      RestaurantFragment_MembersInjector.injectMediaPlayerProvider(restaurantFragment,
          SingletonComponentImpl.getMediaPlayerProvider(singletonCImpl).get());
      return restaurantFragment;
    }

    private RubiesInfoFragment injectRubiesInfoFragment2(
        RubiesInfoFragment rubiesInfoFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(rubiesInfoFragment,
          rubiesInfoPresenter());
      return rubiesInfoFragment;
    }

    private SearchFragment injectSearchFragment2(SearchFragment searchFragment) {
      // Presenter only. Everything search-related behind it is built through searchPresenter().
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(searchFragment, searchPresenter());
      return searchFragment;
    }

    private ShopDetailsFragment injectShopDetailsFragment2(ShopDetailsFragment shopDetailsFragment) {
      // The presenter uses a new fragment-bound payments use case.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(shopDetailsFragment,
          shopDetailsPresenter());
      return shopDetailsFragment;
    }

    private ShopListFragment injectShopListFragment2(ShopListFragment shopListFragment) {
      // The presenter plus three other members. The two delegates are set through
      // DynamicFragmentMembersInjector, the same helper DynamicFragment uses. Only the image
      // preloader goes through ShopListFragmentMembersInjector.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(shopListFragment, shopListPresenter());
      DynamicFragmentMembersInjector.injectComponentsDelegate(shopListFragment,
          fragmentBoundedComponentsDelegate());
      DynamicFragmentMembersInjector.injectFiltersDelegate(shopListFragment, filtersDelegate());
      // imagePreloader() creates a new preloader around a new image factory on each injection.
      ShopListFragmentMembersInjector.injectImagePreloader(shopListFragment, imagePreloader());
      return shopListFragment;
    }

    private ShopRatingsFragment injectShopRatingsFragment2(ShopRatingsFragment shopRatingsFragment) {
      // Presenter only. Its interactor combines the cached shop profile use case with a new
      // ratings use case.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(shopRatingsFragment,
          shopRatingsPresenter());
      return shopRatingsFragment;
    }

    private StudentLandingFragment injectStudentLandingFragment2(
        StudentLandingFragment studentLandingFragment) {
      // The event bus is the only member injected.
      StudentLandingFragmentMembersInjector.injectEventBus(studentLandingFragment,
          EventBusFactory.provideEventBus());
      return studentLandingFragment;
    }

    private SubscriptionCancelConfirmationComposeFragment injectSubscriptionCancelConfirmationComposeFragment2(
        SubscriptionCancelConfirmationComposeFragment subscriptionCancelConfirmationComposeFragment) {
      // The event bus is the only member. The public inject method above forwards here.
      SubscriptionCancelConfirmationComposeFragmentMembersInjector.injectEventBus(subscriptionCancelConfirmationComposeFragment,
          EventBusFactory.provideEventBus());
      return subscriptionCancelConfirmationComposeFragment;
    }

    private SubscriptionStatusBottomSheet injectSubscriptionStatusBottomSheet2(
        SubscriptionStatusBottomSheet subscriptionStatusBottomSheet) {
      // The same presenter type as SubscriptionStatusFragment, but a new instance built from a new
      // interactor.
      BottomSheetMembersInjector.injectSetBasePresenter(subscriptionStatusBottomSheet,
          subscriptionStatusPresenter());
      SubscriptionStatusBottomSheetMembersInjector.injectComponentsDelegate(subscriptionStatusBottomSheet,
          fragmentBoundedComponentsDelegate());
      return subscriptionStatusBottomSheet;
    }

    private SubscriptionStatusFragment injectSubscriptionStatusFragment2(
        SubscriptionStatusFragment subscriptionStatusFragment) {
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(subscriptionStatusFragment,
          subscriptionStatusPresenter());
      SubscriptionStatusFragmentMembersInjector.injectComponentsDelegate(subscriptionStatusFragment,
          fragmentBoundedComponentsDelegate());
      return subscriptionStatusFragment;
    }

    private SubscriptionSuccessFragment injectSubscriptionSuccessFragment2(
        SubscriptionSuccessFragment subscriptionSuccessFragment) {
      // Three members: presenter, components delegate and event bus.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(subscriptionSuccessFragment,
          subscriptionSuccessPresenter());
      SubscriptionSuccessMembersInjectorFactory.injectComponentsDelegate(subscriptionSuccessFragment,
          fragmentBoundedComponentsDelegate());
      SubscriptionSuccessMembersInjectorFactory.injectEventBus(subscriptionSuccessFragment,
          EventBusFactory.provideEventBus());
      return subscriptionSuccessFragment;
    }

    private TabFragment injectTabFragment2(TabFragment tabFragment) {
      // Five members: presenter, image preloader, components delegate, filters delegate and remote
      // config. The preloader and both delegates are new per injection.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(tabFragment, tabPresenter());
      TabFragmentMembersInjectorFactory.injectImagePreloader(tabFragment, imagePreloader());
      TabFragmentMembersInjectorFactory.injectComponentsDelegate(tabFragment,
          fragmentBoundedComponentsDelegate());
      TabFragmentMembersInjectorFactory.injectFiltersDelegate(tabFragment, filtersDelegate());
      TabFragmentMembersInjectorFactory.injectRemoteConfigManager(tabFragment,
          RemoteConfigManagerFactory.provideRemoteConfigManager());
      return tabFragment;
    }

    private TabsNavigationFragment injectTabsNavigationFragment2(
        TabsNavigationFragment tabsNavigationFragment) {
      // The presenter's interactor uses only the cached storage repository and the memory cache.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(tabsNavigationFragment,
          tabsNavigationPresenter());
      return tabsNavigationFragment;
    }

    private TakeAwayFragment injectTakeAwayFragment2(TakeAwayFragment takeAwayFragment) {
      // Like AddressDetailsFragment, it receives a new GoogleMapController on each injection.
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(takeAwayFragment, takeAwayPresenter());
      TakeAwayFragmentMembersInjector.injectCheckoutMapPreviewHelper(takeAwayFragment, new GoogleMapController());
      return takeAwayFragment;
    }

    private UnavailableItemsBottomSheet injectUnavailableItemsBottomSheet2(
        UnavailableItemsBottomSheet unavailableItemsBottomSheet) {
      // No presenter is set. Only the components delegate is injected.
      UnavailableItemsBottomSheetMembersInjector.injectComponentsDelegate(unavailableItemsBottomSheet,
          fragmentBoundedComponentsDelegate());
      return unavailableItemsBottomSheet;
    }

    private UpsellReminderBottomSheet injectUpsellReminderBottomSheet2(
        UpsellReminderBottomSheet upsellReminderBottomSheet) {
      // The presenter is ReminderPresenter, built straight from the memory cache and the cart use
      // case.
      BottomSheetMembersInjector.injectSetBasePresenter(upsellReminderBottomSheet,
          upsellReminderBottomSheetPresenter());
      UpsellReminderBottomSheetMembersInjector.injectComponentsDelegate(upsellReminderBottomSheet,
          fragmentBoundedComponentsDelegate());
      return upsellReminderBottomSheet;
    }

    private UserAccountFragment injectUserAccountFragment2(UserAccountFragment userAccountFragment) {
      // The presenter's interactor takes a rewards repository from the activity component through
      // loyaltyUseCase().
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(userAccountFragment,
          userAccountPresenter());
      UserAccountFragment_MembersInjector.injectComponentsDelegate(userAccountFragment,
          fragmentBoundedComponentsDelegate());
      return userAccountFragment;
    }

    private UserOrderFragment injectUserOrderFragment2(UserOrderFragment userOrderFragment) {
      // Presenter only. It is built from five inputs by userOrderPresenter().
      BaseMvpFragmentPresenterInjector.injectSetBasePresenter(userOrderFragment,
          userOrderPresenter());
      return userOrderFragment;
    }

    private AuthFlowListener fragmentBoundedInjectableContext() {
      // Not cached. Every delegate builder calls FragmentLifeCycleOwnerFactory again with the same
      // stored fragment and gets what it returns.
      return FragmentLifeCycleOwnerFactory.provideLifeCycleOwner(fragment);
    }

    private ComponentsDelegate fragmentBoundedComponentsDelegate() {
      // Five inputs in fixed order: memory cache, the singleton media player pool, this fragment's
      // context, the IO dispatcher and the cached cart use case. The activity side uses
      // ComponentsDelegateFactory with the same order.
      return FragmentComponentsDelegateFactory.provideComponentsDelegate(MemoryCacheFactory.provideMemoryCache(), SingletonComponentImpl.getMediaPlayerProvider(singletonCImpl).get(), fragmentBoundedInjectableContext(), IoDispatcherFactory.provideIoDispatcher(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private NotificationDelegate fragmentBoundedNotificationDelegate() {
      // The context, the user manager and a new notification action handler are combined by
      // FragmentNotificationDelegateFactory.
      return FragmentNotificationDelegateFactory.provideNotificationDelegate(fragmentBoundedInjectableContext(), UserManagerProvider.provideUserManager(), singletonCImpl.notificationActionHandler());
    }

    private LanguageChangePresenter fragmentBoundedLanguageDelegate() {
      // Eight inputs, the last being the fragment context. It differs from
      // activityBoundedLanguageDelegate only in the factory class and in taking a new
      // fragment-bound address use case instead of the singleton one.
      return FragmentLanguageDelegateFactory.provideLanguageDelegate(AppStateFactory.provideAppState(), MemoryCacheFactory.provideMemoryCache(), SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get(), fragmentBoundedAddressUseCase(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserManagerRepositoryProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), fragmentBoundedInjectableContext());
    }

    private FiltersDelegate filtersDelegate() {
      // Takes just the event bus and the fragment context.
      return FiltersDelegateFactory.provideFiltersDelegate(EventBusFactory.provideEventBus(), fragmentBoundedInjectableContext());
    }

    private AddressRepository fragmentBoundedAddressRepository() {
      // Built by AddressRepositoryAltFactory over the cached address service, the IO dispatcher
      // and a DAO taken from the cached database. The singleton's addressRepository() uses
      // AppAddressRepositoryFactory and the view model component uses AddressRepositoryFactory;
      // all three share the same database.
      return AddressRepositoryAltFactory.provideAddressRepository(SingletonComponentImpl.getNetworkAddressServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher(), SingletonComponentImpl.getAddressDao(singletonCImpl));
    }

    private AddressUseCase fragmentBoundedAddressUseCase() {
      // Each call wraps a new repository from fragmentBoundedAddressRepository(), so two callers
      // never share the repository inside.
      return AddressUseCaseFactory.provideAddressUseCase(fragmentBoundedAddressRepository(), MemoryCacheFactory.provideMemoryCache());
    }

    private LauncherRepository fragmentBoundedLauncherRepository() {
      // The fragment side uses LauncherRepositoryAlt2Factory. The activity uses
      // LauncherRepositoryAltFactory and the view model component uses LauncherRepositoryFactory,
      // all over the same cached launcher service (case 51).
      return LauncherRepositoryAlt2Factory.provideLauncherRepository(SingletonComponentImpl.getLauncherServiceProvider(singletonCImpl).get(), CustomTraceInterfaceFactory.provideCustomTraceInterface(), IoDispatcherFactory.provideIoDispatcher());
    }

    private LauncherUseCase fragmentBoundedLauncherUseCase() {
      // Seven inputs in this fixed order: repository, address use case, memory cache, cart,
      // jalnetec manager repository (case 15), storage repository (case 3) and IO dispatcher. The
      // activity and view model versions keep the order but change the repository and address
      // sources.
      return LauncherUseCaseFactory.provideLauncherUseCase(fragmentBoundedLauncherRepository(), fragmentBoundedAddressUseCase(), MemoryCacheFactory.provideMemoryCache(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getJalnetecManagerRepositoryProvider(singletonCImpl).get(), SingletonComponentImpl.getStorageRepositoryProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());
    }

    private NotificationUseCase fragmentBoundedNotificationUseCase() {
      // Wraps the cached notification repository (case 52) in a new use case on every call.
      return ExtendedUseCaseModule.INSTANCE.provideNotificationUseCase(SingletonComponentImpl.getNotificationRepositoryProvider(singletonCImpl).get());
    }

    private PaymentRepository fragmentBoundedPaymentRepository() {
      // Uses PaymentRepositoryFactory over the cached payment service (case 54). The activity
      // component's paymentRepository() uses PaymentRepositoryAltFactory instead.
      return PaymentRepositoryFactory.providePaymentRepository(SingletonComponentImpl.getNetworkPaymentServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());
    }

    private PaymentsApi fragmentBoundedPaymentsUseCase() {
      // Returns the PaymentsApi type, built from the cached user use case and a new payment
      // repository.
      return PaymentsUseCaseFactory.providePaymentsUseCase(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), fragmentBoundedPaymentRepository());
    }

    private PrivacyDataSource fragmentBoundedPrivacyRepository() {
      // Pairs the cached privacy service with the shared scheduler (case 19), and is rebuilt on
      // each call.
      return PrivacyRepositoryFactory.providePrivacyRepository(SingletonComponentImpl.getNetworkPrivacyServiceProvider(singletonCImpl).get(), SingletonComponentImpl.getBaseSchedulerProvider(singletonCImpl).get());
    }

    private RatingRepository fragmentBoundedRatingsRepository() {
      // Built with RatingsRepositoryFactory over the cached ratings service (case 50) and the IO
      // dispatcher.
      return RatingsRepositoryFactory.provideRatingsRepository(SingletonComponentImpl.getRatingsServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());
    }

    private AddressAddPresenter addressInputPresenter() {
      // The presenter gets the event bus directly as well as through nothing else. Its interactor
      // wraps a new address use case.
      return new AddressAddPresenter(addressInputInteractor(), EventBusFactory.provideEventBus());
    }

    private AddressListInteractorImpl addressListInteractor() {
      // Six inputs. searchUseCase() builds a fragment-bound search repository, so one call creates
      // new address, launcher and search use cases. The launcher use case also creates an address
      // use case of its own.
      return new AddressListInteractorImpl(fragmentBoundedAddressUseCase(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), fragmentBoundedLauncherUseCase(), searchUseCase(), MemoryCacheFactory.provideMemoryCache(), EventBusFactory.provideEventBus());
    }

    private AddressListPresenterImpl addressListPresenter() {
      return new AddressListPresenterImpl(addressListInteractor());
    }

    private AddressMapInteractorImpl addressMapInteractor() {
      // Combines the cached user use case with a new address use case.
      return new AddressMapInteractorImpl(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), fragmentBoundedAddressUseCase());
    }

    private AddressMapPresenterImpl addressMapPresenter() {
      return new AddressMapPresenterImpl(addressMapInteractor());
    }

    private gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressVerificationInteractor addressMapVerificationInteractor() {
      // This AddressVerificationInteractor comes from the mapVerification package and is distinct
      // from AddressVerificationInteractorImpl below. It takes a new address use case plus the
      // cached user and cart use cases.
      return new gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressVerificationInteractor(fragmentBoundedAddressUseCase(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private MapVerificationPresenter addressMapVerificationPresenter() {
      return new MapVerificationPresenter(addressMapVerificationInteractor());
    }

    private AddressVerificationInteractorImpl addressVerificationInteractor() {
      // Wraps only a new address use case.
      return new AddressVerificationInteractorImpl(fragmentBoundedAddressUseCase());
    }

    private AddressVerificationPresenterImpl addressVerificationPresenter() {
      return new AddressVerificationPresenterImpl(addressVerificationInteractor());
    }

    private AuthFullInteractorImpl authFullInteractor() {
      // Only the cached configuration use case is needed.
      return new AuthFullInteractorImpl(SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get());
    }

    private AuthFullPresenterImpl authFullPresenter() {
      return new AuthFullPresenterImpl(authFullInteractor());
    }

    private CatalogSearchInteractor catalogSearchInteractor() {
      // Four inputs. The address and search use cases are rebuilt on each call, while cart and
      // shop profile are cached.
      return new CatalogSearchInteractor(SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getShopProfileUseCaseProvider(singletonCImpl).get(), fragmentBoundedAddressUseCase(), searchUseCase());
    }

    private RestaurantMenuSearchPresenter catalogSearchPresenter() {
      return new RestaurantMenuSearchPresenter(catalogSearchInteractor());
    }

    private CategoryPresenter categoryListPresenter() {
      // There is no interactor. The presenter takes a new address use case and the cached shop
      // profile and cart use cases directly.
      return new CategoryPresenter(fragmentBoundedAddressUseCase(), SingletonComponentImpl.getShopProfileUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private CookieConsentManager cookieConsentInteractor() {
      // Despite the method name, this returns a CookieConsentManager built from the cached user
      // use case and the event bus.
      return new CookieConsentManager(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());
    }

    private CookieConsentPresenterImpl cookieConsentPresenter() {
      return new CookieConsentPresenterImpl(cookieConsentInteractor(), IoDispatcherFactory.provideIoDispatcher());
    }

    private CookieSettingsInteractorImpl cookieSettingInteractor() {
      // The settings interactor takes the same two inputs as the consent manager above.
      return new CookieSettingsInteractorImpl(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());
    }

    private CookieSettingsPresenterImpl cookieSettingPresenter() {
      return new CookieSettingsPresenterImpl(cookieSettingInteractor(), IoDispatcherFactory.provideIoDispatcher());
    }

    private CountryCodesInteractorImpl countryCodesInteractor() {
      // Only the cached configuration use case is needed.
      return new CountryCodesInteractorImpl(SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get());
    }

    private CountryCodesPresenter countryCodesPresenter() {
      return new CountryCodesPresenter(countryCodesInteractor());
    }

    private CouponPresenterImpl couponPresenter() {
      // There is no interactor. The presenter reads the app.data.shop order repository (case 17)
      // and the cached cart and user use cases directly.
      return new CouponPresenterImpl(SingletonComponentImpl.getOrderRepositoryProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get());
    }

    private CreditCardListInteractorImpl creditCardListInteractor() {
      return new CreditCardListInteractorImpl(fragmentBoundedPaymentsUseCase(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private CreditCardListPresenterImpl creditCardListPresenter() {
      return new CreditCardListPresenterImpl(creditCardListInteractor());
    }

    private DuplicateOrderEventSender duplicateOrderBottomSheetInteractor() {
      // DuplicateOrderEventSender needs only the event bus.
      return new DuplicateOrderEventSender(EventBusFactory.provideEventBus());
    }

    private DuplicateOrderPresenterImpl duplicateOrderBottomSheetPresenter() {
      return new DuplicateOrderPresenterImpl(duplicateOrderBottomSheetInteractor());
    }

    private DynamicListPresenter dynamicPresenter() {
      // Uses DynamicListInteractor from shopListInteractor(), not ShopListInteractor.
      return new DynamicListPresenter(shopListInteractor());
    }

    private MenuItemCartInteractor cartItemsBottomSheetInteractor() {
      // Only the cached cart use case is needed.
      return new MenuItemCartInteractor(SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.MenuItemPresenter cartItemsBottomSheetPresenter() {
      // This MenuItemPresenter is the one in the menuItem.bottomsheet package, not the restaurant
      // MenuItemPresenter used by productDetailsPresenter().
      return new gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.MenuItemPresenter(cartItemsBottomSheetInteractor());
    }

    private GroceriesExplorePresenter exploreCategoryPresenterNew() {
      // There is no interactor. The notification and address use cases are rebuilt per call, while
      // shop profile and cart are cached.
      return new GroceriesExplorePresenter(SingletonComponentImpl.getShopProfileUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), fragmentBoundedNotificationUseCase(), fragmentBoundedAddressUseCase());
    }
  }

  // Serves views placed directly in an activity. Its one injection target is OrderTrackingMapView,
  // which receives a route calculator built from the cached route service and a new thank-you use
  // case.
  private static final class ViewComponentImpl extends ViewComponent {
    private final ViewComponentImpl viewCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private OrderTrackingMapView injectOrderTrackingMapView2(OrderTrackingMapView view) {
      // The route calculator is built anew on each injection through mapRouteCalculator().
      OrderTrackingMapViewMembersInjector.injectRouteCalculator(view, mapRouteCalculator());
      return view;
    }

    private RiderLocationSnapper mapRouteCalculator() {
      // Combines the cached route service (case 58) with a new thank-you use case. Nothing in this
      // method caches the calculator RoutingModule returns.
      return RoutingModule.INSTANCE.provideRouteCalculator(SingletonComponentImpl.getRouteServiceProvider(singletonCImpl).get(), viewBoundedThankYouUseCase());
    }

    private OrderUseCase viewBoundedThankYouUseCase() {
      // The argument order must match provideThankYouUseCase(user, order, appState, cart).
      return ThankYouUseCaseFactory.provideThankYouUseCase(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getOrderRepositoryNewProvider(singletonCImpl).get(), SingletonComponentImpl.getAppStateRepositoryProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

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

  // Injects activities. As in the fragment component, every presenter and delegate is rebuilt per
  // injection. It also gives fragments a FragmentComponentBuilder, gives Hilt a view model
  // factory, and exposes a rewards repository through loyaltyRepositoryOf. Most MVP activities
  // first receive the singleton command invoker (case 38), then their presenter, then their own
  // delegates.
  private static final class ActivityComponentImpl extends ApplicationComponent {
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

    private UserAccountActivity injectUserAccountActivity2(UserAccountActivity activity) {
      // The presenter is PendingReviewPresenterImpl over an interactor that reads only the memory
      // cache. The language delegate uses the singleton address use case.
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity,
          SingletonComponentImpl.getCommandInvokerProvider(singletonCImpl).get());
      BaseMvpActivityMembersInjector.injectSetBasePresenter(activity,
          userAccountActivityPresenter());
      UserAccountActivity_MembersInjector.injectLanguageDelegate(activity,
          activityBoundedLanguageDelegate());
      return activity;
    }

    private VideoPlaybackActivity injectVideoPlaybackActivity2(VideoPlaybackActivity activity) {
      // Gets the same cached media player pool as App and the fragments that take one.
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity,
          SingletonComponentImpl.getCommandInvokerProvider(singletonCImpl).get());
      BaseMvpActivityMembersInjector.injectSetBasePresenter(activity,
          videoPlaybackPresenter());
      VideoPlaybackActivity_MembersInjector.injectMediaPlayerProvider(activity,
          SingletonComponentImpl.getMediaPlayerProvider(singletonCImpl).get());
      VideoPlaybackActivity_MembersInjector.injectEventBus(activity,
          EventBusFactory.provideEventBus());
      return activity;
    }

    private RewardsRepository loyaltyRepository() {
      // Not cached. checkoutPresenter() and each call through loyaltyRepositoryOf receive separate
      // repositories over the cached loyalty service.
      return LoyaltyRepositoryFactory.provideLoyaltyRepository(
          SingletonComponentImpl.getLoyaltyServiceProvider(singletonCImpl).get());
    }

    private PaymentRepository paymentRepository() {
      // Uses PaymentRepositoryAltFactory. checkoutPresenter() reaches this method twice, once
      // directly and once through activityBoundedPaymentsUseCase(), and gets two separate
      // repository objects.
      return PaymentRepositoryAltFactory.providePaymentRepository(
          SingletonComponentImpl.getNetworkPaymentServiceProvider(singletonCImpl).get(),
          IoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Nothing here caches the result. Each call builds a new ShopInteractorImpl around whatever the
     * singleton providers return at that moment.
     */
    private ShopInteractorImpl shopInteractor() {
      return new ShopInteractorImpl(SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(),
          SingletonComponentImpl.getStorageRepositoryProvider(singletonCImpl).get());
    }

    /**
     * Each call also produces a new ShopInteractorImpl through shopInteractor(), so two presenters
     * never share an interactor.
     */
    private ShopPresenterImpl shopPresenter() {
      return new ShopPresenterImpl(shopInteractor());
    }

    private ThankYouInteractorImpl thankYouInteractor() {
      // Wraps a new thank-you use case built from four cached singletons.
      return new ThankYouInteractorImpl(activityBoundedThankYouUseCase());
    }

    private ThankYouPresenterImpl thankYouPresenter() {
      return new ThankYouPresenterImpl(thankYouInteractor());
    }

    private CachedPendingReviewInteractor userAccountActivityInteractor() {
      // Only the memory cache is read, so this interactor needs no network service.
      return new CachedPendingReviewInteractor(MemoryCacheFactory.provideMemoryCache());
    }

    private PendingReviewPresenterImpl userAccountActivityPresenter() {
      return new PendingReviewPresenterImpl(userAccountActivityInteractor());
    }

    private VideoPlaybackInteractorImpl videoPlaybackInteractor() {
      // Needs only the event bus.
      return new VideoPlaybackInteractorImpl(EventBusFactory.provideEventBus());
    }

    private VideoPlaybackPresenterImpl videoPlaybackPresenter() {
      return new VideoPlaybackPresenterImpl(videoPlaybackInteractor());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists the same 23 class-name keys as ViewModelComponentImpl.getHiltViewModelMap(), since
      // Hilt looks up a class found here by the same name in that map. Each Boolean comes from its
      // own SplashFlags.provide() call. The two StudentPassViewModel keys stay distinct because
      // their package paths differ, landing versus input. The 23 passed to builderWithExpectedSize
      // is only a sizing hint.
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(23)
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_about_AboutViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_add_AddReviewViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_add_AddressAddViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_AddressViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_details_AddressDetailsViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_list_AddressListViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_AddressMapViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_AddressVerificationViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_countrycodes_CountryCodesViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_devtools_DevToolsViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_pin_EditPinViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_user_favourite_FavoriteShopsViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_initial_InitialReviewViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_optional_OptionalReviewViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_region_RegionSelectViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_RatingReviewViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_settings_SettingsViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_splash_SplashViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_student_landing_StudentPassViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_student_input_StudentPassViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_cancel_submit_CancelSubmitViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_plan_SubscriptionPlanViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_thankyou_ThankYouReviewViewModel,
              Boolean.valueOf(SplashFlags.provide()))
          .build());
    }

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

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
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

    static RewardsRepository loyaltyRepositoryOf(ActivityComponentImpl component) {
      // Static bridge used by FragmentComponentImpl.loyaltyUseCase(). It builds a new repository
      // on each call.
      return component.loyaltyRepository();
    }

    private ComponentsDelegate activityBoundedComponentsDelegate() {
      // Same five inputs, in the same order, as the fragment version. Only the factory class and
      // the context source, this activity, differ.
      return ComponentsDelegateFactory.provideComponentsDelegate(MemoryCacheFactory.provideMemoryCache(), SingletonComponentImpl.getMediaPlayerProvider(singletonCImpl).get(), activityBoundedInjectableContext(), IoDispatcherFactory.provideIoDispatcher(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private DeliveryMethodPresenter activityBoundedDeliveryMethodsDelegate() {
      // Used by CheckoutActivity and ShopActivity. It combines the cached cart use case with this
      // activity's context.
      return DeliveryMethodsDelegateFactory.provideDeliveryMethodsDelegate(SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), activityBoundedInjectableContext());
    }

    private LanguageChangePresenter activityBoundedLanguageDelegate() {
      // Eight inputs. Unlike the fragment version, the address use case here is the singleton's
      // cached one (case 37).
      return LanguageDelegateFactory.provideLanguageDelegate(AppStateFactory.provideAppState(), MemoryCacheFactory.provideMemoryCache(), SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserManagerRepositoryProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), activityBoundedInjectableContext());
    }

    private LauncherUseCase activityBoundedLauncherUseCase() {
      // Uses the singleton's address use case and the Alt launcher repository. The view model
      // version instead builds its own address use case.
      return LauncherUseCaseFactory.provideLauncherUseCase(activityBoundedLauncherRepository(), SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), MemoryCacheFactory.provideMemoryCache(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getJalnetecManagerRepositoryProvider(singletonCImpl).get(), SingletonComponentImpl.getStorageRepositoryProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());
    }

    private LauncherRepository activityBoundedLauncherRepository() {
      // Built with LauncherRepositoryAltFactory on each call, over the cached launcher service.
      return LauncherRepositoryAltFactory.provideLauncherRepository(SingletonComponentImpl.getLauncherServiceProvider(singletonCImpl).get(), CustomTraceInterfaceFactory.provideCustomTraceInterface(), IoDispatcherFactory.provideIoDispatcher());
    }

    private NotificationDelegate activityBoundedNotificationDelegate() {
      // Used by CheckoutActivity. Each call gets a new notification action handler.
      return NotificationDelegateFactory.provideNotificationDelegate(activityBoundedInjectableContext(), UserManagerProvider.provideUserManager(), singletonCImpl.notificationActionHandler());
    }

    private NotificationUseCase activityBoundedNotificationUseCase() {
      // Wraps the cached notification repository (case 52) in a new use case.
      return ExtendedUseCaseModule.INSTANCE.provideNotificationUseCase(SingletonComponentImpl.getNotificationRepositoryProvider(singletonCImpl).get());
    }

    private OrderRepository activityBoundedOrderRepository() {
      // Built with OrderRepositoryFactory on each call, not the cached AppOrderRepositoryFactory
      // result from case 17. It still shares the scheduler from case 19.
      return OrderRepositoryFactory.provideOrderRepository(SingletonComponentImpl.getNetworkOrderServiceProvider(singletonCImpl).get(), SingletonComponentImpl.getBaseSchedulerProvider(singletonCImpl).get());
    }

    private PaymentsApi activityBoundedPaymentsUseCase() {
      // The payment repository inside comes from paymentRepository(), which uses
      // PaymentRepositoryAltFactory.
      return PaymentsUseCaseFactory.providePaymentsUseCase(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), paymentRepository());
    }

    private OrderUseCase activityBoundedThankYouUseCase() {
      // Takes the same four singleton inputs as every other thank-you use case builder in this
      // code. Only the instance is new.
      return ThankYouUseCaseFactory.provideThankYouUseCase(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getOrderRepositoryNewProvider(singletonCImpl).get(), SingletonComponentImpl.getAppStateRepositoryProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    private AuthFlowListener activityBoundedInjectableContext() {
      // Not cached. Every activity-bound delegate builder calls the factory again with the stored
      // activity.
      return ActivityLifeCycleOwnerFactory.provideLifeCycleOwner(activity);
    }

    private AddressActionPresenter addressPresenter() {
      return new AddressActionPresenter(addressInteractor());
    }

    private AddressActivityInteractorImpl addressInteractor() {
      // Combines the cached user and cart use cases, with no address use case here.
      return new AddressActivityInteractorImpl(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
    }

    // View model class names, kept as lookup keys for the view model map.
    private static final class LazyClassKeyProvider {
      /**
       * Each string must equal the view model's fully qualified class name exactly.
       * LazyClassKeyMap matches lookups by class name, so a mismatch leaves that view model
       * without a key.
       */
      static String gr_bribenor_com_clickdelivery_presentation_ui_about_AboutViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.about.AboutViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_account_devtools_DevToolsViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DevToolsViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_account_settings_SettingsViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_account_student_input_StudentPassViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_account_student_landing_StudentPassViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentPassViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_account_user_favourite_FavoriteShopsViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_AddressViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_add_AddressAddViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_countrycodes_CountryCodesViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.CountryCodesViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_details_AddressDetailsViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_list_AddressListViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_AddressMapViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_pin_EditPinViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_AddressVerificationViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_region_RegionSelectViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_review_RatingReviewViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.review.RatingReviewViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_review_add_AddReviewViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_review_initial_InitialReviewViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_review_optional_OptionalReviewViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_review_thankyou_ThankYouReviewViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_splash_SplashViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_cancel_submit_CancelSubmitViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel";

      static String gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_plan_SubscriptionPlanViewModel = "gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanViewModel";

      gr.bribenor.com.clickdelivery.presentation.ui.about.AboutViewModel gr_bribenor_com_clickdelivery_presentation_ui_about_AboutViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DevToolsViewModel gr_bribenor_com_clickdelivery_presentation_ui_account_devtools_DevToolsViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsViewModel gr_bribenor_com_clickdelivery_presentation_ui_account_settings_SettingsViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassViewModel gr_bribenor_com_clickdelivery_presentation_ui_account_student_input_StudentPassViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentPassViewModel gr_bribenor_com_clickdelivery_presentation_ui_account_student_landing_StudentPassViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsViewModel gr_bribenor_com_clickdelivery_presentation_ui_account_user_favourite_FavoriteShopsViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_AddressViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_add_AddressAddViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.CountryCodesViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_countrycodes_CountryCodesViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_details_AddressDetailsViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_list_AddressListViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_AddressMapViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_pin_EditPinViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_AddressVerificationViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region.RegionSelectViewModel gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_region_RegionSelectViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.review.RatingReviewViewModel gr_bribenor_com_clickdelivery_presentation_ui_review_RatingReviewViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel gr_bribenor_com_clickdelivery_presentation_ui_review_add_AddReviewViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.review.initial.InitialReviewViewModel gr_bribenor_com_clickdelivery_presentation_ui_review_initial_InitialReviewViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel gr_bribenor_com_clickdelivery_presentation_ui_review_optional_OptionalReviewViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel gr_bribenor_com_clickdelivery_presentation_ui_review_thankyou_ThankYouReviewViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashViewModel gr_bribenor_com_clickdelivery_presentation_ui_splash_SplashViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_cancel_submit_CancelSubmitViewModel2;

      gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanViewModel gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_plan_SubscriptionPlanViewModel2;
    }

    /**
     * No members are injected, so the call does nothing.
     */
    @Override
    public void injectStudentActivity(StudentActivity activity) {}

    private CartBottomSheetDelegate activityBoundedCartItemsDelegate() {
      // Shared by CheckoutActivity, ShopActivity and UpsellReminderActivity, each injection
      // getting its own delegate over the same cached cart use case.
      return CartItemsDelegateFactory.provideCartItemsDelegate(SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), activityBoundedInjectableContext());
    }

    private CookieConsentPrompter activityBoundedCookiesConsentDelegate() {
      // Used by AuthActivity and ExploreShopsActivity. It combines the cached user use case, the
      // event bus and this activity's context.
      return CookieConsentDelegateFactory.provideCookieConsentDelegate(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), activityBoundedInjectableContext());
    }

    private AuthInteractorImpl authInteractor() {
      // Seven inputs. The launcher use case is rebuilt per call, the next four are cached
      // singletons, and the default language and locale helper come from static factories.
      return new AuthInteractorImpl(SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), activityBoundedLauncherUseCase(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getStorageRepositoryProvider(singletonCImpl).get(), DefaultLanguageFactory.provideDefaultLanguage(), LocaleHelperFactory.provideLocaleHelper());
    }

    private AuthFlowPresenterImpl authPresenter() {
      return new AuthFlowPresenterImpl(authInteractor());
    }

    private CheckoutPresenter checkoutPresenter() {
      // Twelve inputs. It builds a new address repository through the singleton's uncached
      // addressRepository(), a notification use case, an order repository on the shared scheduler,
      // a payments use case, a second payment repository and a rewards repository. The rest are
      // cached singletons or static factory results.
      return new CheckoutPresenter(SingletonComponentImpl.getAddressRepository(singletonCImpl), activityBoundedNotificationUseCase(), activityBoundedOrderRepository(), activityBoundedPaymentsUseCase(), loyaltyRepository(), SingletonComponentImpl.getOrderRepositoryNewProvider(singletonCImpl).get(), paymentRepository(), SingletonComponentImpl.getJalnetecRepositoryProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), MemoryCacheFactory.provideMemoryCache(), SingletonComponentImpl.getStorageRepositoryProvider(singletonCImpl).get(), SingletonComponentImpl.getShopProfileUseCaseProvider(singletonCImpl).get());
    }

    private ExploreShopsInteractorImpl exploreShopsInteractor() {
      // Nine inputs. The launcher and thank-you use cases are rebuilt, while authentication, user,
      // address and cart come cached from the singleton.
      return new ExploreShopsInteractorImpl(SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), activityBoundedLauncherUseCase(), activityBoundedThankYouUseCase(), SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), MemoryCacheFactory.provideMemoryCache(), RemoteConfigManagerFactory.provideRemoteConfigManager(), EventBusFactory.provideEventBus());
    }

    private ExploreShopsPresenterImpl exploreShopsPresenter() {
      return new ExploreShopsPresenterImpl(exploreShopsInteractor(), MemoryCacheFactory.provideMemoryCache());
    }

    private AddressActivity injectAddressActivity2(AddressActivity activity) {
      // Order of injection: command invoker, then presenter, then a new LocationHelper.
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity, SingletonComponentImpl.getCommandInvokerProvider(singletonCImpl).get());
      BaseMvpActivityMembersInjector.injectSetBasePresenter(activity, addressPresenter());
      AddressActivity_MembersInjector.injectLocationHelper(activity, new LocationHelper());
      return activity;
    }

    private AddressComposeActivity injectAddressComposeActivity2(AddressComposeActivity activity) {
      // Not an MVP activity here. It receives neither the command invoker nor a presenter, only a
      // new LocationHelper.
      AddressComposeActivityMembersInjector.injectLocationHelper(activity, new LocationHelper());
      return activity;
    }

    private AuthActivity injectAuthActivity2(AuthActivity activity) {
      // Besides the invoker and presenter, it gets language and cookie consent delegates. Each
      // builds its own context from this activity.
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity, SingletonComponentImpl.getCommandInvokerProvider(singletonCImpl).get());
      BaseMvpActivityMembersInjector.injectSetBasePresenter(activity, authPresenter());
      AuthActivityMembersInjector.injectLanguageDelegate(activity, activityBoundedLanguageDelegate());
      AuthActivityMembersInjector.injectCookiesConsentDelegate(activity, activityBoundedCookiesConsentDelegate());
      return activity;
    }

    private CheckoutActivity injectCheckoutActivity2(CheckoutActivity activity) {
      // Seven members. The cart use case injected last is the same cached instance that the
      // presenter and the cart, components and delivery method delegates hold, because every one
      // reads the double-checked cart provider.
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity, SingletonComponentImpl.getCommandInvokerProvider(singletonCImpl).get());
      BaseMvpActivityMembersInjector.injectSetBasePresenter(activity, checkoutPresenter());
      CheckoutActivityMembersInjector.injectNotificationDelegate(activity, activityBoundedNotificationDelegate());
      CheckoutActivityMembersInjector.injectCartItemsBottomSheetDelegate(activity, activityBoundedCartItemsDelegate());
      CheckoutActivityMembersInjector.injectComponentsDelegate(activity, activityBoundedComponentsDelegate());
      CheckoutActivityMembersInjector.injectDeliveryMethodsDelegate(activity, activityBoundedDeliveryMethodsDelegate());
      CheckoutActivityMembersInjector.injectCartUseCase(activity, SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
      return activity;
    }

    private ComponentWebViewActivity injectComponentWebViewActivity2(
        ComponentWebViewActivity activity) {
      // Only the command invoker is injected. No presenter is set.
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity, SingletonComponentImpl.getCommandInvokerProvider(singletonCImpl).get());
      return activity;
    }

    private ExploreShopsActivity injectExploreShopsActivity2(ExploreShopsActivity activity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity, SingletonComponentImpl.getCommandInvokerProvider(singletonCImpl).get());
      // The cookie consent delegate is the only member besides the invoker and presenter.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(activity, exploreShopsPresenter());
      ExploreShopsMembersInjector.injectCookiesConsentDelegate(activity, activityBoundedCookiesConsentDelegate());
      return activity;
    }

    private FilterSearchActivity injectFilterSearchActivity2(FilterSearchActivity activity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity, SingletonComponentImpl.getCommandInvokerProvider(singletonCImpl).get());
      // SearchFilterPresenter is built inline with remote config as its only argument.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(activity, new SearchFilterPresenter(RemoteConfigManagerFactory.provideRemoteConfigManager()));
      return activity;
    }

    private NotificationHandlingActivity injectNotificationHandlingActivity2(
        NotificationHandlingActivity activity) {
      // Receives a new notification action handler from the singleton on each injection.
      NotificationHandlingActivityMembersInjector.injectNotificationActionHandler(activity, singletonCImpl.notificationActionHandler());
      return activity;
    }

    private PaymentActivity injectPaymentActivity2(PaymentActivity activity) {
      // Nothing is set, so the activity is returned unchanged.
      return activity;
    }

    private ShopActivity injectShopActivity2(ShopActivity activity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity, SingletonComponentImpl.getCommandInvokerProvider(singletonCImpl).get());
      // The presenter's interactor reads the cached cart use case and storage repository. The two
      // delegates share this activity's context source.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(activity, shopPresenter());
      ShopActivity_MembersInjector.injectCartItemsBottomSheetDelegate(activity, activityBoundedCartItemsDelegate());
      ShopActivity_MembersInjector.injectDeliveryMethodsDelegate(activity, activityBoundedDeliveryMethodsDelegate());
      return activity;
    }

    private SlotActivity injectSlotActivity2(SlotActivity activity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity, SingletonComponentImpl.getCommandInvokerProvider(singletonCImpl).get());
      // SlotPresenter needs no dependencies.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(activity, new SlotPresenter());
      return activity;
    }

    private SplashActivity injectSplashActivity2(SplashActivity activity) {
      // No command invoker or presenter. It gets a new LocationHelper, a components delegate and
      // the custom trace interface.
      SplashActivityMembersInjector.injectLocationHelper(activity, new LocationHelper());
      SplashActivityMembersInjector.injectComponentsDelegate(activity, activityBoundedComponentsDelegate());
      SplashActivityMembersInjector.injectCustomTraces(activity, CustomTraceInterfaceFactory.provideCustomTraceInterface());
      return activity;
    }

    private SubscriptionActivity injectSubscriptionActivity2(SubscriptionActivity activity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity, SingletonComponentImpl.getCommandInvokerProvider(singletonCImpl).get());
      // SubscriptionPresenterImpl needs no dependencies. The event bus is injected separately.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(activity, new SubscriptionPresenterImpl());
      SubscriptionActivityMembersInjector.injectEventBus(activity, EventBusFactory.provideEventBus());
      return activity;
    }

    private ThankYouActivity injectThankYouActivity2(ThankYouActivity activity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity, SingletonComponentImpl.getCommandInvokerProvider(singletonCImpl).get());
      // The presenter's interactor wraps a new thank-you use case.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(activity, thankYouPresenter());
      return activity;
    }

    private UpsellReminderActivity injectUpsellReminderActivity2(UpsellReminderActivity activity) {
      BaseMvpActivityMembersInjector.injectCommandInvoker(activity, SingletonComponentImpl.getCommandInvokerProvider(singletonCImpl).get());
      // UpsellReminderActivityPresenterImpl is built inline with no arguments. The cart use case
      // is injected separately, and it is the same cached object the cart delegate holds.
      BaseMvpActivityMembersInjector.injectSetBasePresenter(activity, new UpsellReminderActivityPresenterImpl());
      UpsellReminderActivityMembersInjector.injectCartItemsBottomSheetDelegate(activity, activityBoundedCartItemsDelegate());
      UpsellReminderActivityMembersInjector.injectCartUseCase(activity, SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get());
      return activity;
    }
  }

  // Provides 23 Hilt view models for one SavedStateHandle. Each provider field is a
  // SwitchingProvider with a fixed id, and none is wrapped in DoubleCheck, so every get()
  // constructs a new view model. The static get* helpers let the nested SwitchingProvider reach
  // this component's private builders.
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private final ViewModelComponentImpl viewModelCImpl = this;

    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    /**
     * Shared by every view model this component builds that takes a handle.
     */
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

      // Runs after the three fields are set, though the providers it creates read them only later,
      // inside get().
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Every view model that takes a handle gets this one object from its component.
     */
    static SavedStateHandle getSavedStateHandle(ViewModelComponentImpl component) {
      return component.savedStateHandle;
    }

    /**
     * These static helpers give SwitchingProvider access to builders that are rebuilt on each
     * call. Only getSavedStateHandle returns a stored value.
     */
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
      // A new tracking delegate over the event bus on each call. AddressAddViewModel,
      // AddressViewModel and AddressMapViewModel each get their own.
      return new AddressTrackingDelegate(EventBusFactory.provideEventBus());
    }

    private AutoLoginDelegate autoLogin() {
      // Calls the singleton's storage(), which makes a PreferenceStorage from the app context on
      // every call. This is a separate call from the one the storage repository in case 3 made at
      // its first use.
      return new AutoLoginDelegate(singletonCImpl.storage(), UserManagerProvider.provideUserManager());
    }

    private FavoriteShopsUseCase favoritesUseCase() {
      // Combines the cached shop list repository (case 27) with the cached shop profile repository
      // (case 20).
      return FavoritesUseCaseFactory.provideFavoritesUseCase(SingletonComponentImpl.getShopListRepositoryProvider(singletonCImpl).get(), SingletonComponentImpl.getShopProfileRepositoryProvider(singletonCImpl).get());
    }

    private PaymentRepository paymentRepository() {
      // Uses PaymentRepositoryFactory, as the fragment component does, rather than the activity
      // component's Alt factory.
      return PaymentRepositoryFactory.providePaymentRepository(SingletonComponentImpl.getNetworkPaymentServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());
    }

    private OrderReviewTracking reviewTracking() {
      return new OrderReviewTracking(EventBusFactory.provideEventBus());
    }

    private SearchRepository searchRepository() {
      // Built with SearchRepositoryFactory. The fragment component uses SearchRepositoryAltFactory
      // over the same service and DAO sources.
      return SearchRepositoryFactory.provideSearchRepository(SingletonComponentImpl.getSearchServiceProvider(singletonCImpl).get(), SingletonComponentImpl.getGlobalRecentSearchesDao(singletonCImpl), SingletonComponentImpl.getRecentSearchesDao(singletonCImpl), IoDispatcherFactory.provideIoDispatcher());
    }

    private SearchUseCase searchUseCase() {
      return SearchUseCaseFactory.provideSearchUseCase(searchRepository(), RemoteConfigManagerFactory.provideRemoteConfigManager());
    }

    private AddressRepository viewModelBoundedAddressRepository() {
      // Built with AddressRepositoryFactory, the third address repository factory in this code,
      // over the same cached service and database.
      return AddressRepositoryFactory.provideAddressRepository(SingletonComponentImpl.getNetworkAddressServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher(), SingletonComponentImpl.getAddressDao(singletonCImpl));
    }

    private AddressUseCase viewModelBoundedAddressUseCase() {
      // Used by EditPinViewModel, SplashViewModel, the deeplink navigator and the launcher use
      // case. Other address view models take the singleton's cached use case instead.
      return AddressUseCaseFactory.provideAddressUseCase(viewModelBoundedAddressRepository(), MemoryCacheFactory.provideMemoryCache());
    }

    private DeeplinkNavigator viewModelBoundedDeeplinkUseCase() {
      // A view-model-bound deeplink navigator from DeeplinkUseCaseFactory. It is distinct from the
      // singleton's cached case 36, which AppDeeplinkUseCaseFactory builds, and SplashViewModel
      // receives this one.
      return DeeplinkUseCaseFactory.provideDeeplinkUseCase(SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get(), viewModelBoundedAddressUseCase(), SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get());
    }

    private LauncherRepository viewModelBoundedLauncherRepository() {
      return LauncherRepositoryFactory.provideLauncherRepository(SingletonComponentImpl.getLauncherServiceProvider(singletonCImpl).get(), CustomTraceInterfaceFactory.provideCustomTraceInterface(), IoDispatcherFactory.provideIoDispatcher());
    }

    private LauncherUseCase viewModelBoundedLauncherUseCase() {
      // Same seven-input order as the other launcher use case builders, with the view-model-bound
      // repository and address use case.
      return LauncherUseCaseFactory.provideLauncherUseCase(viewModelBoundedLauncherRepository(), viewModelBoundedAddressUseCase(), MemoryCacheFactory.provideMemoryCache(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getJalnetecManagerRepositoryProvider(singletonCImpl).get(), SingletonComponentImpl.getStorageRepositoryProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());
    }

    private PaymentsApi viewModelBoundedPaymentsUseCase() {
      // Used only by SubscriptionPlanViewModel (case 21).
      return PaymentsUseCaseFactory.providePaymentsUseCase(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), paymentRepository());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 22 follow the order of the field declarations and must match the cases in
      // SwitchingProvider.get(). Swapping two ids would build one view model's class under the
      // other's key. For example, the SplashViewModel key maps to splashViewModelProvider, id 17,
      // and case 17 builds SplashViewModel from fifteen arguments.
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

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty, so none of these view models uses assisted injection.
      return ImmutableMap.<Class<?>, Object>of();
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Each call builds a new map, but the providers in it are the fields set once in initialize.
      // Repeated lookups therefore reuse the same SwitchingProvider objects while still getting a
      // new view model per get().
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(23).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_about_AboutViewModel, aboutComposeViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_add_AddReviewViewModel, addReviewViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_add_AddressAddViewModel, addressAddViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_AddressViewModel, addressComposeViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_details_AddressDetailsViewModel, addressDetailsViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_list_AddressListViewModel, addressListViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_AddressMapViewModel, addressMapViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_AddressVerificationViewModel, addressVerificationViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_countrycodes_CountryCodesViewModel, countryCodesViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_devtools_DevToolsViewModel, developerToolsViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_map_pin_EditPinViewModel, editPinViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_user_favourite_FavoriteShopsViewModel, favoriteShopsComposeViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_initial_InitialReviewViewModel, initialReviewViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_optional_OptionalReviewViewModel, optionalReviewViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_address_compose_verification_region_RegionSelectViewModel, regionSelectViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_RatingReviewViewModel, reviewViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_settings_SettingsViewModel, settingsComposeViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_splash_SplashViewModel, splashViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_student_landing_StudentPassViewModel, studentLandingViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_account_student_input_StudentPassViewModel, studentPassManualInputViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_cancel_submit_CancelSubmitViewModel, subscriptionCancelSubmitViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_subscription_status_plan_SubscriptionPlanViewModel, subscriptionPlanSelectionViewModelProvider).put(ActivityComponentImpl.LazyClassKeyProvider.gr_bribenor_com_clickdelivery_presentation_ui_review_thankyou_ThankYouReviewViewModel, thankYouReviewViewModelProvider).build());
    }

    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonCImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final ViewModelComponentImpl viewModelCImpl;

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
          return (T) new AddReviewViewModel(EventBusFactory.provideEventBus(), getSavedStateHandle(viewModelCImpl));

          case 2: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add.AddressAddViewModel 
          // The address use case here is the singleton's cached one (case 37), not
          // getViewModelBoundedAddressUseCase.
          return (T) new AddressAddViewModel(SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), getAddressTrackingDelegate(viewModelCImpl), getSavedStateHandle(viewModelCImpl));

          case 3: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel 
          return (T) new AddressViewModel(SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), getAddressTrackingDelegate(viewModelCImpl), getSavedStateHandle(viewModelCImpl));

          case 4: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel 
          return (T) new AddressDetailsViewModel(SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), getSavedStateHandle(viewModelCImpl));

          case 5: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel 
          // Mixes the singleton address use case with a view-model launcher use case that holds
          // its own view-model-bound address use case. One get() thus involves two address use
          // case objects.
          return (T) new AddressListViewModel(SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), getSearchUseCase(viewModelCImpl), MemoryCacheFactory.provideMemoryCache(), getViewModelBoundedLauncherUseCase(viewModelCImpl), EventBusFactory.provideEventBus(), getSavedStateHandle(viewModelCImpl));

          case 6: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.AddressMapViewModel 
          return (T) new AddressMapViewModel(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), getAddressTrackingDelegate(viewModelCImpl), getSavedStateHandle(viewModelCImpl));

          case 7: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.AddressVerificationViewModel 
          return (T) new AddressVerificationViewModel(SingletonComponentImpl.getAddressUseCaseProvider(singletonCImpl).get(), getSavedStateHandle(viewModelCImpl));

          case 8: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.CountryCodesViewModel 
          // No dependencies, so it is constructed directly.
          return (T) new CountryCodesViewModel();

          case 9: // gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DevToolsViewModel 
          return (T) new DevToolsViewModel(SingletonComponentImpl.getStorageRepositoryProvider(singletonCImpl).get());

          case 10: // gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin.EditPinViewModel 
          // Unlike cases 2 to 7, this one uses the view-model-bound address use case.
          return (T) new EditPinViewModel(getViewModelBoundedAddressUseCase(viewModelCImpl), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), getSavedStateHandle(viewModelCImpl));

          case 11: // gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsViewModel 
          // The first argument is the session repository from case 14. It uses the default
          // dispatcher rather than the IO one.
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
          // Fifteen arguments. Three are view-model-bound use cases (address, launcher, deeplink),
          // and the auto-login delegate reads a new PreferenceStorage. The remaining ones are
          // cached singletons or static factory results.
          return (T) new SplashViewModel(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getConfigurationUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getAuthenticationUseCaseProvider(singletonCImpl).get(), getViewModelBoundedAddressUseCase(viewModelCImpl), getViewModelBoundedLauncherUseCase(viewModelCImpl), getViewModelBoundedDeeplinkUseCase(viewModelCImpl), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getJalnetecUseCaseProvider(singletonCImpl).get(), RemoteConfigManagerFactory.provideRemoteConfigManager(), MemoryCacheFactory.provideMemoryCache(), EventBusFactory.provideEventBus(), CustomTraceInterfaceFactory.provideCustomTraceInterface(), getAutoLogin(viewModelCImpl), SingletonComponentImpl.getStorageRepositoryProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());

          case 18: // gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentPassViewModel 
          return (T) new StudentPassViewModel(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get());

          case 19: // gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassViewModel 
          // Fully qualified because the landing package's StudentPassViewModel is the one
          // imported. This case builds the input package's class.
          return (T) new gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassViewModel(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus());

          case 20: // gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel 
          return (T) new CancelSubmitViewModel(SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), getSavedStateHandle(viewModelCImpl));

          case 21: // gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanViewModel 
          return (T) new SubscriptionPlanViewModel(getViewModelBoundedPaymentsUseCase(viewModelCImpl), EventBusFactory.provideEventBus(), SingletonComponentImpl.getCartUseCaseProvider(singletonCImpl).get(), SingletonComponentImpl.getUserUseCaseProvider(singletonCImpl).get(), getSavedStateHandle(viewModelCImpl));

          case 22: // gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel 
          return (T) new ThankYouReviewViewModel(getSavedStateHandle(viewModelCImpl));

          // Any id outside 0 to 22 fails loudly with an AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Sits between the singleton and activity components. It keeps one cached
  // ActivityRetainedLifecycle and hands out activity builders that carry it as their retained
  // parent.
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl = this;

    private Provider provideActivityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(SingletonComponentImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle a one-per-component object: the first get() creates it and
      // later calls return the same one.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because the provider field is raw. Only case 0 can be behind it.
      return ((ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get());
    }

    private static final class SwitchingProvider implements Provider {
      /**
       * A one-case version of the switching scheme, and id 0 is the only valid value.
       */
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
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Injects services. The only target is MessagingService, which needs just the cached push
  // notification use case.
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
      // The first access to case 34 builds the push use case along with the push handler (case
      // 35), the user use case and a new coroutine scope. Later services get the same cached use
      // case.
      PushNotificationInjector.injectPushNotificationUseCase(instance, SingletonComponentImpl.getPushNotificationUseCaseProvider(singletonCImpl).get());
      return instance;
    }
  }

  // Root of the graph. Its 59 provider fields each wrap one SwitchingProvider id from 0 to 58 in
  // DoubleCheck, so each binding is created at most once per component, on first use. Helpers that
  // are not providers are rebuilt on every call: the DAOs, addressRepository, thankYouUseCase,
  // notificationActionHandler, storage, customImageFactory and coroutineScope.
  private static final class SingletonComponentImpl extends AppSingletonComponent {
    /**
     * The only state supplied from outside. Every context-dependent binding calls
     * ApplicationContextModule_ProvideContextFactory on it.
     */
    private final ApplicationContextModule applicationContextModule;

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

    private SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Only assigns providers. No binding is created until the first get().
      initialize(applicationContextModuleParam);
    }

    // Accessors used by the other component classes.
    static ApplicationContextModule getApplicationContextModule(SingletonComponentImpl component) {
      return component.applicationContextModule;
    }

    static com.bribenor.data.database.dao.RiderDao getRiderDao(SingletonComponentImpl component) {
      // Each accessor below exists so child components and the switching provider can reach
      // private members without a typed field of their own.
      return component.riderDao();
    }

    static OrderUseCase getThankYouUseCase(SingletonComponentImpl component) {
      return component.thankYouUseCase();
    }

    static RecentSearchShopDao getRecentSearchesDao(SingletonComponentImpl component) {
      return component.recentSearchesDao();
    }

    static PopularItemsDao getPopularItemsDao(SingletonComponentImpl component) {
      return component.popularItemsDao();
    }

    static AddressDao getAddressDao(SingletonComponentImpl component) {
      return component.addressDao();
    }

    static AddressRepository getAddressRepository(SingletonComponentImpl component) {
      return component.addressRepository();
    }

    static CoroutineScope getCoroutineScope(SingletonComponentImpl component) {
      return component.coroutineScope();
    }

    static RecentSearchDao getGlobalRecentSearchesDao(SingletonComponentImpl component) {
      return component.globalRecentSearchesDao();
    }

    /**
     * The three media providers form a chain: case 0 reads case 1 and case 2 at its first get().
     */
    static Provider<ExoPlayerFactory> getMediaPlayerFactoryProvider(SingletonComponentImpl component) {
      return component.provideMediaPlayerFactoryProvider;
    }

    static Provider<ExoPlayerCacheManager> getMediaPlayerCacheProvider(SingletonComponentImpl component) {
      return component.provideMediaPlayerCacheProvider;
    }

    static Provider<MediaPlayerPool> getMediaPlayerProvider(SingletonComponentImpl component) {
      return component.provideMediaPlayerProvider;
    }

    /**
     * The storage repository wraps one PreferenceStorage, made by storage() at the first get() of
     * case 3.
     */
    static Provider<DataStorage> getStorageRepositoryProvider(SingletonComponentImpl component) {
      return component.provideStorageRepositoryProvider;
    }

    /**
     * Every network service in the switch, 21 in all, is built from the one Retrofit instance this
     * provider caches.
     */
    static Provider<Retrofit> getRetrofitProvider(SingletonComponentImpl component) {
      return component.provideRetrofitProvider;
    }

    static Provider<AccountApi> getNetworkUserServiceProvider(SingletonComponentImpl component) {
      return component.provideNetworkUserServiceProvider;
    }

    static Provider<AdjustService> getAdjustServiceProvider(SingletonComponentImpl component) {
      return component.provideAdjustServiceProvider;
    }

    static Provider<AccountRepository> getUserRepositoryProvider(SingletonComponentImpl component) {
      return component.provideUserRepositoryProvider;
    }

    static Provider<UserSession> getUserManagerRepositoryProvider(SingletonComponentImpl component) {
      return component.provideUserManagerRepositoryProvider;
    }

    static Provider<ConfigRepository> getAppStateRepositoryProvider(SingletonComponentImpl component) {
      return component.provideAppStateRepositoryProvider;
    }

    /**
     * Cached user use case. The first get() builds the user repository (case 5 through 6 and 8,
     * both needing Retrofit 7), then storage (3), user manager (9) and app state (10), in that
     * argument order.
     */
    static Provider<UserUseCase> getUserUseCaseProvider(SingletonComponentImpl component) {
      return component.provideUserUseCaseProvider;
    }

    static Provider<AuthenticationService> getAuthenticationServiceProvider(SingletonComponentImpl component) {
      return component.provideAuthenticationServiceProvider;
    }

    static Provider<AuthRepository> getAuthenticationRepositoryProvider(SingletonComponentImpl component) {
      return component.provideAuthenticationRepositoryProvider;
    }

    /**
     * Typed as SessionRepository. Case 14 builds it by wrapping the manager from
     * CartManagerFactory.
     */
    static Provider<SessionRepository> getCartManagerRepositoryProvider(SingletonComponentImpl component) {
      return component.provideCartManagerRepositoryProvider;
    }

    /**
     * Typed as LauncherStateRepository. Case 15 wraps the manager from JalnetecManagerFactory.
     */
    static Provider<LauncherStateRepository> getJalnetecManagerRepositoryProvider(SingletonComponentImpl component) {
      return component.provideJalnetecManagerRepositoryProvider;
    }

    static Provider<CheckoutService> getNetworkOrderServiceProvider(SingletonComponentImpl component) {
      return component.provideNetworkOrderServiceProvider;
    }

    static Provider<SchedulerProvider> getBaseSchedulerProvider(SingletonComponentImpl component) {
      return component.provideBaseSchedulerProvider;
    }

    /**
     * Two OrderRepository types coexist. This one is app.data.shop's (case 17), while
     * getOrderRepositoryNewProvider returns the domain one (case 46).
     */
    static Provider<app.data.shop.OrderRepository> getOrderRepositoryProvider(SingletonComponentImpl component) {
      return component.provideOrderRepositoryProvider;
    }

    static Provider<MarketplaceApi> getShopProfileServiceProvider(SingletonComponentImpl component) {
      return component.provideShopProfileServiceProvider;
    }

    static Provider<CatalogRepository> getShopProfileRepositoryProvider(SingletonComponentImpl component) {
      return component.provideShopProfileRepositoryProvider;
    }

    static Provider<NetworkPinataService> getNetworkJalnetecServiceProvider(SingletonComponentImpl component) {
      return component.provideNetworkJalnetecServiceProvider;
    }

    static Provider<JalnetecService> getJalnetecRepositoryProvider(SingletonComponentImpl component) {
      return component.provideJalnetecRepositoryProvider;
    }

    static Provider<CatalogApi> getProductServiceProvider(SingletonComponentImpl component) {
      return component.provideProductServiceProvider;
    }

    static Provider<ProductRepository> getProductRepositoryProvider(SingletonComponentImpl component) {
      return component.provideProductRepositoryProvider;
    }

    static Provider<ProductUseCase> getProductUseCaseProvider(SingletonComponentImpl component) {
      return component.provideProductUseCaseProvider;
    }

    static Provider<ShopApi> getShopListServiceProvider(SingletonComponentImpl component) {
      return component.provideShopListServiceProvider;
    }

    static Provider<LocalDatabase> getDatabaseProvider(SingletonComponentImpl component) {
      return component.provideDatabaseProvider;
    }

    static Provider<ShopRepository> getShopListRepositoryProvider(SingletonComponentImpl component) {
      return component.provideShopListRepositoryProvider;
    }

    /**
     * The most widely read provider in this code. Because it is double-checked, every presenter,
     * delegate and use case holding a cart use case holds the same object.
     */
    static Provider<CartUseCase> getCartUseCaseProvider(SingletonComponentImpl component) {
      return component.provideCartUseCaseProvider;
    }

    static Provider<AddressService> getNetworkAddressServiceProvider(SingletonComponentImpl component) {
      return component.provideNetworkAddressServiceProvider;
    }

    static Provider<AuthenticationUseCase> getAuthenticationUseCaseProvider(SingletonComponentImpl component) {
      return component.provideAuthenticationUseCaseProvider;
    }

    static Provider<ConfigurationService> getConfigurationServiceProvider(SingletonComponentImpl component) {
      return component.provideConfigurationServiceProvider;
    }

    static Provider<AppConfigRepository> getConfigurationRepositoryProvider(SingletonComponentImpl component) {
      return component.provideConfigurationRepositoryProvider;
    }

    static Provider<ConfigurationUseCase> getConfigurationUseCaseProvider(SingletonComponentImpl component) {
      return component.provideConfigurationUseCaseProvider;
    }

    static Provider<PushNotificationHandler> getPushNotificationHandlerProvider(SingletonComponentImpl component) {
      return component.providePushNotificationHandlerProvider;
    }

    static Provider<PayloadProcessor> getPushNotificationUseCaseProvider(SingletonComponentImpl component) {
      return component.providePushNotificationUseCaseProvider;
    }

    static Provider<DeeplinkNavigator> getDeeplinkUseCaseProvider(SingletonComponentImpl component) {
      return component.provideDeeplinkUseCaseProvider;
    }

    static Provider<AddressUseCase> getAddressUseCaseProvider(SingletonComponentImpl component) {
      return component.provideAddressUseCaseProvider;
    }

    /**
     * The command invoker is injected into most MVP activities and is also read by
     * notificationCommandInvoker().
     */
    static Provider<ComponentCommandInvoker> getCommandInvokerProvider(SingletonComponentImpl component) {
      return component.commandInvokerProvider;
    }

    static Provider<ComponentService> getComponentServiceProvider(SingletonComponentImpl component) {
      return component.provideComponentServiceProvider;
    }

    static Provider<ComponentsRepository> getComponentRepositoryProvider(SingletonComponentImpl component) {
      return component.provideComponentRepositoryProvider;
    }

    static Provider<ComponentUseCase> getCommandUseCaseProvider(SingletonComponentImpl component) {
      return component.provideCommandUseCaseProvider;
    }

    static Provider<JalnetecUseCase> getJalnetecUseCaseProvider(SingletonComponentImpl component) {
      return component.provideJalnetecUseCaseProvider;
    }

    static Provider<NetworkRestaurantService> getNetworkRestaurantServiceProvider(SingletonComponentImpl component) {
      return component.provideNetworkRestaurantServiceProvider;
    }

    static Provider<ShopService> getRestaurantRepositoryProvider(SingletonComponentImpl component) {
      return component.provideRestaurantRepositoryProvider;
    }

    static Provider<OrderApiService> getOrderServiceNewProvider(SingletonComponentImpl component) {
      return component.provideOrderServiceNewProvider;
    }

    static Provider<com.bribenor.domain.repository.OrderRepository> getOrderRepositoryNewProvider(SingletonComponentImpl component) {
      return component.provideOrderRepositoryNewProvider;
    }

    static Provider<ShopUseCase> getShopProfileUseCaseProvider(SingletonComponentImpl component) {
      return component.provideShopProfileUseCaseProvider;
    }

    static Provider<RatingApi> getRatingsServiceProvider(SingletonComponentImpl component) {
      return component.provideRatingsServiceProvider;
    }

    static Provider<RatingRepository> getRatingsRepositoryProvider(SingletonComponentImpl component) {
      return component.provideRatingsRepositoryProvider;
    }

    static Provider<RatingsUseCase> getRatingsUseCaseProvider(SingletonComponentImpl component) {
      return component.provideRatingsUseCaseProvider;
    }

    static Provider<LauncherService> getLauncherServiceProvider(SingletonComponentImpl component) {
      return component.provideLauncherServiceProvider;
    }

    static Provider<NotificationService> getNotificationServiceProvider(SingletonComponentImpl component) {
      return component.provideNotificationServiceProvider;
    }

    static Provider<NotificationRepository> getNotificationRepositoryProvider(SingletonComponentImpl component) {
      return component.provideNotificationRepositoryProvider;
    }

    static Provider<PaymentApi> getNetworkPaymentServiceProvider(SingletonComponentImpl component) {
      return component.provideNetworkPaymentServiceProvider;
    }

    static Provider<LoyaltyService> getLoyaltyServiceProvider(SingletonComponentImpl component) {
      return component.provideLoyaltyServiceProvider;
    }

    static Provider<RestaurantSearchApi> getSearchServiceProvider(SingletonComponentImpl component) {
      return component.provideSearchServiceProvider;
    }

    static Provider<NetworkPrivacyService> getNetworkPrivacyServiceProvider(SingletonComponentImpl component) {
      return component.provideNetworkPrivacyServiceProvider;
    }

    static Provider<DirectionsService> getRouteServiceProvider(SingletonComponentImpl component) {
      return component.provideRouteServiceProvider;
    }

    // Wraps every binding in a double-checked provider; the number picks the binding to create.
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Field order differs from id order, so id 0 is set third. That has no effect on results,
      // because SwitchingProvider.get() reads the other fields only when a binding is first
      // requested, after the constructor has finished.
      this.provideMediaPlayerFactoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 1));
      this.provideMediaPlayerCacheProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 2));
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

    private com.bribenor.data.database.dao.RiderDao riderDao() {
      // A new DAO from the cached database on every call. Case 46 uses it when building the domain
      // order repository.
      return RiderDaoFactory.provideRiderDao((LocalDatabase) provideDatabaseProvider.get());
    }

    private OrderUseCase thankYouUseCase() {
      // Not cached. Case 38 calls it once when building the cached command invoker. The casts are
      // needed because the provider fields are raw.
      return ThankYouUseCaseFactory.provideThankYouUseCase((com.bribenor.domain.usecase.user.UserUseCase) provideUserUseCaseProvider.get(),
          (com.bribenor.domain.repository.OrderRepository) provideOrderRepositoryNewProvider.get(),
          (ConfigRepository) provideAppStateRepositoryProvider.get(),
          (com.bribenor.domain.usecase.CartUseCase) provideCartUseCaseProvider.get());
    }

    private com.bribenor.data.database.dao.RecentSearchShopDao recentSearchesDao() {
      // A new DAO from the cached database per call. Search repositories in the fragment and view
      // model components read it.
      return RecentSearchesDaoFactory.provideRecentSearchesDao((LocalDatabase) provideDatabaseProvider.get());
    }

    private navigation.DeepLinkNavigator notificationCommandInvoker() {
      // navigation.DeepLinkNavigator is a separate class from the imported
      // app.deeplink.DeeplinkNavigator. This one combines the cached command invoker with the
      // cached session repository (case 14).
      return new navigation.DeepLinkNavigator((ComponentCommandInvoker) commandInvokerProvider.get(),
          (SessionRepository) provideCartManagerRepositoryProvider.get());
    }

    private com.bribenor.data.database.dao.PopularItemsDao popularItemsDao() {
      // Read by case 27 when the shop list repository is first built.
      return PopularItemsDaoProvider.providePopularItemsDao((LocalDatabase) provideDatabaseProvider.get());
    }

    private AddressDao addressDao() {
      // Each call returns a DAO from the cached database. Address repositories in all three
      // factories take one.
      return AddressDaoProvider.provideAddressDao((LocalDatabase) provideDatabaseProvider.get());
    }

    private AddressRepository addressRepository() {
      // Not cached. Case 11, case 37 and checkoutPresenter() each get a separate repository, all
      // over the same cached address service (case 30).
      return AppAddressRepositoryFactory.provideAddressRepository((AddressService) provideNetworkAddressServiceProvider.get(), IoDispatcherFactory.provideIoDispatcher(), addressDao());
    }

    private CoroutineScope coroutineScope() {
      // A new scope on each call. Cases 34 and 35 each receive their own.
      return CoroutineScopeFactory.provideCoroutineScope(IoDispatcherFactory.provideIoDispatcher());
    }

    private RecentSearchDao globalRecentSearchesDao() {
      return GlobalRecentSearchesDaoProvider.provideGlobalRecentSearchesDao((LocalDatabase) provideDatabaseProvider.get());
    }

    @Override
    public com.bribenor.domain.usecase.authentication.AuthenticationUseCase authenticationUseCase() {
      // These typed overrides expose cached bindings to code outside the component by casting the
      // raw providers.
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
    public ImageProvider customImageFactory() {
      // Not cached. Every imagePreloader() call in the fragment component gets a new image
      // factory.
      return CustomImageFactoryProvider.provideCustomImageFactory(AppStateFactory.provideAppState(),
          RemoteConfigManagerFactory.provideRemoteConfigManager());
    }

    @Override
    public void injectApp(App app) {
      // Delegates to injectApp2, which sets the app's four members.
      injectApp2(app);
    }

    @Override
    public void injectNotificationDismissReceiver(NotificationDismissReceiver receiver) {
      injectNotificationDismissReceiver2(receiver);
    }

    @Override
    public DeepLinkNotificationHandler notificationActionHandler() {
      // A new handler per call, around the cached deeplink use case and a new navigator. The first
      // call can build case 36, which needs configuration (31), address (37) and authentication
      // (11), plus the command invoker (38).
      return new DeepLinkNotificationHandler((DeeplinkNavigator) provideDeeplinkUseCaseProvider.get(),
          notificationCommandInvoker());
    }

    @Override
    public NetworkPinataService jalnetecService() {
      // The cast is needed because the provider field is raw. Case 23 builds the service from
      // Retrofit at first use.
      return (NetworkPinataService) provideNetworkJalnetecServiceProvider.get();
    }

    @Override
    public PayloadProcessor pushNotificationUseCase() {
      return (PayloadProcessor) providePushNotificationUseCaseProvider.get();
    }

    @Override
    public RemoteConfigFlags remoteConfigManager() {
      // Not provider-backed. Each call goes straight to RemoteConfigManagerFactory.
      return RemoteConfigManagerFactory.provideRemoteConfigManager();
    }

    @Override
    public PreferenceStorage storage() {
      // Not cached. Case 3 calls it once, while autoLogin() in the view model component calls it
      // on every view model build.
      return StorageFactory.provideStorage(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @Override
    public DataStorage storageRepository() {
      return (DataStorage) provideStorageRepositoryProvider.get();
    }

    @Override
    public com.bribenor.data.database.dao.TranslationDao translationDao() {
      // A new DAO from the cached database on every call.
      return TranslationsDaoFactory.provideTranslationsDao((LocalDatabase) provideDatabaseProvider.get());
    }

    @Override
    public UserSession userManagerRepository() {
      return (UserSession) provideUserManagerRepositoryProvider.get();
    }

    @Override
    public com.bribenor.domain.usecase.user.UserUseCase userUseCase() {
      return (com.bribenor.domain.usecase.user.UserUseCase) provideUserUseCaseProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set: no value is given for this Hilt flag.
      return ImmutableSet.of();
    }

    @Override
    public gr.bribenor.com.clickdelivery.ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder per call, always tied to this singleton.
      return new ServiceComponentBuilder(singletonCImpl);
    }

    @Override
    public gr.bribenor.com.clickdelivery.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder per call. The retained components it builds all share this singleton's
      // providers.
      return new ActivityRetainedComponentBuilder(singletonCImpl);
    }

    private App injectApp2(App app) {
      // Four members: the cached media player pool (case 0), the cached storage repository (case
      // 3), and remote config and memory cache from static factories. Reading the pool here builds
      // cases 1 and 2 if nothing used them before.
      AppMembersInjector.injectMediaPlayerProvider(app, (MediaPlayerPool) provideMediaPlayerProvider.get());
      AppMembersInjector.injectStorageRepository(app, (DataStorage) provideStorageRepositoryProvider.get());
      AppMembersInjector.injectRemoteConfigManager(app, RemoteConfigManagerFactory.provideRemoteConfigManager());
      AppMembersInjector.injectMemoryCache(app, MemoryCacheFactory.provideMemoryCache());
      return app;
    }

    private NotificationDismissReceiver injectNotificationDismissReceiver2(
        NotificationDismissReceiver receiver) {
      // Receives the same cached storage repository as App.
      NotificationDismissReceiverMembersInjector.injectStorageRepository(receiver, (DataStorage) provideStorageRepositoryProvider.get());
      return receiver;
    }

    private static final class SwitchingProvider implements Provider {
      /**
       * One class stands in for all 59 singleton bindings, and the id picks the factory call in
       * get(). DoubleCheck around each instance ensures every case runs at most once per
       * component.
       */
      private final SingletonComponentImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Reads case 1 and then case 2, both built at this point if still empty, then the app
          // context.
          return MediaPlayerProviderFactory.provideMediaPlayerProvider(getMediaPlayerFactoryProvider(singletonCImpl).get(), getMediaPlayerCacheProvider(singletonCImpl).get(), ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 1:
          return MediaPlayerFactoryProvider.provideMediaPlayerFactory(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 2:
          return MediaPlayerCacheProvider.provideMediaPlayerCache(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 3:
          // Wraps a PreferenceStorage made by storage(). Later storage() calls make other
          // PreferenceStorage objects, which this repository does not hold.
          return StorageRepositoryFactory.provideStorageRepository(singletonCImpl.storage());

          case 4:
          return UserUseCaseFactory.provideUserUseCase(getUserRepositoryProvider(singletonCImpl).get(), getStorageRepositoryProvider(singletonCImpl).get(), getUserManagerRepositoryProvider(singletonCImpl).get(), getAppStateRepositoryProvider(singletonCImpl).get());

          case 5:
          return UserRepositoryFactory.provideUserRepository(getNetworkUserServiceProvider(singletonCImpl).get(), getAdjustServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());

          case 6:
          return NetworkUserServiceFactory.provideNetworkUserService(getRetrofitProvider(singletonCImpl).get());

          case 7:
          // Takes no arguments. The 21 service cases below read this one cached instance.
          return RetrofitFactory.provideRetrofit();

          case 8:
          return AdjustServiceFactory.provideAdjustService(getRetrofitProvider(singletonCImpl).get());

          case 9:
          // Built from static managers and the event bus. It has no Retrofit dependency.
          return UserManagerRepositoryFactory.provideUserManagerRepository(UserManagerProvider.provideUserManager(), LoginManagerFactory.provideLoginManager(), EventBusFactory.provideEventBus());

          case 10:
          return AppStateRepositoryFactory.provideAppStateRepository(AppStateFactory.provideAppState());

          case 11:
          // The authentication use case pulls in the cart use case (case 16). That in turn pulls
          // in orders, shop profile, jalnetec, product use case and shop list. If any of those
          // started depending on the authentication use case, the chain would loop back on itself.
          return AuthenticationUseCaseFactory.provideAuthenticationUseCase(getAuthenticationRepositoryProvider(singletonCImpl).get(), MemoryCacheFactory.provideMemoryCache(), getStorageRepositoryProvider(singletonCImpl).get(), getCartManagerRepositoryProvider(singletonCImpl).get(), getUserManagerRepositoryProvider(singletonCImpl).get(), getJalnetecManagerRepositoryProvider(singletonCImpl).get(), getCartUseCaseProvider(singletonCImpl).get(), getAddressRepository(singletonCImpl));

          case 12:
          return AuthenticationRepositoryFactory.provideAuthenticationRepository(getAuthenticationServiceProvider(singletonCImpl).get());

          case 13:
          return AuthenticationServiceFactory.provideAuthenticationService(getRetrofitProvider(singletonCImpl).get());

          case 14:
          // The session repository wraps the manager from CartManagerFactory. offerInteractor()
          // takes that factory's manager directly.
          return CartManagerRepositoryFactory.provideCartManagerRepository(CartManagerFactory.provideCartManager());

          case 15:
          return JalnetecManagerRepositoryFactory.provideJalnetecManagerRepository(JalnetecManagerFactory.provideJalnetecManager());

          case 16:
          // First get() evaluates the arguments left to right: the order repository (17, needing
          // 18 and 19), the shop profile repository (20, needing 21), app state (10), the jalnetec
          // repository (22, needing 23 and the already cached 19), the product use case (24, then
          // 25 and 26) and the shop list repository (27, needing 28 and the database 29).
          return CartUseCaseFactory.provideCartUseCase(getOrderRepositoryProvider(singletonCImpl).get(), getShopProfileRepositoryProvider(singletonCImpl).get(), getAppStateRepositoryProvider(singletonCImpl).get(), getJalnetecRepositoryProvider(singletonCImpl).get(), getProductUseCaseProvider(singletonCImpl).get(), getShopListRepositoryProvider(singletonCImpl).get());

          case 17:
          // The order and jalnetec repositories (case 22) and the restaurant repository (case 44)
          // share the scheduler from case 19, which the component also keeps in
          // provideBaseSchedulerProvider.
          return AppOrderRepositoryFactory.provideOrderRepository(getNetworkOrderServiceProvider(singletonCImpl).get(), getBaseSchedulerProvider(singletonCImpl).get());

          case 18:
          return NetworkOrderServiceFactory.provideNetworkOrderService(getRetrofitProvider(singletonCImpl).get());

          case 19:
          // No inputs. Cases 17, 22, 43 and 44, along with the activity order repository and the
          // fragment privacy repository, all read this one cached scheduler.
          return BaseSchedulerFactory.provideBaseSchedulerProvider();

          case 20:
          return ShopProfileRepositoryFactory.provideShopProfileRepository(getShopProfileServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());

          case 21:
          return ShopProfileServiceFactory.provideShopProfileService(getRetrofitProvider(singletonCImpl).get());

          case 22:
          return JalnetecRepositoryFactory.provideJalnetecRepository(getNetworkJalnetecServiceProvider(singletonCImpl).get(), getBaseSchedulerProvider(singletonCImpl).get());

          case 23:
          return NetworkJalnetecServiceFactory.provideNetworkJalnetecService(getRetrofitProvider(singletonCImpl).get());

          case 24:
          // Chain of three: the use case needs the product repository (25), which needs the
          // product service (26), which needs Retrofit (7).
          return ProductUseCaseFactory.provideProductUseCase(getProductRepositoryProvider(singletonCImpl).get());

          case 25:
          return ProductRepositoryFactory.provideProductRepository(getProductServiceProvider(singletonCImpl).get());

          case 26:
          return ProductServiceFactory.provideProductService(getRetrofitProvider(singletonCImpl).get());

          case 27:
          // Besides its service, it takes the custom trace interface, the IO dispatcher and a
          // popular-items DAO from the cached database.
          return ShopListRepositoryFactory.provideShopListRepository(getShopListServiceProvider(singletonCImpl).get(), CustomTraceInterfaceFactory.provideCustomTraceInterface(), IoDispatcherFactory.provideIoDispatcher(), getPopularItemsDao(singletonCImpl));

          case 28:
          return ShopListServiceFactory.provideShopListService(getRetrofitProvider(singletonCImpl).get());

          case 29:
          // Only the app context is needed. Every DAO helper casts this provider's result to
          // LocalDatabase.
          return DatabaseProvider.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)));

          case 30:
          return NetworkAddressServiceFactory.provideNetworkAddressService(getRetrofitProvider(singletonCImpl).get());

          case 31:
          // Four inputs: the configuration repository (32, needing 33), app state (10), storage
          // (3) and the memory cache.
          return ConfigurationUseCaseFactory.provideConfigurationUseCase(getConfigurationRepositoryProvider(singletonCImpl).get(), getAppStateRepositoryProvider(singletonCImpl).get(), getStorageRepositoryProvider(singletonCImpl).get(), MemoryCacheFactory.provideMemoryCache());

          case 32:
          return ConfigurationRepositoryFactory.provideConfigurationRepository(getConfigurationServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());

          case 33:
          return ConfigurationServiceFactory.provideConfigurationService(getRetrofitProvider(singletonCImpl).get());

          case 34:
          // Its arguments pull in the user use case, a new coroutine scope, the push handler (35),
          // the event bus and remote config. Because of the double-checked wrapper, the whole
          // chain is built only once.
          return PushNotificationUseCaseFactory.providePushNotificationUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), getUserUseCaseProvider(singletonCImpl).get(), getCoroutineScope(singletonCImpl), getPushNotificationHandlerProvider(singletonCImpl).get(), EventBusFactory.provideEventBus(), RemoteConfigManagerFactory.provideRemoteConfigManager());

          case 35:
          // Calls notificationActionHandler() once while this cached handler is being built, so
          // this handler keeps that single navigator for its lifetime.
          return PushNotificationHandlerFactory.providePushNotificationHandler(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl)), singletonCImpl.notificationActionHandler(), getStorageRepositoryProvider(singletonCImpl).get(), getCoroutineScope(singletonCImpl));

          case 36:
          // Needs configuration (31), the singleton address use case (37) and authentication (11).
          // The first use of notificationActionHandler() can therefore pull in the cart chain as
          // well.
          return AppDeeplinkUseCaseFactory.provideDeeplinkUseCase(getConfigurationUseCaseProvider(singletonCImpl).get(), getAddressUseCaseProvider(singletonCImpl).get(), getAuthenticationUseCaseProvider(singletonCImpl).get());

          case 37:
          // Wraps the uncached addressRepository(). The one repository built at this moment stays
          // inside the cached use case.
          return AppAddressUseCaseFactory.provideAddressUseCase(getAddressRepository(singletonCImpl), MemoryCacheFactory.provideMemoryCache());

          case 38:
          // Six inputs. Five are cached providers, and thankYouUseCase() is built once here
          // because this result is itself cached.
          return new ComponentCommandInvoker(getCommandUseCaseProvider(singletonCImpl).get(), getCartUseCaseProvider(singletonCImpl).get(), getShopProfileUseCaseProvider(singletonCImpl).get(), getProductUseCaseProvider(singletonCImpl).get(), getThankYouUseCase(singletonCImpl), getRatingsUseCaseProvider(singletonCImpl).get());

          case 39:
          return CommandUseCaseFactory.provideCommandUseCase(getComponentRepositoryProvider(singletonCImpl).get());

          case 40:
          return ComponentRepositoryFactory.provideComponentRepository(getComponentServiceProvider(singletonCImpl).get());

          case 41:
          return ComponentServiceFactory.provideComponentService(getRetrofitProvider(singletonCImpl).get());

          case 42:
          // The shop profile use case needs both the cart use case and the jalnetec use case. The
          // jalnetec use case (case 43) also needs the cart use case, so both get whatever the cart
          // provider returns.
          return ShopProfileUseCaseFactory.provideShopProfileUseCase(getCartUseCaseProvider(singletonCImpl).get(), getJalnetecUseCaseProvider(singletonCImpl).get(), getProductRepositoryProvider(singletonCImpl).get(), getRestaurantRepositoryProvider(singletonCImpl).get(), getOrderRepositoryNewProvider(singletonCImpl).get(), getShopProfileRepositoryProvider(singletonCImpl).get());

          case 43:
          // Needs the cart (16) and authentication (11) use cases as well as the shared scheduler
          // (19). Case 11 also reads case 16, so the first get() here may build the cart chain
          // before authentication.
          return JalnetecUseCaseFactory.provideJalnetecUseCase(getJalnetecRepositoryProvider(singletonCImpl).get(), getCartUseCaseProvider(singletonCImpl).get(), getBaseSchedulerProvider(singletonCImpl).get(), getAuthenticationUseCaseProvider(singletonCImpl).get(), getAppStateRepositoryProvider(singletonCImpl).get());

          case 44:
          return RestaurantRepositoryFactory.provideRestaurantRepository(getNetworkRestaurantServiceProvider(singletonCImpl).get(), getBaseSchedulerProvider(singletonCImpl).get());

          case 45:
          return NetworkRestaurantServiceFactory.provideNetworkRestaurantService(getRetrofitProvider(singletonCImpl).get());

          case 46:
          // Combines the new order service (47), a rider DAO from the cached database and the IO
          // dispatcher.
          return OrderRepositoryNewFactory.provideOrderRepositoryNew(getOrderServiceNewProvider(singletonCImpl).get(), getRiderDao(singletonCImpl), IoDispatcherFactory.provideIoDispatcher());

          case 47:
          return OrderServiceNewFactory.provideOrderServiceNew(getRetrofitProvider(singletonCImpl).get());

          case 48:
          // The singleton ratings use case reads the AppRatingsRepositoryFactory repository (49)
          // and the domain order repository (46).
          return RatingsUseCaseFactory.provideRatingsUseCase(getRatingsRepositoryProvider(singletonCImpl).get(), getOrderRepositoryNewProvider(singletonCImpl).get());

          case 49:
          return AppRatingsRepositoryFactory.provideRatingsRepository(getRatingsServiceProvider(singletonCImpl).get(), IoDispatcherFactory.provideIoDispatcher());

          case 50:
          return RatingsServiceFactory.provideRatingsService(getRetrofitProvider(singletonCImpl).get());

          case 51:
          return LauncherServiceFactory.provideLauncherService(getRetrofitProvider(singletonCImpl).get());

          case 52:
          return NotificationRepositoryFactory.provideNotificationRepository(getNotificationServiceProvider(singletonCImpl).get());

          case 53:
          return NotificationServiceFactory.provideNotificationService(getRetrofitProvider(singletonCImpl).get());

          case 54:
          return NetworkPaymentServiceFactory.provideNetworkPaymentService(getRetrofitProvider(singletonCImpl).get());

          case 55:
          return LoyaltyServiceFactory.provideLoyaltyService(getRetrofitProvider(singletonCImpl).get());

          case 56:
          return SearchServiceFactory.provideSearchService(getRetrofitProvider(singletonCImpl).get());

          case 57:
          return NetworkPrivacyServiceFactory.provideNetworkPrivacyService(getRetrofitProvider(singletonCImpl).get());

          case 58:
          return RouteServiceFactory.provideRouteService(getRetrofitProvider(singletonCImpl).get());

          // Any id outside 0 to 58 fails loudly with an AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import app.di2.SearchUseCaseModule;
import app.di2.ShopListUseCaseModule;
import com.bribenor.domain.repository.DataStorage;
import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.repository.ShopRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.SearchUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import com.bribenor.domain.usecase.shop.list.ShopListUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;
import gr.bribenor.com.clickdelivery.di.module.AppStateFactory;
import gr.bribenor.com.clickdelivery.di.module.EventBusFactory;
import gr.bribenor.com.clickdelivery.di.module.MemoryCacheFactory;
import gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerFactory;
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfilePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInputFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressMapVerificationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy.CancellationPolicyBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.ExploreTimeSlotFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.privacy.UserPrivacyDataPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.search.SearchPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragment;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheetPresenter;

public final class DaggerAppComponent {

    /**
     * Entry point for the application-level graph. ApplicationContextModule is its only input and
     * must be set before build.
     */
    public static final class ApplicationComponentBuilder {
        private ApplicationContextModule applicationContextModule;

        public ApplicationComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule2) {
            // checkNotNull throws NullPointerException here, so a null module fails at the call
            // that passed it instead of surfacing later in build.
            this.applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(applicationContextModule2);
            return this;
        }

        public AppComponent build() {
            // If applicationContextModule was never called, this throws IllegalStateException
            // naming ApplicationContextModule. No component is created with a missing context.
            Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
            return new SingletonComponentImpl(this.applicationContextModule);
        }

        /**
         * Private so that code outside DaggerAppComponent cannot create a builder directly.
         */
        private ApplicationComponentBuilder() {
        }
    }

    /**
     * Graph for a view created inside a fragment. It holds every enclosing component (singleton,
     * activity-retained, activity, fragment) so that bindings from any of those levels can be
     * reached from here.
     */
    private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
        private final ViewWithFragmentComponentImpl viewWithFragmentCImpl = this;
        private final SingletonComponentImpl singletonCImpl;
        private final ActivityRetainedComponentImpl activityRetainedCImpl;
        private final ActivityComponentImpl activityCImpl;
        private final FragmentComponentImpl fragmentCImpl;

        private ViewWithFragmentComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl, View view) {
            this.singletonCImpl = singletonComponentImpl;
            this.activityRetainedCImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityComponentImpl;
            this.fragmentCImpl = fragmentComponentImpl;
        }
    }

    /**
     * Services hang directly off the singleton graph. This builder gets only the singleton
     * component and has no activity or fragment parents.
     */
    private static final class ServiceComponentBuilder implements ServiceComponent.Builder {
        private Service service;
        private final SingletonComponentImpl singletonCImpl;

        private ServiceComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
            this.singletonCImpl = singletonComponentImpl;
        }

        @Override
        public ServiceComponent build() {
            // The Service must be set before build. Otherwise IllegalStateException is thrown and
            // no ServiceComponentImpl is created.
            Preconditions.checkBuilderRequirement(this.service, Service.class);
            return new ServiceComponentImpl(this.singletonCImpl, this.service);
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            // A null service is rejected at once with NullPointerException, which leaves the field
            // unset.
            this.service = (Service) Preconditions.checkNotNull(service);
            return this;
        }
    }

    /**
     * For views attached directly to an activity. It carries the singleton, activity-retained and
     * activity parents but no fragment, so fragment-level bindings are not available to these
     * views.
     */
    private static final class ViewComponentBuilder implements ViewComponent.Builder {
        private View view;
        private final SingletonComponentImpl singletonCImpl;
        private final ActivityRetainedComponentImpl activityRetainedCImpl;
        private final ActivityComponentImpl activityCImpl;

        private ViewComponentBuilder(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
            this.singletonCImpl = singletonComponentImpl;
            this.activityRetainedCImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityComponentImpl;
        }

        @Override
        public ViewComponent build() {
            // build fails with IllegalStateException unless view was called first with a non-null
            // View.
            Preconditions.checkBuilderRequirement(this.view, View.class);
            return new ViewComponentImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.view);
        }

        @Override
        public ViewComponentBuilder view(View view) {
            this.view = (View) Preconditions.checkNotNull(view);
            return this;
        }
    }

    /**
     * Same as ViewComponentBuilder, plus the owning fragment's component. A view built here can
     * therefore reach fragment-level bindings as well.
     */
    private static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentComponent.Builder {
        private View view;
        private final SingletonComponentImpl singletonCImpl;
        private final ActivityRetainedComponentImpl activityRetainedCImpl;
        private final ActivityComponentImpl activityCImpl;
        private final FragmentComponentImpl fragmentCImpl;

        private ViewWithFragmentComponentBuilder(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
            this.singletonCImpl = singletonComponentImpl;
            this.activityRetainedCImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityComponentImpl;
            this.fragmentCImpl = fragmentComponentImpl;
        }

        @Override
        public ViewWithFragmentComponent build() {
            // The view is required. Calling build without it throws IllegalStateException.
            Preconditions.checkBuilderRequirement(this.view, View.class);
            return new ViewWithFragmentComponentImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.fragmentCImpl, this.view);
        }

        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
            this.view = (View) Preconditions.checkNotNull(view);
            return this;
        }
    }

    /**
     * Builds the per-activity graph under a given activity-retained graph. Per the interface, the
     * return type of build is ApplicationComponent, while the object created is an
     * ActivityComponentImpl.
     */
    private static final class ActivityComponentBuilder implements ApplicationComponent.ActivityComponentBuilder {
        private Activity activity;
        private final SingletonComponentImpl singletonCImpl;
        private final ActivityRetainedComponentImpl activityRetainedCImpl;

        private ActivityComponentBuilder(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.singletonCImpl = singletonComponentImpl;
            this.activityRetainedCImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = (Activity) Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ApplicationComponent build() {
            // The Activity must be set before build. A missing activity throws
            // IllegalStateException.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activity);
        }
    }

    /**
     * Builds the graph that sits between the singleton and activity levels. It needs the
     * SavedStateHandleHolder that belongs to that activity.
     */
    private static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponent.Builder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final SingletonComponentImpl singletonCImpl;

        private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
            this.singletonCImpl = singletonComponentImpl;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Without a SavedStateHandleHolder, build throws IllegalStateException. A null holder
            // is already rejected in the setter.
            Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(this.singletonCImpl, this.savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder2) {
            this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolder2);
            return this;
        }
    }

    /**
     * Object graph for one fragment. It keeps the singleton and activity components so that
     * fragment-level factories can mix singleton-provided use cases with the fragmentBounded ones.
     * Every private factory below builds a new object on each call and caches nothing in fields.
     * Two presenters asked for in one injection therefore get separate interactors.
     */
    private static final class FragmentComponentImpl extends AppInjectorComponent {
        private final SingletonComponentImpl singletonCImpl;
        private final ActivityComponentImpl activityCImpl;

        private SearchPresenter searchPresenter() {
            return new SearchPresenter(searchInteractor());
        }

        /**
         * Every call pairs a fragment-bounded search repository with the manager returned by
         * RemoteConfigManagerFactory. Whether that manager is shared between calls is decided by
         * the factory, not here.
         */
        private SearchUseCase searchUseCase() {
            return SearchUseCaseModule.provideSearchUseCase(fragmentBoundedSearchRepository(), RemoteConfigManagerFactory.provideRemoteConfigManager());
        }

        private ShopDetailsPresenter shopDetailsPresenter() {
            // The singleton provider accessors hand back an untyped value, so each result is cast
            // to the constructor's parameter type. A mismatched binding fails with
            // ClassCastException when the fragment is injected, not when the component is built.
            return new ShopDetailsPresenter(fragmentBoundedPaymentsUseCase(), (ShopUseCase) SingletonComponentImpl.shopUseCaseProvider(this.singletonCImpl).get(), AppStateFactory.provideAppState());
        }

        private ShopListInteractor shopListInteractor() {
            return new ShopListInteractor((CartUseCase) SingletonComponentImpl.cartUseCaseProvider(this.singletonCImpl).get(), shopListUseCase());
        }

        private ShopListPresenter shopListPresenter() {
            return new ShopListPresenter(shopListInteractor());
        }

        /**
         * Both shopListInteractor and tabInteractor call this method. Each call makes its own
         * ShopListUseCase, so this method never gives the two interactors the same instance. Only
         * the repository and cart come from singleton providers.
         */
        private ShopListUseCase shopListUseCase() {
            return ShopListUseCaseModule.provideShopListUseCase((ShopRepository) SingletonComponentImpl.shopRepositoryProvider(this.singletonCImpl).get(), (CartUseCase) SingletonComponentImpl.cartUseCaseProvider(this.singletonCImpl).get());
        }

        private ShopRatingsInteractor shopRatingsInteractor() {
            return new ShopRatingsInteractor((ShopUseCase) SingletonComponentImpl.shopUseCaseProvider(this.singletonCImpl).get(), fragmentBoundedRatingsUseCase());
        }

        private ShopRatingsPresenter shopRatingsPresenter() {
            return new ShopRatingsPresenter(shopRatingsInteractor());
        }

        private SubscriptionStatusInteractor subscriptionStatusInteractor() {
            // The event bus comes from a static factory call, made again on every construction.
            // This interactor and tabInteractor each make their own call.
            return new SubscriptionStatusInteractor((UserUseCase) SingletonComponentImpl.userUseCaseProvider(this.singletonCImpl).get(), (CartUseCase) SingletonComponentImpl.cartUseCaseProvider(this.singletonCImpl).get(), EventBusFactory.provideEventBus());
        }

        private SubscriptionStatusPresenter subscriptionStatusPresenter() {
            return new SubscriptionStatusPresenter(subscriptionStatusInteractor());
        }

        private SubscriptionSuccessInteractor subscriptionSuccessInteractor() {
            return new SubscriptionSuccessInteractor((UserUseCase) SingletonComponentImpl.userUseCaseProvider(this.singletonCImpl).get(), (CartUseCase) SingletonComponentImpl.cartUseCaseProvider(this.singletonCImpl).get());
        }

        private SubscriptionSuccessPresenter subscriptionSuccessPresenter() {
            return new SubscriptionSuccessPresenter(subscriptionSuccessInteractor());
        }

        private TabInteractor tabInteractor() {
            // This method and shopListUseCase both call cartUseCaseProvider. Whether the two get()
            // calls return one CartUseCase depends on how that provider is scoped, not on this
            // method.
            return new TabInteractor((CartUseCase) SingletonComponentImpl.cartUseCaseProvider(this.singletonCImpl).get(), shopListUseCase(), fragmentBoundedLauncherUseCase(), EventBusFactory.provideEventBus());
        }

        private TabPresenter tabPresenter() {
            return new TabPresenter(tabInteractor());
        }

        private TabsNavigationInteractor tabsNavigationInteractor() {
            // The storage comes from the singleton provider and the memory cache from a static
            // factory. Only the storage's lifetime is governed by the singleton graph.
            return new TabsNavigationInteractor((DataStorage) SingletonComponentImpl.dataStorageProvider(this.singletonCImpl).get(), MemoryCacheFactory.provideMemoryCache());
        }

        private TabsNavigationPresenter tabsNavigationPresenter() {
            return new TabsNavigationPresenter(tabsNavigationInteractor());
        }

        private TakeAwayPresenter takeAwayPresenter() {
            // The address repository is fragment-bounded and the cart comes from the singleton
            // provider. The presenter therefore mixes the two lifetimes.
            return new TakeAwayPresenter(fragmentBoundedAddressRepository(), (CartUseCase) SingletonComponentImpl.cartUseCaseProvider(this.singletonCImpl).get());
        }

        private UpsellReminderBottomSheetPresenter upsellReminderBottomSheetPresenter() {
            return new UpsellReminderBottomSheetPresenter(MemoryCacheFactory.provideMemoryCache(), (CartUseCase) SingletonComponentImpl.cartUseCaseProvider(this.singletonCImpl).get());
        }

        private UserAccountInteractor userAccountInteractor() {
            return new UserAccountInteractor((UserUseCase) SingletonComponentImpl.userUseCaseProvider(this.singletonCImpl).get(), (ConfigurationUseCase) SingletonComponentImpl.configurationUseCaseProvider(this.singletonCImpl).get(), loyaltyUseCase());
        }

        private UserAccountPresenter userAccountPresenter() {
            return new UserAccountPresenter(userAccountInteractor());
        }

        private UserOrderPresenter userOrderPresenter() {
            // Takes five dependencies in constructor order. The ratings use case and address
            // repository are requested separately from those for userOrdersListPresenter, so each
            // presenter makes its own calls.
            return new UserOrderPresenter(fragmentBoundedAddressRepository(), fragmentBoundedRatingsUseCase(), orderUseCase(), (OrderRepository) SingletonComponentImpl.orderRepositoryProvider(this.singletonCImpl).get(), (CartUseCase) SingletonComponentImpl.cartUseCaseProvider(this.singletonCImpl).get());
        }

        private UserOrdersListPresenter userOrdersListPresenter() {
            return new UserOrdersListPresenter((OrderRepository) SingletonComponentImpl.orderRepositoryProvider(this.singletonCImpl).get(), fragmentBoundedRatingsUseCase());
        }

        private UserPrivacyDataPresenter userPrivacyDataPresenter() {
            return new UserPrivacyDataPresenter(fragmentBoundedPrivacyRepository());
        }

        private UserProfileInteractor userProfileInteractor() {
            // Authentication and user use cases both come from singleton providers. Nothing
            // fragment-bounded is involved.
            return new UserProfileInteractor((AuthenticationUseCase) SingletonComponentImpl.authenticationUseCaseProvider(this.singletonCImpl).get(), (UserUseCase) SingletonComponentImpl.userUseCaseProvider(this.singletonCImpl).get());
        }

        private UserProfilePresenter userProfilePresenter() {
            return new UserProfilePresenter(userProfileInteractor());
        }

        private UserRatingListInteractor userRatingListInteractor() {
            return new UserRatingListInteractor(fragmentBoundedRatingsUseCase());
        }

        private UserRatingListPresenter userRatingListPresenter() {
            return new UserRatingListPresenter(userRatingListInteractor());
        }

        /**
         * Fragments delegate to their activity's factory, so a ViewModel requested from a fragment
         * resolves through the activity-level factory map rather than a separate fragment one.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return this.activityCImpl.getHiltInternalFactoryFactory();
        }

        /**
         * Each public inject method only forwards to its private counterpart with the same name
         * plus a 2 suffix. Supporting a new fragment type needs both the override and that
         * counterpart.
         */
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
    }
}

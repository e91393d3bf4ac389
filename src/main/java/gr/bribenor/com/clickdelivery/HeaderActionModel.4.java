package gr.bribenor.com.clickdelivery;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import gr.bribenor.com.clickdelivery.di.module.EventBusFactory;
import gr.bribenor.com.clickdelivery.di.module.ImagePreloaderFactory;
import gr.bribenor.com.clickdelivery.di.module.IoDispatcherFactory;
import gr.bribenor.com.clickdelivery.di.module.RemoteConfigManagerFactory;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService;
import gr.bribenor.com.clickdelivery.presentation.global.PushNotificationInjector;
import gr.bribenor.com.clickdelivery.presentation.helper.RateUsHelper;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterInteractorImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterPresenterImpl;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInputFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressMapVerificationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy.CancellationPolicyBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy.CancellationPolicyBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.ExploreTimeSlotFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.TimeSlotPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheetMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.AddressDeletionPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.DeleteAddressInteractor;
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardPresenterFactory;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FilterBottomSheetPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment_MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragment_MembersInjector;
import imaging.ImagePreloader;
import app.ui.GoogleMapController;
import app.di.factories.SearchRepositoryAltFactory;
import usecases.RatingsUseCaseFactory;
import usecases.ThankYouUseCaseFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

public final class HeaderActionModel {

    public static final class ApplicationComponentBuilder {
        /**
         * Set through the chained setter below; a later call overwrites the stored module.
         */
        private ApplicationContextModule applicationContextModule;

        public ApplicationComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // The argument is stored only as returned by Preconditions.checkNotNull, not as passed in.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public AppSingletonComponent build() {
            // The stored module and its expected class go to Preconditions.checkBuilderRequirement before any component is
            // created, so that call runs first whenever build is reached.
            Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
            return new SingletonComponentImpl(this.applicationContextModule);
        }

        /**
         * The constructor is private, so only code inside HeaderActionModel can create this
         * builder.
         */
        private ApplicationComponentBuilder() {
        }
    }

    /**
     * Builds activity-level components. The singleton and activity-retained parents are fixed at
     * construction, and only the Activity varies per build.
     */
    private static final class ActivityComponentBuilder implements gr.bribenor.com.clickdelivery.ApplicationComponent.ActivityComponentBuilder {
        private Activity activity;
        private final SingletonComponentImpl singletonCImpl;

        private final ActivityRetainedComponentImpl activityRetainedCImpl;

        /**
         * Parent components are captured here, so every component this builder produces shares the
         * same singleton and retained graph.
         */
        private ActivityComponentBuilder(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public gr.bribenor.com.clickdelivery.ApplicationComponent build() {
            // The activity and its class go through Preconditions.checkBuilderRequirement before ActivityComponentImpl is
            // constructed.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activity);
        }
    }

    /**
     * Builds fragment-level components under one activity. All three ancestors are passed down, so
     * the fragment graph can reach any outer scope directly.
     */
    private static final class FragmentComponentBuilder implements gr.bribenor.com.clickdelivery.AppInjectorComponent.FragmentComponentBuilder {
        private final SingletonComponentImpl singletonCImpl;

        private final ActivityRetainedComponentImpl activityRetainedCImpl;

        private final ActivityComponentImpl activityCImpl;

        private Fragment fragment;

        private FragmentComponentBuilder(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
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
        public gr.bribenor.com.clickdelivery.AppInjectorComponent build() {
            // The fragment and its class go through Preconditions.checkBuilderRequirement before FragmentComponentImpl is
            // constructed.
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentComponentImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.fragment);
        }
    }

    /**
     * Builds the order-tracking map view component. It hangs off an activity, not a fragment, so
     * it has no fragment parent.
     */
    private static final class ViewComponentBuilder implements OrderTrackingMapViewComponent.OrderTrackingMapViewComponentBuilder {
        private final SingletonComponentImpl singletonCImpl;

        private final ActivityRetainedComponentImpl activityRetainedCImpl;

        private final ActivityComponentImpl activityCImpl;

        private View view;

        private ViewComponentBuilder(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewComponentBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public OrderTrackingMapViewComponent build() {
            // The view and its class go through Preconditions.checkBuilderRequirement before ViewComponentImpl is constructed.
            Preconditions.checkBuilderRequirement(this.view, View.class);
            return new ViewComponentImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.view);
        }
    }

    /**
     * Fragment-scoped graph. Methods here that use new or call a factory directly build a fresh
     * object on every call, so two injected fragments never share those presenters, interactors or
     * helpers. Singleton-level dependencies are reached through the parent's provider accessors.
     */
    private static final class FragmentComponentImpl extends gr.bribenor.com.clickdelivery.AppInjectorComponent {
        private final SingletonComponentImpl singletonCImpl;

        private com.bribenor.domain.usecase.ratings.RatingsUseCase fragmentBoundedRatingsUseCase() {
            // The ratings repository is built at fragment level, but the order repository comes
            // from the singleton's provider. Its .get() runs on each call.
            return RatingsUseCaseFactory.provideRatingsUseCase(fragmentBoundedRatingsRepository(), SingletonComponentImpl.getOrderRepositoryNewProvider(this.singletonCImpl).get());
        }

        private com.bribenor.domain.repository.SearchRepository fragmentBoundedSearchRepository() {
            // Arguments are positional and follow provideSearchRepository's parameters. Keep the
            // service, the global recent-searches DAO, the recent-searches DAO and the IO
            // dispatcher in that order.
            return SearchRepositoryAltFactory.provideSearchRepository(SingletonComponentImpl.getSearchServiceProvider(this.singletonCImpl).get(), SingletonComponentImpl.getGlobalRecentSearchesDao(this.singletonCImpl), SingletonComponentImpl.getRecentSearchesDao(this.singletonCImpl), IoDispatcherFactory.provideIoDispatcher());
        }

        /**
         * Named after the thank-you screen but typed as OrderUseCase. It combines four
         * singleton-provided dependencies in the order the factory takes them.
         */
        private com.bribenor.domain.usecase.order.OrderUseCase fragmentBoundedThankYouUseCase() {
            return ThankYouUseCaseFactory.provideThankYouUseCase(SingletonComponentImpl.getUserUseCaseProvider(this.singletonCImpl).get(), SingletonComponentImpl.getOrderRepositoryNewProvider(this.singletonCImpl).get(), SingletonComponentImpl.getAppStateRepositoryProvider(this.singletonCImpl).get(), SingletonComponentImpl.getCartUseCaseProvider(this.singletonCImpl).get());
        }

        private HelpCenterInteractorImpl helpCenterInteractor() {
            return new HelpCenterInteractorImpl(SingletonComponentImpl.getConfigurationUseCaseProvider(this.singletonCImpl).get());
        }

        /**
         * Each call creates a new interactor too, so a presenter never shares its interactor with
         * another fragment.
         */
        private HelpCenterPresenterImpl helpCenterPresenter() {
            return new HelpCenterPresenterImpl(helpCenterInteractor());
        }

        private DeleteAddressInteractor homeAddressBottomSheetInteractor() {
            // Deletion needs both the address use case and the event bus. The factory is called
            // per interactor.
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

        /**
         * Pattern for every inject method below: set the base presenter first, then the
         * type-specific members, then return the same instance it received.
         */
        private AcceptedOrderFragment injectAcceptedOrderFragment2(AcceptedOrderFragment instance) {
            BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, acceptedOrderPresenter());
            // Each accepted-order fragment gets its own RateUsHelper.
            AcceptedOrderFragment_MembersInjector.injectRateUsHelper(instance, new RateUsHelper());
            AcceptedOrderFragment_MembersInjector.injectComponentsDelegate(instance, fragmentBoundedComponentsDelegate());
            AcceptedOrderFragment_MembersInjector.injectNotificationDelegate(instance, fragmentBoundedNotificationDelegate());
            return instance;
        }

        private AddCreditCardFragment injectAddCreditCardFragment2(AddCreditCardFragment instance) {
            BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, addCreditCardPresenter());
            // The media player comes from the singleton provider. The remote config manager is
            // requested from its factory on each injection.
            AddCreditCardPresenterFactory.injectMediaPlayerProvider(instance, SingletonComponentImpl.getMediaPlayerProvider(this.singletonCImpl).get());
            AddCreditCardPresenterFactory.injectRemoteConfigManager(instance, RemoteConfigManagerFactory.provideRemoteConfigManager());
            return instance;
        }

        private AddMobileFragment injectAddMobileFragment2(AddMobileFragment instance) {
            BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, addMobilePresenter());
            return instance;
        }

        private AddressDetailsFragment injectAddressDetailsFragment2(AddressDetailsFragment instance) {
            BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, addressDetailsPresenter());
            // Each address-details fragment receives its own GoogleMapController instance as its
            // checkout map preview helper.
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

        /**
         * This sheet gets no presenter at all. The event bus is its only injected member.
         */
        private CancellationPolicyBottomSheet injectCancellationPolicyBottomSheet2(CancellationPolicyBottomSheet instance) {
            CancellationPolicyBottomSheetMembersInjector.injectEventBus(instance, EventBusFactory.provideEventBus());
            return instance;
        }

        private CartItemsBottomSheet injectCartItemsBottomSheet2(CartItemsBottomSheet instance) {
            // Bottom sheets use BottomSheetMembersInjector rather than the fragment presenter
            // injector. The presenter setter differs by base type.
            BottomSheetMembersInjector.injectSetBasePresenter(instance, cartItemsBottomSheetPresenter());
            return instance;
        }

        private CatalogSearchFragment injectCatalogSearchFragment2(CatalogSearchFragment instance) {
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
            // The presenter has no constructor dependencies and is created inline, once per
            // injected sheet.
            BottomSheetMembersInjector.injectSetBasePresenter(instance, new ComponentListPresenter());
            ComponentListDrawerBottomSheetMembersInjector.injectComponentsDelegate(instance, fragmentBoundedComponentsDelegate());
            return instance;
        }

        private CookieConsentBottomSheet injectCookieConsentBottomSheet2(CookieConsentBottomSheet instance) {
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
            // The coupon sheet goes through BottomSheetFragmentMembersInjector, unlike the other
            // sheets here. Swapping injectors must match its base class.
            BottomSheetFragmentMembersInjector.injectSetBasePresenter(instance, couponPresenter());
            return instance;
        }

        private CreditCardListFragment injectCreditCardListFragment2(CreditCardListFragment instance) {
            BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, creditCardListPresenter());
            // The list receives the shared components delegate plus the event bus, in addition to
            // its presenter.
            CreditCardListMembersInjector.injectComponentsDelegate(instance, fragmentBoundedComponentsDelegate());
            CreditCardListMembersInjector.injectEventBus(instance, EventBusFactory.provideEventBus());
            return instance;
        }

        private DuplicateOrderBottomSheet injectDuplicateOrderBottomSheet2(DuplicateOrderBottomSheet instance) {
            BottomSheetMembersInjector.injectSetBasePresenter(instance, duplicateOrderBottomSheetPresenter());
            return instance;
        }

        private DynamicFragment injectDynamicFragment2(DynamicFragment instance) {
            BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, dynamicPresenter());
            DynamicFragmentMembersInjector.injectComponentsDelegate(instance, fragmentBoundedComponentsDelegate());
            // Listing screens that show filters get a filters delegate alongside the components
            // delegate.
            DynamicFragmentMembersInjector.injectFiltersDelegate(instance, filtersDelegate());
            return instance;
        }

        private ExploreCategoryFragmentNew injectExploreCategoryFragmentNew2(ExploreCategoryFragmentNew instance) {
            BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, exploreCategoryPresenterNew());
            ExploreCategoryMembersInjector.injectFiltersDelegate(instance, filtersDelegate());
            // Remote config is injected here as well as on the add-card screen. The same factory
            // call is used in both places.
            ExploreCategoryMembersInjector.injectRemoteConfigManager(instance, RemoteConfigManagerFactory.provideRemoteConfigManager());
            return instance;
        }

        private ExploreTimeSlotFragment injectExploreTimeSlotFragment2(ExploreTimeSlotFragment instance) {
            // The time-slot presenter takes no dependencies and is constructed directly per
            // fragment.
            BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, new TimeSlotPresenter());
            return instance;
        }

        private FiltersBottomSheet injectFiltersBottomSheet2(FiltersBottomSheet instance) {
            // Created inline with no dependencies, one per filters sheet.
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
    }

    /**
     * View component nested under a fragment. It keeps references to all four ancestors, so
     * lookups resolve against the enclosing fragment, activity and singleton graphs.
     */
    private static final class ViewWithFragmentComponentImpl extends ViewComponent {
        private final SingletonComponentImpl singletonCImpl;

        private final ActivityRetainedComponentImpl activityRetainedCImpl;

        private final ActivityComponentImpl activityCImpl;

        private final FragmentComponentImpl fragmentCImpl;

        /**
         * Self-reference kept alongside the parents, matching the other component classes.
         */
        private final ViewWithFragmentComponentImpl viewWithFragmentCImpl = this;

        /**
         * Only the ancestor components are stored. The view parameter is not kept in a field.
         */
        private ViewWithFragmentComponentImpl(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl, FragmentComponentImpl fragmentCImpl, View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }
    }

    /**
     * Service graph. It links only to the singleton parent, since a Service has no activity or
     * fragment scope above it.
     */
    private static final class ServiceComponentImpl extends ServiceComponent {
        private final SingletonComponentImpl singletonCImpl;

        private final ServiceComponentImpl serviceCImpl = this;

        /**
         * The Service parameter is accepted but not stored. Only the singleton parent is retained.
         */
        private ServiceComponentImpl(SingletonComponentImpl singletonCImpl, Service serviceParam) {
            this.singletonCImpl = singletonCImpl;
        }

        /**
         * Public entry point required by ServiceComponent. It delegates to the private method,
         * which returns the same instance.
         */
        @Override
        public void injectMessagingService(MessagingService messagingService) {
            injectMessagingService2(messagingService);
        }

        private MessagingService injectMessagingService2(MessagingService instance) {
            // The push notification use case is fetched from the singleton provider at injection
            // time, once per MessagingService instance.
            PushNotificationInjector.injectPushNotificationUseCase(instance, SingletonComponentImpl.getPushNotificationUseCaseProvider(this.singletonCImpl).get());
            return instance;
        }
    }
}

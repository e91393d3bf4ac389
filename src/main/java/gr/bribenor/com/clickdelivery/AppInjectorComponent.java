/*
 * Declares the fragment-level injection component as an abstract class. It gathers the per-screen
 * injector interfaces from the implements list and Hilt's fragment entry points into one type, so
 * a single object can fill the injected members of any fragment or bottom sheet listed below.
 * Every inject method takes one live UI instance, returns nothing and is abstract, so a concrete
 * subclass has to supply all of them. The nested Builder takes a Fragment through fragment and
 * then hands out the FragmentComponent from build. The last two abstract methods give out a
 * builder for fragment-bound views and the factory source Hilt uses for default ViewModel
 * factories.
 */
package gr.bribenor.com.clickdelivery;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import gr.bribenor.com.clickdelivery.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import gr.bribenor.com.clickdelivery.presentation.ui.about.AboutComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.about.AboutComposeFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesDrawerBottomSheetComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DeveloperToolsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DeveloperToolsFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsComposeFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassManualInputFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassManualInputFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsComposeFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInputFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInputFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressMapVerificationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressMapVerificationComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.select.RegionSelectFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.select.RegionSelectFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationFragment_GeneratedInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy.CancellationPolicyBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy.CancellationPolicyBottomSheetInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheetInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.ExploreTimeSlotFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.ExploreTimeSlotFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheetComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptions;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptionsInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheetComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheetComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheetComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheetComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalListComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.privacy.UserPrivacyDataFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.privacy.UserPrivacyDataFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderBottomSheetInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersBottomSheetInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.search.SearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.search.SearchFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusBottomSheet_GeneratedInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragment_GeneratedInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.SubscriptionCancelSubmitComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.SubscriptionCancelSubmitComposeFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success.SubscriptionCancelSuccessComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success.SubscriptionCancelSuccessComposeFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionComposeFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.views.order.UnavailableItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.views.order.UnavailableItemsBottomSheetInjector;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheetInjector;

/**
 * Hilt fragment-level component: performs member injection for the app's
 * fragments and bottom sheets and exposes the builders Hilt needs for
 * fragment-bound views and view model factories.
 */
public abstract class AppInjectorComponent implements
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent,
    AboutComposeFragmentComponent,
    HelpCenterFragmentComponent,
    AuthFullComponent,
    CookieConsentComponent,
    CookieSettingsComponent,
    CountryCodesDrawerBottomSheetComponent,
    DeveloperToolsFragmentComponent,
    LoginFragmentComponent,
    NotificationCenterComponent,
    NotificationDetailsComponent,
    PasswordChangeComponent,
    PasswordReminderInjector,
    PasswordResetInjector,
    RegisterInjector,
    SettingsComposeFragmentInjector,
    StudentPassManualInputFragmentInjector,
    StudentLandingFragmentInjector,
    UserAccountFragmentComponent,
    FavoriteShopsComposeFragmentInjector,
    AddMobileFragmentInjector,
    OTPFragmentInjector,
    UserOrdersListFragmentInjector,
    UserOrderFragmentInjector,
    UserProfileFragmentInjector,
    UserRatingListFragmentComponent,
    AddressInputFragmentComponent,
    AddressDetailsFragmentComponent,
    AddressListFragmentComponent,
    AddressMapComponent,
    AddressMapVerificationComponent,
    RegionLandingFragmentInjector,
    RegionSelectFragmentInjector,
    AddressVerificationFragment_GeneratedInjector,
    CategoryListFragmentInjector,
    CancellationPolicyBottomSheetInjector,
    CouponBottomSheetInjector,
    ExploreTimeSlotFragmentInjector,
    TakeAwayFragmentComponent,
    ComponentListDrawerBottomSheetComponent,
    InfoDrawerWithOptionsInjector,
    HomeAddressBottomSheetComponent,
    LauncherComponent,
    CartItemsBottomSheetComponent,
    ItemReorderBottomSheetComponent,
    QuickAddMenuItemBottomSheetComponent,
    ProductDetailsComponent,
    ProductListStoryFragmentComponent,
    OfferFragmentComponent,
    ReorderDrawerComponent,
    AddCreditCardFragmentComponent,
    CreditCardListFragmentComponent,
    PayPalListComponent,
    JalnetecShopListComponent,
    UserPrivacyDataFragmentInjector,
    RestaurantFragmentComponent,
    ShopDetailsFragmentComponent,
    DuplicateOrderBottomSheetInjector,
    FiltersBottomSheetInjector,
    ExploreCategoryComponent,
    DynamicFragmentComponent,
    ShopListFragmentComponent,
    CatalogSearchFragmentInjector,
    ShopRatingsFragmentComponent,
    RubiesInfoFragmentInjector,
    SearchFragmentInjector,
    SubscriptionStatusBottomSheet_GeneratedInjector,
    SubscriptionStatusFragment_GeneratedInjector,
    SubscriptionCancelConfirmationComposeFragmentInjector,
    SubscriptionCancelSubmitComposeFragmentInjector,
    SubscriptionCancelSuccessComposeFragmentInjector,
    SubscriptionPlanSelectionComposeFragmentInjector,
    SubscriptionSuccessFragmentInjector,
    TabsNavigationFragmentInjector,
    TabFragmentInjector,
    AcceptedOrderFragmentInjector,
    UnavailableItemsBottomSheetInjector,
    UpsellReminderBottomSheetInjector {
  // Member injection for LauncherFragment: the passed instance is the target and its @Inject
  // fields and methods get filled, so nothing is returned. @Override compiles only because an
  // implemented interface already declares this exact signature. Redeclaring an inherited abstract
  // method is optional in Java, so deleting this line leaves the obligation in place. Removing the
  // declaring interface from the implements list instead would make the @Override fail.
  @Override
  public abstract void injectLauncherFragment(LauncherFragment launcherFragment);

  // Member injection for TabsNavigationFragment. The work is done entirely as side effects on the
  // argument, since the return type is void.
  @Override
  public abstract void injectTabsNavigationFragment(TabsNavigationFragment tabsNavigationFragment);

  // Member injection for RegionLandingFragment. The given instance itself is what gets populated;
  // no new fragment is created here.
  @Override
  public abstract void injectRegionLandingFragment(RegionLandingFragment regionLandingFragment);

  // Member injection for RegionSelectFragment. The caller must pass the fragment whose members are
  // to be set, not a copy of it.
  @Override
  public abstract void injectRegionSelectFragment(RegionSelectFragment regionSelectFragment);

  // Member injection for StudentPassManualInputFragment. The signature is wrapped over two lines
  // but is one declaration, like the other wrapped ones below.
  @Override
  public abstract void injectStudentPassManualInputFragment(
      StudentPassManualInputFragment studentPassManualInputFragment);

  // Member injection for StudentLandingFragment. It stays abstract, so any concrete subclass of
  // this component has to implement it.
  @Override
  public abstract void injectStudentLandingFragment(StudentLandingFragment studentLandingFragment);

  // Member injection for ShopListFragment. The parameter's static type decides which set of
  // members gets filled.
  @Override
  public abstract void injectShopListFragment(ShopListFragment shopListFragment);

  // Member injection for SearchFragment. Like every method in this class, it declares no checked
  // exceptions.
  @Override
  public abstract void injectSearchFragment(SearchFragment searchFragment);

  // Member injection for CategoryListFragment. It restates a signature that one of the implemented
  // interfaces already declares.
  @Override
  public abstract void injectCategoryListFragment(CategoryListFragment categoryListFragment);

  // Member injection for DynamicFragment. Each fragment type gets its own method name rather than
  // an overload of one shared name, so the call site always names its target explicitly.
  @Override
  public abstract void injectDynamicFragment(DynamicFragment dynamicFragment);

  // Member injection for OfferFragment. The argument is the live fragment whose fields receive
  // their dependencies.
  @Override
  public abstract void injectOfferFragment(OfferFragment offerFragment);

  // Member injection for ProductListStoryFragment. The method returns void and reports nothing
  // back to the caller.
  @Override
  public abstract void injectProductListStoryFragment(ProductListStoryFragment productListStoryFragment);

  // Member injection for ShopDetailsFragment. It is the single entry point in this class that
  // accepts that fragment type.
  @Override
  public abstract void injectShopDetailsFragment(ShopDetailsFragment shopDetailsFragment);

  // Member injection for ExploreCategoryFragmentNew. The method name keeps the New suffix exactly
  // as the parameter class spells it.
  @Override
  public abstract void injectExploreCategoryFragmentNew(ExploreCategoryFragmentNew exploreCategoryFragmentNew);

  // Member injection for UserAccountFragment. It is satisfied only once a concrete subclass
  // provides the body.
  @Override
  public abstract void injectUserAccountFragment(UserAccountFragment userAccountFragment);

  // Member injection for UserProfileFragment. It populates the given instance in place.
  @Override
  public abstract void injectUserProfileFragment(UserProfileFragment userProfileFragment);

  // Member injection for AddMobileFragment. The parameter type restricts callers to that fragment
  // class or its subclasses.
  @Override
  public abstract void injectAddMobileFragment(AddMobileFragment addMobileFragment);

  // Member injection for OTPFragment. The parameter is spelled otpFragment while the method name
  // keeps the upper-case form.
  @Override
  public abstract void injectOTPFragment(OTPFragment otpFragment);

  // Member injection for UserPrivacyDataFragment. The passed fragment is modified, and nothing
  // else is produced.
  @Override
  public abstract void injectUserPrivacyDataFragment(UserPrivacyDataFragment userPrivacyDataFragment);

  // Member injection for UserOrdersListFragment. It is paired by signature with the order-list
  // injector in the implements list.
  @Override
  public abstract void injectUserOrdersListFragment(UserOrdersListFragment userOrdersListFragment);

  // Member injection for UserOrderFragment, the single-order screen, which is distinct from the
  // list above.
  @Override
  public abstract void injectUserOrderFragment(UserOrderFragment userOrderFragment);

  // Member injection for FavoriteShopsComposeFragment. The declaration is wrapped across two lines
  // only because of its length.
  @Override
  public abstract void injectFavoriteShopsComposeFragment(
      FavoriteShopsComposeFragment favoriteShopsComposeFragment);

  // Member injection for UserRatingListFragment. It sets members on the argument and returns
  // nothing.
  @Override
  public abstract void injectUserRatingListFragment(UserRatingListFragment userRatingListFragment);

  // Member injection for TabFragment, separate from the TabsNavigationFragment method above
  // because the parameter types differ.
  @Override
  public abstract void injectTabFragment(TabFragment tabFragment);

  // Member injection for SubscriptionStatusFragment. The bottom-sheet variant of the same screen
  // has its own method further down.
  @Override
  public abstract void injectSubscriptionStatusFragment(SubscriptionStatusFragment subscriptionStatusFragment);

  // Member injection for SubscriptionCancelConfirmationComposeFragment, one of the cancel screens
  // declared in this block.
  @Override
  public abstract void injectSubscriptionCancelConfirmationComposeFragment(
      SubscriptionCancelConfirmationComposeFragment subscriptionCancelConfirmationComposeFragment);

  // Member injection for SubscriptionCancelSubmitComposeFragment. It follows the same abstract,
  // void, single-argument shape as the confirmation method.
  @Override
  public abstract void injectSubscriptionCancelSubmitComposeFragment(
      SubscriptionCancelSubmitComposeFragment subscriptionCancelSubmitComposeFragment);

  // Member injection for SubscriptionCancelSuccessComposeFragment. It fills the members of the
  // passed success screen.
  @Override
  public abstract void injectSubscriptionCancelSuccessComposeFragment(
      SubscriptionCancelSuccessComposeFragment subscriptionCancelSuccessComposeFragment);

  // Member injection for SubscriptionPlanSelectionComposeFragment. Only a concrete subclass can
  // provide its body.
  @Override
  public abstract void injectSubscriptionPlanSelectionComposeFragment(
      SubscriptionPlanSelectionComposeFragment subscriptionPlanSelectionComposeFragment);

  // Member injection for SubscriptionSuccessFragment. It is distinct from the cancel-success
  // screen because it takes a different parameter class.
  @Override
  public abstract void injectSubscriptionSuccessFragment(SubscriptionSuccessFragment subscriptionSuccessFragment);

  // Member injection for ProductDetailsFragment. It populates the given product details screen in
  // place.
  @Override
  public abstract void injectProductDetailsFragment(ProductDetailsFragment productDetailsFragment);

  // Member injection for AuthFullFragment. It is the only method here that accepts that type.
  @Override
  public abstract void injectAuthFullFragment(AuthFullFragment authFullFragment);

  // Member injection for CreditCardListFragment. It sets members on the list screen that is passed
  // in.
  @Override
  public abstract void injectCreditCardListFragment(CreditCardListFragment creditCardListFragment);

  // Member injection for AddCreditCardFragment. It has the same shape as the card list method but
  // a separate target type.
  @Override
  public abstract void injectAddCreditCardFragment(AddCreditCardFragment addCreditCardFragment);

  // Member injection for RestaurantFragment. It returns void, so callers observe its effect only
  // through the fragment's fields.
  @Override
  public abstract void injectRestaurantFragment(RestaurantFragment restaurantFragment);

  // Member injection for HomeAddressBottomSheet. The bottom sheets share the same fragment
  // component as the full-screen fragments.
  @Override
  public abstract void injectHomeAddressBottomSheet(HomeAddressBottomSheet homeAddressBottomSheet);

  // Member injection for ReorderDrawerFragment. It fills the passed drawer fragment's members.
  @Override
  public abstract void injectReorderDrawerFragment(ReorderDrawerFragment reorderDrawerFragment);

  // Member injection for SettingsComposeFragment. Its signature comes from an interface in the
  // implements list.
  @Override
  public abstract void injectSettingsComposeFragment(SettingsComposeFragment settingsComposeFragment);

  // Member injection for HelpCenterFragment. The target instance is modified in place.
  @Override
  public abstract void injectHelpCenterFragment(HelpCenterFragment helpCenterFragment);

  // Member injection for NotificationCenterFragment, which is separate from the notification
  // details method below.
  @Override
  public abstract void injectNotificationCenterFragment(NotificationCenterFragment notificationCenterFragment);

  // Member injection for RubiesInfoFragment. It takes exactly one argument and returns nothing.
  @Override
  public abstract void injectRubiesInfoFragment(RubiesInfoFragment rubiesInfoFragment);

  // Member injection for NotificationDetailsFragment. It is the only entry here that takes that
  // parameter class.
  @Override
  public abstract void injectNotificationDetailsFragment(NotificationDetailsFragment notificationDetailsFragment);

  // Member injection for PayPalListFragment. It populates the list screen given to it.
  @Override
  public abstract void injectPayPalListFragment(PayPalListFragment payPalListFragment);

  // Member injection for LoginFragment. It is separate from AuthFullFragment's method because the
  // parameter types differ.
  @Override
  public abstract void injectLoginFragment(LoginFragment loginFragment);

  // Member injection for AboutComposeFragment. It stays abstract until a concrete subclass
  // implements it.
  @Override
  public abstract void injectAboutComposeFragment(AboutComposeFragment aboutComposeFragment);

  // Member injection for PasswordResetFragment. The password change and reminder screens each have
  // their own methods.
  @Override
  public abstract void injectPasswordResetFragment(PasswordResetFragment passwordResetFragment);

  // Member injection for PasswordChangeFragment. It fills the members of the given instance.
  @Override
  public abstract void injectPasswordChangeFragment(PasswordChangeFragment passwordChangeFragment);

  // Member injection for RegisterFragment. It is void and takes a single fragment argument.
  @Override
  public abstract void injectRegisterFragment(RegisterFragment registerFragment);

  // Member injection for CouponBottomSheet. It is one of the bottom sheets injected by the same
  // component as the fragments.
  @Override
  public abstract void injectCouponBottomSheet(CouponBottomSheet couponBottomSheet);

  // Member injection for CancellationPolicyBottomSheet. It populates the sheet instance it
  // receives.
  @Override
  public abstract void injectCancellationPolicyBottomSheet(CancellationPolicyBottomSheet cancellationPolicyBottomSheet);

  // Member injection for AddressListFragment, which is distinct from the map, details and input
  // address screens below.
  @Override
  public abstract void injectAddressListFragment(AddressListFragment addressListFragment);

  // Member injection for AddressMapFragment. The map verification screen has a separate method
  // next to it.
  @Override
  public abstract void injectAddressMapFragment(AddressMapFragment addressMapFragment);

  // Member injection for AddressMapVerificationFragment. The declaration is wrapped onto two lines
  // because of its length.
  @Override
  public abstract void injectAddressMapVerificationFragment(
      AddressMapVerificationFragment addressMapVerificationFragment);

  // Member injection for AddressDetailsFragment. It sets members on the passed details screen.
  @Override
  public abstract void injectAddressDetailsFragment(AddressDetailsFragment addressDetailsFragment);

  // Member injection for AddressVerificationFragment, which is a different type from
  // AddressMapVerificationFragment above.
  @Override
  public abstract void injectAddressVerificationFragment(AddressVerificationFragment addressVerificationFragment);

  // Member injection for AddressInputFragment. It completes the group of address screens in this
  // class.
  @Override
  public abstract void injectAddressInputFragment(AddressInputFragment addressInputFragment);

  // Member injection for DuplicateOrderBottomSheet. It fills the passed sheet and returns nothing.
  @Override
  public abstract void injectDuplicateOrderBottomSheet(DuplicateOrderBottomSheet duplicateOrderBottomSheet);

  // Member injection for UpsellReminderBottomSheet. Its signature comes from the injector listed
  // last in the implements clause.
  @Override
  public abstract void injectUpsellReminderBottomSheet(UpsellReminderBottomSheet upsellReminderBottomSheet);

  // Member injection for AcceptedOrderFragment. It populates the accepted-order screen in place.
  @Override
  public abstract void injectAcceptedOrderFragment(AcceptedOrderFragment acceptedOrderFragment);

  // Member injection for CartItemsBottomSheet, one of the menu item bottom sheets together with
  // the reorder and quick-add sheets.
  @Override
  public abstract void injectCartItemsBottomSheet(CartItemsBottomSheet cartItemsBottomSheet);

  // Member injection for CatalogSearchFragment, which is a separate type from the SearchFragment
  // handled above.
  @Override
  public abstract void injectCatalogSearchFragment(CatalogSearchFragment catalogSearchFragment);

  // Member injection for ComponentListDrawerBottomSheet. The signature is wrapped over two lines.
  @Override
  public abstract void injectComponentListDrawerBottomSheet(
      ComponentListDrawerBottomSheet componentListDrawerBottomSheet);

  // Member injection for CookieConsentBottomSheet. The cookie settings screen has its own method
  // right after it.
  @Override
  public abstract void injectCookieConsentBottomSheet(CookieConsentBottomSheet cookieConsentBottomSheet);

  // Member injection for CookieSettingsFragment. It sets members on the given settings fragment.
  @Override
  public abstract void injectCookieSettingsFragment(CookieSettingsFragment cookieSettingsFragment);

  // Member injection for CountryCodesDrawerBottomSheet. It fills the passed drawer sheet.
  @Override
  public abstract void injectCountryCodesDrawerBottomSheet(
      CountryCodesDrawerBottomSheet countryCodesDrawerBottomSheet);

  // Member injection for DeveloperToolsFragment. It has the same contract as the others: abstract,
  // void and one argument.
  @Override
  public abstract void injectDeveloperToolsFragment(DeveloperToolsFragment developerToolsFragment);

  // Member injection for ExploreTimeSlotFragment. It populates the time slot screen passed in.
  @Override
  public abstract void injectExploreTimeSlotFragment(ExploreTimeSlotFragment exploreTimeSlotFragment);

  // Member injection for FiltersBottomSheet. It fills that sheet's members in place.
  @Override
  public abstract void injectFiltersBottomSheet(FiltersBottomSheet filtersBottomSheet);

  // Member injection for InfoDrawerWithOptions. The type name has no Fragment or BottomSheet
  // suffix, but it is injected the same way.
  @Override
  public abstract void injectInfoDrawerWithOptions(InfoDrawerWithOptions infoDrawerWithOptions);

  // Member injection for ItemReorderBottomSheet, which is distinct from ReorderDrawerFragment's
  // method.
  @Override
  public abstract void injectItemReorderBottomSheet(ItemReorderBottomSheet itemReorderBottomSheet);

  // Member injection for PasswordReminderFragment. It completes the three password screens handled
  // here.
  @Override
  public abstract void injectPasswordReminderFragment(PasswordReminderFragment passwordReminderFragment);

  // Member injection for JalnetecShopListBottomSheet. It sets members on the given sheet.
  @Override
  public abstract void injectJalnetecShopListBottomSheet(JalnetecShopListBottomSheet jalnetecShopListBottomSheet);

  // Member injection for QuickAddMenuItemBottomSheet. It populates the quick-add sheet it
  // receives.
  @Override
  public abstract void injectQuickAddMenuItemBottomSheet(QuickAddMenuItemBottomSheet quickAddMenuItemBottomSheet);

  // Member injection for ShopRatingsFragment, which is a separate type from
  // UserRatingListFragment.
  @Override
  public abstract void injectShopRatingsFragment(ShopRatingsFragment shopRatingsFragment);

  // Member injection for SubscriptionStatusBottomSheet, the sheet counterpart of
  // SubscriptionStatusFragment above. The signature is wrapped over two lines.
  @Override
  public abstract void injectSubscriptionStatusBottomSheet(
      SubscriptionStatusBottomSheet subscriptionStatusBottomSheet);

  // Member injection for TakeAwayFragment. It fills the members of the passed instance.
  @Override
  public abstract void injectTakeAwayFragment(TakeAwayFragment takeAwayFragment);

  // Member injection for UnavailableItemsBottomSheet. It is the last of the per-screen inject
  // methods in this class.
  @Override
  public abstract void injectUnavailableItemsBottomSheet(UnavailableItemsBottomSheet unavailableItemsBottomSheet);

  // Package-private builder contract that extends the FragmentComponentBuilder from this app's own
  // package. It restates that interface's two methods with the same return types. Because build
  // takes no arguments, the Fragment this component is tied to can reach it only through an
  // earlier fragment call.
  interface Builder extends FragmentComponentBuilder {
    /**
     * Supplies the Fragment the resulting component is bound to. It returns a
     * FragmentComponentBuilder, so a call to build can be chained directly after it.
     */
    @Override
    FragmentComponentBuilder fragment(Fragment fragment);

    /**
     * Returns the component
     */
    @Override
    FragmentComponent build();
  }

  // Satisfies ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint. It returns the
  // builder for components of views that live inside a fragment, which is why this fragment-level
  // component is the one that exposes it.
  @Override
  public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

  // Satisfies DefaultViewModelFactories.FragmentEntryPoint. It returns the InternalFactoryFactory
  // that Hilt's DefaultViewModelFactories uses to build a fragment's default ViewModel factory.
  @Override
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();
}

/*
 * Gives EventBus a ready-made map from each listed subscriber class to the methods that handle its
 * events, so registration does not have to scan every method of those classes for @Subscribe
 * annotations. The static initializer builds one SimpleSubscriberInfo per class and stores it
 * through putIndex before any lookup can run. Once an instance of this index is added to the bus
 * builder, the bus calls getSubscriberInfo while registering an object and resolves each listed
 * name and event type to a declared method. Each entry's thread mode, priority and sticky flag
 * then decide where a handler runs, in what order, and whether a stored event is replayed at
 * registration.
 */
package gr.bribenor.com.clickdelivery;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import events.MaxQuantityEvent;
import events.ProductItemCartUpdateEvent;

import app.cart3.ProductOfferList;
import app.cart3.ShopCartInfo;

import app.action.Command;

import events.CreditCardDeletedEvent;

import jalnetec.JalnetecOfferSelectedEvent;

import pinataevents.JalnetecEventsSourceImpl;

import app.analytics.events.OfferSelectedEvent;
import app.analytics.events.RestaurantSelectedEvent;

import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager;
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper;
import gr.bribenor.com.clickdelivery.presentation.helper.OfferSelectionHelper;
import gr.bribenor.com.clickdelivery.presentation.helper.RateUsHelper;
import gr.bribenor.com.clickdelivery.presentation.helper.RestaurantSelectionHelper;
import gr.bribenor.com.clickdelivery.presentation.helper.jalnetec.JalnetecOfferHandler;
import gr.bribenor.com.clickdelivery.presentation.helper.jalnetec.JalnetecTimerHelper;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.RateUsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.confirmationBottomSheet.JalnetecConfirmationBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.OfferContext;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.JalnetecRemovedEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantWithOffer;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.SessionInfo;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheet;
import gr.bribenor.com.clickdelivery.tracker.ShopOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecTierEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantClickEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductDetailEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopDeliveryEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemAddEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductClickEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchResultEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchMatchEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopStatusEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchFilterEvent;
import gr.bribenor.com.clickdelivery.tracker.BasketItemEvent;
import gr.bribenor.com.clickdelivery.tracker.AutocompleteEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.TitleEvent;
import gr.bribenor.com.clickdelivery.tracker.TabCategoryEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderRepeatEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopProductEvent;
import gr.bribenor.com.clickdelivery.tracker.GeolocationFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.PayloadEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopProductDetailsEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyPayloadEvent;
import gr.bribenor.com.clickdelivery.tracker.TitlePositionEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopListItemEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.RateUsAnswerEvent;
import gr.bribenor.com.clickdelivery.tracker.VendorListEvent;
import gr.bribenor.com.clickdelivery.tracker.HelpOptionEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeWrapper;
import gr.bribenor.com.clickdelivery.tracker.VideoEvent;
import gr.bribenor.com.clickdelivery.tracker.InternParamsEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderShopEvent;
import gr.bribenor.com.clickdelivery.tracker.CommentsVisibilityEvent;
import gr.bribenor.com.clickdelivery.tracker.InternAttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderInfoEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopPageEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantShortcutEvent;
import gr.bribenor.com.clickdelivery.tracker.AdjustAttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.UserStatisticsEvent;
import gr.bribenor.com.clickdelivery.tracker.OrdersListEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductCommentInfo;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventOne;
import gr.bribenor.com.clickdelivery.tracker.ProductCartInfo;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventTwo;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventP;
import gr.bribenor.com.clickdelivery.tracker.LanguageSelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.ReminderPageEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventQ;
import gr.bribenor.com.clickdelivery.tracker.OrderPageEvent;
import gr.bribenor.com.clickdelivery.tracker.ReminderListEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventR;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventThree;
import gr.bribenor.com.clickdelivery.tracker.CartShopEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventS;
import gr.bribenor.com.clickdelivery.tracker.LocationEvent;
import gr.bribenor.com.clickdelivery.tracker.TrackingProductEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventT;
import gr.bribenor.com.clickdelivery.tracker.UserLoginStatsEvent;
import gr.bribenor.com.clickdelivery.tracker.RemoveFromFavoritesEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopReminderEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventFour;
import gr.bribenor.com.clickdelivery.tracker.LoginErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.ReorderEvent;
import gr.bribenor.com.clickdelivery.tracker.PageActionEvent;
import gr.bribenor.com.clickdelivery.tracker.AppThemeEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopItemEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemPageEvent;
import gr.bribenor.com.clickdelivery.tracker.AttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.UserScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCuisineEvent;
import gr.bribenor.com.clickdelivery.tracker.PageResultEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventFive;
import gr.bribenor.com.clickdelivery.tracker.PageOnlyEvent;
import gr.bribenor.com.clickdelivery.tracker.PageViewEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventSix;
import gr.bribenor.com.clickdelivery.tracker.NavigationOptionLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.OrdersScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponEvent;
import gr.bribenor.com.clickdelivery.tracker.CancelOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenNotificationEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductActionEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCancelEvent;
import gr.bribenor.com.clickdelivery.tracker.NoOpTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationDismissEvent;
import gr.bribenor.com.clickdelivery.tracker.ResetErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionClickEvent;
import gr.bribenor.com.clickdelivery.tracker.CartInteractionEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationListEvent;
import gr.bribenor.com.clickdelivery.tracker.ReservedTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCategoryEvent;
import gr.bribenor.com.clickdelivery.tracker.StubTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.PageSubscriptionEvent;
import gr.bribenor.com.clickdelivery.tracker.ParentCategoryShopEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductOfferEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopListSearchEvent;
import gr.bribenor.com.clickdelivery.tracker.PageSubscriptionStateEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopVerticalEvent;
import gr.bribenor.com.clickdelivery.tracker.AppLaunchAttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantIdEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponSubscriptionEvent;
import gr.bribenor.com.clickdelivery.tracker.appboy.AppboyTracker;
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker;
import gr.bribenor.com.clickdelivery.tracker.NavigationShopEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderReviewEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopMenuEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCompletedEvent;
import gr.bribenor.com.clickdelivery.tracker.CartValueEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderAttributeSelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantTracking;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStatus;
import gr.bribenor.com.clickdelivery.tracker.AdjustTracker;
import gr.bribenor.com.clickdelivery.tracker.EmptyTracking;
import gr.bribenor.com.clickdelivery.tracker.CartEvent;
import gr.bribenor.com.clickdelivery.tracker.TipEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionChange;
import gr.bribenor.com.clickdelivery.tracker.BaseTrackerEvent;
import gr.bribenor.com.clickdelivery.tracker.CookiePreferenceEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderDetailsClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesExploreLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.OriginEvent;
import gr.bribenor.com.clickdelivery.tracker.CartErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPaymentMethodClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesListLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CookiePrivacyEvent;
import gr.bribenor.com.clickdelivery.tracker.CartMapEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaRetryEvent;
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodState;
import gr.bribenor.com.clickdelivery.tracker.CategoryClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponCartEvent;
import gr.bribenor.com.clickdelivery.tracker.CartOrderStatistics;
import gr.bribenor.com.clickdelivery.tracker.ScaFailureEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.CartMapHolder;
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingMapToggleEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantOnlyEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPlanEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductItemMessageShown;
import gr.bribenor.com.clickdelivery.tracker.CartProductsEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaOutcomeEvent;
import gr.bribenor.com.clickdelivery.tracker.CategorySelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponEvent;
import gr.bribenor.com.clickdelivery.tracker.OrganicRestaurantClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.PlaceholderEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopOfferEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponsCountEvent;
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopEventData;
import gr.bribenor.com.clickdelivery.tracker.ScreenNameEvent;
import gr.bribenor.com.clickdelivery.tracker.CartProductShopInfo;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountRecord;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferAddressWrapper;
import gr.bribenor.com.clickdelivery.tracker.SearchClearedEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderIdEvent;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountSnapshot;
import gr.bribenor.com.clickdelivery.tracker.SearchClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderIdSnapshot;
import gr.bribenor.com.clickdelivery.tracker.EventOriginInfo;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountValue;
import gr.bribenor.com.clickdelivery.tracker.JokerTimeShopInfo;
import gr.bribenor.com.clickdelivery.tracker.AddressHolder;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEvent;
import gr.bribenor.com.clickdelivery.tracker.UriEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecEvent;
import gr.bribenor.com.clickdelivery.tracker.SuggestionsShopEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemClickEvent;
import gr.bribenor.com.clickdelivery.tracker.ReviewProgressEvent;
import gr.bribenor.com.clickdelivery.tracker.DeliveryMethodSlotEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerRecord;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchClickEvent;
import gr.bribenor.com.clickdelivery.tracker.UserEvent;
import gr.bribenor.com.clickdelivery.tracker.DonateClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecAddressOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.NavigationEvent;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackerEvent;
import gr.bribenor.com.clickdelivery.tracker.AddToFavoritesEvent;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackerRecord;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchMatchClickEvent;
import gr.bribenor.com.clickdelivery.tracker.RatingSentimentEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.ClickTrackingData;
import gr.bribenor.com.clickdelivery.tracker.AddressTrackingData;
import gr.bribenor.com.clickdelivery.tracker.SearchResultClick;
import gr.bribenor.com.clickdelivery.tracker.ProductViewEvent;
import gr.bribenor.com.clickdelivery.tracker.AddNewAddressClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantListFilterEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressUpdateSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressPositionEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressMissingFieldsLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeView;
import gr.bribenor.com.clickdelivery.tracker.AddressPinEditClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.AddMoreItemsClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenViewEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenExitEvent;
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Lookup table of the subscriber methods of each subscriber class.
 */
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Maps each subscriber Class to the handler list declared for that class alone. Handlers in a
     * superclass come from the superclass's own entry or from a reflective scan. Only putIndex
     * writes to this map, and putIndex is private and called only from the static block below. The
     * map is therefore complete once class initialization ends and is only read after that. Java
     * class initialization makes those finished contents visible to every thread that later uses
     * this class, including the threads the bus uses for ASYNC handlers.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A HashMap is enough here because Class keys compare by identity and nothing is added
        // after this block. Lookups match the exact class only. For example, registering an
        // instance of a subclass of RestaurantFragment finds no entry for the subclass itself. The
        // bus scans that subclass by reflection, then moves up to RestaurantFragment and uses the
        // entry below. Within each entry, handlers are kept in the array order given. The bus
        // subscribes them in that order, so sticky replays for one class also follow it. Every
        // entry passes true as the second SimpleSubscriberInfo argument, its superclass-check
        // flag.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // A two-argument entry keeps the default thread mode, priority and sticky flag. A
        // five-argument entry spells out POSTING and priority 0, so its trailing true, the sticky
        // flag, is the only difference. This fragment mixes both kinds. JalnetecRemovedEvent is
        // sticky: on registration the bus immediately hands over the latest event of that type
        // posted with postSticky. With POSTING mode, that replay runs inside the register call, on
        // the registering thread, before register returns. SessionInfo is not sticky here, so only
        // events posted after registration arrive.
        putIndex(new SimpleSubscriberInfo(RestaurantFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", SessionInfo.class),
            new SubscriberMethodInfo("onJalnetecRemovedEvent", JalnetecRemovedEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onUpdateShopOffersVisibility", RestaurantFragment.StabilityMarker.class),
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", MaxQuantityEvent.class),
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
        }));

        // The bus resolves each name and event type with a lookup of a method declared directly in
        // the subscriber class that takes exactly that one parameter type. If
        // ItemReorderBottomSheet has no method onCartValidationMaximumQuantityEvent taking
        // MaxQuantityEvent, registering it throws an EventBusException. The handler runs inside
        // the post call, on the posting thread, so the poster waits for it. MaxQuantityEvent is
        // also listed for RestaurantFragment, ProductDetailsFragment, CheckoutActivity,
        // UpsellReminderBottomSheet, CatalogSearchFragment, ExploreCategoryFragmentNew and
        // CartItemsBottomSheet. One post reaches every registered instance of these, all at
        // priority 0, in the order they registered.
        putIndex(new SimpleSubscriberInfo(ItemReorderBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", MaxQuantityEvent.class),
        }));

        // Here SessionInfo is sticky, unlike in the RestaurantFragment entry. When an
        // OfferFragment registers, the latest SessionInfo stored with postSticky is passed to
        // onRestaurantRefreshRequestedEvent inside the register call, on the registering thread.
        // If no SessionInfo was ever stored, or it has been removed from the sticky store, nothing
        // is replayed and the fragment waits for the next post. The AddToCartEvent handler, keyed
        // on the nested ProductDetailsFragment.CartEvents.AddToCartEvent type, is not sticky. It
        // only receives events posted while this fragment is registered, and it runs on the
        // posting thread.
        putIndex(new SimpleSubscriberInfo(OfferFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAddProductFinishedEvent", ProductDetailsFragment.CartEvents.AddToCartEvent.class),
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", SessionInfo.class, ThreadMode.POSTING, 0, true),
        }));

        // JalnetecOfferSelectedEvent appears in no other entry of this index, so among the classes
        // listed here only registered JalnetecOfferHandler instances receive it. With POSTING the
        // handler runs synchronously in the poster's thread before post returns. Under the bus
        // defaults, an exception thrown by the handler is caught by the bus, logged and posted as
        // a SubscriberExceptionEvent, and does not reach the code that posted the offer. A handler
        // that must run on the main thread therefore relies on the event being posted from the
        // main thread.
        putIndex(new SimpleSubscriberInfo(JalnetecOfferHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecOfferSelectedEvent", JalnetecOfferSelectedEvent.class),
        }));

        // OfferSelectionHelper handles OfferContext. RestaurantSelectionHelper also has methods
        // named onOfferSelectedEvent, but the bus routes by event type, not by method name. A
        // posted OfferContext therefore reaches only this entry's handler, and a posted
        // OfferSelectedEvent or RestaurantWithOffer never does. The method is looked up among
        // those declared by OfferSelectionHelper itself. If the method is moved to a parent class,
        // registering fails unless the parent gets its own entry.
        putIndex(new SimpleSubscriberInfo(OfferSelectionHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOfferSelectedEvent", OfferContext.class),
        }));

        // A LocationHelper only gets a PermissionsResultEvent if it is registered when the event
        // is posted. The entry is not sticky, so a helper that registers after a permission answer
        // was posted never sees that earlier result. The event type is nested in BaseActivity, and
        // this is its only subscriber in this index. Delivery is synchronous on the posting
        // thread, so the helper's work happens before post returns to the code that sent the
        // result.
        putIndex(new SimpleSubscriberInfo(LocationHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRequestPermissionsResultEvent", BaseActivity.PermissionsResultEvent.class),
        }));

        // Because SessionInfo is sticky here, onRestaurantRefreshRequestedEvent can be invoked
        // within register itself, before register returns, whenever a SessionInfo sits in the
        // sticky store. Anything that handler reads must already be set up at the moment the
        // fragment registers. The MaxQuantityEvent handler is not sticky and only sees events
        // posted afterwards. Both handlers are at priority 0, so they do not reorder against other
        // subscribers of the same event types.
        putIndex(new SimpleSubscriberInfo(ProductDetailsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", SessionInfo.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", MaxQuantityEvent.class),
        }));

        // The only handler is sticky, so every time this bottom sheet registers, the bus checks
        // its sticky store for SessionInfo. With the default event inheritance, a stored sticky
        // event whose class extends SessionInfo would be replayed to it as well. Like
        // OfferFragment and ProductDetailsFragment, and unlike RestaurantFragment,
        // CatalogSearchFragment, ExploreCategoryFragmentNew and CategoryListFragment, this class
        // receives a refresh at registration rather than only on the next post.
        putIndex(new SimpleSubscriberInfo(QuickAddMenuItemBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", SessionInfo.class, ThreadMode.POSTING, 0, true),
        }));

        // Five of the six handlers are sticky with POSTING. The latest TimerTickEvent,
        // TimerFinishEvent, CreditCardDeletedEvent and ProductItemCartUpdateEvent posted with
        // postSticky are replayed each time this activity registers, inside the register call.
        // MaxQuantityEvent and ProductOfferList are not sticky, so only those posted while the
        // activity is registered arrive.
        putIndex(new SimpleSubscriberInfo(CheckoutActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", MaxQuantityEvent.class),
            new SubscriberMethodInfo("onDeleteCreditCartEvent", CreditCardDeletedEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onJalnetecTimerFinishedEvent", JalnetecManager.TimerFinishEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onProductItemCartUpdateEvent", ProductItemCartUpdateEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onCartValidationErrorProductsEvent", ProductOfferList.class),
        }));

        // The handler list is the same as ItemReorderBottomSheet's. The bus makes one subscription
        // per registered object, so two open instances of this sheet each get their own call for a
        // single posted MaxQuantityEvent. Both calls run one after the other on the posting
        // thread. The method must be declared in UpsellReminderBottomSheet itself with exactly a
        // MaxQuantityEvent parameter, or registration fails.
        putIndex(new SimpleSubscriberInfo(UpsellReminderBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", MaxQuantityEvent.class),
        }));

        // Every handler here except onDeepLinkEvent is ASYNC. The bus hands those calls to its
        // executor, a cached thread pool by default, so they never run on the posting thread and
        // post returns without waiting. Several may run at once and may finish in any order
        // relative to how the events were posted. A handler can therefore still be reading an
        // event after the poster has moved on. onDeepLinkEvent uses the default POSTING mode and
        // runs synchronously. CartProductShopInfo is also handled by AppboyTracker and
        // FirebaseEventTracker, so one post starts three independent async calls.
        putIndex(new SimpleSubscriberInfo(AdjustTracker.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLaunchEvent", EmptyEventThree.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDeepLinkEvent", UriEvent.class),
            new SubscriberMethodInfo("onRegisterEvent", UserStatisticsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginEvent", UserLoginStatsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLogout", UserScreenEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantListLoadedEvent", RestaurantListFilterEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantLoadedEvent", ShopMenuEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddToCart", CartProductShopInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemoveFromCart", CartShopEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderSentEvent", CartOrderStatistics.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponRejectedEvent", CartProductsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAcquisitionEvent", OrderTypeEvent.class, ThreadMode.ASYNC),
        }));

        // This sheet gets TimerTickEvent only while it is registered. postSticky stores the event
        // and also posts it normally, so live ticks arrive whether they are posted plainly or as
        // sticky. Past ticks are never replayed to this sheet: one opened between ticks gets
        // nothing until the next tick is posted. CheckoutActivity and JalnetecEventsSourceImpl, by
        // contrast, receive the stored tick on registration. POSTING does no thread switch, so the
        // handler runs on the thread that posts the tick.
        putIndex(new SimpleSubscriberInfo(JalnetecShopListBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
        }));

        // A TimerFinishEvent stored with postSticky stays in the bus's sticky store until
        // removeStickyEvent clears it or a newer TimerFinishEvent replaces it. Each
        // JalnetecTimerHelper that registers in the meantime receives it again immediately, inside
        // register, however long ago the timer ended. The same stored event also goes to
        // CheckoutActivity and JalnetecEventsSourceImpl on their registration. Delivering it to
        // one subscriber does not consume it for the others.
        putIndex(new SimpleSubscriberInfo(JalnetecTimerHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerFinishedEvent", JalnetecManager.TimerFinishEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // The nested RateUsBottomSheet.AnswerEvent type is routed only to RateUsHelper in this
        // index. FirebaseEventTracker's onRateUsDialogAnswerEvent takes RateUsAnswerEvent, a
        // different class, so the two are reached by separate posts. The handler is not sticky, so
        // a helper registered after an answer was posted does not see it. It runs synchronously on
        // whichever thread posts the answer.
        putIndex(new SimpleSubscriberInfo(RateUsHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDismissedEvent", RateUsBottomSheet.AnswerEvent.class),
        }));

        // The bus keeps one sticky event per event class, and delivering it does not remove it.
        // The same stored ProductItemCartUpdateEvent is replayed to ShopActivity and to
        // CheckoutActivity each time either registers. An activity registering after the other has
        // handled the event still receives it. ProductOfferList is not sticky here, as in
        // CheckoutActivity and CartItemsBottomSheet. It reaches only those instances that are
        // registered when the list is posted.
        putIndex(new SimpleSubscriberInfo(ShopActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onProductItemCartUpdateEvent", ProductItemCartUpdateEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onCartValidationErrorProductsEvent", ProductOfferList.class),
        }));

        // All nineteen handlers are ASYNC, so none of them runs on the posting thread. The bus
        // gives no ordering between them: disableTracking may still be running, or may not have
        // started, when a later event's handler begins on another pool thread. Names are matched
        // exactly and with case, as in "RestaurantListLoadedEvent" and "disableTracking". Renaming
        // a handler method therefore also means changing its string here. UserLoginStatsEvent,
        // UserStatisticsEvent, ShopMenuEvent and CartProductsEvent are also handled by
        // AdjustTracker and FirebaseEventTracker.
        putIndex(new SimpleSubscriberInfo(AppboyTracker.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("disableTracking", EmptyTrackerRecord.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAppOpenedEvent", EmptyEventFour.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginEvent", UserLoginStatsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterStartEvent", EmptyEventTwo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterEvent", UserStatisticsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAppInstalledEvent", AdjustAttributionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("RestaurantListLoadedEvent", EmptyEventSix.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantLoadedEvent", ShopMenuEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponRejectedEvent", CartProductsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddCartProductEvent", CartProductShopInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAcquisitionEvent", OrderTypeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderSentEvent", CartOrderStatistics.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserOrderRatingOpened", BlankTrackerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserOrderRatingSubmitted", RatingSentimentEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAttributionChangedEvent", AttributionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScreenEvent", ScreenLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackUser", UserEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackLocation", LocationEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackUserScreenLaunched", ScreenNameEvent.class, ThreadMode.ASYNC),
        }));

        // Every handler in this entry is ASYNC except onRatingDrawerLoaded. With the default
        // POSTING mode, that one runs synchronously on the posting thread, and post waits for it.
        // The names are matched exactly, including spellings such as "onGeolocationCLickedEvent",
        // so changing one side alone breaks registration. The event types shared with
        // AppboyTracker and AdjustTracker are delivered to each tracker separately. With the bus's
        // default event inheritance, onBaseTrackerEvent would also be invoked for any posted event
        // whose class extends BaseTrackerEvent, alongside that event's own handler.
        putIndex(new SimpleSubscriberInfo(FirebaseEventTracker.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOpenedEvent", AppLaunchAttributionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScreenEvent", ScreenLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onInstalledEvent", AdjustAttributionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAttributionChangedEvent", AttributionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterStartEvent", EmptyEventTwo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterEvent", UserStatisticsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRegisterFailedEvent", EmptyEventOne.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginEvent", UserLoginStatsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginFailedEvent", LoginErrorEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLogoutEvent", UserScreenEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserAccountItemClickedEvent", ItemClickEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressSubmittedEvent", AddressLocationEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressUpdateSubmittedEvent", AddressUpdateSubmittedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressSelectedEvent", AddressPositionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressInputSubmittedEvent", AddressEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressEditClickedEvent", AddressScreenEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddNewAddressClickedEvent", AddNewAddressClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressMissingFieldsLoadedEvent", AddressMissingFieldsLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressPinEditStartedEvent", ScreenTypeView.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressPinEditClickedEvent", AddressPinEditClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantClickedEvent", ShopListSearchEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopImpressionsLoadedEvent", ShopListItemEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrganicRestaurantClickedEvent", OrganicRestaurantClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onFeaturedItemClickedEvent", ProductClickEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onQuickFilterClickedEvent", TitlePositionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchClickedEvent", AddressHolder.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchBarClicked", ShopEventData.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantLoadedEvent", ShopMenuEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onProductDetailsEvent", BasketItemEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOfferDetailsEvent", ProductOfferEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPaymentMethodChosen", PaymentMethodEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddedCreditCard", ScreenEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderPaymentFailedEvent", CartErrorEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponAcceptedEvent", CouponCartEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponRejectedEvent", CartProductsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponInputSubmittedEvent", CartMapHolder.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponSelectedEvent", CouponEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemindersLoadedEvent", ReminderListEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReminderClickedEvent", ReminderPageEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCsrSelected", CsrAmountSnapshot.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCsrUnSelected", CsrAmountValue.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCsrChanged", CsrAmountRecord.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDeliveryMethodSelected", CartEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCartClickedEvent", NoOpTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddToCartEvent", CartProductShopInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddOfferToCartEvent", ShopOfferEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemoveCartProductEvent", CartShopEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCartItemActionEvent", CartInteractionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDeliverySlotChanged", DeliveryMethodSlotEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onGeolocationRefinementSubmitted", EmptyTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onGeolocationRefinementStarted", EmptyPayloadEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderSendClickedEvent", CartMapEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPurchaseEvent", OrderRepeatEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onBeginCheckoutEvent", EmptyEventFive.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCheckoutProgressEvent", EmptyTracking.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCancelOrderEvent", CancelOrderEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUpdatedTrackingEvent", OrderTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderTrackingMapToggleEvent", OrderTrackingMapToggleEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecShownEvent", AddressTrackingData.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecAcceptedEvent", JalnetecOfferAddressWrapper.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecOffersShownEvent", JalnetecAddressOriginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecOfferOpenedEvent", JalnetecOfferOriginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecTierReachedEvent", JalnetecTierEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecCartReachedEvent", JalnetecEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecAddToCartEvent", JokerTimeShopInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecExpiredEvent", JalnetecOfferEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onJalnetecOrderSentEvent", JalnetecOfferOrderEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRateUsDialogOpenedEvent", ScreenTypeWrapper.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRateUsDialogAnswerEvent", RateUsAnswerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantRatingListOpenedEvent", RestaurantTracking.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRestaurantRatingInfoEvent", RestaurantIdEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddUserOrderRatingClickedEvent", OrderOriginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserOrderRatingSubmitted", RatingSentimentEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRatingDismissedClicked", OrderShopEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLastOrderRatingLoadedEvent", OrderPageEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopRatingsCommentsClicked", CommentsVisibilityEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOptionalReviewSelected", OrderReviewEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddRatingProgressStep", ReviewProgressEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRatingDrawerLoaded", OrderInfoEvent.class),
            new SubscriberMethodInfo("onHelpClicked", HelpOptionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNotificationDismissedEvent", NotificationDismissEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNotificationDisplayEvent", NotificationListEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNotificationClickedEvent", ScreenNotificationEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchClicked", SearchClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchError", SearchErrorEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchTabClicked", TabCategoryEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchResultClicked", RestaurantClickEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchPredefinedListClicked", SearchResultClick.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchResultsLoaded", SearchEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchDetailsLoaded", SuggestionsShopEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchSuggestionsLoaded", AutocompleteEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchSuggestionClicked", SearchMatchEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchNavigationClicked", NavigationEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopListUpdated", VendorListEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchItemsEditClicked", SearchClickEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onProductChoiceOpened", SearchResultEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchPopularTermsClicked", SearchMatchClickEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSearchCleared", SearchClearedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onGeolocationCLickedEvent", ScreenTypeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onGeolocationFailedEvent", GeolocationFailedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderLoadedEvent", OrdersScreenEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderClickedEvent", ReorderEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShortcutLoadedEvent", OrdersListEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShortcutClickedEvent", RestaurantShortcutEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderAttributeSelectedEvent", OrderAttributeSelectionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRiderTipSavedEvent", TipEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoryClickedEvent", CategoryClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesExploreLoadedEvent", CategoriesExploreLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesListLoadedEvent", CategoriesListLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onProductItemMessageShownEvent", ProductItemMessageShown.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationStarted", RestaurantOnlyEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationSucceeded", ScaOutcomeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationFailed", ScaFailureEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationCanceled", ScaEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onScaAuthenticationCompleted", ScaRetryEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReportItemTracking", ProductActionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCarouselPhotoSwipedEvent", ProductViewEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onVariationVariantSwipedEvent", ItemAddEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onVariationVariantClickedEvent", ProductDetailEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onBaseTrackerEvent", BaseTrackerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLanguageChangedEvent", LanguageSelectionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddToFavoritesEvent", AddToFavoritesEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemoveFromFavoritesEvent", RemoveFromFavoritesEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAppThemeSelected", AppThemeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onInAppMessageClicked", InternParamsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onInAppMessageReceived", InternAttributionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onResetPasswordSubmittedEvent", ReservedTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onResetPasswordSucceededEvent", StubTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onResetPasswordFailedEvent", ResetErrorEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDeliveryConditionsStateUpdated", ShopCartInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCheckoutDetailsLoaded", CartValueEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddMoreItemsClicked", AddMoreItemsClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onOrderDetailsClicked", OrderDetailsClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDrawerItemClicked", BlankTrackerRecord.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackingServiceStarted", OrderIdEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTrackingServiceStopped", OrderIdSnapshot.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSwimLaneLoaded", CategorySelectionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSwimLaneSwiped", PlaceholderEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesExploreClicked", ShopCategoryEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesExploreSwiped", ParentCategoryShopEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNavigationOptionLoaded", NavigationOptionLoadedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onNavigationOptionClicked", PageOnlyEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopShareClicked", ShopPageEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onRemoveCartSelected", TrackingProductEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onFiltersClicked", SearchFilterEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onLoginStarted", LoginTypeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStoredCartEvent", ShopReminderEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onUserAccountLoadedEvent", ScreenOriginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationLoaded", ScreenOriginEventQ.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationSubmitted", ScreenOriginEventS.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationSucceeded", ScreenOriginEventT.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationFailed", ScreenOriginEventP.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSmsVerificationRetrySubmitted", ScreenOriginEventR.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onInboxMessageTypeClickedEvent", NotificationEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressDeleteClickedEvent", ScreenViewEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressDeletedEvent", ScreenExitEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderDrawerLoaded", ShopCuisineEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReorderDrawerClicked", ShopItemEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCookiePolicyShown", OriginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCookiePolicyClicked", CookiePreferenceEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCookiePolicySubmitted", CookiePrivacyEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemDescriptionClicked", ProductCartInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onItemCommentClicked", ProductCommentInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDonateClicked", DonateClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddressSearchBarClicked", PageTypeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDuplicateOrderDrawerLoaded", ShopOrderEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onDuplicateOrderDrawerClicked", ClickTrackingData.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onViewAllCategoriesClicked", ShopStatusEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesNavigationLoaded", ShopVerticalEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCategoriesNavigationOptionClicked", NavigationShopEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationStarted", PageViewEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationMethodSelected", ItemPageEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationResult", PageResultEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPushNotification", PayloadEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onStudentVerificationLogout", PageActionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCouponsAvailableLoaded", CouponsCountEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionAttempted", SubscriptionCouponEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCompleted", SubscriptionCompletedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionFailed", SubscriptionFailedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCouponClicked", PageSubscriptionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCouponSubmitted", CouponSubscriptionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCouponFailed", PageSubscriptionStateEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionPaymentMethodClicked", SubscriptionPaymentMethodClickedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionPaymentMethodSelected", PaymentMethodState.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onAddNewCardClicked", EventOriginInfo.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCancelClicked", SubscriptionCancelEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionDiscoverShopsCtaClicked", SubscriptionStatus.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionDrawerDismissedClicked", SubscriptionChange.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCancelDrawerLoaded", SubscriptionStateEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionCancelDrawerClicked", SubscriptionClickEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionPlansLoaded", SubscriptionPlanEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onSubscriptionPlanSelected", SubscriptionOriginEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onCancellationOrderDrawerLoaded", BlankTrackingEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopVideoEvent", VideoEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopCoverSwiped", ShopProductDetailsEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onShopCoverItemClicked", ShopProductEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onReEnrollmentEventClicked", SubscriptionEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPromotionalBannerRejected", TitleEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onTranslationEvent", EmptyTrackerEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onPriorityDeliveryClickedEvent", ShopDeliveryEvent.class, ThreadMode.ASYNC),
        }));

        // The handler list is identical to JalnetecShopListBottomSheet's: ticks are received live
        // and not replayed. POSTING does no thread switch. If the timer posts a tick from a
        // background thread, this handler runs on that background thread too. Any work that must
        // happen on the main thread is then up to the handler itself. Registered instances of both
        // sheets, and of the other tick subscribers, are called in registration order at priority
        // 0.
        putIndex(new SimpleSubscriberInfo(JalnetecConfirmationBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
        }));

        // Two handlers share the name onOfferSelectedEvent. The bus resolves each entry by name
        // plus parameter type, so each overload is picked by its event class. A posted
        // RestaurantWithOffer calls the first overload and a posted OfferSelectedEvent calls the
        // second. The bus keeps one subscription per event type for a class, so the duplicate name
        // does not make the two collide. None of the three handlers is sticky. All three run
        // synchronously on the posting thread.
        putIndex(new SimpleSubscriberInfo(RestaurantSelectionHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRestaurantSelectedEvent", RestaurantSelectedEvent.class),
            new SubscriberMethodInfo("onOfferSelectedEvent", RestaurantWithOffer.class),
            new SubscriberMethodInfo("onOfferSelectedEvent", OfferSelectedEvent.class),
        }));

        // This entry has the same shape as the ones for ExploreCategoryFragmentNew and
        // RestaurantFragment. Only JalnetecRemovedEvent is sticky, so SessionInfo, timer ticks and
        // MaxQuantityEvent arrive only when posted after registration.
        putIndex(new SimpleSubscriberInfo(CatalogSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", MaxQuantityEvent.class),
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
            new SubscriberMethodInfo("onJalnetecRemovedEvent", JalnetecRemovedEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", SessionInfo.class),
        }));

        // As with CatalogSearchFragment, JalnetecRemovedEvent is the only sticky handler and is
        // replayed when the fragment registers.
        putIndex(new SimpleSubscriberInfo(ExploreCategoryFragmentNew.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", MaxQuantityEvent.class),
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
            new SubscriberMethodInfo("onJalnetecRemovedEvent", JalnetecRemovedEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", SessionInfo.class),
        }));

        // This entry matches CatalogSearchFragment without the MaxQuantityEvent handler, so this
        // fragment does not receive cart maximum-quantity events. JalnetecRemovedEvent is replayed
        // on registration.
        putIndex(new SimpleSubscriberInfo(CategoryListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class),
            new SubscriberMethodInfo("onJalnetecRemovedEvent", JalnetecRemovedEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onRestaurantRefreshRequestedEvent", SessionInfo.class),
        }));

        // CreditCardDeletedEvent is sticky here just as in CheckoutActivity. While a deletion
        // event stays in the sticky store, both activities receive it each time they register,
        // inside the register call. The event stays stored until it is removed or replaced by a
        // newer CreditCardDeletedEvent. This is the only handler for this activity, so it is the
        // only one the index needs to resolve to a declared method.
        putIndex(new SimpleSubscriberInfo(SubscriptionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeleteCreditCartEvent", CreditCardDeletedEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // Both handlers are sticky, so registration can replay two stored events. They are
        // delivered in the array order given: the stored TimerTickEvent first, then the stored
        // TimerFinishEvent. For example, once a timer has ended, the store holds its last tick and
        // its finish event. A newly registered instance sees that last tick, then the finish, both
        // on the registering thread before register returns. After registration, live ticks and
        // the finish event arrive on whatever thread posts them.
        putIndex(new SimpleSubscriberInfo(JalnetecEventsSourceImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJalnetecTimerTickEvent", JalnetecManager.TimerTickEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onJalnetecTimerFinishedEvent", JalnetecManager.TimerFinishEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // executeCommand uses MAIN mode and is sticky, so the stored Command is replayed on
        // registration. If the sheet registers on the main thread, the handler is called directly
        // inside register. If it registers from another thread, the call is queued to the main
        // thread and may run after register returns. Later Command posts made from the main thread
        // also run inline and block the poster until the handler finishes. The other two handlers
        // are POSTING and not sticky.
        putIndex(new SimpleSubscriberInfo(CartItemsBottomSheet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("executeCommand", Command.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onCartValidationMaximumQuantityEvent", MaxQuantityEvent.class),
            new SubscriberMethodInfo("onCartValidationErrorProductsEvent", ProductOfferList.class),
        }));

    }

    /**
     * Uses the subscriber class reported by the SimpleSubscriberInfo as the key. HashMap.put
     * replaces any earlier value for the same key. A second entry for a class already listed would
     * therefore drop the first entry's handlers rather than merge them. Each of the twenty-five
     * entries above names a different class, so no entry is replaced now. To add handlers to an
     * existing class, extend its array instead of adding a new entry.
     */
    private static void putIndex(SubscriberInfo info) {
        // The return value of put, the replaced entry if any, is ignored.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * The bus's method finder calls this for the registering object's class, then for each
     * superclass up the hierarchy, until it reaches framework classes. The finder caches the
     * resolved methods per subscriber class. This lookup therefore normally runs on the first
     * registration of each class, not on every register call. The returned info is used as-is, and
     * its method descriptions are turned into reflective Method objects at that point.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // HashMap.get returns null both for a class not listed above and for a null argument,
        // since no null key is ever stored.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches together return exactly what get produced: the stored entry when present,
        // otherwise null.
        if (info != null) {
            return info;
        } else {
            // Null tells the bus this index knows nothing about the class. The bus then asks any
            // other index added to its builder and uses the first non-null answer. If every index
            // returns null, it scans that class's declared methods for @Subscribe annotations by
            // reflection, as it does for subclasses of the listed classes.
            return null;
        }
    }
}

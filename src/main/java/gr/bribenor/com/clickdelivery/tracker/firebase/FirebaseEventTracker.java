/*
 * Turns app events posted on the default EventBus into analytics events. Each @Subscribe handler
 * copies fields from its event object, and sometimes from the cart, session and config singletons,
 * into an Android Bundle under fixed key names, then passes the bundle and an event name to
 * logEvent. logEvent adds shared parameters: user, address, currency, language, vertical, app
 * store, provisioning and Perseus values. It then sends the bundle to Firebase Analytics when
 * hasGivenConsent is true, to PerseusManager, and to hiAnalyticsWrapper when that is non-null.
 * init must run before events are posted, because it builds the single instance and registers it
 * with the bus. Static fields carry state between handlers: lastScreenType is rewritten by every
 * addScreenParams call, and the add-to-cart fields are set elsewhere and read here.
 */
package gr.bribenor.com.clickdelivery.tracker.firebase;

import notification.NotificationType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.cart3.BookingSummary;
import app.cart3.CartOffer;
import app.cart3.CartProduct;
import app.cart3.OffersInfo;
import app.cart3.TimeEstimation;
import address.Address;
import app.payment.PaymentMethod2;
import app.reminder.ReminderAnalytics;
import reminders.Reminder;
import notification2.NotificationApiResponse;
import brand.Country;
import preferences.PreferenceStorage;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.adjust.sdk.AdjustAttribution;
import com.deliveryhero.perseus.PerseusApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bribenor.domain.cache.CacheStore;
import logging.Logger;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType;
import gr.bribenor.com.clickdelivery.services.MapAndScanServices;
import gr.bribenor.com.clickdelivery.tracker.ReminderListEvent;
import gr.bribenor.com.clickdelivery.tracker.BaseNotificationEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductOfferEvent;
import gr.bribenor.com.clickdelivery.tracker.EventOriginInfo;
import gr.bribenor.com.clickdelivery.tracker.AddNewAddressClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPaymentMethodClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddMoreItemsClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductItemMessageShown;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventFive;
import gr.bribenor.com.clickdelivery.tracker.CartProductsEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressPinEditClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressMissingFieldsLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressUpdateSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventOne;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventTwo;
import gr.bribenor.com.clickdelivery.tracker.perseus.PerseusManager;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.Observable;

import app.cart3.RestaurantDataCache;
import app.cart3.SelectedTransportMethod;
import app.cart3.ValidatedCart;
import product.Product;
import com.bribenor.domain.usecase.CartUseCase;
import di.accessors.ServiceAccessors;
import brand.Country.Currency;
import app.order.accepted.CancelOrderEventDataModel;
import gr.bribenor.com.clickdelivery.data.model.OrderInfo;
import gr.bribenor.com.clickdelivery.tracker.ScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenViewEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenExitEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeView;
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressPositionEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent;
import gr.bribenor.com.clickdelivery.tracker.AppThemeEvent;
import gr.bribenor.com.clickdelivery.tracker.AttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.BaseTrackerEvent;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.CancelOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopOfferEvent;
import gr.bribenor.com.clickdelivery.tracker.CartProductShopInfo;
import gr.bribenor.com.clickdelivery.tracker.ReviewProgressEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.AddToFavoritesEvent;
import app.cart3.ShopCartInfo;
import android.text.TextUtils;
import gr.bribenor.com.clickdelivery.tracker.CartEvent;
import gr.bribenor.com.clickdelivery.tracker.CartInteractionEvent;
import gr.bribenor.com.clickdelivery.tracker.CartMapHolder;
import gr.bribenor.com.clickdelivery.tracker.CartValueEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesExploreLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesListLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoryClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.CookiePreferenceEvent;
import gr.bribenor.com.clickdelivery.tracker.CookiePrivacyEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponCartEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponsCountEvent;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountRecord;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountSnapshot;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountValue;
import gr.bribenor.com.clickdelivery.tracker.DeliveryMethodSlotEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyTracking;
import gr.bribenor.com.clickdelivery.tracker.NavigationShopEvent;
import gr.bribenor.com.clickdelivery.tracker.NoOpTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.DonateClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.OriginEvent;
import gr.bribenor.com.clickdelivery.tracker.ParentCategoryShopEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductViewEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCategoryEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopVerticalEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductClickEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchFilterEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.GeolocationFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyPayloadEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.HelpOptionEvent;
import gr.bribenor.com.clickdelivery.tracker.InternParamsEvent;
import gr.bribenor.com.clickdelivery.tracker.InternAttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationEvent;
import gr.bribenor.com.clickdelivery.tracker.AdjustAttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductCommentInfo;
import gr.bribenor.com.clickdelivery.tracker.ProductCartInfo;
import gr.bribenor.com.clickdelivery.tracker.LanguageSelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderPageEvent;
import gr.bribenor.com.clickdelivery.tracker.UserLoginStatsEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.UserScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.PageOnlyEvent;
import gr.bribenor.com.clickdelivery.tracker.NavigationOptionLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenNotificationEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationDismissEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationListEvent;
import gr.bribenor.com.clickdelivery.tracker.AppLaunchAttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderReviewEvent;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackerRecord;
import gr.bribenor.com.clickdelivery.tracker.ClickTrackingData;
import domain.user.AuthProvider;
import app.cart3.DomainShopInfo;
import reminders.OrderAttribute;
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView;
import gr.bribenor.com.clickdelivery.tracker.JalnetecTierEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopDeliveryEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchResultEvent;
import gr.bribenor.com.clickdelivery.tracker.BasketItemEvent;
import gr.bribenor.com.clickdelivery.tracker.TitleEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderAttributeSelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderDetailsClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.CartErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.CartMapEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingMapToggleEvent;
import gr.bribenor.com.clickdelivery.tracker.OrganicRestaurantClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferAddressWrapper;
import gr.bribenor.com.clickdelivery.tracker.JokerTimeShopInfo;
import gr.bribenor.com.clickdelivery.tracker.JalnetecEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecAddressOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressTrackingData;
import domain.order.UserOrder;
import app.cart4.Cart;
import domain.order.OrderProduct;
import notification.ParsedNotification;
import gr.bribenor.com.clickdelivery.tracker.OrderRepeatEvent;
import gr.bribenor.com.clickdelivery.tracker.PayloadEvent;
import gr.bribenor.com.clickdelivery.tracker.TitlePositionEvent;
import gr.bribenor.com.clickdelivery.tracker.RateUsAnswerEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeWrapper;
import gr.bribenor.com.clickdelivery.tracker.OrderShopEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderInfoEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionEvent;
import gr.bribenor.com.clickdelivery.tracker.UserStatisticsEvent;
import gr.bribenor.com.clickdelivery.tracker.ReminderPageEvent;
import gr.bribenor.com.clickdelivery.tracker.CartShopEvent;
import gr.bribenor.com.clickdelivery.tracker.TrackingProductEvent;
import gr.bribenor.com.clickdelivery.tracker.RemoveFromFavoritesEvent;
import gr.bribenor.com.clickdelivery.tracker.ReorderEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopItemEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCuisineEvent;
import gr.bribenor.com.clickdelivery.tracker.OrdersScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductActionEvent;
import gr.bribenor.com.clickdelivery.tracker.ResetErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.ReservedTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.StubTrackingEvent;
import gr.bribenor.com.clickdelivery.utils.extensions.CartOrderAttributes;
import app.mapper2.ViewModelMapper;
import badge.Badge;
import mapper3.TextMapper;
import screen.ScreenType;
import gr.bribenor.com.clickdelivery.App;
import gr.bribenor.com.clickdelivery.tracker.RestaurantClickEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopListSearchEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantIdEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopMenuEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantTracking;
import gr.bribenor.com.clickdelivery.tracker.TipEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaRetryEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaFailureEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantOnlyEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaOutcomeEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopEventData;
import gr.bribenor.com.clickdelivery.tracker.SearchClearedEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressHolder;
import gr.bribenor.com.clickdelivery.tracker.SuggestionsShopEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchClickEvent;
import gr.bribenor.com.clickdelivery.tracker.NavigationEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchMatchClickEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchResultClick;
import gr.bribenor.com.clickdelivery.presentation.ui.home.adapter.DataModel;
import gr.bribenor.com.clickdelivery.tracker.AutocompleteEvent;
import gr.bribenor.com.clickdelivery.tracker.CommentsVisibilityEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemPageEvent;
import gr.bribenor.com.clickdelivery.tracker.OrdersListEvent;
import gr.bribenor.com.clickdelivery.tracker.PageActionEvent;
import gr.bribenor.com.clickdelivery.tracker.PageResultEvent;
import gr.bribenor.com.clickdelivery.tracker.PageViewEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantShortcutEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventP;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventQ;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventR;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventS;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventT;
import gr.bribenor.com.clickdelivery.tracker.SearchEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchMatchEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopListItemEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopPageEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopProductDetailsEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopProductEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopReminderEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCancelEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionClickEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCompletedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateEvent;
import gr.bribenor.com.clickdelivery.tracker.TabCategoryEvent;
import gr.bribenor.com.clickdelivery.tracker.VendorListEvent;
import gr.bribenor.com.clickdelivery.tracker.VideoEvent;
import domain.TrackingStatus;
import gr.bribenor.com.clickdelivery.tracker.CategorySelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponSubscriptionEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemAddEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemClickEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderIdEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderIdSnapshot;
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.PageSubscriptionEvent;
import gr.bribenor.com.clickdelivery.tracker.PageSubscriptionStateEvent;
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodState;
import gr.bribenor.com.clickdelivery.tracker.PlaceholderEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductDetailEvent;
import gr.bribenor.com.clickdelivery.tracker.RatingSentimentEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopStatusEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionChange;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPlanEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStatus;

/**
 * Bus subscriber whose handler methods each map one event type to one or more analytics events.
 * Most handlers use ThreadMode.ASYNC, so EventBus runs them off the posting thread on its own
 * background pool. Two handlers can therefore build bundles at the same time, while both touch the
 * static fields below and the shared singletons.
 */
public class FirebaseEventTracker {

    /**
     * Set outside this class. onAddToCartEvent prefers it over the product's own flow origin and
     * resets it to null once used. onProductItemMessageShownEvent reads it without resetting it.
     */
    public static String addToCartFlowOrigin;
    /**
     * Both add_to_cart handlers add it as searchRequestId whenever it is non-null. Nothing here
     * clears it, so one value keeps being attached to later add-to-cart events until code
     * elsewhere changes it.
     */
    public static String addToCartSearchRequestId;
    /**
     * Sent as searchTerm only by onAddToCartEvent, and only when the flow origin is
     * itemModifier_manual or categorySearchNav_manual.
     */
    public static String addToCartSearchTerm;
    /**
     * Gates only the direct Firebase call, in both logEvent overloads and in onPushNotification.
     * When it is false, PerseusManager and hiAnalyticsWrapper still receive every event that goes
     * through logEvent. It starts as true.
     */
    public static Boolean hasGivenConsent = true;
    /**
     * Replaced by each init call. The constructor is private, so init is the only place an
     * instance is created.
     */
    public static FirebaseEventTracker sInstance;
    /**
     * Screen type of the most recent addScreenParams call, from any handler. Handlers that have no
     * screen of their own reuse it. Under ASYNC delivery, which handler wrote it last depends on
     * thread timing.
     */
    public static String lastScreenType;

    /**
     * isEnabled is true exactly when this is non-null. The constructor sets it from
     * FirebaseAnalytics.getInstance.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * May be null. Both logEvent overloads check it before forwarding, so a missing wrapper only
     * drops that destination.
     */
    private FirebaseEventHandler hiAnalyticsWrapper;

    /**
     * Only init calls this. It stores the two destinations that logEvent forwards to.
     */
    private FirebaseEventTracker(FirebaseAnalytics firebaseAnalytics, FirebaseEventHandler hiAnalyticsWrapper) {
        this.mFirebaseAnalytics = firebaseAnalytics;
        this.hiAnalyticsWrapper = hiAnalyticsWrapper;
    }

    /**
     * Creates the tracker from an Android Context and subscribes it to the default bus. It is
     * synchronized, so concurrent init calls build and register their instances one at a time.
     */
    public static synchronized void init(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The wrapper comes from MapAndScanServices and may be null, which logEvent allows for.
        FirebaseEventHandler hiAnalyticsWrapper2 = MapAndScanServices.INSTANCE.getHiAnalyticsWrapper(context);

        sInstance = new FirebaseEventTracker(firebaseAnalytics, hiAnalyticsWrapper2);

        // Collection is always switched on here. Consent is applied per event through
        // hasGivenConsent instead of through this switch.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // Registration is what makes the @Subscribe methods receive events; non-sticky events
        // posted before this reach none of them. Each init call registers a new instance, and
        // instances from earlier calls stay registered.
        EventBus.getDefault().register(sInstance);

    }

    /**
     * Every handler and both logEvent overloads check this. A null FirebaseAnalytics disables
     * Perseus and wrapper logging too, not just Firebase.
     */
    private boolean isEnabled() {
        return mFirebaseAnalytics != null;
    }

    /**
     * Adds the shared parameters to params in place, then sends the same Bundle object to every
     * destination. Handlers must finish putting their own keys before calling this. Keys written
     * by addUserParams replace any of the same name that the handler put.
     */
    private void logEvent(String name, Bundle params) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        // The order matters. The address step runs before addUserParams and checks for an existing
        // locationAddress, so an address the handler already put is kept. addShopTypeParam
        // likewise keeps a verticalType the handler already put.
        this.addUserIdParam(params);
        this.addAddressParams(params);
        this.addUserParams(params);
        this.addShopTypeParam(params);
        this.addAppStoreParam(params);
        this.addProvisioningGaParams(params);
        // addPerseusParams runs as an argument of Logger.d, so Java evaluates it, and its puts
        // happen, before the log call whether or not the logger prints. That is why the Perseus
        // keys reach every destination below.
        Logger.d("Log event @ %s > %s: %s", Thread.currentThread().getName(), name, this.addPerseusParams(params));//addPerseusParams returns the param bundle.

        // Only Firebase depends on consent. The Perseus and wrapper calls below run either way.
        if (hasGivenConsent) {
            this.mFirebaseAnalytics.logEvent(name, params);
        }

        // Receives the fully enriched bundle, including the Perseus session and client keys added
        // above.
        this.logPerseusEvent(name, params);

        // The wrapper gets the same bundle object that Firebase and Perseus received.
        if (hiAnalyticsWrapper != null) {
            hiAnalyticsWrapper.onEvent(name, params);
        }
    }

    /**
     * Puts currency, userLoggedIn, locationCountry and language on every call, and userId when
     * logged in. Because logEvent calls this after the handler has filled the bundle, these values
     * replace any the handler put under the same keys. Example: an event's own currency, or an int
     * userId, is overwritten with the brand currency and the string id.
     */
    private void addUserParams(Bundle bundle) {
        Country country = AppConfig.DEFAULT_BRAND_COUNTRY;

        bundle.putString("currency", country.getCurrency().getAbbreviation());
        if (SessionManager.getInstance().isLoggedIn()) {
            // A null user id becomes an empty string. The code assumes getUser() is non-null
            // whenever isLoggedIn() is true.
            bundle.putString("userId", SessionManager.getInstance().getUser().getId() != null ? SessionManager.getInstance().getUser().getId().toString() : "");
        }
        bundle.putBoolean("userLoggedIn", SessionManager.getInstance().isLoggedIn());
        bundle.putString("locationCountry", country.getLocaleValue());
        // Two different SessionManager classes are used: the imported one for login state, and the
        // fully qualified presentation.global one for language and provisioning.
        bundle.putString("language", gr.bribenor.com.clickdelivery.presentation.global.SessionManager.getInstance().getLanguage().getBrandLanguageCode());
    }

    /**
     * Puts user_id in snake case, separate from the userId key that addUserParams writes. Both are
     * set for a logged-in user. A logged-out user gets neither key.
     */
    private void addUserIdParam(Bundle bundle) {
        if (SessionManager.getInstance().isLoggedIn()) {
            bundle.putString("user_id", SessionManager.getInstance().getUser().getId() != null ? SessionManager.getInstance().getUser().getId().toString() : "");
        }
    }

    /**
     * Keeps a verticalType the handler already put. Otherwise it uses the vertical of
     * CartManager's viewing shop, and with no viewing shop the key stays absent.
     */
    private void addShopTypeParam(Bundle bundle) {
        if (bundle.containsKey("verticalType")) {
            return;
        }

        if (CartManager.getInstance().getViewingShop() != null) {
            bundle.putString("verticalType", CartManager.getInstance().getViewingShop().getInfo().getVertical());
        }
    }

    /**
     * Every event gets app_store set to either hms or gps, chosen by the build flavor check in
     * MapAndScanServices.
     */
    private void addAppStoreParam(Bundle bundle) {
        if (MapAndScanServices.INSTANCE.isHmsFlavor()) {
            bundle.putString("app_store", "hms");
        } else {
            bundle.putString("app_store", "gps");
        }
    }

    /**
     * Adds shopId and shopCuisine from a BookingSummary's restaurant. A null summary or restaurant
     * adds neither key.
     */
    private void addJalnetecOfferParams(Bundle bundle, BookingSummary bookingSummary) {
        if (bookingSummary == null || bookingSummary.getRestaurant() == null) {
            return;
        }

        String cuisine = "";

        BookingSummary.RestaurantInfo restaurantInfo = bookingSummary.getRestaurant();

        // Only the first cuisine is sent. A null or empty cuisine list leaves shopCuisine as the
        // empty string.
        if (restaurantInfo.getCuisines() != null && !restaurantInfo.getCuisines().isEmpty()) {
            cuisine = restaurantInfo.getCuisines().get(0);
        }

        bundle.putLong("shopId", restaurantInfo.getId());
        bundle.putString("shopCuisine", cuisine);
    }

    /**
     * Adds estimatedTimeOfArrival* keys from an explicit TimeEstimation. The one-argument overload
     * instead adds promisedDeliveryTime* keys from the cart's tracking. A null estimation adds
     * nothing.
     */
    private void addTimeEstimationParams(Bundle bundle, TimeEstimation timeEstimation) {
        if (timeEstimation == null) {
            return;
        }

        // getType() must be non-null, since Java throws NullPointerException when switching on a
        // null enum. A type not listed here adds no keys.
        switch (timeEstimation.getType()) {
            // The value type depends on the case. SINGLE_MINUTES with 25 puts the int 25 under
            // estimatedTimeOfArrivalText, while SINGLE_DAYTIME and TEXT put strings under that
            // same key. Readers of this key must accept both types.
            case SINGLE_MINUTES:
                bundle.putInt("estimatedTimeOfArrivalText", timeEstimation.getMinutes());
                bundle.putString("estimatedTimeOfArrivalFormat", "countdown");
                break;

            case SINGLE_DAYTIME:
                bundle.putString("estimatedTimeOfArrivalText", timeEstimation.getHhmmΤime());
                bundle.putString("estimatedTimeOfArrivalFormat", "timestamp");
                break;

            case TEXT:
                bundle.putString("estimatedTimeOfArrivalText", timeEstimation.getText());
                bundle.putString("estimatedTimeOfArrivalFormat", "anytime_now");
                break;

            // Example: a 20 to 35 minute range puts the ints 20 and 35 as lower and upper, with
            // format countdown. RANGE_DAYTIME puts the two clock-time strings instead, with format
            // timestamp.
            case RANGE_MINUTES:
                bundle.putInt("estimatedTimeOfArrivalRangeLower", timeEstimation.getLowerBoundMinutes());//Lower bound of the range in minutes
                bundle.putInt("estimatedTimeOfArrivalRangeUpper", timeEstimation.getUpperBoundMinutes());//Upper bound of the range in minutes
                bundle.putString("estimatedTimeOfArrivalFormat", "countdown");
                break;

            case RANGE_DAYTIME:
                bundle.putString("estimatedTimeOfArrivalRangeLower", timeEstimation.getFromΗhmmΤime());
                bundle.putString("estimatedTimeOfArrivalRangeUpper", timeEstimation.getToΗhmmΤime());
                bundle.putString("estimatedTimeOfArrivalFormat", "timestamp");
                break;
        }
    }

    /**
     * Puts cartValue as the sum of offer prices and product total prices. A null list counts as
     * empty.
     */
    private void addCartValue(Bundle bundle, List<CartOffer> offers, List<CartProduct> products) {
        List<CartOffer> offersList = offers == null ? new ArrayList<>() : offers;
        List<CartProduct> productList = products == null ? new ArrayList<>() : products;

        // The observable is synchronous, so cartValue is already in the bundle when this method
        // returns. The 0.0 start value gives reduce something to emit for an empty cart. Example:
        // offers priced 5.0 and products totalling 3.5 and 2.0 give 0.0 + 5.0 + 3.5 + 2.0 = 10.5.
        // An empty cart gives 0.0.
        Observable.from(offersList)
                .map(CartOffer::getPrice)
                .concatWith(Observable.from(productList)
                        .map(CartProduct::getTotalPrice))
                .startWith(0.0)
                .reduce(Double::sum)
                .subscribe(cartValue -> bundle.putDouble("cartValue", cartValue));
    }

    /**
     * Puts two values from PerseusApp under perseusSessionId and perseusClientId, then returns the
     * same bundle. If either call throws, the exception is logged and the bundle is returned with
     * whatever was put before the failure.
     */
    private Bundle addPerseusParams(Bundle bundle) {
        try {
            bundle.putString("perseusSessionId", PerseusApp.n());
            bundle.putString("perseusClientId", PerseusApp.h());
            return bundle;
        } catch (Exception e) {
            Logger.e(e);
            return bundle;
        }
    }

    /**
     * A null reminder adds nothing. Otherwise eventLabel comes from ReminderAnalytics and
     * content_type is fixed.
     */
    private void addPromotionParamsForReminders(Bundle bundle, Reminder reminder) {
        if (reminder == null) return;
        bundle.putString("eventLabel", ReminderAnalytics.getEventLabelForAnalytics(reminder));
        bundle.putString("content_type", "Internal Promotions reminder_button");
    }

    /**
     * Example: the label shortcut gives eventLabel shortcut and content_type "Internal Promotions
     * shortcut".
     */
    private void addPromotionParams(Bundle bundle, String label) {
        bundle.putString("eventLabel", label);
        bundle.putString("content_type", "Internal Promotions " + label);
    }

    /**
     * Does nothing when the presentation-level session has no provisioning. Otherwise it hands the
     * provisioning's getGaJsonObject() result and the bundle to AppUtils.jsonObjectParamsToBundle.
     * The JSONException in every handler's signature comes from here.
     */
    private void addProvisioningGaParams(Bundle bundle) throws JSONException {
        if (gr.bribenor.com.clickdelivery.presentation.global.SessionManager.getInstance().getProvisioning() != null) {
            AppUtils.jsonObjectParamsToBundle(gr.bribenor.com.clickdelivery.presentation.global.SessionManager.getInstance().getProvisioning().getGaJsonObject(), bundle);
        }
    }

    /**
     * getRemainingTime() is boxed to a Double and passed to the Double overload at the end of the
     * class. offersInfo must be non-null.
     */
    private void addJalnetecTimeLeftParams(Bundle bundle, OffersInfo offersInfo) {
        addJalnetecTimeLeftParams(bundle, Double.valueOf(offersInfo.getRemainingTime()));
    }

    /**
     * Besides putting the same value under screenType and screenName, this updates the static
     * lastScreenType. Every handler that calls it changes what later handlers read. A null
     * screenType is stored as null.
     */
    private void addScreenParams(Bundle bundle, String screenType) {
        lastScreenType = screenType;
        bundle.putString("screenType", screenType);
        bundle.putString("screenName", screenType);
    }

    /**
     * Item-level keys for an offer. quantity is put as a double here, while addProductParams for
     * an OrderProduct puts it as a long.
     */
    private void addOfferParams(Bundle bundle, ProductOfferEvent event) {
        bundle.putString("item_id", event.getCode());
        bundle.putString("item_name", AppUtils.trimString(event.getName()));
        bundle.putDouble("price", event.getPrice());
        bundle.putDouble("quantity", event.getQuantity());
    }

    /**
     * Item bundle for one cart product. item_brand reads CartManager's viewing shop without a null
     * check, so callers need a viewing shop. item_category is always N/A.
     */
    private void addProductParams(Bundle bundle, CartProduct product) {
        CartManager cm = CartManager.getInstance();

        bundle.putString("item_id", product.getProductId());
        bundle.putString("product_id", product.getTrackingProductId());
        bundle.putString("item_name", AppUtils.trimString(product.getName()));
        bundle.putString("item_category", "N/A");
        bundle.putString("item_brand", AppUtils.trimString(cm.getViewingShop().getInfo().getTitle()));
        bundle.putDouble("price", product.getPrice());//Unit price
        bundle.putDouble("quantity", product.getQuantity());
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
    }

    /**
     * Flat product* keys for the top-level bundle, separate from the item keys above.
     * productQuantity is an int here.
     */
    private Bundle buildCartProductParams(CartProduct product) {
        Bundle bundle = new Bundle();
        bundle.putString("productName", AppUtils.trimString(product.getName()));
        bundle.putString("productSku", product.getTrackingProductId());
        bundle.putDouble("productUnitPrice", product.getPrice());
        bundle.putInt("productQuantity", product.getQuantity());
        return bundle;
    }

    /**
     * Does nothing for a null link, so no isCampaign or utm-derived keys are put. Otherwise each
     * of the four keys is always put, as the empty string when its query parameter is missing.
     */
    private void addUriParams(Bundle bundle, Uri applicationLinkUri) {
        if (applicationLinkUri == null) {
            return;
        }

        String source = "";
        String campaign = "";
        String medium = "";
        String campaignCode = "";

        boolean isCampaign = false;

        // isCampaign becomes true when any one of the four utm parameters is present. Example: a
        // link with only utm_source and utm_medium gives isCampaign true, source and medium
        // filled, and campaign and campaignCode empty.
        if (applicationLinkUri.getQueryParameter("utm_source") != null) {
            source = applicationLinkUri.getQueryParameter("utm_source");
            isCampaign = true;
        }

        if (applicationLinkUri.getQueryParameter("utm_campaign") != null) {
            campaign = applicationLinkUri.getQueryParameter("utm_campaign");
            isCampaign = true;
        }

        if (applicationLinkUri.getQueryParameter("utm_medium") != null) {
            medium = applicationLinkUri.getQueryParameter("utm_medium");
            isCampaign = true;
        }

        if (applicationLinkUri.getQueryParameter("utm_id") != null) {
            campaignCode = applicationLinkUri.getQueryParameter("utm_id");
            isCampaign = true;
        }

        bundle.putBoolean("isCampaign", isCampaign);
        bundle.putString("source", source);
        bundle.putString("campaign", campaign);
        bundle.putString("medium", medium);
        bundle.putString("campaignCode", campaignCode);
        // shopCountry is put only for a non-null link and always equals the brand country's locale
        // value.
        bundle.putString("shopCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
    }

    /**
     * Adds the deep-link fields for app_open. isDeepLink is put even for a null link, as false,
     * unlike the utm keys from addUriParams.
     */
    private void handleOpenedEvent(Uri applicationLinkUri, Uri referrerUri, Bundle bundle) {
        this.addUriParams(bundle, applicationLinkUri);

        boolean isDeepLink = applicationLinkUri != null;
        bundle.putBoolean("isDeepLink", isDeepLink);

        // The referrer is only kept for deep links outside the app's own "foodycy" scheme
        boolean isOpenedFromGoogleAds = applicationLinkUri != null && applicationLinkUri.getScheme() != null && applicationLinkUri.getScheme().equalsIgnoreCase("foodycy");
        // referrer is put only when all three conditions hold. A missing referrer, a plain launch,
        // or the scheme matched above all leave the key absent.
        if (isDeepLink && !isOpenedFromGoogleAds && referrerUri != null) {
            bundle.putString("referrer", referrerUri.toString());
        }
    }

    /**
     * Copies six AdjustAttribution fields, each as the empty string when null, plus adjustAdid. A
     * null attribution adds nothing, including no adjustAdid.
     */
    private void addAttributionParams(Bundle bundle, AdjustAttribution adjustAttribution, String adjustAdId) {
        if (adjustAttribution == null) {
            return;
        }

        String adjustNetwork = adjustAttribution.network == null ? "" : adjustAttribution.network;
        String adjustAdgroup = adjustAttribution.adgroup == null ? "" : adjustAttribution.adgroup;
        String adjustCampaign = adjustAttribution.campaign == null ? "" : adjustAttribution.campaign;
        String adjustCreative = adjustAttribution.creative == null ? "" : adjustAttribution.creative;
        String adjustTrackerToken = adjustAttribution.trackerToken == null ? "" : adjustAttribution.trackerToken;
        String adjustLabel = adjustAttribution.clickLabel == null ? "" : adjustAttribution.clickLabel;

        bundle.putString("adjustNetwork", adjustNetwork);
        bundle.putString("adjustAdgroup", adjustAdgroup);
        bundle.putString("adjustCampaign", adjustCampaign);
        bundle.putString("adjustCreative", adjustCreative);
        bundle.putString("adjustTrackerToken", adjustTrackerToken);
        bundle.putString("adjustLabel", adjustLabel);
            // When no ad id is passed, the value cached under ADJUST_ID is used instead.
            // onAttributionChangedEvent always passes null, so it always uses the cached value.
            bundle.putString("adjustAdid", adjustAdId == null ? (String) CacheStore.INSTANCE.get(CacheStore.CacheKey.ADJUST_ID, false) : adjustAdId);
    }

    /**
     * Builds a one-element promotions list for a reminder. Its id, trimmed, is both item_id and
     * creative_name.
     */
    private ArrayList<Bundle> getBundleFromReminder(Reminder reminder) {

        Bundle itemBundle = new Bundle();
        itemBundle.putString("item_id", AppUtils.trimString(reminder.getId()));
        itemBundle.putString("item_name", "Reminder Button");
        itemBundle.putString("creative_name", AppUtils.trimString(reminder.getId()));

        ArrayList<Bundle> products = new ArrayList<>();
        products.add(itemBundle);
        return products;
    }

    // Stores the value as a double, an int or a string, depending on how it parses
    private void putParam(Bundle bundle, String name, String value) {
        // Example: "2.5" is stored as the double 2.5. "0" and "-3" fail both positivity tests and
        // are stored as strings. "0.0" makes parseInt throw, and "abc" makes parseDouble throw, so
        // both are stored as strings by the catch. A null value throws NullPointerException and is
        // stored as a null string.
        try {
            if (Double.parseDouble(value) > 0) {
                bundle.putDouble(name, Double.parseDouble(value));
            } else if (Integer.parseInt(value) > 0) {
                bundle.putInt(name, Integer.parseInt(value));
            } else {
                bundle.putString(name, value);
            }
        } catch (NumberFormatException | NullPointerException e) {
            bundle.putString(name, value);
        }
    }
    /**
     * The method must be non-null, since Java's switch throws on a null enum. Any method not
     * listed maps to cash. Example: PAYPAL_VAULT gives pay_pal and PIRAEUS_CREDIT_CARD gives
     * credit_card.
     */
    private String getPaymentMethodString(PaymentMethod2 method) {
        String result;
        switch (method) {
            case CREDIT_CARD:
            case PIRAEUS_CREDIT_CARD:
                result = "credit_card";
                break;
            case PAYPAL:
            case PAYPAL_VAULT:
                result = "pay_pal";
                break;
            case GOOGLE_PAY:
                result = "google_pay";
                break;
            default:
                result = "cash";
                break;
        }

        return result;
    }
    /**
     * Every logEvent call ends here, whatever hasGivenConsent is.
     */
    private void logPerseusEvent(String name, Bundle bundle) {
        PerseusManager.INSTANCE.logEvent(name, bundle);
    }

    /**
     * Logs one view_item per reminder with that reminder's promotion. The event argument is not
     * read.
     */
    private void fireReminderEvent(ReminderListEvent event, Reminder reminder) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("promotions", this.getBundleFromReminder(reminder));
        this.addPromotionParamsForReminders(bundle, reminder);
        this.logEvent("view_item", bundle);
    }

    /**
     * Shared notification fields for dismiss events, always at position 1. The notification's meta
     * and dismissible timeout must be non-null. The userId put here is replaced later by
     * addUserParams with the user id's string form.
     */
    private Bundle getNotificationParams(BaseNotificationEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("id", event.getNotification().getId());
        bundle.putString("name", "Notification");
        bundle.putString("notificationType", getNotificationType(event.getNotification().getMeta().getDismissibleTimeout()).toString());
        bundle.putString("screenType", event.getScreenType());
        bundle.putString("position", "1");
        if (SessionManager.getInstance().isLoggedIn()) {
            bundle.putString("userId", Integer.toString(SessionManager.getInstance().getUser().getId().intValue()));
        }
        return bundle;
    }

    /**
     * Returns the deeplink, or N/A when it is null.
     */
    private String getNotificationTarget(NotificationApiResponse notification) {
        return notification.getDeeplink() != null ? notification.getDeeplink() : "N/A";
    }

    /**
     * Example: a timeout of 5 gives USER_DISMISSIBLE, and 0 or a negative value gives
     * AUTO_DISMISSIBLE. A null timeout throws when unboxed.
     */
    private NotificationType getNotificationType(Integer dismissibleTimeout) {
        return dismissibleTimeout.intValue() > 0 ? NotificationType.USER_DISMISSIBLE : NotificationType.AUTO_DISMISSIBLE;
    }

    /**
     * Only the event name SHOP_LIST_LOADED, in any letter case, gets shopListOutline. Any other
     * name returns at once.
     */
    private void handleShopListLoadedEvent(String name, Bundle bundle) {
        if (!name.equalsIgnoreCase("SHOP_LIST_LOADED")) {
            return;
        }

        // A SHOP_LIST_LOADED bundle must carry shopListType, since its value is dereferenced. The
        // value food picks the food layout preference, and any other value picks the non-food one.
        String preferenceKey = bundle.getString("shopListType").equals("food") ? "pref_shop_list_layout_type" : "pref_shop_list_layout_non_food_type";
        PreferenceStorage preferences = PreferenceStorage.getInstance();
        LayoutType cardLayout = LayoutType.CARD;
        // The stored layout defaults to CARD's value, so with nothing stored the result is card.
        // Any other stored value gives list.
        if (preferences.loadIntData(preferenceKey, cardLayout.getValue()) == cardLayout.getValue()) {
            bundle.putString("shopListOutline", "card");
        } else {
            bundle.putString("shopListOutline", "list");
        }
    }

    /**
     * Logs ADD_MORE_ITEMS_CLICKED for the small-order-fee drawer. Purchase value, minimum order
     * amount and small-order fee go out as cartValue, softOrderValue and deliveryFee. screenType
     * is put directly, not through addScreenParams, so lastScreenType stays as it was and no
     * screenName is added.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddMoreItemsClicked(AddMoreItemsClickedEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putDouble("cartValue", event.getPurchaseValue());
        bundle.putDouble("softOrderValue", event.getMinimumOrderAmount());
        bundle.putDouble("deliveryFee", event.getSmallOrderFeeValue());
        bundle.putString("screenType", "small_order_fee_verification_drawer");
        this.logEvent("ADD_MORE_ITEMS_CLICKED", bundle);
    }

    /**
     * Logs ADD_NEW_ADDRESS_CLICKED with the event's screen. The early isEnabled check only saves
     * building the bundle, since logEvent checks again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddNewAddressClickedEvent(AddNewAddressClickedEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        this.addScreenParams(bundle, event.getScreenType());
        this.logEvent("ADD_NEW_ADDRESS_CLICKED", bundle);
    }

    /**
     * Logs ADD_NEW_CARD_CLICKED from the fixed user_credit_cards screen with the event's origin.
     * logEvent runs addUserIdParam again and puts the same user_id.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddNewCardClicked(EventOriginInfo event) throws JSONException {
        Bundle bundle = new Bundle();
        this.addUserIdParam(bundle);
        this.addScreenParams(bundle, "user_credit_cards");
        bundle.putString("eventOrigin", event.getEventOrigin());
        this.logEvent("ADD_NEW_CARD_CLICKED", bundle);
    }

    /**
     * Reports an offer added to the cart as add_to_cart, built from the CartOffer rather than a
     * CartProduct. It logs nothing when the event has no cart offer. Fields come from the offer,
     * the event, the cached product index, the static search request id and the cart's time
     * estimate.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddOfferToCartEvent(ShopOfferEvent event) throws JSONException {
        if (!isEnabled() || event.getmCartOffer() == null) {
            return;
        }

        CartOffer mCartOffer = event.getmCartOffer();
        Bundle bundle = new Bundle();

        // productName starts as the trimmed offer title and is replaced below by the badge title
        // when there is one. productSku is the offer id as text.
        bundle.putString("productName", AppUtils.trimString(mCartOffer.getOffer().getTitle()));
        bundle.putString("productSku", String.valueOf(mCartOffer.getOffer().getId()));
        bundle.putDouble("productUnitPrice", mCartOffer.getPrice());
        bundle.putInt("productQuantity", mCartOffer.getQuantity());
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        // productIndex is added only when the cache returns a value for TRACKING_PRODUCT_INDEX.
        // The second argument here is true, while onProductChoiceOpened passes false.
        Integer trackingProductIndex = (Integer) CacheStore.INSTANCE.get(CacheStore.CacheKey.TRACKING_PRODUCT_INDEX, true);
        if (trackingProductIndex != null) {
            bundle.putInt("productIndex", trackingProductIndex);
        }
        // Example: when the offer has a badge with a non-null title, productName ends as that
        // badge title, untrimmed, instead of the offer title.
        if (mCartOffer.getOffer().getBadge() != null && mCartOffer.getOffer().getBadge().getTitle() != null) {
            bundle.putString("productName", mCartOffer.getOffer().getBadge().getTitle());
        }
        if (addToCartSearchRequestId != null){
            bundle.putString("searchRequestId", addToCartSearchRequestId);
        }
        if (event.getEventOrigin() != null){
            bundle.putString("eventOrigin", event.getEventOrigin());
        }
        if (event.getOfferTag() != null){
            bundle.putString("offerTag", event.getOfferTag());
        }
        // The screen is fixed to offer_details, which also becomes lastScreenType.
        addScreenParams(bundle,"offer_details");
        // The one-argument overload adds promisedDeliveryTime keys from the cart's tracking, and
        // only when a transport method is selected.
        addTimeEstimationParams(bundle);

        logEvent("add_to_cart", bundle);
    }

    /**
     * Logs ADD_RATING_PROGRESS_SUBMITTED from the event's OrderInfo plus click origin, ratings
     * context and progress step. The OrderInfo and its vertical type must be non-null, since both
     * are dereferenced.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddRatingProgressStep(ReviewProgressEvent event) throws JSONException {
        Bundle properties = new Bundle();
        final OrderInfo mOrderInfo = event.getOrderInfo();

        properties.putLong("shopId", mOrderInfo.getShopId());
        properties.putString("shopName", mOrderInfo.getShopName());
        properties.putString("verticalType", mOrderInfo.getVerticalType().getIdentifier());
        properties.putLong("orderId", mOrderInfo.getOrderId());
        properties.putString("shopClickOrigin", event.getShopClickOrigin());
        properties.putString("ratingsContext", event.getRatingsContext());
        properties.putString("reviewProgressStep", event.getReviewProgressStep());

        logEvent("ADD_RATING_PROGRESS_SUBMITTED", properties);
    }

    /**
     * Reports a cart product added as add_to_cart. The product appears twice: as flat product*
     * keys from buildCartProductParams, and as one item under items from addProductParams.
     * addProductParams needs CartManager to have a viewing shop. Nothing is logged when the event
     * carries no product.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddToCartEvent(CartProductShopInfo event) throws JSONException {
        if (!isEnabled() || event.getCartProduct() == null) {
            return;
        }

        CartProduct mCartProduct = event.getCartProduct();
        ArrayList<Bundle> items = new ArrayList<>();
        Bundle itemBundle = new Bundle();
        addProductParams(itemBundle, mCartProduct);
        items.add(itemBundle);
        Bundle bundle = buildCartProductParams(event.getCartProduct());
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putParcelableArrayList("items", items);

        // As in the offer handler, productIndex is optional and comes from the cache read with
        // true.
        Integer trackingProductIndex = (Integer) CacheStore.INSTANCE.get(CacheStore.CacheKey.TRACKING_PRODUCT_INDEX, true);
        if (trackingProductIndex != null) {
            bundle.putInt("productIndex", trackingProductIndex);
        }

        // The static flow origin wins over the product's own. When either is found it is sent as
        // eventOrigin and the static is reset, so it applies to one add only. Example: static
        // itemModifier_manual gives eventOrigin itemModifier_manual, searchTerm from
        // addToCartSearchTerm, and the static becomes null.
        String flowOriginValue =  addToCartFlowOrigin;
        if (flowOriginValue==null){
            flowOriginValue = mCartProduct.getFlowOrigin();
        }
        if (flowOriginValue != null) {
            bundle.putString("eventOrigin", flowOriginValue);
            addToCartFlowOrigin = null;
            if (flowOriginValue.equals("itemModifier_manual") || flowOriginValue.equals("categorySearchNav_manual")) {
                bundle.putString("searchTerm", addToCartSearchTerm);
            }
        }
        // Variant texts and discount come from the product's tracking data and are skipped when it
        // is null.
        Product.Tracking productTracking = mCartProduct.getTracking();
        if (productTracking != null) {
            bundle.putString("itemVariants", productTracking.getItemVariants());
            bundle.putString("totalVariants", productTracking.getTotalVariants());
            bundle.putDouble("discount", productTracking.getDiscount());
        }
        if (addToCartSearchRequestId != null){
            bundle.putString("searchRequestId", addToCartSearchRequestId);
        }
        // The fixed product_details screen also becomes lastScreenType.
        addScreenParams(bundle,"product_details");
        addTimeEstimationParams(bundle);
        logEvent("add_to_cart", bundle);
    }

    /**
     * Logs ADD_TO_FAVORITES_CLICKED with only the event's shop id and name, plus the shared
     * parameters.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddToFavoritesEvent(AddToFavoritesEvent event) throws JSONException {
        Bundle properties = new Bundle();

        properties.putLong("shopId", event.getShopId());
        properties.putString("shopName", event.getShopName());
        logEvent("ADD_TO_FAVORITES_CLICKED", properties);
    }

    /**
     * Logs ADD_RATING_CLICKED unless the order's shop id is negative; a shop id of 0 is still
     * logged. getOrderInfo() must be non-null, since the guard itself reads it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddUserOrderRatingClickedEvent(OrderOriginEvent event) throws JSONException {
        if (!isEnabled() || event.getOrderInfo().getShopId() < 0) return;
        Bundle properties = new Bundle();
        final OrderInfo orderInfo = event.getOrderInfo();

        properties.putLong("shopId", orderInfo.getShopId());
        properties.putString("shopName", orderInfo.getShopName());
        properties.putString("verticalType", orderInfo.getVerticalType().getIdentifier());
        properties.putLong("orderId", orderInfo.getOrderId());
        properties.putString("eventOrigin", event.getEventOrigin());

        logEvent("ADD_RATING_CLICKED", properties);
    }

    /**
     * Logs add_payment_info for a card just added. It sends one item bundle per cart product,
     * CREDIT_CARD's value as the payment method and the euro abbreviation as currencyCode. It
     * needs a viewing shop in CartManager, for shopId here and inside addProductParams.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddedCreditCard(ScreenEvent event) throws JSONException {
        if (!isEnabled()) return;
        Bundle params = new Bundle();
        CartManager cartManager = CartManager.getInstance();
        CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();
        ArrayList<Bundle> items = new ArrayList<>();
        List<CartProduct> products = cartUseCase.getCartProducts();
        // An empty cart gives an empty items list rather than no key.
        for (CartProduct product : products) {
            Bundle productBundle = new Bundle();
            addProductParams(productBundle, product);
            items.add(productBundle);
        }
        params.putParcelableArrayList("items", items);
        params.putString("orderPaymentMethod", PaymentMethod2.CREDIT_CARD.getValue());
        params.putLong("shopId", cartManager.getViewingShop().getInfo().getId());
        // cartValue here is CartManager's price. Unlike begin_checkout, addCartValue is not
        // called, so nothing replaces it.
        params.putDouble("cartValue", cartManager.getPrice());
        params.putString("currencyCode", Currency.EURO.getAbbreviation());
        params.putString("screenType", event.getScreenType());

        logEvent("add_payment_info", params);
    }

    /**
     * Shares the ADDRESS_EDIT_CLICKED name with onAddressEditClickedEvent, and optionType delete
     * tells the two apart. No address is put here, so logEvent fills the location keys from the
     * cart's selected address.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressDeleteClickedEvent(ScreenViewEvent event) throws JSONException {
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getScreenType());
        properties.putString("optionType", "delete");

        logEvent("ADDRESS_EDIT_CLICKED", properties);
    }

    /**
     * Logs ADDRESS_EDIT_DELETED with the event's screen. As with the delete click, the location
     * keys come from the cart's selected address.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressDeletedEvent(ScreenExitEvent event) throws JSONException {
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getScreenType());

        logEvent("ADDRESS_EDIT_DELETED", properties);
    }

    /**
     * The event's address is put before logEvent runs. Its locationAddress then stops logEvent's
     * no-argument addAddressParams from replacing it with the cart's selected address. With a null
     * event address, the selected address fills in.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressEditClickedEvent(AddressScreenEvent event) throws JSONException {
        if (!isEnabled()) return;
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getScreenType());
        addAddressParams(properties, event.getAddress());

        logEvent("ADDRESS_EDIT_CLICKED", properties);
    }

    /**
     * Logs ADDRESS_INPUT_SUBMITTED from the fixed address_search screen, with the typed address
     * and locationMethod manual.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressInputSubmittedEvent(AddressEvent event) throws JSONException {
        if (!isEnabled()) return;
        Bundle properties = new Bundle();

        addScreenParams(properties, "address_search");
        addAddressParams(properties, event.getAddress());
        properties.putString("locationMethod", "manual");
        logEvent("ADDRESS_INPUT_SUBMITTED", properties);
    }

    /**
     * Logs ADDRESS_MODAL_FIELDS_MISSING_LOADED with the missing-field text from the event,
     * locationMethod manual, and the event's address.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressMissingFieldsLoadedEvent(AddressMissingFieldsLoadedEvent event) throws JSONException {
        if (!isEnabled()) return;
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getScreenType());
        properties.putString("inputFieldsMissing", event.getMissingFields());
        properties.putString("locationMethod", "manual");
        addAddressParams(properties, event.getAddress());

        logEvent("ADDRESS_MODAL_FIELDS_MISSING_LOADED", properties);
    }

    /**
     * Logs ADDRESS_PIN_EDIT_CLICKED with only the event's screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressPinEditClickedEvent(AddressPinEditClickedEvent event) throws JSONException {
        if (!isEnabled()) return;
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getScreenType());

        logEvent("ADDRESS_PIN_EDIT_CLICKED", properties);
    }

    /**
     * Logs ADDRESS_PIN_EDIT_STARTED with only the event's screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressPinEditStartedEvent(ScreenTypeView event) throws JSONException {
        if (!isEnabled()) return;
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getScreenType());

        logEvent("ADDRESS_PIN_EDIT_STARTED", properties);

    }

    /**
     * The event's page type serves as the screen for ADDRESS_SEARCH_BAR_CLICKED.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressSearchBarClicked(PageTypeEvent event) throws JSONException {
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getPageType());

        logEvent("ADDRESS_SEARCH_BAR_CLICKED", properties);
    }

    /**
     * Logs ADDRESS_SELECTED only when the event has an address. That address is put first, so the
     * cart's selected address does not replace it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressSelectedEvent(AddressPositionEvent event) throws JSONException {
        if (!isEnabled() || event.getAddress() == null) return;
        Bundle properties = new Bundle();

        addAddressParams(properties, event.getAddress());
        addScreenParams(properties, event.getScreenType());

        logEvent("ADDRESS_SELECTED", properties);

    }

    /**
     * Logs ADDRESS_SUBMITTED for a non-null address. This is the only handler that sets
     * hasValidAddress, which also stops logEvent from adding the cart's address. The address label
     * must be non-null, since its value is read.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressSubmittedEvent(AddressLocationEvent event) throws JSONException {
        if (!isEnabled() || event.getAddress() == null) return;
        Bundle properties = new Bundle();

        addAddressParams(properties, event.getAddress());
        properties.putBoolean("hasValidAddress", true);
        addScreenParams(properties, event.getScreenType());
        properties.putString("deliveryAddressStatus", event.getDeliveryStatus());
        properties.putString("addressLabel", event.getAddress().getLabel().getValue());
        // locationMethod is sent only for a new delivery address that carries a method. Because of
        // short-circuiting, getDeliveryStatus() is read here only when hasLocationMethod() is
        // true.
        if (event.hasLocationMethod() && event.getDeliveryStatus().equals("new")) {
            properties.putString("locationMethod", event.getLocationMethod());
        }

        logEvent("ADDRESS_SUBMITTED", properties);
    }

    /**
     * Logs ADDRESS_UPDATE_SUBMITTED. The address and its label must be non-null, since the label
     * is read before any check.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressUpdateSubmittedEvent(AddressUpdateSubmittedEvent event) throws JSONException {
        if (!isEnabled()) return;
        Bundle properties = new Bundle();

        properties.putString("addressLabel", event.getAddress().getLabel().getValue());
        addScreenParams(properties, event.getScreenType());
        addAddressParams(properties, event.getAddress());

        logEvent("ADDRESS_UPDATE_SUBMITTED", properties);
    }

    /**
     * Logs APP_THEME_SELECTED with the chosen theme.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAppThemeSelected(AppThemeEvent event) throws JSONException {
        Bundle properties = new Bundle();

        properties.putString("appTheme", event.getAppThemeSelected());

        logEvent("APP_THEME_SELECTED", properties);
    }

    /**
     * Logs ADJUST_ATTRIBUTION_CHANGED when there is an attribution. No ad id is passed, so
     * adjustAdid comes from the cache.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAttributionChangedEvent(AttributionEvent event) throws JSONException {
        if (!isEnabled() || event.getAttribution() == null) {
            return;
        }
        final Bundle properties = new Bundle();
        addAttributionParams(properties, event.getAttribution(), null);
        logEvent("ADJUST_ATTRIBUTION_CHANGED", properties);
    }

    /**
     * Generic path where the event supplies both the name and a JSON parameter object.
     * AppUtils.jsonObjectParamsToBundle is called with no target bundle. A null result is replaced
     * by an empty bundle, so the shared parameters are still added.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onBaseTrackerEvent(BaseTrackerEvent event) throws JSONException {
        Bundle params = AppUtils.jsonObjectParamsToBundle(event.getParameters(), null);
        if (params == null) {
            params = new Bundle();
        }
        // Adds shopListOutline only when the name is SHOP_LIST_LOADED. It must run before
        // logEvent, which sends the bundle.
        handleShopListLoadedEvent(event.getEventName(), params);
        logEvent(event.getEventName(), params);
    }

    /**
     * Logs begin_checkout as checkout step 1, with one item per cart product and the current shop,
     * delivery, payment, fee and time-estimate fields. It returns early without a viewing shop,
     * which the shopName and shopDeliveryFee lines and addProductParams all read.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onBeginCheckoutEvent(EmptyEventFive event) throws JSONException {
        if (!isEnabled()) return;
        if (CartManager.getInstance().getViewingShop() == null) return;
        CartManager mCartManager = CartManager.getInstance();
        ArrayList<Bundle> items = new ArrayList<>();
        CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();
        List<CartProduct> products = cartUseCase.getCartProducts();
        for (CartProduct product : products) {
            Bundle productBundle = new Bundle();
            addProductParams(productBundle, product);
            items.add(productBundle);
        }
        final Bundle params = new Bundle();
        params.putParcelableArrayList("items", items);
        params.putLong("shopId", mCartManager.hasViewingShop() ? mCartManager.getViewingShop().getInfo().getId() : 0);
        params.putString("shopName", AppUtils.trimString(mCartManager.getViewingShop().getInfo().getTitle()));
        // The delivery method key and the slot value are each sent only when the selected
        // transport method, its option and that field are all non-null.
        if (mCartManager.getSelectedTransportMethod() != null && mCartManager.getSelectedTransportMethod().getOption() != null && mCartManager.getSelectedTransportMethod().getOption().getKey() != null) {
            params.putString("orderDeliveryMethod", mCartManager.getSelectedTransportMethod().getOption().getKey());
        }
        if (mCartManager.getSelectedTransportMethod() != null && mCartManager.getSelectedTransportMethod().getOption() != null && mCartManager.getSelectedTransportMethod().getOption().getValue() != null) {
            params.putString("orderDeliveryMethodSlot", mCartManager.getSelectedTransportMethod().getOption().getValue());
        }
        // shopDeliveryFee is sent as text here. onCancellationOrderDrawerLoaded and
        // onRestaurantLoadedEvent send it as a double.
        params.putString("shopDeliveryFee", String.valueOf(mCartManager.getViewingShop().getInfo().getDeliveryCost().getAmount()));
        // This cartValue is replaced by addCartValue below. The sent value is the sum of offer
        // prices and product totals, not CartManager's price.
        params.putDouble("cartValue", mCartManager.getPrice());
        // checkout_step 1 marks this event; onCheckoutProgressEvent sends step 2. checkout_option
        // is the mapped payment method, and the selected payment method must be non-null for that
        // mapping.
        params.putInt("checkout_step", 1);
        params.putString("checkout_option", getPaymentMethodString(mCartManager.getSelectedPaymentMethod()));
        ValidatedCart.Tracking tracking = ServiceAccessors.INSTANCE.getCartUseCaseAccessor().getTracking();

        // Service fee and priority fee are optional and come from the validated cart's tracking,
        // which may itself be null.
        if (tracking != null && tracking.getServiceFee() != null) {
            params.putDouble("serviceFee", tracking.getServiceFee());
        }
        if (tracking != null && tracking.getPriorityFee() != null) {
            params.putDouble("shopPriorityDeliveryFee", tracking.getPriorityFee());
        }
        addCartValue(params, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
        addTimeEstimationParams(params);

        logEvent("begin_checkout", params);
    }

    /**
     * Logs CANCEL_ORDER_CLICKED from the event's data model. It logs nothing when that model is
     * null. The model's payment method must be non-null for the string mapping.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCancelOrderEvent(CancelOrderEvent event) throws JSONException {
        if (!isEnabled() || event.getCancelOrderEventDataModel() == null) {
            return;
        }
        CancelOrderEventDataModel orderEventData = event.getCancelOrderEventDataModel();
        Bundle eventData = new Bundle();
        addScreenParams(eventData, orderEventData.getScreenType());
        // arrival_time is the int sent as text. order_preorder is always false in this handler.
        eventData.putString("arrival_time", Integer.toString(orderEventData.getArrivalTime()));
        eventData.putString("orderPaymentMethod", getPaymentMethodString(orderEventData.getPaymentMethod()));
        eventData.putString("orderDeliveryMethod", orderEventData.getDeliveryMethod());
        eventData.putBoolean("order_preorder", false);
        eventData.putString("shopName", AppUtils.trimString(AppUtils.trimString(orderEventData.getShopName())));
        eventData.putLong("shopId", orderEventData.getShopId());
        eventData.putLong("transactionId", orderEventData.getOrderId());
        if (orderEventData.getDeliverySlot() != null) {
            eventData.putString("orderDeliveryMethodSlot", orderEventData.getDeliverySlot());
        }

        logEvent("CANCEL_ORDER_CLICKED", eventData);
    }

    /**
     * Logs CANCELATION_ORDER_DRAWER_LOADED from the cart use case's viewing shop and transport
     * method, the CartManager payment method and the summed cart value. The shop keys are skipped
     * when the use case has no viewing shop.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCancellationOrderDrawerLoaded(BlankTrackingEvent event) throws JSONException {
        final Bundle params = new Bundle();
        CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();
        RestaurantDataCache mShopData = cartUseCase.getViewingShop();
        SelectedTransportMethod mSelectedTransportMethod = cartUseCase.getSelectedTransportMethod();
        addCartValue(params, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
        addScreenParams(params, "cancelation_order_drawer");
        // logEvent runs addShopTypeParam again. Since verticalType is already present by then, the
        // second run changes nothing.
        addShopTypeParam(params);
        addTimeEstimationParams(params);
        params.putString("checkout_option", getPaymentMethodString(CartManager.getInstance().getSelectedPaymentMethod()));
        // logEvent's addUserParams puts this same brand currency again.
        params.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
        if (mSelectedTransportMethod != null && mSelectedTransportMethod.getOption() != null && mSelectedTransportMethod.getOption().getKey() != null) {
            params.putString("orderDeliveryMethod", mSelectedTransportMethod.getOption().getKey());
        }
        if (mSelectedTransportMethod != null && mSelectedTransportMethod.getOption() != null && mSelectedTransportMethod.getOption().getValue() != null) {
            params.putString("orderDeliveryMethodSlot", mSelectedTransportMethod.getOption().getValue());
        }

        if (mShopData != null) {
            // Here shopDeliveryFee is a double, unlike begin_checkout, which sends text.
            params.putDouble("shopDeliveryFee", mShopData.getInfo().getDeliveryCost().getAmount());
            params.putLong("shopId", mShopData.getInfo().getId());
            params.putDouble("shopMinimumOrderValue", mShopData.getInfo().getMinimumOrder());
            params.putString("shopName", AppUtils.trimString(mShopData.getInfo().getTitle()));
        }

        logEvent("CANCELATION_ORDER_DRAWER_LOADED", params);
    }

    /**
     * Logs ITEM_PHOTO_SWIPED. The currency taken from the event is later replaced by the brand
     * currency in addUserParams. shopId is sent as text.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCarouselPhotoSwipedEvent(ProductViewEvent event) throws JSONException {

        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        bundle.putString("productSku", event.getProductSku());
        bundle.putString("productName", AppUtils.trimString(event.getProductName()));
        bundle.putDouble("value", event.getValue());
        bundle.putString("productCategory", event.getProductCategory());
        bundle.putString("shopId", String.valueOf(event.getShopId()));
        bundle.putDouble("discount", event.getDiscount());
        bundle.putString("currency", event.getCurrency());
        bundle.putString("screenType", event.getPageType());

        logEvent("ITEM_PHOTO_SWIPED", bundle);
    }

    /**
     * Logs CHECKOUT_CLICKED with the viewing shop when there is one, plus the summed cart value
     * and promised delivery time.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCartClickedEvent(NoOpTrackingEvent event) throws JSONException {

        if (!isEnabled()) {
            return;
        }

        RestaurantDataCache restaurantDataCache = CartManager.getInstance().getViewingShop();

        Bundle bundle = new Bundle();

        if (restaurantDataCache != null) {
            bundle.putLong("shopId", restaurantDataCache.getInfo().getId());
            bundle.putString("shopName", AppUtils.trimString(restaurantDataCache.getInfo().getTitle()));
        }
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());

        final CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();
        addCartValue(bundle, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
        addTimeEstimationParams(bundle);

        logEvent("CHECKOUT_CLICKED", bundle);
    }

    /**
     * Logs CART_ITEM_EDITABLE_ACTION for an edit on a cart line. All values come from the event,
     * and the screen is fixed to checkout.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCartItemActionEvent(CartInteractionEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putString("productSku", event.getTrackingProductId());
        bundle.putString("productName", event.getProductName());
        bundle.putInt("productQuantity", event.getProductQuantity());
        bundle.putDouble("productUnitPrice", event.getProductUnitPrice());
        bundle.putString("cartInteractionType", event.getCartInteractionType());
        addScreenParams(bundle, "checkout");

        logEvent("CART_ITEM_EDITABLE_ACTION", bundle);
    }

    /**
     * Logs CATEGORIES_EXPLORE_CLICKED with the event's shop, category and origin.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoriesExploreClicked(ShopCategoryEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putString("shopName", event.getShopName());
        bundle.putString("verticalType", event.getVerticalType());
        bundle.putLong("shopId", event.getShopId());
        // positions are reported one-based
        bundle.putInt("selectedCategoryPosition", event.getSelectedCategoryPosition() + 1);
        bundle.putString("selectedCategoryName", event.getSelectedCategoryName());
        bundle.putString("shopState", event.getShopState());
        bundle.putString("eventOrigin", event.getEventOrigin());
        addScreenParams(bundle, event.getScreenType());

        logEvent("CATEGORIES_EXPLORE_CLICKED", bundle);
    }

    /**
     * One handler serves two event names. Tab clicks become CATEGORIES_TAB_CLICKED and everything
     * else becomes CATEGORIES_EXPLORE_LOADED. Both get the one-based category position and the
     * cart's promised delivery time.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoriesExploreLoadedEvent(CategoriesExploreLoadedEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putInt("selectedCategoryPosition", event.getSelectedCategoryPosition() + 1);
        bundle.putString("parentCategoryName", event.getParentCategoryName());
        bundle.putString("selectedCategoryName", event.getSelectedCategoryName());
        bundle.putInt("parentCategoryLevel", event.getParentCategoryLevel());
        bundle.putInt("selectedCategoryLevel", event.getSelectedCategoryLevel());
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putBoolean("shopOpen", event.getShopOpen());

        // getFilters() must be non-null. An empty filter string leaves the key out.
        if (!event.getFilters().isEmpty()) {
            bundle.putString("filters", event.getFilters());
        }

        String FIREBASE_EVENT = event.isTabClickedEvent() ? "CATEGORIES_TAB_CLICKED"
                : "CATEGORIES_EXPLORE_LOADED";
        addTimeEstimationParams(bundle);
        logEvent(FIREBASE_EVENT, bundle);
    }

    /**
     * Logs CATEGORIES_EXPLORE_SWIPED from the fixed categories_explore screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoriesExploreSwiped(ParentCategoryShopEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putString("verticalType", event.getVerticalType());
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putString("parentCategoryName", event.getParentCategoryName());
        bundle.putString("shopState", event.getShopState());
        addScreenParams(bundle, "categories_explore");

        logEvent("CATEGORIES_EXPLORE_SWIPED", bundle);
    }

    /**
     * Logs CATEGORIES_LIST_LOADED with the category count and shop open state.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoriesListLoadedEvent(CategoriesListLoadedEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putInt("categoriesCount", event.getCategoryCount());
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putBoolean("shopOpen", event.getShopOpen());

        logEvent("CATEGORIES_LIST_LOADED", bundle);
    }

    /**
     * shopId and verticalType are optional. navigationTabs is always the same fixed list of three
     * tabs.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoriesNavigationLoaded(ShopVerticalEvent event) throws JSONException {

        Bundle bundle = new Bundle();
        if(event.getShopId()!=null)
            bundle.putLong("shopId", event.getShopId());
        if(event.getVerticalType()!=null)
            bundle.putString("verticalType", event.getVerticalType());
        bundle.putString("shopName", event.getShopName());
        bundle.putString("navigationTabs","categories,offers,order_again");
        logEvent("CATEGORIES_NAVIGATION_LOADED", bundle);
    }

    /**
     * Logs CATEGORIES_NAVIGATION_CLICKED with the chosen option; shopId and verticalType are
     * optional.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoriesNavigationOptionClicked(NavigationShopEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        if(event.getShopId()!=null)
            bundle.putLong("shopId", event.getShopId());
        if(event.getVerticalType()!=null)
            bundle.putString("verticalType", event.getVerticalType());
        bundle.putString("shopName", event.getShopName());
        bundle.putString("navigationOption",event.getNavigationOption());

        logEvent("CATEGORIES_NAVIGATION_CLICKED", bundle);
    }

    /**
     * categoryPosition is the event's zero-based index plus one. screenType is put directly, so
     * lastScreenType stays unchanged.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoryClickedEvent(CategoryClickedEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putString("categoryName", event.getCategoryName());
        bundle.putInt("categoryPosition", event.getCategoryIndex() + 1);
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putString("verticalType", event.getVertical());
        bundle.putString("screenType", event.getScreenType());

        logEvent("CATEGORY_CLICKED", bundle);
    }

    /**
     * Logs CHECKOUT_DETAILS_LOADED with the same fixed small-order-fee drawer screenType and value
     * keys as onAddMoreItemsClicked, plus the promised delivery time.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCheckoutDetailsLoaded(CartValueEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putDouble("cartValue", event.getCartValue());
        bundle.putDouble("softOrderValue", event.getSoftOrderValue());
        bundle.putDouble("deliveryFee", event.getDeliveryFee());
        bundle.putString("screenType", "small_order_fee_verification_drawer");

        addTimeEstimationParams(bundle);
        logEvent("CHECKOUT_DETAILS_LOADED", bundle);
    }

    /**
     * Logs checkout_progress as checkout step 2, with one item per cart product. It returns
     * without a viewing shop, which the shopName line and addProductParams read.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCheckoutProgressEvent(EmptyTracking event) throws JSONException {
        if (!isEnabled() || CartManager.getInstance().getViewingShop() == null) {
            return;
        }

        CartManager manager = CartManager.getInstance();

        ArrayList<Bundle> items = new ArrayList<>();
        final CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();
        for (CartProduct product : cartUseCase.getCartProducts()) {
            Bundle itemBundle = new Bundle();
            addProductParams(itemBundle, product);
            items.add(itemBundle);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", items);
        bundle.putLong("shopId", manager.hasViewingShop() ? manager.getViewingShop().getInfo().getId() : 0L);
        bundle.putString("shopName", AppUtils.trimString(manager.getViewingShop().getInfo().getTitle()));
        // Replaced by addCartValue three lines below, so the sent cartValue is the offer and
        // product sum.
        bundle.putDouble("cartValue", manager.getPrice());
        bundle.putInt("checkout_step", 2);
        bundle.putString("checkout_option", getPaymentMethodString(manager.getSelectedPaymentMethod()));
        addCartValue(bundle, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
        logEvent("checkout_progress", bundle);

    }

    /**
     * Logs COOKIE_POLICY_CLICKED with the user's preference, element, privacy level and origin.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCookiePolicyClicked(CookiePreferenceEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putString("userCookiePreference", event.getUserCookiePreference());
        bundle.putString("userCookieElement", event.getUserCookieElement());
        bundle.putString("userCookiePrivacyLevel", event.getUserCookiePrivacyLevel());
        bundle.putString("eventOrigin", event.getEventOrigin());

        logEvent("COOKIE_POLICY_CLICKED", bundle);
    }

    /**
     * The shown event always reports the preference as not selected and the level as required.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCookiePolicyShown(OriginEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putString("userCookiePreference", "not selected");
        bundle.putString("userCookiePrivacyLevel", "required");
        bundle.putString("eventOrigin", event.getEventOrigin());

        logEvent("COOKIE_POLICY_SHOWN", bundle);
    }

    /**
     * The submitted event always reports the preference as accepted, with the level taken from the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCookiePolicySubmitted(CookiePrivacyEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putString("userCookiePreference", "accepted");
        bundle.putString("userCookiePrivacyLevel", event.getUserCookiePrivacyLevel());
        bundle.putString("eventOrigin", event.getEventOrigin());

        logEvent("COOKIE_POLICY_SUBMITTED", bundle);
    }

    /**
     * Logs ORDER_COUPON_SUBMITTED. TextUtils.isEmpty treats a null coupon and an empty coupon
     * alike, and both log nothing. The coupon code itself is not sent, only its discount.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponAcceptedEvent(CouponCartEvent event) throws JSONException {

        if (!isEnabled() || TextUtils.isEmpty(event.getCoupon())) {
            return;
        }

        final CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();
        Bundle bundle = new Bundle();
        bundle.putDouble("couponValue", event.getCouponDiscount());
        addScreenParams(bundle, "add_coupon");

        addCartValue(bundle, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
        logEvent("ORDER_COUPON_SUBMITTED", bundle);
    }

    /**
     * Logs ORDER_COUPON_INPUT_SUBMITTED from the cart map model. It needs the model and its shop;
     * the model's address is optional.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponInputSubmittedEvent(CartMapHolder event) throws JSONException {

        if (!isEnabled() || event.getCartMapModel() == null || event.getCartMapModel().getShop() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        addAddressParams(bundle, event.getCartMapModel().getAddress());
        bundle.putLong("shopId", event.getCartMapModel().getShop().getId());
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
        bundle.putString("verticalType", event.getCartMapModel().getShop().getVertical());
        bundle.putDouble("cartValue", event.getCartMapModel().getAmount());

        logEvent("ORDER_COUPON_INPUT_SUBMITTED", bundle);
    }

    /**
     * Logs ORDER_COUPON_FAILED from the fixed add_coupon screen. The event's contents are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponRejectedEvent(CartProductsEvent event) throws JSONException {

        if (!isEnabled()) {
            return;
        }

        CartManager.getInstance();

        Bundle bundle = new Bundle();
        addScreenParams(bundle, "add_coupon");

        logEvent("ORDER_COUPON_FAILED", bundle);
    }

    /**
     * Logs ORDER_COUPON_SELECTED. It needs a non-empty coupon, a cart model and its shop, and
     * sends the same shop, currency and amount keys as the input event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponSelectedEvent(CouponEvent event) throws JSONException {

        if (!isEnabled() || TextUtils.isEmpty(event.getCoupon())
                || event.getCartMapModel() == null || event.getCartMapModel().getShop() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        addAddressParams(bundle, event.getCartMapModel().getAddress());
        bundle.putLong("shopId", event.getCartMapModel().getShop().getId());
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
        bundle.putString("verticalType", event.getCartMapModel().getShop().getVertical());
        bundle.putDouble("cartValue", event.getCartMapModel().getAmount());

        logEvent("ORDER_COUPON_SELECTED", bundle);
    }

    /**
     * Logs COUPONS_AVAILABLE_LOADED on the checkout screen with shown and unavailable coupon
     * counts. The event's payment method must be non-null for the mapping.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponsAvailableLoaded(CouponsCountEvent event) throws JSONException {

        Bundle bundle = new Bundle();
        addScreenParams(bundle, "checkout");
        addShopTypeParam(bundle);

        RestaurantDataCache restaurantDataCache = CartManager.getInstance().getViewingShop();
        if (restaurantDataCache != null) {
            bundle.putLong("shopId", restaurantDataCache.getInfo().getId());
            bundle.putString("shopName", restaurantDataCache.getInfo().getTitle());
        }

        bundle.putString("orderPaymentMethod", getPaymentMethodString(event.getPaymentMethod()));

        bundle.putInt("couponsQuantityShown", event.getCouponsQuantityShown());
        bundle.putInt("unavailableCouponsQuantity", event.getUnavailableCouponsQuantity());

        logEvent("COUPONS_AVAILABLE_LOADED", bundle);
    }

    /**
     * Logs DONATION_CHANGED. It needs a logged-in user with an id and a viewing shop, since both
     * are read without checks. userId is put as an int here and replaced by its string form in
     * addUserParams.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCsrChanged(CsrAmountRecord event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putInt("userId", SessionManager.getInstance().getUser().getId().intValue());
        bundle.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
        bundle.putString("donationId", event.getCsrId());
        bundle.putDouble("donationAmount", event.getCsrAmount());

        logEvent("DONATION_CHANGED", bundle);
    }

    /**
     * Logs DONATION_SELECTED, with the same preconditions and keys as onCsrChanged.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCsrSelected(CsrAmountSnapshot event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putInt("userId", SessionManager.getInstance().getUser().getId().intValue());
        bundle.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
        bundle.putString("donationId", event.getCsrId());
        bundle.putDouble("donationAmount", event.getCsrAmount());

        logEvent("DONATION_SELECTED", bundle);
    }

    /**
     * Logs DONATION_REMOVED, with the same preconditions and keys as onCsrChanged.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCsrUnSelected(CsrAmountValue event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putInt("userId", SessionManager.getInstance().getUser().getId().intValue());
        bundle.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
        bundle.putString("donationId", event.getCsrId());
        bundle.putDouble("donationAmount", event.getCsrAmount());

        logEvent("DONATION_REMOVED", bundle);
    }

    /**
     * Logs DELIVERY_CONDITIONS_STATE_UPDATED with the free-delivery and minimum-order thresholds
     * and the state text.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDeliveryConditionsStateUpdated(ShopCartInfo event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putDouble("cartFreeDeliveryValue", event.getCartFreeDeliveryValue());
        bundle.putDouble("cartMinimumOrderValue", event.getCartMinimumOrderValue());
        bundle.putString("cartDeliveryConditionsState", event.getCartDeliveryConditionsState());

        logEvent("DELIVERY_CONDITIONS_STATE_UPDATED", bundle);
    }

    /**
     * Logs ORDER_DELIVERY_METHOD_SELECTED. The delivery type and slot are each optional, and the
     * cart value goes under value rather than cartValue.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDeliveryMethodSelected(CartEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());

        if (event.getDeliveryType() != null) {
            bundle.putString("orderDeliveryMethod", event.getDeliveryType());
        }

        if (event.getDeliverySlot() != null) {
            bundle.putString("orderDeliveryMethodSlot", event.getDeliverySlot());
        }

        bundle.putDouble("value", event.getCartValue());

        logEvent("ORDER_DELIVERY_METHOD_SELECTED", bundle);
    }

    /**
     * Logs DELIVERY_SLOT_CHANGED. Each field is optional, so the event can carry only the shared
     * parameters.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDeliverySlotChanged(DeliveryMethodSlotEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        if (event.getDeliveryMethod() != null) {
            bundle.putString("orderDeliveryMethod", event.getDeliveryMethod());
        }

        if (event.getDeliverySlot() != null) {
            bundle.putString("orderDeliveryMethodSlot", event.getDeliverySlot());
        }

        logEvent("DELIVERY_SLOT_CHANGED", bundle);
    }

    /**
     * Logs DONATION_CLICKED. transactionId is added only when the order id is non-null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDonateClicked(DonateClickedEvent event) throws JSONException {
        Bundle bundle = new Bundle();

        if (event.getOrderId() != null) {
            bundle.putLong("transactionId", event.getOrderId());
        }

        addScreenParams(bundle, event.getPageType());

        logEvent("DONATION_CLICKED", bundle);
    }

    /**
     * Sends only the shared parameters; the record's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDrawerItemClicked(BlankTrackerRecord blankTrackerRecord) throws JSONException {
        logEvent("DRAWER_ITEM_CLICKED", new Bundle());
    }

    /**
     * Logs DUPLICATE_ORDER_DRAWER_CLICKED. shopId and verticalType are optional, and orderId must
     * be non-null if it is a boxed value.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDuplicateOrderDrawerClicked(ClickTrackingData event) throws JSONException {

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getPageType());

        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }

        if (event.getVerticalType() != null) {
            bundle.putString("verticalType", event.getVerticalType());
        }

        bundle.putString("orderPaymentMethod", event.getPaymentMethod());

        bundle.putLong("orderId", event.getOrderId());

        bundle.putString("clickItem", event.getClickType());

        logEvent("DUPLICATE_ORDER_DRAWER_CLICKED", bundle);
    }

    /**
     * Logs DUPLICATE_ORDER_DRAWER_LOADED with the same keys as the click handler, without
     * clickItem.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDuplicateOrderDrawerLoaded(ShopOrderEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getPageType());

        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }

        if (event.getVerticalType() != null) {
            bundle.putString("verticalType", event.getVerticalType());
        }

        bundle.putString("orderPaymentMethod", event.getPaymentMethod());

        bundle.putLong("orderId", event.getOrderId());

        logEvent("DUPLICATE_ORDER_DRAWER_LOADED", bundle);
    }

    /**
     * Logs select_content for a featured product as a one-item promotion. creative_slot is the
     * zero-based position plus one, so position 0 becomes "1". Nothing is logged when the product
     * code is null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onFeaturedItemClickedEvent(ProductClickEvent event) throws JSONException {
        if (isEnabled() && event.getProductCode() != null) {

            addAddressParams(new Bundle(), CartManager.getInstance().getSelectedAddress());

            ArrayList<Bundle> items = new ArrayList<>();
            Bundle item1 = new Bundle();
            item1.putString("item_id", String.valueOf(event.getProductCode()));
            item1.putString("product_id", String.valueOf(event.getProductCode()));
            item1.putString("item_name", "Featured Items");
            item1.putString("creative_name", String.valueOf(event.getRestaurantId()));
            item1.putString("creative_slot", String.valueOf(event.getPosition() + 1));
            items.add(item1);

            Bundle params = new Bundle();
            addPromotionParams(params, "featured_items");
            params.putParcelableArrayList("promotions", items);
            addScreenParams(params, event.getScreenType());
            params.putString("item_id", String.valueOf(event.getProductCode()));
            params.putString("product_id", String.valueOf(event.getProductCode()));

            logEvent("select_content", params);
        }
    }

    /**
     * Logs FILTER_PILL_CLICKED. Shop keys are added only when the event asks for them and
     * CartManager has a viewing shop.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onFiltersClicked(SearchFilterEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        if (event.getVerticalType() != null) {
            bundle.putString("verticalType", event.getVerticalType());
        }
        bundle.putString("filters", event.getFilters());
        bundle.putString("eventOrigin", event.getEventOrigin());

        RestaurantDataCache shopData = CartManager.getInstance().getViewingShop();
        if (event.addShopParams() && shopData != null) {
            bundle.putLong("shopId", shopData.getInfo().getId());
            bundle.putString("shopName", AppUtils.trimString(shopData.getInfo().getTitle()));
        }
        logEvent("FILTER_PILL_CLICKED", bundle);
    }

    /**
     * Logs GEOLOCATION_CLICKED with locationMethod geolocation.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationCLickedEvent(ScreenTypeEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getScreenType());

        bundle.putString("locationMethod", "geolocation");

        logEvent("GEOLOCATION_CLICKED", bundle);
    }

    /**
     * Logs GEOLOCATION_FAILED with the coordinates that were tried.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationFailedEvent(GeolocationFailedEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getScreenType());

        bundle.putString("locationMethod", "geolocation");

        bundle.putDouble("locationLat", event.getLatitude());

        bundle.putDouble("locationLon", event.getLongitude());

        logEvent("GEOLOCATION_FAILED", bundle);
    }

    /**
     * Sends only the shared parameters.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationRefinementStarted(EmptyPayloadEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        logEvent("GEOLOCATION_REFINEMENT_STARTED", bundle);
    }

    /**
     * Logs GEOLOCATION_REFINEMENT_SUBMITTED with locationMethod geolocation_manual.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationRefinementSubmitted(EmptyTrackingEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        bundle.putString("locationMethod", "geolocation_manual");

        logEvent("GEOLOCATION_REFINEMENT_SUBMITTED", bundle);
    }

    /**
     * Logs CONTACT_CC_CLICKED with the order id and chosen help option.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onHelpClicked(HelpOptionEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putLong("transactionId", event.getOrderId());

        bundle.putString("linkText", event.getHelpOption());

        addScreenParams(bundle, event.getScreenType());

        logEvent("CONTACT_CC_CLICKED", bundle);
    }

    /**
     * Logs INAPP_MESSAGE_CLICKED. The message carries no screen, so the last recorded screen type
     * is put again through addScreenParams.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInAppMessageClicked(InternParamsEvent event) throws JSONException {
        Bundle bundle = new Bundle();

        bundle.putString("eventLabel", "inapp_message");

        bundle.putString("intern_id", event.getInternId());

        bundle.putString("intern_content", event.getInternContent());

        bundle.putString("intern_campaign", event.getInternCampaign());

        bundle.putString("intern_medium", event.getInternMedium());

        bundle.putString("intern_source", event.getInternSource());

        bundle.putString("intern_term", event.getInternTerm());

        addScreenParams(bundle, lastScreenType);

        logEvent("INAPP_MESSAGE_CLICKED", bundle);
    }

    /**
     * Logs INAPP_MESSAGE_RECEIVED, with the same keys and lastScreenType reuse as the click
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInAppMessageReceived(InternAttributionEvent event) throws JSONException {
        Bundle bundle = new Bundle();

        bundle.putString("eventLabel", "inapp_message");

        bundle.putString("intern_id", event.getInternId());

        bundle.putString("intern_content", event.getInternContent());

        bundle.putString("intern_campaign", event.getInternCampaign());

        bundle.putString("intern_medium", event.getInternMedium());

        bundle.putString("intern_source", event.getInternSource());

        bundle.putString("intern_term", event.getInternTerm());

        addScreenParams(bundle, lastScreenType);

        logEvent("INAPP_MESSAGE_RECEIVED", bundle);
    }

    /**
     * Logs INBOX_MESSAGE_TYPE_CLICKED with the message name and type.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInboxMessageTypeClickedEvent(NotificationEvent event) throws JSONException {
        Bundle bundle = new Bundle();

        bundle.putString("notificationMessageName", event.getNotificationMessageName());

        bundle.putString("notificationMessageType", event.getNotificationMessageType());

        logEvent("INBOX_MESSAGE_TYPE_CLICKED", bundle);
    }

    /**
     * Logs APP_INSTALLED with the event's attribution. A null adjust id falls back to the cached
     * one, and a null attribution adds no adjust keys at all.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInstalledEvent(AdjustAttributionEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        addAttributionParams(bundle, event.getAttribution(), event.getAdjustId());

        logEvent("APP_INSTALLED", bundle);
    }

    /**
     * The event name depends on whether a product is involved. Example: a null productSku gives
     * COMMENT_CLICKED with the choice under commentType. A non-null productSku gives
     * ITEM_COMMENT_CLICKED with it under itemCommentType.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemCommentClicked(ProductCommentInfo event) throws JSONException {
        Bundle bundle = new Bundle();

        String eventType;
        String extraParamName;
        if (event.getProductSku() == null) {
            eventType = "COMMENT_CLICKED";
            extraParamName = "commentType";
        } else {
            eventType = "ITEM_COMMENT_CLICKED";
            extraParamName = "itemCommentType";
        }

        bundle.putString("productName", event.getProductName());

        bundle.putString("productSku", event.getProductSku());

        // Unit price, quantity and shop id are optional, and are each added only when non-null.
        if (event.getProductUnitPrice() != null) {
            bundle.putDouble("productUnitPrice", event.getProductUnitPrice());
        }

        if (event.getProductQuantity() != null) {
            bundle.putInt("productQuantity", event.getProductQuantity());
        }

        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }

        bundle.putString("shopName", event.getShopName());

        bundle.putString("shopType", event.getVerticalType());

        // The same key holds saveComment or addNew, depending on the event.
        if (event.getSaveComment()) {
            bundle.putString(extraParamName, "saveComment");
        } else {
            bundle.putString(extraParamName, "addNew");
        }

        bundle.putInt("commentLength", event.getCommentLength());

        // Payment method and cart value come from CartManager, not the event. A null selected
        // payment method would throw in the mapping.
        CartManager cartManager = CartManager.getInstance();

        bundle.putString("orderPaymentMethod", getPaymentMethodString(cartManager.getSelectedPaymentMethod()));

        bundle.putDouble("cartValue", cartManager.getPrice());

        if (cartManager.getSelectedTransportMethod() != null &&
                cartManager.getSelectedTransportMethod().getOption() != null &&
                cartManager.getSelectedTransportMethod().getOption().getKey() != null) {
            bundle.putString("orderDeliveryMethod", cartManager.getSelectedTransportMethod().getOption().getKey());
        }

        logEvent(eventType, bundle);
    }

    /**
     * Logs ITEM_DESCRIPTION_CLICKED with the event's product and shop fields. The vertical goes
     * under shopType, not verticalType.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemDescriptionClicked(ProductCartInfo event) throws JSONException {
        Bundle bundle = new Bundle();

        bundle.putString("productName", event.getProductName());

        bundle.putString("productSku", event.getProductSku());

        bundle.putDouble("productUnitPrice", event.getProductUnitPrice());

        bundle.putInt("productQuantity", event.getProductQuantity());

        bundle.putLong("shopId", event.getShopId());

        bundle.putString("shopName", event.getShopName());

        bundle.putString("shopType", event.getVerticalType());

        logEvent("ITEM_DESCRIPTION_CLICKED", bundle);
    }

    /**
     * Logs LANGUAGE_SELECTED only for a non-null language.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLanguageChangedEvent(LanguageSelectionEvent event) throws JSONException {
        if (isEnabled() && event.getLanguage() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("languageSelected", event.getLanguage());
            logEvent("LANGUAGE_SELECTED", bundle);
        }
    }

    /**
     * Logs RATING_LOADED with the page, shop id and order id.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLastOrderRatingLoadedEvent(OrderPageEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getPageType());

        bundle.putLong("shopId", event.getShopId());

        bundle.putLong("orderId", event.getOrderId());

        logEvent("RATING_LOADED", bundle);
    }

    /**
     * Logs LOGIN_SUCCEEDED only when the session already shows a logged-in user. A null login type
     * is reported as AuthProvider.NORMAL's text.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginEvent(UserLoginStatsEvent event) throws JSONException {
        if (isEnabled() && SessionManager.getInstance().isLoggedIn()) {
            String loginType = event.getLoginType();
            if (loginType == null) {
                loginType = AuthProvider.NORMAL.toString();
            }

            Bundle bundle = new Bundle();

            bundle.putString("loginType", loginType);

            addUserIdParam(bundle);

            logEvent("LOGIN_SUCCEEDED", bundle);
        }
    }

    /**
     * Logs LOGIN_FAILED with the error message. A null provider defaults to NORMAL.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginFailedEvent(LoginErrorEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        AuthProvider loginType = event.getLoginType();
        if (loginType == null) {
            loginType = AuthProvider.NORMAL;
        }

        Bundle bundle = new Bundle();

        bundle.putString("loginErrorMessage", event.getErrorMessage());

        bundle.putString("loginType", loginType.toString());

        logEvent("LOGIN_FAILED", bundle);
    }

    /**
     * Logs LOGIN_STARTED. The login type is sent as given, with no default.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginStarted(LoginTypeEvent event) throws JSONException {
        Bundle bundle = new Bundle();

        bundle.putString("loginType", event.getLoginType());

        logEvent("LOGIN_STARTED", bundle);
    }

    /**
     * Logs LOGOUT_SUBMITTED with the event's screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLogoutEvent(UserScreenEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getScreenType());

        logEvent("LOGOUT_SUBMITTED", bundle);
    }

    /**
     * The page type is sent both as the screen and as navigationOption.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNavigationOptionClicked(PageOnlyEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getPageType());

        bundle.putString("navigationOption", event.getPageType());

        logEvent("NAVIGATION_OPTION_CLICKED", bundle);
    }

    /**
     * The tab list depends on AppUtils.isFoodyFlavor(): three tabs for that flavor and four for
     * any other.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNavigationOptionLoaded(NavigationOptionLoadedEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getPageType());

        if (AppUtils.isFoodyFlavor()) {
            bundle.putString("navigationTabs", "discovery,food,shops");
        } else {
            bundle.putString("navigationTabs", "discovery,food,supermarkets,shops");
        }

        logEvent("NAVIGATION_OPTION_LOADED", bundle);
    }

    /**
     * Logs select_content for a tapped notification. The promotion slot is always "1" and the
     * target always N/A. The event's notification must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNotificationClickedEvent(ScreenNotificationEvent event) throws JSONException {

        Bundle item = new Bundle();
        ArrayList<Bundle> items = new ArrayList<>();
        item.putString("item_id", String.valueOf(event.getNotification().getId()));
        item.putString("item_name", "Notification");
        item.putString("creative_name", "notification");
        item.putString("creative_slot", String.valueOf(1));
        // The dismissible flag picks the label directly; getNotificationType is not used here.
        item.putString("notificationType",
                event.getNotification().isDismissible() ? "user_dismissable" : "auto_dismissable");
        item.putString("notificationTarget", "N/A");
        items.add(item);

        Bundle params = new Bundle();
        params.putString("eventLabel", "notification");
        params.putParcelableArrayList("promotions", items);
        params.putString("content_type", "Internal Promotions notification");
        params.putString("screenType", event.getScreenType());
        params.putString("item_id", String.valueOf(event.getNotification().getId()));

        logEvent("select_content", params);
    }

    /**
     * Logs NOTIFICATION_DISMISS_CLICKED. It starts from getNotificationParams, so the
     * notification's meta timeout must be non-null, and then adds the dismiss type and the
     * notification id again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNotificationDismissedEvent(NotificationDismissEvent event) throws JSONException {
        Bundle bundle = getNotificationParams(event);

        bundle.putString("dismissType", event.getNotificationDismissType().toString());
        bundle.putString("notificationId", event.getNotification().getId());

        logEvent("NOTIFICATION_DISMISS_CLICKED", bundle);
    }

    /**
     * Logs one view_item covering all shown notifications. Each gets a promotion item with a
     * one-based slot. Example: three notifications get creative_slot "1", "2" and "3" through the
     * post-increment.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNotificationDisplayEvent(NotificationListEvent event) throws JSONException {
        ArrayList<Bundle> items = new ArrayList<>();
        int count = 1;
        for (NotificationApiResponse notification : event.getNotifications()) {
            Bundle item = new Bundle();
            item.putString("item_id", String.valueOf(notification.getId()));
            item.putString("item_name", "Notification");
            item.putString("creative_name", "notification");
            item.putString("creative_slot", String.valueOf(count++));
            item.putString("notificationType",
                    notification.isDismissible() ? "user_dismissable" : "auto_dismissable");
            // Each item also receives eventLabel and content_type, not only the top-level bundle.
            addPromotionParams(item, "notification");

            items.add(item);
        }

        Bundle params = new Bundle();
        addPromotionParams(params, "notification");
        params.putParcelableArrayList("promotions", items);
        addScreenParams(params, event.getScreenType());

        logEvent("view_item", params);
    }

    /**
     * Logs view_item for an offer's details only when the event has a shop id. The offer becomes
     * the single item, and shopId is sent as text.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOfferDetailsEvent(ProductOfferEvent event) throws JSONException {
        if (isEnabled() && event.getShopId() != null) {

            ArrayList<Bundle> items = new ArrayList<>();
            Bundle item1 = new Bundle();
            addOfferParams(item1, event);
            items.add(item1);

            Bundle params = new Bundle();
            params.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
            params.putDouble("value", event.getPrice());
            params.putParcelableArrayList("items", items);
            params.putString("shopId", String.valueOf(event.getShopId()));
            if (event.getEventOrigin() != null) {
                params.putString("eventOrigin", event.getEventOrigin());
            }
            // offerTag is put even when null, unlike eventOrigin above.
            params.putString("offerTag", event.getOfferTag());

            addPromotionParams(params, "offer_details");
            addScreenParams(params, "offer_details");

            logEvent("view_item", params);
        }
    }

    /**
     * Logs app_open. The attribution fields go first, then the deep-link and referrer fields from
     * the launch URI, then theme and cookie choices.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOpenedEvent(AppLaunchAttributionEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        addAttributionParams(bundle, event.getAttribution(), event.getAdjustId());

        handleOpenedEvent(event.getUri(), event.getReferrer(), bundle);

        bundle.putString("appTheme", event.getAppTheme());

        bundle.putString("userCookiePreference", event.getUserCookiePreference());

        bundle.putString("userCookiePrivacyLevel", event.getUserCookiePrivacyLevel());

        logEvent("app_open", bundle);
    }

    /**
     * Logs HAPTIC_RATING_SUBMITTED with the question id as ratingHapticQuery and the answer as
     * ratingHapticResponse.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOptionalReviewSelected(OrderReviewEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putLong("shopId", event.getShopId());

        bundle.putLong("orderId", event.getOrderId());

        bundle.putString("ratingHapticQuery", event.getReviewId());

        bundle.putString("ratingHapticResponse", event.getReviewValue());

        logEvent("HAPTIC_RATING_SUBMITTED", bundle);
    }

    /**
     * Logs ORDER_PAYMENT_METHOD_CHOSEN when the event has a payment method. The method sent is
     * CartManager's selected one, not the event's.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPaymentMethodChosen(PaymentMethodEvent event) throws JSONException {

        if (!isEnabled() || null == event.getPaymentMethod()) return;

        this.getPaymentMethodString(event.getPaymentMethod());

        Bundle params = new Bundle();

        CartManager cartManager = CartManager.getInstance();
        CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();

        // The summed cartValue put here is replaced by CartManager's price near the end of the
        // method, so the sent value is that price.
        addCartValue(params, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());

        ArrayList<Bundle> bundleArrayList = new ArrayList<>();
        List<CartProduct> products = cartUseCase.getCartProducts();

        for (CartProduct cartProduct : products) {
            Bundle bundle = new Bundle();
            // addProductParams needs a viewing shop, even though shopId below is guarded.
            addProductParams(bundle, cartProduct);
            bundleArrayList.add(bundle);
        }

        // The list gets one bundle per cart product, and is empty for an empty cart.
        params.putParcelableArrayList("items", bundleArrayList);

        params.putString("orderPaymentMethod", this.getPaymentMethodString(cartManager.getSelectedPaymentMethod()));

        if (cartManager.getViewingShop() != null) {
            params.putLong("shopId", cartManager.getViewingShop().getInfo().getId());
        }

        params.putDouble("cartValue", cartManager.getPrice());

        this.logEvent("ORDER_PAYMENT_METHOD_CHOSEN", params);
    }

    /**
     * Logs JOKER_CHECKOUT_LOADED with only the formatted time left, when the event carries a
     * Jalnetec.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecCartReachedEvent(JalnetecEvent event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            addJalnetecTimeLeftParams(bundle, event.getJalnetec());
            logEvent("JOKER_CHECKOUT_LOADED", bundle);
        }
    }

    /**
     * Logs JOKER_TIER_REACHED with the tier number, the offer's shop and cuisine, and the time
     * left.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecTierReachedEvent(JalnetecTierEvent event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("tierNumber", event.getTierNumber());
            addJalnetecOfferParams(bundle, event.getOffer());
            addJalnetecTimeLeftParams(bundle, event.getJalnetec());
            logEvent("JOKER_TIER_REACHED", bundle);
        }
    }

    /**
     * Logs PRODUCT_CHOICE_OPENED. The screen is optional, and productIndex is read from the cache
     * with false, unlike the add-to-cart handlers.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProductChoiceOpened(SearchResultEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        if (event.getScreenType() != null) {
            addScreenParams(bundle, event.getScreenType());
        }
        bundle.putString("searchTerm", event.getSearchTerm());
        bundle.putString("eventOrigin", event.getEventOrigin());
        bundle.putString("verticalType", event.getVerticalType());
        bundle.putDouble("productUnitPrice", event.getProductUnitPrice());
        bundle.putString("productName", event.getProductName());
        bundle.putString("productSku", event.getProductSku());
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        Integer productIndex = (Integer) CacheStore.INSTANCE.get(CacheStore.CacheKey.TRACKING_PRODUCT_INDEX, false);
        if (productIndex != null) {
            bundle.putInt("productIndex", productIndex);
        }
        if (event.getSearchRequestId() != null) {
            bundle.putString("searchRequestId", event.getSearchRequestId());
        }
        logEvent("PRODUCT_CHOICE_OPENED", bundle);
    }

    /**
     * Logs PROMOTIONAL_BANNER_REJECTED from the fixed launcher screen with a fixed banner mode.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPromotionalBannerRejected(TitleEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putString("title", event.getTitle());
        bundle.putString("bannerMode", "dynamic_hero_banner");
        addScreenParams(bundle, "launcher");
        logEvent("PROMOTIONAL_BANNER_REJECTED", bundle);
    }

    /**
     * Logs JOKER_MODAL_ACCEPTED only when the accepted offer and its restaurant exist. Otherwise
     * the bundle is built and dropped without logging.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecAcceptedEvent(JalnetecOfferAddressWrapper event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            this.addJalnetecTimeLeftParams(bundle, event.getJalnetec());
            this.addScreenParams(bundle, "shop_list");
            BookingSummary offer = event.getOffer();
            if (offer != null && offer.getRestaurant() != null) {
                this.addJalnetecOfferParams(bundle, offer);
                this.logEvent("JOKER_MODAL_ACCEPTED", bundle);
            }
        }
    }

    /**
     * Logs JOKER_SHOP_LOADED with the tapped shop's zero-based position among the Jalnetec offers,
     * the shop and cuisine fields, the time left and the origin.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecOfferOpenedEvent(JalnetecOfferOriginEvent event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            BookingSummary.RestaurantInfo tappedShop = null;
            if (event.getOffer() != null) {
                tappedShop = event.getOffer().getRestaurant();
            }

            Bundle bundle = new Bundle();
            if (tappedShop != null && event.getJalnetec().hasOffers()) {
                // Position of the tapped shop among the jalnetec offers, only when found
                for (int i = 0; i < event.getJalnetec().getOffers().size(); i++) {
                    BookingSummary offer = event.getJalnetec().getOffers().get(i);
                    if (offer.getRestaurant() != null) {
                        if (offer.getRestaurant().getId() == tappedShop.getId()) {
                            // This position is zero-based, unlike the slots in most other
                            // handlers. Example: a match at the third offer gives shopPosition 2.
                            // With no match the key is absent.
                            bundle.putLong("shopPosition", i);
                            break;
                        }
                    }
                }
            }
            // The offer's shopId and shopCuisine are put first. When CartManager has a viewing
            // shop, they are replaced by that shop's id and top category.
            this.addJalnetecOfferParams(bundle, event.getOffer());

            CartManager cartManager = CartManager.getInstance();
            if (cartManager.getViewingShop() != null) {
                bundle.putLong("shopId", cartManager.getViewingShop().getInfo().getId());
                bundle.putString("shopCuisine", cartManager.getViewingShop().getInfo().getTopCategory());
            }
            this.addJalnetecTimeLeftParams(bundle, event.getJalnetec());
            // The same origin value is sent under both shopClickOrigin and eventOrigin.
            bundle.putString("shopClickOrigin", event.getOrigin());
            bundle.putString("eventOrigin", event.getOrigin());

            this.logEvent("JOKER_SHOP_LOADED", bundle);
        }
    }

    /**
     * Logs JOKER_TIMEOUT with the offer's shop and the last recorded screen type.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecExpiredEvent(JalnetecOfferEvent event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            this.addJalnetecOfferParams(bundle, event.getOffer());
            this.addScreenParams(bundle, lastScreenType);
            this.logEvent("JOKER_TIMEOUT", bundle);
        }
    }

    /**
     * Logs JOKER_LIGHTBOX_SHOWN with the number of offers, 0 when the list is null.
     * getEventOrigin() must be non-null. Only discovery maps to the discovery screen; every other
     * origin maps to shop_list.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecOffersShownEvent(JalnetecAddressOriginEvent event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("jokerOffersShown", event.getJalnetec().getOffers() != null ? event.getJalnetec().getOffers().size() : 0L);
            bundle.putString("eventOrigin", event.getEventOrigin());
            if (event.getEventOrigin().equals("discovery")) {
                addScreenParams(bundle, "discovery");
            } else {
                addScreenParams(bundle, "shop_list");
            }
            this.addAddressParams(bundle, event.getAddress());
            this.logEvent("JOKER_LIGHTBOX_SHOWN", bundle);
        }
    }

    /**
     * Logs JOKER_ADD_TO_CART_CLICKED. The time left must be non-null, since the Double overload
     * calls longValue on it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecAddToCartEvent(JokerTimeShopInfo event) throws JSONException {
        Bundle bundle = new Bundle();
        this.addJalnetecTimeLeftParams(bundle, event.getJokerTimeLeft());
        bundle.putLong("shopId", event.getShopId());
        this.logEvent("JOKER_ADD_TO_CART_CLICKED", bundle);
    }

    /**
     * Logs JOKER_ORDER_COMPLETE with the order id as transactionId, the offer's shop and the time
     * left.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecOrderSentEvent(JalnetecOfferOrderEvent event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("transactionId", event.getOrderId());
            this.addJalnetecOfferParams(bundle, event.getOffer());
            this.addJalnetecTimeLeftParams(bundle, event.getJalnetec());
            this.logEvent("JOKER_ORDER_COMPLETE", bundle);
        }
    }

    /**
     * Logs JOKER_MODAL_SHOWN with the optional origin, the screen and the event's address.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecShownEvent(AddressTrackingData event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            if (event.getEventOrigin() != null) {
                bundle.putString("eventOrigin", event.getEventOrigin());
            }
            this.addScreenParams(bundle, event.getScreenType());
            this.addAddressParams(bundle, event.getAddress());
            this.logEvent("JOKER_MODAL_SHOWN", bundle);
        }
    }

    /**
     * Logs select_content for a tap on a non-promoted shop in the organic list. Promoted shops
     * return early and get no event here. onRestaurantClickedEvent sends the Promoted Shops
     * select_content for its own event type.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrganicRestaurantClickedEvent(OrganicRestaurantClickedEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        if (event.getShopDataModel() == null) {
            return;
        }

        ShopItemView.ShopDataModel shopDataModel = event.getShopDataModel();
        if (shopDataModel.isPromoted()) {
            return;
        }

        ArrayList<Bundle> bundleArrayList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(shopDataModel.getRestaurantId()));
        bundle.putString("item_name", "Organic Shop List");
        bundle.putString("creative_name", AppUtils.trimString(shopDataModel.getName()));
        // The zero-based list position becomes a one-based slot. The shop type must be non-null
        // for its identifier.
        bundle.putString("creative_slot", String.valueOf(event.getPosition() + 1));
        bundle.putString("verticalType", shopDataModel.getShopType().getIdentifier());
        bundleArrayList.add(bundle);

        Bundle params = new Bundle();
        addPromotionParams(params, "organic_shop_list");
        params.putParcelableArrayList("promotions", bundleArrayList);
        addScreenParams(params, event.getScreenType());
        params.putString("item_id", String.valueOf(shopDataModel.getRestaurantId()));
        logEvent("select_content", params);
    }

    /**
     * Logs SHOP_DELIVERY_PRIORITY_CLICKED. Fee and range bounds are numbers, while minimum order,
     * delivery fee and selection are passed through as text.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPriorityDeliveryClickedEvent(ShopDeliveryEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("screenType", event.getPageType());
        bundle.putString("verticalType", event.getVerticalType());
        bundle.putDouble("shopPriorityDeliveryFee", event.getFee());
        bundle.putInt("promisedDeliveryTimeRangeUpper", event.getUpperRange());
        bundle.putInt("promisedDeliveryTimeRangeLower", event.getLowerRange());
        bundle.putString("promisedDeliveryTime", event.getPromisedDeliveryTime());
        bundle.putString("shopMinimumOrderValue", event.getShopMinimumOrderValue());
        bundle.putString("shopDeliveryFee", event.getShopDeliveryFee());
        bundle.putString("shopPriorityDeliverySelected", event.getShopPriorityDeliverySelected());
        this.logEvent("SHOP_DELIVERY_PRIORITY_CLICKED", bundle);
    }

    /**
     * Logs view_item for product details. It needs a shop id and uses the BasketItemEvent overload
     * of addProductParams for the one item.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProductDetailsEvent(BasketItemEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        if (event.getShopId() == null) {
            return;
        }

        ArrayList<Bundle> bundleArrayList = new ArrayList<>();
        Bundle bundle = new Bundle();
        addProductParams(bundle, event);
        bundleArrayList.add(bundle);
        Bundle params = new Bundle();
        params.putParcelableArrayList("items", bundleArrayList);
        // The item_list name depends only on the popular flag.
        params.putString("item_list", event.getIsPopular() ? "Popular Items List" : "Product List");
        params.putString("productName", AppUtils.trimString(event.getName()));
        params.putString("productSku", event.getCode());
        params.putDouble("productUnitPrice", event.getPrice());
        // Top-level quantity is always 1, while the item bundle carries the event's own quantity.
        params.putInt("quantity", 1);
        params.putString("shopId", String.valueOf(event.getShopId()));
        params.putString("itemVariants", event.getItemVariants());
        params.putString("totalVariants", event.getTotalVariants());
        params.putDouble("discount", event.getDiscount());
        addPromotionParams(params, "product_details");
        addScreenParams(params, "product_details");
        logEvent("view_item", params);
    }

    /**
     * Logs PRODUCT_ITEM_MESSAGE_SHOWN with messageCode max_item_quantity. Without a viewing shop
     * it returns before logging. eventOrigin is read from the static flow origin without clearing
     * it, and may be null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProductItemMessageShownEvent(ProductItemMessageShown event) throws JSONException {
        Bundle bundle = new Bundle();
        RestaurantDataCache viewingShop = CartManager.getInstance().getViewingShop();
        if (viewingShop == null) {
            return;
        }
        DomainShopInfo info = viewingShop.getInfo();
        bundle.putString("verticalType", info.getVertical());
        bundle.putLong("shopId", info.getId());
        bundle.putString("shopName", info.getTitle());
        bundle.putString("eventOrigin", addToCartFlowOrigin);
        bundle.putString("messageCode", "max_item_quantity");
        addScreenParams(bundle, lastScreenType);
        bundle.putString("productSku", event.getProductSku());
        bundle.putString("productName", event.getProductName());
        bundle.putInt("productQuantity", event.getProductQuantity());
        logEvent("PRODUCT_ITEM_MESSAGE_SHOWN", bundle);
    }

    /**
     * Logs TRANSACTION_CLICKED. A cart without a shop reports shopId 0, and the cart's payment
     * method must be non-null for the mapping.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderSendClickedEvent(CartMapEvent event) throws JSONException {
        if (!isEnabled() || event.getCartMapModel() == null) {
            return;
        }

        Cart cart = event.getCartMapModel();
        long shopId = 0;
        if (cart.getShop() != null) {
            shopId = cart.getShop().getId();
        }

        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        bundle.putString("orderPaymentMethod", getPaymentMethodString(event.getCartMapModel().getPaymentMethod()));
        addAddressParams(bundle, event.getCartMapModel().getAddress());

        logEvent("TRANSACTION_CLICKED", bundle);
    }

    /**
     * Logs TRANSACTION_FAILED. The cart map model must be non-null, while its shop is optional.
     * tax and shipping are fixed at 0. The error code and the error message go under two
     * differently named reason keys.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderPaymentFailedEvent(CartErrorEvent event) throws JSONException {
        if (!isEnabled() || event == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("shopName", event.getCartMapModel().getShop() != null ? AppUtils.trimString(event.getCartMapModel().getShop().getName()) : "");
        if (event.getCartMapModel().getShop() != null) {
            bundle.putLong("shopId", event.getCartMapModel().getShop().getId());
        }
        bundle.putString("checkout_option", getPaymentMethodString(event.getCartMapModel().getPaymentMethod()));
        bundle.putString("coupon", event.getCartMapModel().getCoupons() != null ? event.getCartMapModel().getCoupons() : "");
        bundle.putDouble("tax", 0.0D);
        bundle.putDouble("shipping", 0.0D);
        bundle.putString("transactionFailedReason", event.getErrorCode());
        bundle.putString("transactionFailReason", event.getErrorMessage());
        logEvent("TRANSACTION_FAILED", bundle);
    }

    /**
     * Logs ORDER_DETAILS_CLICKED; transactionId is added only for a non-null order id.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderDetailsClicked(OrderDetailsClickedEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        if (event.getOrderId() != null) {
            bundle.putLong("transactionId", event.getOrderId());
        }
        addScreenParams(bundle, event.getPageType());
        logEvent("ORDER_DETAILS_CLICKED", bundle);
    }

    /**
     * Builds the event name at run time from the attribute's tracking key, upper-cased, plus a
     * suffix. It logs nothing when the attribute, its meta or its key is missing. Any exception,
     * JSONException included, is caught and printed, so nothing propagates to the bus.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderAttributeSelectedEvent(OrderAttributeSelectionEvent event) {
        try {

            if (!isEnabled() || event.getOrderAttribute() == null) return;

            Bundle bundle = new Bundle();

            // shopId is optional and taken from CartManager's viewing shop.
            if (CartManager.getInstance().getViewingShop() != null && CartManager.getInstance().getViewingShop().getInfo() != null) {
                bundle.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
            }

            if (event.getOrderAttribute().getMeta() != null && event.getOrderAttribute().getMeta().getTrackingEventKey() != null) {
                String eventKey = event.getOrderAttribute().getMeta().getTrackingEventKey().toUpperCase();
                // Checkbox attributes only toggle the suffix. Example: key gift with a selected
                // value whose value is null or "true" gives GIFT_SELECTED. A value of "false", or
                // no selected value, gives GIFT_REMOVED. No parameter is added.
                if (event.getOrderAttribute().getType() != null && event.getOrderAttribute().getType().equals(OrderAttribute.SelectionType.CHECKBOX.getValue())) {
                    if (event.getSelectedValue() != null && (event.getSelectedValue().getValue() == null || Boolean.parseBoolean(event.getSelectedValue().getValue()))) {
                        eventKey = eventKey + "_SELECTED";
                    } else {
                        eventKey = eventKey + "_REMOVED";
                    }
                } else {
                    // Other attribute types also put the tracking parameter through putParam. With
                    // no selection the attribute's current selected value is put and the suffix is
                    // _REMOVED. With a selection the suffix is _CHANGED when a selected number
                    // already exists, and _SELECTED otherwise.
                    if (event.getSelectedValue() == null) {
                        putParam(bundle, event.getOrderAttribute().getMeta().getTrackingParamKey(), event.getOrderAttribute().getSelected());
                        eventKey = eventKey + "_REMOVED";
                    } else {
                        if (event.getOrderAttribute().getSelectedNumber() != null) {
                            putParam(bundle, event.getOrderAttribute().getMeta().getTrackingParamKey(), event.getSelectedValue().getValue());
                            eventKey = eventKey + "_CHANGED";
                        } else {
                            putParam(bundle, event.getOrderAttribute().getMeta().getTrackingParamKey(), event.getSelectedValue().getValue());
                            eventKey = eventKey + "_SELECTED";
                        }
                    }
                }
                logEvent(eventKey, bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs TOGGLE_MAP_CLICKED with the shop, order and chosen map type; screenType is put
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderTrackingMapToggleEvent(OrderTrackingMapToggleEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", AppUtils.trimString(AppUtils.trimString(event.getShopName())));
        bundle.putLong("transactionId", event.getOrderId());
        bundle.putString("screenType", event.getPageType());
        bundle.putString("mapType", event.getMapType());
        logEvent("TOGGLE_MAP_CLICKED", bundle);
    }

    /**
     * Logs the completed order twice, as purchase and as ecommerce_purchase, with the same bundle.
     * First orders also get ecommerce_acquisition. It logs nothing when the cart lacks product
     * data, the product list or a shop.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPurchaseEvent(OrderRepeatEvent purchaseEvent) throws JSONException {
        Cart cart = purchaseEvent.getCartMapModel();
        if (cart.getCartProductsData() == null) {
            return;
        }
        List<OrderProduct> listProducts = cart.getCartProductsData().getUserOrderProduct();
        if (!isEnabled() || cart.getShop() == null || listProducts == null) {
            return;
        }


        // OrderProduct items use the overload that puts productSku and a long quantity.
        ArrayList<Bundle> listViewItems = new ArrayList<>();
        for (OrderProduct product : listProducts) {
            Bundle bundleProduct = new Bundle();
            addProductParams(bundleProduct, product);
            listViewItems.add(bundleProduct);

        }

        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, listViewItems);


        if (null != cart.getShop()) {
            bundle.putString("shopId", String.valueOf(cart.getShop().getId()));
            bundle.putString("shopName", cart.getShop().getName());
            bundle.putString("shopMainCuisine", cart.getShop().getBasicCuisine());
            bundle.putString("verticalType", cart.getShop().getVertical());
        }

        // First orders are marked acquisition and all others reorder.
        String transactionType = purchaseEvent.isFirstOrder() ? "acquisition" : "reorder";
        bundle.putString("transactionType", transactionType);
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, String.valueOf(purchaseEvent.getOrderId()));
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, cart.getAmount());
        bundle.putDouble(FirebaseAnalytics.Param.TAX, 0d);//tax
        bundle.putDouble(FirebaseAnalytics.Param.SHIPPING, 0d);//shipping cost
        if (null != cart.getTransportMethod() && null != cart.getTransportMethod().getOption()) {
            bundle.putString("shopDeliveryType", String.valueOf(cart.getTransportMethod().getOption().getKey()));
        }
        bundle.putString("shopDeliveryFee", String.valueOf(cart.getDeliveryFee()));

        // Without a donation both donation keys hold the text N/A. With one, the amount is sent as
        // text.
        if (null != cart.getCsr() && null != cart.getCsr().getId()) {
            bundle.putString("donationId", purchaseEvent.getCartMapModel().getCsr().getId());
            bundle.putString("donationAmount", String.valueOf(purchaseEvent.getCartMapModel().getCsr().getAmount()));
        } else {
            bundle.putString("donationAmount", "N/A");
            bundle.putString("donationId", "N/A");
        }

        bundle.putString("coupon", cart.getCoupons() == null ? "" : cart.getCoupons());
        bundle.putString("orderPaymentMethod", getPaymentMethodString(purchaseEvent.getCartMapModel().getPaymentMethod()));
        if (cart.getTransportMethod() != null &&
                cart.getTransportMethod().getOption() != null &&
                cart.getTransportMethod().getOption().getValue() != null) {
            bundle.putString("orderDeliveryMethodSlot", cart.getTransportMethod().getOption().getValue());
        }

        bundle.putString("checkout_option", getPaymentMethodString(purchaseEvent.getCartMapModel().getPaymentMethod()));
        // The shop is known to be non-null here because of the early return.
        bundle.putBoolean("deliveryProvider", cart.getShop().getHasOwnDelivery());
        if (null != purchaseEvent.getCartMapModel().getTransportMethod() && purchaseEvent.getCartMapModel().getTransportMethod().getOption() != null) {
            CartOrderAttributes.putPurchaseEventParams(bundle, purchaseEvent.getCartMapModel().getPaymentMethod(),
                    purchaseEvent.getCartMapModel().getTransportMethod().getOption().getKey());
        }

        // days_since_last_transaction comes from the event as a long. order_id repeats the order
        // id as text.
        bundle.putLong("days_since_last_transaction", purchaseEvent.getDaysSinceLastOrder());
        bundle.putString("order_id", Long.toString(purchaseEvent.getOrderId()));
        addAddressParams(bundle, cart.getAddress());

        // Tip and priority delivery fields come from the cart use case's current tracking, not
        // from the event's cart, and each is optional.
        ValidatedCart.Tracking tracking = ServiceAccessors.INSTANCE.getCartUseCaseAccessor().getTracking();

        if(null != tracking && null != tracking.getTip()) {
            bundle.putDouble("riderTipAmount", tracking.getTip());
        }

        if(null != tracking) {
            if(null != tracking.getPriorityDeliverySelectedKey()) {
                bundle.putString("shopPriorityDeliverySelected", tracking.getPriorityDeliverySelectedKey());
            }
            if(null != tracking.getPriorityFee()) {
                bundle.putDouble("shopPriorityDeliveryFee", tracking.getPriorityFee());
            }
        }


        addUserIdParam(bundle);
        bundle.putBoolean("hasComment", purchaseEvent.getCartMapModel().getHasComment());
        if (purchaseEvent.getCartMapModel().getServiceFee() != null) {
            bundle.putDouble("serviceFee", purchaseEvent.getCartMapModel().getServiceFee());
        }
        addTimeEstimationParams(bundle);
        // The second logEvent call gets the bundle the first already enriched. addShopTypeParam
        // finds verticalType and skips. The address step skips when locationAddress was already
        // put. The other shared keys are rewritten with the same values.
        logEvent("purchase", bundle);
        logEvent("ecommerce_purchase", bundle);

        // The acquisition event carries only the transaction id, as a long, plus the shared
        // parameters.
        if (purchaseEvent.isFirstOrder()) {
            Bundle bundleNew = new Bundle();
            bundleNew.putLong(FirebaseAnalytics.Param.TRANSACTION_ID, purchaseEvent.getOrderId());
            logEvent("ecommerce_acquisition", bundleNew);
        }
    }

    /**
     * Posts PUSH_NOTIFICATION straight to Firebase, only with consent, and only for a parsed
     * payload. Unlike every other handler it skips logEvent, so there are no shared parameters
     * beyond user_id and nothing goes to Perseus or hiAnalyticsWrapper.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPushNotification(PayloadEvent pushNotificationEvent) {
        Bundle bundle = new Bundle();
        ParsedNotification notification = pushNotificationEvent.getPayload();

        if (notification != null) {
            bundle.putString("payload_title", notification.getTitle());
            bundle.putString("payload_body", notification.getBody());
            bundle.putInt("payload_id", notification.getId());
            bundle.putBoolean("payload_update", notification.getUpdateCurrent());
            // The channel must be non-null, since toString is called on it.
            bundle.putString("payload_channel", notification.getChannel().toString());
            bundle.putString("payload_click_action", notification.getClickAction());
            bundle.putInt("payload_visibility", notification.getVisibility());
            bundle.putInt("payload_priority", notification.getPriority());
            bundle.putBoolean("payload_ignore", notification.getShouldIgnoreIfIdDismissed());
            // A null expiry becomes -1.
            bundle.putLong("payload_expires_at", notification.getExpiresAt() != null ? notification.getExpiresAt() : -1);
            bundle.putString("payload_image", notification.getImage() != null ? notification.getImage() : "null");
            // This second put replaces the first payload_click_action, so a null click action is
            // sent as the text "null", as with the image.
            bundle.putString("payload_click_action", notification.getClickAction() != null ? notification.getClickAction() : "null");

            addUserIdParam(bundle);

            if (hasGivenConsent) {
                mFirebaseAnalytics.logEvent("PUSH_NOTIFICATION", bundle);
            }
        }
    }

    /**
     * Logs select_content for a quick filter as a one-item promotion. Its slot is the position
     * plus one. Nothing is logged for a null title.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onQuickFilterClickedEvent(TitlePositionEvent event) throws JSONException {
        if (!isEnabled() || event.getTitle() == null) {
            return;
        }

        ArrayList<Bundle> promotions = new ArrayList<>();
        Bundle item = new Bundle();
        item.putString(FirebaseAnalytics.Param.ITEM_ID, AppUtils.trimString(event.getTitle()));
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, "Quick Filters");
        item.putString(FirebaseAnalytics.Param.CREATIVE_NAME, AppUtils.trimString(event.getTitle()));
        item.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, String.valueOf(event.getPosition() + 1));
        promotions.add(item);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("promotions", promotions);
        addPromotionParams(bundle, "quick_filters");
        addScreenParams(bundle, event.getScreenType());
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, AppUtils.trimString(String.valueOf(event.getTitle())));
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Logs PROMPT_CLICKED for the store-rate prompt. ACCEPT maps to rate and NEVER to never; any
     * other answer stays later. The answer and screen type must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRateUsDialogAnswerEvent(RateUsAnswerEvent rateUsAnswerEvent) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        String option = "later";
        switch (rateUsAnswerEvent.getAnswer()) {
            case ACCEPT:
                option = "rate";
                break;
            case NEVER:
                option = "never";
                break;

        }

        Bundle bundle = new Bundle();
        bundle.putString("screenType", rateUsAnswerEvent.getScreenType().toString());
        bundle.putString("promptName", "store_rate");
        bundle.putString("promptAnswer", option);
        logEvent("PROMPT_CLICKED", bundle);
    }

    /**
     * Logs PROMPT_LOADED for the store-rate prompt; the screen type must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRateUsDialogOpenedEvent(ScreenTypeWrapper screenType) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("screenType", screenType.getScreenType().toString());
        bundle.putString("promptName", "store_rate");
        logEvent("PROMPT_LOADED", bundle);

    }

    /**
     * Logs RATING_DISMISSED_CLICKED with the shop and order ids.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRatingDismissedClicked(OrderShopEvent dismissEvent) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", dismissEvent.getShopId());
        bundle.putLong("orderId", dismissEvent.getOrderId());
        logEvent("RATING_DISMISSED_CLICKED", bundle);

    }

    /**
     * This is the only handler with the default thread mode, so EventBus runs it on the thread
     * that posted the event. It logs RATING_DRAWER_LOADED from the OrderInfo, which, with its
     * vertical type, must be non-null.
     */
    @Subscribe
    public void onRatingDrawerLoaded(OrderInfoEvent orderInfoEvent) throws JSONException {
        Bundle bundle = new Bundle();
        OrderInfo orderInfo = orderInfoEvent.getOrderInfo();
        bundle.putLong("shopId", orderInfo.getShopId());
        bundle.putString("shopName", orderInfo.getShopName());
        bundle.putString("verticalType", orderInfo.getVerticalType().getIdentifier());
        bundle.putLong("orderId", orderInfo.getOrderId());
        bundle.putString("shopClickOrigin", orderInfoEvent.getShopClickOrigin());
        logEvent("RATING_DRAWER_LOADED", bundle);

    }

    /**
     * Logs SUB_REACTIVATION_DRAWER_CLICKED with the origin, subscription state and page.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReEnrollmentEventClicked(SubscriptionEvent subscriptionEvent) throws JSONException {

        Bundle bundle = new Bundle();
        bundle.putString("eventOrigin", subscriptionEvent.getEventOrigin());
        bundle.putString("subscriptionState", subscriptionEvent.getSubscriptionState());
        addScreenParams(bundle, subscriptionEvent.getPageType());
        logEvent("SUB_REACTIVATION_DRAWER_CLICKED", bundle);


    }

    /**
     * Logs REGISTER_COMPLETED only when the session already has a logged-in user. The registration
     * type is always Email.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterEvent(UserStatisticsEvent registerEvent) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        SessionManager session = SessionManager.getInstance();
        if (session.isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putString("registrationType", "Email");
            logEvent("REGISTER_COMPLETED", bundle);
        }

    }

    /**
     * Logs REGISTER_FAILED with the fixed Email registration type.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterFailedEvent(EmptyEventOne failedEvent) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("registrationType", "Email");
        logEvent("REGISTER_FAILED", bundle);

    }

    /**
     * Logs REGISTER_STARTED with the fixed Email registration type.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterStartEvent(EmptyEventTwo registerStartEvent) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("registrationType", "Email");
        logEvent("REGISTER_STARTED", bundle);

    }

    /**
     * Logs select_content for a tapped reminder, with one promotion item and the reminder's
     * promotion labels, shop id and vertical.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReminderClickedEvent(ReminderPageEvent reminderEvent) throws JSONException {
        if (!isEnabled() || reminderEvent.getReminder() == null) {
            return;
        }

        final Reminder reminder = reminderEvent.getReminder();

        ArrayList<Bundle> promotions = new ArrayList<>();
        Bundle item = new Bundle();
        item.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(reminder.getId()));
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, "Reminder Button");
        item.putString(FirebaseAnalytics.Param.CREATIVE_NAME, AppUtils.trimString(reminder.getId()));
        promotions.add(item);
        Bundle bundle = new Bundle();
        addPromotionParamsForReminders(bundle, reminder);
        bundle.putParcelableArrayList("promotions", promotions);
        addScreenParams(bundle, reminderEvent.getPageType());
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(reminder.getId()));
        bundle.putLong("shopId", reminderEvent.getShopId());
        bundle.putString("verticalType", reminderEvent.getVerticalType());
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


    }

    /**
     * Logs one separate view_item per reminder through fireReminderEvent rather than one event for
     * the list. A null list logs nothing, and an empty list loops zero times.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemindersLoadedEvent(ReminderListEvent reminderEvent) throws JSONException {
        if (!isEnabled() || reminderEvent.getReminders() == null) {
            return;
        }

        for (final Reminder reminder : reminderEvent.getReminders()) {
            fireReminderEvent(reminderEvent, reminder);
        }

    }

    /**
     * Logs Firebase's standard remove_from_cart event, named through
     * FirebaseAnalytics.Event.REMOVE_FROM_CART, for a cart product. It uses the same flat and item
     * keys as add_to_cart, and addProductParams needs a viewing shop.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemoveCartProductEvent(CartShopEvent shopCartEvent) throws JSONException {
        if (!isEnabled() || shopCartEvent.getCartProduct() == null) {
            return;
        }

        final CartProduct cartProduct = shopCartEvent.getCartProduct();

        ArrayList<Bundle> promotions = new ArrayList<>();
        Bundle item = new Bundle();

        addProductParams(item, cartProduct);
        promotions.add(item);
        Bundle bundle = buildCartProductParams(shopCartEvent.getCartProduct());
        bundle.putLong("shopId", shopCartEvent.getShopId());
        bundle.putString("shopName", shopCartEvent.getShopName());
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, promotions);
        addScreenParams(bundle, "checkout");
        addTimeEstimationParams(bundle);
        logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle);

    }

    /**
     * Logs REMOVE_CART_SELECTED. Quantity, unit price and shop id are optional. The quantity is
     * truncated to int and then stored as a long.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemoveCartSelected(TrackingProductEvent removeCartProduct) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putString("productName", removeCartProduct.getProductName());
        bundle.putString("shopType", removeCartProduct.getVerticalType());
        bundle.putString("shopName", removeCartProduct.getShopName());
        bundle.putString("productSku", removeCartProduct.getTrackingProductId());
        if (removeCartProduct.getProductQuantity() != null) {
            bundle.putLong("productQuantity", removeCartProduct.getProductQuantity().intValue());
        }
        if (removeCartProduct.getProductUnitPrice() != null) {
            bundle.putDouble("productUnitPrice", removeCartProduct.getProductUnitPrice());
        }
        if (removeCartProduct.getShopId() != null) {
            bundle.putLong("shopId", removeCartProduct.getShopId());
        }
        addScreenParams(bundle, removeCartProduct.getPageType());
        logEvent("REMOVE_CART_SELECTED", bundle);

    }

    /**
     * Logs REMOVE_FROM_FAVORITES_CLICKED with the shop id and name.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemoveFromFavoritesEvent(RemoveFromFavoritesEvent utilsEvent) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", utilsEvent.getShopId());
        bundle.putString("shopName", utilsEvent.getShopName());
        logEvent("REMOVE_FROM_FAVORITES_CLICKED", bundle);

    }

    /**
     * Logs select_content for a reorder tap, with the order's restaurant as the one promotion and
     * a slot one above the reorder position. The order and restaurant must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderClickedEvent(ReorderEvent reorderEvent) throws JSONException {
        ArrayList<Bundle> promotions = new ArrayList<>();
        Bundle item = new Bundle();
        item.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(reorderEvent.getOrder().getRestaurant().getId()));
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, "reorder");
        item.putString(FirebaseAnalytics.Param.CREATIVE_NAME, AppUtils.trimString(reorderEvent.getOrder().getRestaurant().getName()));
        item.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, Integer.toString(reorderEvent.getReorderTypePosition() + 1));
        promotions.add(item);
        Bundle bundle = new Bundle();
        bundle.putString("eventLabel", "reorder");
        bundle.putParcelableArrayList("promotions", promotions);
        bundle.putString("content_type", "Internal Promotions reorder");
        addScreenParams(bundle, reorderEvent.getScreenType());
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(reorderEvent.getOrder().getRestaurant().getId()));
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }

    /**
     * Logs REORDER_DRAWER_CLICKED with shop, cuisine, product and item type.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderDrawerClicked(ShopItemEvent reorderDrawerClick) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", reorderDrawerClick.getShopId());
        bundle.putString("shopName", reorderDrawerClick.getShopName());
        bundle.putString("verticalType", reorderDrawerClick.getVerticalType());
        bundle.putString("shopMainCuisine", reorderDrawerClick.getShopMainCuisine());
        bundle.putString("productName", reorderDrawerClick.getProductName());
        bundle.putString("productSku", reorderDrawerClick.getProductSku());
        bundle.putString("itemType", reorderDrawerClick.getItemType());
        logEvent("REORDER_DRAWER_CLICKED", bundle);

    }

    /**
     * Logs REORDER_DRAWER_LOADED with the shop and its main cuisine.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderDrawerLoaded(ShopCuisineEvent reorderDrawer) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", reorderDrawer.getShopId());
        bundle.putString("shopName", reorderDrawer.getShopName());
        bundle.putString("verticalType", reorderDrawer.getVerticalType());
        bundle.putString("shopMainCuisine", reorderDrawer.getShopMainCuisine());
        logEvent("REORDER_DRAWER_LOADED", bundle);

    }

    /**
     * Logs one view_item listing each past order's restaurant as a promotion with slot i + 1.
     * Every order must have a restaurant.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderLoadedEvent(OrdersScreenEvent orders) throws JSONException {
        ArrayList<Bundle> promotions = new ArrayList<>();
        for (int i = 0; i < orders.getOrders().size(); i++) {
            UserOrder order = orders.getOrders().get(i);
            Bundle item = new Bundle();
            item.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(order.getRestaurant().getId()));
            item.putString(FirebaseAnalytics.Param.ITEM_NAME, "Reorder");
            item.putString(FirebaseAnalytics.Param.CREATIVE_NAME, AppUtils.trimString(order.getRestaurant().getName()));
            item.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, String.valueOf(i + 1));
            promotions.add(item);
        }

        Bundle bundle = new Bundle();
        addPromotionParams(bundle, "reorder");
        addScreenParams(bundle, orders.getScreenType());
        bundle.putParcelableArrayList("promotions", promotions);
        logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

    }

    /**
     * The event supplies its own name through getAction(). Nothing is logged when the SKU is null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReportItemTracking(ProductActionEvent productActionEvent) throws JSONException {
        if (!isEnabled() || productActionEvent.getProductSKU() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("shopId", productActionEvent.getShopId());
        bundle.putString("shopName", productActionEvent.getShopName());
        bundle.putString("productSku", productActionEvent.getProductSKU());
        bundle.putString("productName", AppUtils.trimString(productActionEvent.getProductName()));
        bundle.putDouble("productUnitPrice", productActionEvent.getProductUnitPrice());
        logEvent(productActionEvent.getAction(), bundle);

    }

    /**
     * Logs CHANGE_PASSWORD_FAILED with the error, on the last recorded screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onResetPasswordFailedEvent(ResetErrorEvent failedEvent) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putString("resetErrorMessage", failedEvent.getResetErrorMessage());
        addScreenParams(bundle, lastScreenType);
        logEvent("CHANGE_PASSWORD_FAILED", bundle);

    }

    /**
     * Logs CHANGE_PASSWORD_SUBMITTED on the last recorded screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onResetPasswordSubmittedEvent(ReservedTrackingEvent submittedEvent) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, lastScreenType);
        logEvent("CHANGE_PASSWORD_SUBMITTED", bundle);

    }

    /**
     * Logs CHANGE_PASSWORD_SUCCEEDED on the last recorded screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onResetPasswordSucceededEvent(StubTrackingEvent succeededEvent) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, lastScreenType);
        logEvent("CHANGE_PASSWORD_SUCCEEDED", bundle);
    }

    /**
     * Logs SHOP_CLICKED for a shop tapped in a list or in search results, and for promoted shops
     * also a select_content promotion. Shop fields come from the restaurant when present,
     * otherwise from the ShopDataModel. With neither, nothing is logged.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantClickedEvent(ShopListSearchEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        long restaurantId;
        boolean isPromoted;
        boolean isOpen;
        String restaurantName;
        String verticalType;
        boolean isNew;
        boolean isFavorite;
        Badge badge = null;
        if (event.getRestaurant() != null) {
            restaurantId = event.getRestaurant().getId();
            isPromoted = event.getRestaurant().isPromoted();
            isOpen = event.getRestaurant().isOpen();
            restaurantName = event.getRestaurant().getTitle();
            // verticalType is read from the ShopDataModel even on the restaurant path, and is null
            // when that model is absent.
            verticalType = event.getShopDataModel() != null ? event.getShopDataModel().getVertical() : null;
            isNew = event.getRestaurant().isNew();
            isFavorite = event.getRestaurant().isFavorite();
            if (event.getRestaurant().getBadge() != null) {
                badge = ViewModelMapper.toViewModel(event.getRestaurant().getBadge());
            }
        } else if (event.getShopDataModel() != null) {
            restaurantId = event.getShopDataModel().getRestaurantId();
            isPromoted = event.getShopDataModel().isPromoted();
            isOpen = event.getShopDataModel().isOpen();
            restaurantName = event.getShopDataModel().getName();
            verticalType = event.getShopDataModel().getVertical();
            isNew = event.getShopDataModel().isNew();
            isFavorite = event.getShopDataModel().isFavorite();
            if (event.getShopDataModel().getBadge() != null) {
                badge = event.getShopDataModel().getBadge();
            }
        } else {
            return;
        }

        Bundle params = new Bundle();
        params.putLong("shopId", restaurantId);
        params.putBoolean("shopSponsoring", isPromoted);
        params.putBoolean("shopOpen", isOpen);
        params.putInt("shopPosition", event.getPosition());
        params.putString("shopName", AppUtils.trimString(restaurantName));
        params.putString("verticalType", verticalType);
        // new wins over favorite. Example: a shop that is both new and a favorite gives shopState
        // new, and one that is neither gives the empty string.
        params.putString("shopState", (isNew ? "new" : isFavorite ? "favorite" : ""));
        if (badge != null && badge.getTag() != null) {
            params.putString("badgeName", AppUtils.trimString(badge.getTag()));
        }
        addAddressParams(params, CartManager.getInstance().getSelectedAddress());
        // addUserParams also runs in logEvent, which writes the same values again.
        addUserParams(params);

        //default values if not overwritten
        params.putString("shopClickOrigin", "shop_list");

        //if clicked from search, we override the default values
        if (event.getSearchTerm() != null) {
            // On the search path shopSponsoring changes from a boolean to text. Promoted shops get
            // the premium placement text and a placement key, and others get "false".
            params.remove("shopSponsoring");
            params.putString("shopClickOrigin", "search");
            params.putString("searchTerm", event.getSearchTerm());
            if (isPromoted) {
                params.putString("shopSponsoring", "True:premium_placements_cpc");
                params.putString("shopSponsoringPlacement", "shop_list_search");
            } else {
                params.putString("shopSponsoring", "false");
            }
        }

        // A vendor click origin from the event replaces both shop_list and search.
        if (event.getVendorClickOrigin() != null) {
            params.putString("shopClickOrigin", event.getVendorClickOrigin());
        }

        //origin of the event, if any
        if (event.getEventOrigin() != null) {
            params.putString("eventOrigin", event.getEventOrigin());
        }

        //screenType parameter is optional.
        if (event.getScreenType() != null) {
            String screen = event.getScreenType();
            addScreenParams(params, screen);
        }

        // Types are joined in the fixed order promoted, favorite, new. Example: a promoted new
        // shop gives "promoted,new", and a shop with none of these gives the empty string.
        List<String> shopTypes = new ArrayList<>();
        if (isPromoted) {
            shopTypes.add("promoted");
        }
        if (isFavorite) {
            shopTypes.add("favorite");
        }
        if (isNew) {
            shopTypes.add("new");
        }
        params.putString("shopType", TextUtils.join(",", shopTypes));
        params.putString("searchRequestId", event.getRequestId());
        params.putString("ncrRequestToken", event.getNcrRequestToken());

        logEvent("SHOP_CLICKED", params);

        // The promotion uses a new bundle, so none of the SHOP_CLICKED keys carry over. Its
        // screenType is put directly, so screenName is absent and lastScreenType is unchanged. The
        // slot is the position plus one, while shopPosition above was sent as given.
        if (isPromoted) {
            String promotionName = event.isFromFilteredList() ? "Promoted Shops Filtered"
                    : "Promoted Shops";

            ArrayList<Bundle> promotionsList = new ArrayList<>();
            Bundle businessPromotion = new Bundle();
            businessPromotion.putString("item_id", String.valueOf(restaurantId));
            businessPromotion.putString("item_name", promotionName);
            businessPromotion.putString("creative_name", AppUtils.trimString(restaurantName));
            businessPromotion.putString("creative_slot", Integer.toString(event.getPosition() + 1));
            businessPromotion.putString("verticalType", verticalType);
            promotionsList.add(businessPromotion);

            params = new Bundle();
            params.putString("eventLabel", promotionName);
            params.putString("content_type", "Internal Promotions " + promotionName);
            params.putParcelableArrayList("promotions", promotionsList);
            params.putString("screenType", event.getScreenType());
            params.putString("item_id", String.valueOf(restaurantId));

            logEvent("select_content", params);
        }
    }

    /**
     * Logs SHOP_DETAILS_LOADED when a shop's menu loads, with the shop's info, ratings, offers,
     * badge, fees, cuisine, delivery text, vertical, layout, state and media fields. The info's
     * ratings, delivery cost, messages and view must be non-null, since they are read without
     * checks.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantLoadedEvent(ShopMenuEvent event) throws JSONException {
        if (!isEnabled() || event.getShop() == null) {
            return;
        }

        RestaurantDataCache restaurant = event.getShop();
        Bundle params = new Bundle();
        params.putLong("shopId", restaurant.getInfo().getId());
        params.putString("shopName", AppUtils.trimString(restaurant.getInfo().getTitle()));
        params.putInt("shopCategoryQuantity", event.getMenu().getCategories(false).size());
        params.putDouble("shopRatingQuality", restaurant.getInfo().getRatings().getAverage());
        params.putLong("shopRatingQuantity", restaurant.getInfo().getRatings().getTotal());
        params.putBoolean("shopHasOffers", restaurant.getCatalog().hasOffers());

        if(restaurant.getInfo().getFirstBadge() != null && restaurant.getInfo().getFirstBadge().getTag() != null) {
            params.putString("badgeName", AppUtils.trimString(restaurant.getInfo().getFirstBadge().getTag()));
        }

        params.putDouble("shopMinimumOrderValue", restaurant.getInfo().getMinimumOrder());
        params.putDouble("shopDeliveryFee", restaurant.getInfo().getDeliveryCost().getAmount());
        params.putString("shopMainCuisine", restaurant.getInfo().getTopCategory());
        // The delivery time is the shop's delivery-information message mapped through TextMapper
        // and turned into text with the application context.
        params.putString("shopDeliveryTime", gr.bribenor.com.clickdelivery.utils.extensions.TextViewExtensionsKt
                .getStringText(TextMapper.toViewModel(restaurant.getInfo().getMessages().getDeliveryInformation())
                        , App.getInstance().getApplicationContext()));
        params.putBoolean("deliveryProvider", restaurant.getInfo().getHasOwnDelivery());
        params.putBoolean("shopNotServe", !restaurant.getInfo().isServing());
        params.putInt("itemsNumber", event.getPopularSize());
        params.putString("verticalType", restaurant.getInfo().getVertical());
        params.putString("shopProfileOutline", restaurant.getInfo().getView().getType().getValue());
        params.putString("shopState", restaurant.getInfo().getShopState());
        // videoHeader is true exactly when the shop info has domain media.
        params.putBoolean("videoHeader", restaurant.getInfo().getDomainMedia() != null);
        params.putBoolean("shopBasketValueDiscountThreshold", event.hasBasketBasedDiscountThreshold());

        addTimeEstimationParams(params);

        logEvent("SHOP_DETAILS_LOADED", params);
    }

    /**
     * Logs VIEW_INFOS_CLICKED for the shop info tab. onRestaurantRatingListOpenedEvent sends the
     * same name with infoTab reviews. Negative ids log nothing, and screenName is set directly
     * without screenType.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantRatingInfoEvent(RestaurantIdEvent event) throws JSONException {
        if (!isEnabled() || event.getRestaurantId() < 0) {
            return;
        }

        Bundle params = new Bundle();
        params.putString("infoTab", "shop_info");
        params.putLong("shopId", event.getRestaurantId());
        params.putString("screenName", ScreenType.SHOP_DETAILS.toString());

        logEvent("VIEW_INFOS_CLICKED", params);
    }

    /**
     * Same event name as onRestaurantRatingInfoEvent, told apart by infoTab reviews.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantRatingListOpenedEvent(RestaurantTracking event) throws JSONException {
        if (!isEnabled() || event.getRestaurantId() < 0) {
            return;
        }

        Bundle params = new Bundle();
        params.putString("infoTab", "reviews");
        params.putLong("shopId", event.getRestaurantId());
        params.putString("screenName", ScreenType.SHOP_DETAILS.toString());

        logEvent("VIEW_INFOS_CLICKED", params);
    }

    /**
     * The event name depends on whether a saved tip was removed, with null counting as not
     * removed. The shared user and address parameters are added here and then again by logEvent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRiderTipSavedEvent(TipEvent event) throws JSONException {
        Bundle params = new Bundle();
        addUserParams(params);
        addAddressParams(params);

        params.putDouble("riderTipAmount", event.getRiderTipAmount());

        if (event.getShopId() != null) {
            params.putLong("shopId", event.getShopId());
        }

        params.putString("verticalType", event.getVerticalType());

        logEvent(event.isSavedTipRemoved() != null && event.isSavedTipRemoved() ? "RIDER_TIP_SAVED_REMOVED" :
                "RIDER_TIP_SAVED_CLICKED", params);
    }

    /**
     * Logs SC_AUTHENTICATION_CANCELLED. The address, vertical and user keys are added before
     * logEvent repeats the same steps. shopId is sent as text.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationCanceled(ScaEvent event) throws JSONException {
        Bundle params = new Bundle();
        addAddressParams(params);
        addShopTypeParam(params);
        addUserParams(params);
        params.putString("shopId", String.valueOf(event.getShopId()));
        params.putString("sca_event_type", event.getScaEventType());

        logEvent("SC_AUTHENTICATION_CANCELLED", params);
    }

    /**
     * Logs SC_AUTHENTICATION_COMPLETED, built the same way as the cancelled event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationCompleted(ScaRetryEvent event) throws JSONException {
        Bundle params = new Bundle();
        addAddressParams(params);
        addShopTypeParam(params);
        addUserParams(params);
        params.putString("shopId", String.valueOf(event.getShopId()));
        params.putString("sca_event_type", event.getScaEventType());

        logEvent("SC_AUTHENTICATION_COMPLETED", params);
    }

    /**
     * Logs SC_AUTHENTICATION_FAILED, built the same way, with the failure reason converted to
     * text.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationFailed(ScaFailureEvent event) throws JSONException {
        Bundle params = new Bundle();
        addAddressParams(params);
        addShopTypeParam(params);
        addUserParams(params);
        params.putString("shopId", String.valueOf(event.getShopId()));
        params.putString("scaFailedReason", String.valueOf(event.getScaFailedReason()));
        params.putString("sca_event_type", event.getScaEventType());

        logEvent("SC_AUTHENTICATION_FAILED", params);
    }

    /**
     * Logs SC_AUTHENTICATION_STARTED without an sca_event_type key.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationStarted(RestaurantOnlyEvent event) throws JSONException {
        Bundle params = new Bundle();
        addAddressParams(params);
        addShopTypeParam(params);
        addUserParams(params);
        params.putString("shopId", String.valueOf(event.getShopId()));

        logEvent("SC_AUTHENTICATION_STARTED", params);
    }

    /**
     * Logs SC_AUTHENTICATION_SUCCEEDED, built the same way as the cancelled event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationSucceeded(ScaOutcomeEvent event) throws JSONException {
        Bundle params = new Bundle();
        addAddressParams(params);
        addShopTypeParam(params);
        addUserParams(params);
        params.putString("shopId", String.valueOf(event.getShopId()));
        params.putString("sca_event_type", event.getScaEventType());

        logEvent("SC_AUTHENTICATION_SUCCEEDED", params);
    }

    /**
     * Logs SCREEN_LOADED for a page, which also becomes lastScreenType for handlers that reuse it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScreenEvent(ScreenLoadedEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        Bundle params = new Bundle();
        addScreenParams(params, event.getPageType());
        addUserParams(params);

        logEvent("SCREEN_LOADED", params);
    }

    /**
     * Logs SEARCH_BAR_CLICKED. shopId and shopName are optional.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchBarClicked(ShopEventData event) throws JSONException {
        Bundle params = new Bundle();
        if (event.getShopId() != null) {
            params.putLong("shopId", event.getShopId());
        }

        if (event.getShopName() != null) {
            params.putString("shopName", event.getShopName());
        }

        params.putString("eventOrigin", event.getEventOrigin());
        params.putString("verticalType", event.getVerticalType());

        addScreenParams(params, event.getScreenType());

        logEvent("SEARCH_BAR_CLICKED", params);
    }

    /**
     * Logs SEARCH_CLEARED with only the screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchCleared(SearchClearedEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());

        logEvent("SEARCH_CLEARED", params);
    }

    /**
     * searchPosition is the position sent as text, without the plus one applied in
     * onSearchPopularTermsClicked.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchClicked(SearchClickedEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("searchTerm", AppUtils.trimString(event.getSearchedTerm()));
        params.putString("matchedTerm", AppUtils.trimString(event.getMatchTerm()));
        params.putString("searchSection", event.getSearchType());
        params.putString("searchPosition", String.valueOf(event.getPosition()));

        logEvent("SEARCH_CLICKED", params);
    }

    /**
     * Logs SEARCH_BUTTON_CLICKED with the event's address, and only when there is one.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchClickedEvent(AddressHolder event) throws JSONException {
        if (!isEnabled() || event.getAddress() == null) {
            return;
        }

        Bundle params = new Bundle();
        addAddressParams(params, event.getAddress());

        logEvent("SEARCH_BUTTON_CLICKED", params);
    }

    /**
     * Logs SEARCH_DETAILS_LOADED. Shop and suggestion counts are each optional.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchDetailsLoaded(SuggestionsShopEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("eventOrigin", event.getEventOrigin());
        params.putString("verticalType", event.getVerticalType());

        if (event.getShopId() != null) {
            params.putLong("shopId", event.getShopId());
        }
        if (event.getShopName() != null) {
            params.putString("shopName", event.getShopName());
        }

        if (event.getCuisinesSuggestions() != null) {
            params.putInt("cuisineSuggestions", event.getCuisinesSuggestions());
        }
        if (event.getRecentSuggestions() != null) {
            params.putInt("recentSuggestions", event.getRecentSuggestions());
        }
        logEvent("SEARCH_DETAILS_LOADED", params);
    }

    /**
     * Logs SEARCH_ERROR_SHOWN with the term and error. Shop, vertical and both request ids are
     * each optional.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchError(SearchErrorEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("searchTerm", event.getSearchedTerm());
        params.putString("errorMessage", event.getErrorMessage());

        if (event.getShopId() != null) {
            params.putLong("shopId", event.getShopId());
        }
        if (event.getShopName() != null) {
            params.putString("shopName", event.getShopName());
        }
        if (event.getVerticalType() != null) {
            params.putString("verticalType", event.getVerticalType());
        }
        if (event.getAutocompleteSearchRequestId() != null) {
            params.putString("autocompleteSearchRequestId", event.getAutocompleteSearchRequestId());
        }
        if (event.getSearchRequestId() != null) {
            params.putString("searchRequestId", event.getSearchRequestId());
        }


        logEvent("SEARCH_ERROR_SHOWN", params);
    }

    /**
     * Logs SEARCH_ITEMS_EDIT_CLICKED. shopName is put only together with a non-null shopId.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchItemsEditClicked(SearchClickEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("verticalType", event.getVerticalType());
        params.putString("searchSection", event.getSearchSection());
        params.putString("clickItem", event.getClickItem());

        if (event.getSearchTerm() != null) {
            params.putString("searchTerm", event.getSearchTerm());
        }
        if (event.getSearchPosition() != null) {
            params.putInt("searchPosition", event.getSearchPosition());
        }
        if (event.getShopId() != null) {
            params.putLong("shopId", event.getShopId());
            params.putString("shopName", event.getShopName());
        }

        logEvent("SEARCH_ITEMS_EDIT_CLICKED", params);
    }

    /**
     * Logs SEARCH_NAVIGATION_CLICKED with the chosen option.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchNavigationClicked(NavigationEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("navigationOption", event.getNavigationOption());

        logEvent("SEARCH_NAVIGATION_CLICKED", params);
    }

    /**
     * searchPosition here is one-based text. Example: position 0 becomes "1".
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchPopularTermsClicked(SearchMatchClickEvent event) throws JSONException {
        Bundle params = new Bundle();
        params.putString("searchSection", event.getSearchSection());
        params.putString("searchPosition", String.valueOf(event.getPosition() + 1));
        params.putString("searchClickType", event.getSearchClickedType());
        params.putString("matchedTerm", event.getMatchTerm());

        logEvent("SEARCH_POPULAR_TERMS_CLICKED", params);
    }

    /**
     * Logs SEARCH_PREDEFINED_LIST_CLICKED from the fixed shop_list_search screen. The position is
     * sent as given, and shopId as text.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchPredefinedListClicked(SearchResultClick event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, "shop_list_search");
        params.putString("searchPosition", String.valueOf(event.getPosition()));
        params.putString("matchedTerm", event.getMatchedTerm());
        params.putString("searchSection", event.getSearchSection());

        if (event.getShopId() != null) {
            params.putString("shopId", event.getShopId().toString());
        }

        params.putString("searchList", event.getSearchList());

        logEvent("SEARCH_PREDEFINED_LIST_CLICKED", params);
    }

    /**
     * Logs SEARCH_RESULT_CLICKED. The tab category name becomes searchSection, and the position is
     * sent as given.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchResultClicked(RestaurantClickEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putLong("shopId", event.getRestaurantId());
        params.putString("searchSection", event.getTabCategoryName());
        params.putString("searchPosition", String.valueOf(event.getPosition()));
        params.putString("searchClickType", event.getResultClickedType());

        logEvent("SEARCH_RESULT_CLICKED", params);
    }

    /**
     * Logs SEARCH_RESULTS_LOADED through the four-argument logEvent, so productSku differs by
     * destination. Firebase gets the Firebase list, Perseus gets the Perseus list, and
     * hiAnalyticsWrapper gets neither.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchResultsLoaded(SearchEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("searchTerm", event.getSearchTerm());
        bundle.putString("verticalType", event.getVerticalType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        bundle.putInt("itemsNumber", event.getItemsNumber());
        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }
        if (event.getShopName() != null) {
            bundle.putString("shopName", event.getShopName());
        }
        if (event.getRequestId() != null) {
            bundle.putString("searchRequestId", event.getRequestId());
        }

        Bundle firebase = new Bundle();
        firebase.putString("productSku", event.getProductSkusFirebase());
        Bundle perseus = new Bundle();
        perseus.putString("productSku", event.getProductSkusPerseus());
        logEvent("SEARCH_RESULTS_LOADED", bundle, firebase, perseus);
    }

    /**
     * Logs SEARCH_SUGGESTION_CLICKED; only shopId is optional.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchSuggestionClicked(SearchMatchEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("shopsIds", event.getVendorsIds());
        bundle.putString("verticalType", event.getVerticalType());
        bundle.putString("searchTerm", event.getSearchTerm());
        bundle.putString("matchedTerm", event.getMatchTerm());
        bundle.putString("searchSection", event.getSearchSection());
        bundle.putInt("searchPosition", event.getSearchPosition());
        bundle.putString("searchRequestId", event.getRequestId());
        bundle.putString("shopName", event.getShopName());
        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }
        logEvent("SEARCH_SUGGESTION_CLICKED", bundle);
    }

    /**
     * eventOrigin storefront is added only for suggestions loaded inside a shop, that is, with a
     * non-null shopId.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchSuggestionsLoaded(AutocompleteEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("shopsIds", event.getVendorsIds());
        bundle.putString("verticalType", event.getVerticalType());
        bundle.putInt("autocompleteSuggestions", event.getAutocompleteSuggestions());
        bundle.putString("searchTerm", event.getSearchTerm());
        bundle.putString("searchRequestId", event.getRequestId());
        bundle.putString("shopName", event.getShopName());
        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
            bundle.putString("eventOrigin", "storefront");
        }
        logEvent("SEARCH_SUGGESTIONS_LOADED", bundle);
    }

    /**
     * Logs SEARCH_TAB_CLICKED with the matched term, tab name and tab size.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchTabClicked(TabCategoryEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("matchedTerm", AppUtils.trimString(event.getMachedTerm()));
        bundle.putString("searchSection", event.getTabCategoryName());
        bundle.putLong("searchSectionSize", event.getTabCategorySize());
        logEvent("SEARCH_TAB_CLICKED", bundle);
    }

    /**
     * Logs SHOP_COVER_ITEM_CLICKED with the shop, product and origin.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopCoverItemClicked(ShopProductEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putString("productSku", event.getProductSku());
        bundle.putString("productName", event.getProductName());
        bundle.putString("eventOrigin", event.getEventOrigin());
        logEvent("SHOP_COVER_ITEM_CLICKED", bundle);
    }

    /**
     * Logs SHOP_COVER_SWIPED. Fees and minimum order are passed through as text, and ratings as
     * numbers.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopCoverSwiped(ShopProductDetailsEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putString("productSku", event.getProductSku());
        bundle.putString("productName", event.getProductName());
        bundle.putString("shopOriginalDeliveryFee", event.getShopOriginalDeliveryFee());
        bundle.putString("shopMinimumOrderValue", event.getShopMinimumOrderValue());
        bundle.putDouble("shopRatingQuality", event.getShopRatingQuality());
        bundle.putInt("shopRatingQuantity", event.getShopRatingQuantity());
        bundle.putString("shopCuisine", event.getShopCuisine());
        logEvent("SHOP_COVER_SWIPED", bundle);
    }

    /**
     * Logs SHOP_IMPRESSIONS_LOADED for a sponsored shop in search. Sponsoring, origin and
     * placement are always the same fixed values. The event's own time estimation adds
     * estimatedTimeOfArrival keys, not promisedDeliveryTime ones.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopImpressionsLoadedEvent(ShopListItemEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopSponsoring", "True:premium_placements_cpc");
        bundle.putInt("shopPosition", event.getShopPosition());
        bundle.putString("shopName", AppUtils.trimString(event.getShopName()));
        bundle.putDouble("shopMinimumOrderValue", event.getShopMinimumOrderValue());
        bundle.putDouble("shopDeliveryFee", event.getShopDeliveryFee());
        addTimeEstimationParams(bundle, event.getTimeEstimation());
        bundle.putString("eventOrigin", "search");
        bundle.putString("searchRequestId", event.getSearchRequestId());
        bundle.putString("ncrRequestToken", event.getNcrRequestToken());
        bundle.putString("shopSponsoringPlacement", "shop_list_search");
        addScreenParams(bundle, event.getPageType());
        logEvent("SHOP_IMPRESSIONS_LOADED", bundle);
    }

    /**
     * Logs SHOP_LIST_UPDATED with the trigger, search and open or closed counts. All values come
     * from the event unchecked.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopListUpdated(VendorListEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("shopListTrigger", event.getVendorListTrigger());
        bundle.putString("eventOrigin", event.getEventOrigin());
        bundle.putString("verticalType", event.getVerticalType());
        bundle.putString("searchTerm", event.getSearchTerm());
        bundle.putInt("searchPosition", event.getSearchPosition());
        bundle.putInt("shopsOpen", event.getVendorsOpen());
        bundle.putInt("shopsClosed", event.getVendorsClosed());
        bundle.putString("shopsIds", event.getVendorsIds());
        bundle.putString("shopSponsoringPlacement", event.getVendorSponsoringPlacement());
        bundle.putString("searchRequestId", event.getRequestId());
        logEvent("SHOP_LIST_UPDATED", bundle);
    }

    /**
     * The name follows the visibility after the click: visible gives RATINGS_LIST_CLICKED and
     * hidden gives RATINGS_LIST_HIDE_CLICKED.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopRatingsCommentsClicked(CommentsVisibilityEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        String eventName = event.areCommentsVisible() ? "RATINGS_LIST_CLICKED" : "RATINGS_LIST_HIDE_CLICKED";
        bundle.putLong("shopId", event.getShopId());
        logEvent(eventName, bundle);
    }

    /**
     * Logs SHOP_SHARE_CLICKED; shopId and shopName are optional.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopShareClicked(ShopPageEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }
        if (event.getShopName() != null) {
            bundle.putString("shopName", event.getShopName());
        }
        addScreenParams(bundle, event.getPageType());
        logEvent("SHOP_SHARE_CLICKED", bundle);
    }

    /**
     * The event supplies its own name. Every shop, chain and video field is optional, and the
     * vertical goes under shopType.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopVideoEvent(VideoEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }
        if (event.getShopName() != null) {
            bundle.putString("shopName", event.getShopName());
        }
        if (event.getChainId() != null) {
            bundle.putString("chainId", event.getChainId());
        }
        if (event.getChainName() != null) {
            bundle.putString("chainName", event.getChainName());
        }
        if (event.getVerticalType() != null) {
            bundle.putString("shopType", event.getVerticalType());
        }
        if (event.getShopCuisine() != null) {
            bundle.putString("shopCuisine", event.getShopCuisine());
        }
        if (event.getVideoCurrentTime() != null) {
            bundle.putLong("video_current_time", event.getVideoCurrentTime());
        }
        if (event.getVideoDuration() != null) {
            bundle.putLong("video_duration", event.getVideoDuration());
        }
        addScreenParams(bundle, event.getScreenType());
        logEvent(event.getEventType(), bundle);
    }

    /**
     * Logs select_content for a tapped shortcut with the restaurant as the one promotion and a
     * slot one above its position.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShortcutClickedEvent(RestaurantShortcutEvent shortcutEvent) throws JSONException {
        ArrayList<Bundle> items = new ArrayList<>();

        Bundle item1 = new Bundle();
        item1.putString("item_id", String.valueOf(shortcutEvent.getRestaurantId()));
        item1.putString("item_name", "Shortcut");
        item1.putString("creative_name", AppUtils.trimString(shortcutEvent.getRestaurantName()));
        item1.putString("creative_slot", Integer.toString(shortcutEvent.getmShortcutPosition()+1));
        items.add(item1);

        Bundle bundle = new Bundle();
        bundle.putString("eventLabel", "shortcut");
        bundle.putParcelableArrayList("promotions", items);
        bundle.putString("content_type","Internal Promotions shortcut");
        addScreenParams(bundle, shortcutEvent.getScreenType());
        bundle.putString("item_id", String.valueOf(shortcutEvent.getRestaurantId()));
        logEvent("select_content", bundle);
    }

    /**
     * Logs one view_item listing each shortcut restaurant as a promotion with slot i + 1.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShortcutLoadedEvent(OrdersListEvent event) throws JSONException {
        ArrayList<Bundle> items = new ArrayList<>();

        for (int i = 0; i < event.getOrders().size(); i++) {
            DataModel shop = event.getOrders().get(i);
            Bundle item1 = new Bundle();
            item1.putString("item_id", String.valueOf(shop.getRestaurantId()));
            item1.putString("item_name", "Shortcut");
            item1.putString("creative_name", AppUtils.trimString(shop.getRestaurantName()));
            item1.putString("creative_slot", String.valueOf(i+1));
            items.add(item1);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("promotions", items);
        addPromotionParams(bundle, "shortcut");
        addScreenParams(bundle, event.getScreenType());
        logEvent("view_item", bundle);
    }

    /**
     * Logs SMS_VERIFICATION_FAILED with the screen and origin.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationFailed(ScreenOriginEventP event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        logEvent("SMS_VERIFICATION_FAILED", bundle);
    }

    /**
     * Logs SMS_VERIFICATION_LOADED with the screen and origin.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationLoaded(ScreenOriginEventQ event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        logEvent("SMS_VERIFICATION_LOADED", bundle);
    }

    /**
     * Logs SMS_VERIFICATION_RETRY_SUBMITTED with the screen and origin.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationRetrySubmitted(ScreenOriginEventR event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        logEvent("SMS_VERIFICATION_RETRY_SUBMITTED", bundle);
    }

    /**
     * Logs SMS_VERIFICATION_SUBMITTED with the screen and origin.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationSubmitted(ScreenOriginEventS event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        logEvent("SMS_VERIFICATION_SUBMITTED", bundle);
    }

    /**
     * Logs SMS_VERIFICATION_SUCCEEDED with the screen and origin.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationSucceeded(ScreenOriginEventT event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        logEvent("SMS_VERIFICATION_SUCCEEDED", bundle);
    }

    /**
     * The event name is the event type's toString, so renaming that type's constants renames the
     * analytics event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStoredCartEvent(ShopReminderEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopMainCuisine", event.getMainCuisine());
        bundle.putString("shopName", event.getShopName());
        logEvent(event.getType().toString(), bundle);
    }

    /**
     * Maps the three handled event types to STUDENT_VERIFICATION_LOGOUT_* names. The event type
     * must be non-null for the switch.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationLogout(PageActionEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getPageType());
        String eventName;
        switch (event.getEventType()) {
            case SUBMITTED:
                eventName = "STUDENT_VERIFICATION_LOGOUT_SUBMITTED";
                break;
            case CANCELED:
                eventName = "STUDENT_VERIFICATION_LOGOUT_CANCELED";
                break;
            case CLICKED:
                eventName = "STUDENT_VERIFICATION_LOGOUT_CLICKED";
                break;
            default:
                eventName = "";
        }
        logEvent(eventName, bundle);
    }

    /**
     * Logs STUDENT_VERIFICATION_METHOD_SELECTED with the chosen item as clickItem.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationMethodSelected(ItemPageEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getPageType());
        bundle.putString("clickItem", event.getItemName());
        logEvent("STUDENT_VERIFICATION_METHOD_SELECTED", bundle);
    }

    /**
     * Success gives STUDENT_VERIFICATION_COMPLETED and failure gives STUDENT_VERIFICATION_FAILED,
     * with the same keys for both.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationResult(PageResultEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getPageType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        String eventName = event.isSuccess() ? "STUDENT_VERIFICATION_COMPLETED" : "STUDENT_VERIFICATION_FAILED";
        logEvent(eventName, bundle);
    }

    /**
     * Logs STUDENT_VERIFICATION_STARTED with only the page.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationStarted(PageViewEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getPageType());
        logEvent("STUDENT_VERIFICATION_STARTED", bundle);
    }

    /**
     * Logs SUBSCRIPTION_ATTEMPTED with type, state, origin and coupon terms.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionAttempted(SubscriptionCouponEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getPageType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        bundle.putString("subscriptionType", event.getSubscriptionType());
        bundle.putString("subscriptionState", event.getSubscriptionState());
        bundle.putString("couponBenefit", event.getCouponBenefit());
        bundle.putString("couponDuration", event.getCouponDuration());
        logEvent("SUBSCRIPTION_ATTEMPTED", bundle);
    }

    /**
     * Logs SUBSCRIPTION_CANCEL_CLICKED from the fixed subscription_cancel screen with the cancel
     * reason.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCancelClicked(SubscriptionCancelEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addUserIdParam(bundle);
        addScreenParams(bundle, "subscription_cancel");
        bundle.putString("subscriptionType", event.getSubscriptionType());
        bundle.putString("subscriptionCancelReason", event.getSubscriptionCancelReason());
        logEvent("SUBSCRIPTION_CANCEL_CLICKED", bundle);
    }

    /**
     * Logs SUBSCRIPTION_CANCEL_DRAWER_CLICKED with the clicked item.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCancelDrawerClicked(SubscriptionClickEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "subscription_cancel");
        bundle.putString("subscriptionType", event.getSubscriptionType());
        bundle.putString("subscriptionState", event.getSubscriptionState());
        bundle.putString("clickItem", event.getClickItem());
        logEvent("SUBSCRIPTION_CANCEL_DRAWER_CLICKED", bundle);
    }

    /**
     * Logs SUBSCRIPTION_CANCEL_DRAWER_LOADED with type and state.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCancelDrawerLoaded(SubscriptionStateEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "subscription_cancel");
        bundle.putString("subscriptionType", event.getSubscriptionType());
        bundle.putString("subscriptionState", event.getSubscriptionState());
        logEvent("SUBSCRIPTION_CANCEL_DRAWER_LOADED", bundle);
    }

    /**
     * Logs SUBSCRIPTION_COMPLETED. The start and end dates are passed through as the event's
     * strings.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCompleted(SubscriptionCompletedEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getPageType());
        bundle.putString("subscriptionType", event.getSubscriptionType());
        bundle.putBoolean("subscribedUser", event.getSubscribedUser());
        bundle.putString("subscriptionStartDate", event.getSubscriptionStartDate());
        bundle.putString("subscriptionEndDate", event.getSubscriptionEndDate());
        bundle.putString("subscriptionState", event.getSubscriptionState());
        bundle.putString("eventOrigin", event.getEventOrigin());
        bundle.putString("couponBenefit", event.getCouponBenefit());
        bundle.putString("couponDuration", event.getCouponDuration());
        logEvent("SUBSCRIPTION_COMPLETED", bundle);
    }

    /**
     * Logs SUBSCRIPTION_COUPON_CLICKED with type, subscriber flag and state.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCouponClicked(PageSubscriptionEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getPageType());
        params.putString("subscriptionType", event.getSubscriptionType());
        params.putBoolean("subscribedUser", event.getSubscribedUser());
        params.putString("subscriptionState", event.getSubscriptionState());
        logEvent("SUBSCRIPTION_COUPON_CLICKED", params);
    }

    /**
     * Logs SUBSCRIPTION_COUPON_FAILED with the same keys as the coupon click.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCouponFailed(PageSubscriptionStateEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getPageType());
        params.putString("subscriptionType", event.getSubscriptionType());
        params.putBoolean("subscribedUser", event.getSubscribedUser());
        params.putString("subscriptionState", event.getSubscriptionState());
        logEvent("SUBSCRIPTION_COUPON_FAILED", params);
    }

    /**
     * Logs SUBSCRIPTION_COUPON_SUBMITTED, adding the coupon benefit and duration.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCouponSubmitted(CouponSubscriptionEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getPageType());
        params.putString("subscriptionType", event.getSubscriptionType());
        params.putBoolean("subscribedUser", event.getSubscribedUser());
        params.putString("subscriptionState", event.getSubscriptionState());
        params.putString("couponBenefit", event.getCouponBenefit());
        params.putString("couponDuration", event.getCouponDuration());
        logEvent("SUBSCRIPTION_COUPON_SUBMITTED", params);
    }

    /**
     * Logs DISCOVER_SHOPS_CTA_CLICKED from the fixed subscription_confirmation screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionDiscoverShopsCtaClicked(SubscriptionStatus subscriptionStatus) throws JSONException {
        Bundle params = new Bundle();
        addUserIdParam(params);
        addScreenParams(params, "subscription_confirmation");
        params.putString("subscriptionType", subscriptionStatus.getSubscriptionType());
        params.putString("subscriptionState", subscriptionStatus.getSubscriptionState());
        logEvent("DISCOVER_SHOPS_CTA_CLICKED", params);
    }

    /**
     * Logs SUBSCRIPTION_DRAWER_DISMISSED_CLICKED from the fixed subscription_confirmation screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionDrawerDismissedClicked(SubscriptionChange subscriptionChange) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, "subscription_confirmation");
        params.putString("subscriptionType", subscriptionChange.getSubscriptionType());
        params.putString("subscriptionState", subscriptionChange.getSubscriptionState());
        logEvent("SUBSCRIPTION_DRAWER_DISMISSED_CLICKED", params);
    }

    /**
     * Logs SUBSCRIPTION_FAILED; errorMessage is added only when non-null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionFailed(SubscriptionFailedEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getPageType());
        params.putString("subscriptionType", event.getSubscriptionType());
        params.putBoolean("subscribedUser", event.getSubscribedUser());
        if (event.getErrorMessage() != null) {
            params.putString("errorMessage", event.getErrorMessage());
        }
        params.putString("subscriptionState", event.getSubscriptionState());
        params.putString("eventOrigin", event.getEventOrigin());
        params.putString("couponBenefit", event.getCouponBenefit());
        params.putString("couponDuration", event.getCouponDuration());
        logEvent("SUBSCRIPTION_FAILED", params);
    }

    /**
     * Logs SUBSCRIPTION_PAYMENT_METHOD_CLICKED from the fixed subscription_status screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionPaymentMethodClicked(SubscriptionPaymentMethodClickedEvent event) throws JSONException {
        Bundle params = new Bundle();
        addUserIdParam(params);
        addScreenParams(params, "subscription_status");
        params.putString("subscriptionState", event.getSubscriptionState());
        logEvent("SUBSCRIPTION_PAYMENT_METHOD_CLICKED", params);
    }

    /**
     * Logs SUBSCRIPTION_PAYMENT_METHOD_SELECTED with the method text from the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionPaymentMethodSelected(PaymentMethodState event) throws JSONException {
        Bundle params = new Bundle();
        addUserIdParam(params);
        addScreenParams(params, "subscription_status");
        params.putString("paymentMethod", event.getPaymentMethod());
        params.putString("subscriptionState", event.getSubscriptionState());
        logEvent("SUBSCRIPTION_PAYMENT_METHOD_SELECTED", params);

    }

    /**
     * Logs SUBSCRIPTION_PLAN_SELECTED from the fixed subscription_plans screen.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionPlanSelected(SubscriptionOriginEvent event) throws JSONException {
        Bundle params = new Bundle();
        addUserIdParam(params);
        addScreenParams(params, "subscription_plans");
        params.putString("subscriptionType", event.getSubscriptionType());
        params.putString("subscriptionState", event.getSubscriptionState());
        params.putString("eventOrigin", event.getEventOrigin());
        logEvent("SUBSCRIPTION_PLAN_SELECTED", params);
    }

    /**
     * Logs SUBSCRIPTION_PLANS_LOADED with the plan count as amount and the plan list as text.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionPlansLoaded(SubscriptionPlanEvent event) throws JSONException {
        Bundle params = new Bundle();
        addUserIdParam(params);
        addScreenParams(params, "subscription_plans");
        params.putInt("amount", event.getAmount());
        params.putString("availablePlans", event.getAvailablePlans());
        params.putString("subscriptionState", event.getSubscriptionState());
        params.putString("eventOrigin", event.getEventOrigin());
        logEvent("SUBSCRIPTION_PLANS_LOADED", params);
    }

    /**
     * Logs SWIMLANES_LOADED with fixed strategy labels. shopsIds is put as a long here, while
     * search events put it as text.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSwimLaneLoaded(CategorySelectionEvent event) throws JSONException {
        Bundle params = new Bundle();
        params.putString("shopClickOrigin", "swimlane");
        params.putString("swimlaneStrategyListNames", "More categories");
        params.putString("swimlaneStrategy", "More categories");
        params.putLong("shopsIds", event.getVendorIds());
        params.putString("parentCategoryName", event.getParentCategoryName());
        params.putString("selectedCategoryName", event.getSelectedCategoryName());
        logEvent("SWIMLANES_LOADED", params);
    }

    /**
     * Logs SWIMLANE_SWIPED; every value except the shared parameters is fixed.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSwimLaneSwiped(PlaceholderEvent event) throws JSONException {
        Bundle params = new Bundle();
        params.putString("shopClickOrigin", "swimlane");
        params.putString("swimlaneStrategy", "More categories");
        params.putString("swimlaneStrategyList", "More categories");
        params.putString("swimlaneStrategyListNames", "More categories");
        logEvent("SWIMLANE_SWIPED", params);
    }

    /**
     * Logs TRACKING_SERVICE_START with the order id.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTrackingServiceStarted(OrderIdEvent event) throws JSONException {
        Bundle params = new Bundle();
        params.putLong("orderId", event.getOrderId());
        logEvent("TRACKING_SERVICE_START", params);
    }

    /**
     * Logs TRACKING_SERVICE_STOP with the order id.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTrackingServiceStopped(OrderIdSnapshot event) throws JSONException {
        Bundle params = new Bundle();
        params.putLong("orderId", event.getOrderId());
        logEvent("TRACKING_SERVICE_STOP", params);
    }

    /**
     * Sends TRANSLATION with only the shared parameters.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTranslationEvent(EmptyTrackerEvent event) throws JSONException {
        Bundle params = new Bundle();
        logEvent("TRANSLATION", params);
    }

    /**
     * One payload serves two names. An InProgress tracking status gives
     * LIVE_ORDER_TRACKING_LOADED, and any other status, null included, gives
     * LIVE_ORDER_TRACKING_UPDATED. The vertical type must be non-null. The event's own time
     * estimation adds estimatedTimeOfArrival keys.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUpdatedTrackingEvent(OrderTrackingEvent event) throws JSONException {
        Bundle namedParameters = new Bundle();
        namedParameters.putLong("shopId", event.getShopId());
        namedParameters.putString("verticalType", event.getVerticalType().getIdentifier());
        namedParameters.putString("shopName", AppUtils.trimString(AppUtils.trimString(event.getShopName())));
        namedParameters.putLong("transactionId", event.getOrderId());
        namedParameters.putString("deliveryState", event.getState());
        namedParameters.putBoolean("deliveryProvider", event.getDeliveryProvider());
        namedParameters.putBoolean("delayedState", event.isDelayed());
        namedParameters.putString("userTimeStamp", event.getUserTimeStamp());
        namedParameters.putString("eventOrigin", event.getEventOrigin());
        addTimeEstimationParams(namedParameters, event.getTimeEstimation());
        TrackingStatus orderTrackingStatus = event.getOrderTrackingStatus();

        if (orderTrackingStatus instanceof TrackingStatus.InProgress) {
            logEvent("LIVE_ORDER_TRACKING_LOADED", namedParameters);
        } else {
            logEvent("LIVE_ORDER_TRACKING_UPDATED", namedParameters);
        }
    }

    /**
     * Logs USER_ACCOUNT_ITEM_CLICKED with the clicked item.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserAccountItemClickedEvent(ItemClickEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("clickItem", event.getItemName());
        logEvent("USER_ACCOUNT_ITEM_CLICKED", params);
    }

    /**
     * Logs USER_ACCOUNT_LOADED with the screen and origin.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserAccountLoadedEvent(ScreenOriginEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("eventOrigin", event.getEventOrigin());
        logEvent("USER_ACCOUNT_LOADED", params);
    }

    /**
     * Logs RATING_SUBMITTED, or PERFECT_RATING_SUBMITTED for a perfect rating. A negative shop id
     * logs nothing, and the OrderInfo and its vertical type must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserOrderRatingSubmitted(RatingSentimentEvent event) throws JSONException {
        OrderInfo orderInfo = event.getOrderInfo();
        if (!isEnabled() || orderInfo.getShopId() < 0) {
            return;
        }

        Bundle namedParams = new Bundle();
        namedParams.putLong("shopId", orderInfo.getShopId());
        namedParams.putString("shopName", orderInfo.getShopName());
        namedParams.putString("verticalType", orderInfo.getVerticalType().getIdentifier());
        namedParams.putLong("orderId", orderInfo.getOrderId());
        namedParams.putString("shopClickOrigin", event.getShopClickOrigin());
        namedParams.putString("ratingSentiment", event.getRatingSentiment());
        namedParams.putBoolean("reviewComment", event.hasReviewComment());
        namedParams.putString("ratingsContext", event.getRatingsContext());

        String key = "RATING_SUBMITTED";

        if (event.isPerfectRatingEvent()) {
            key = "PERFECT_RATING_SUBMITTED";
        }

        logEvent(key, namedParams);
    }

    /**
     * Logs ITEM_VARIANT_CLICKED with the product shown and the variant selected. The event's
     * currency is later replaced by the brand currency in addUserParams.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onVariationVariantClickedEvent(ProductDetailEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle namedParameters = new Bundle();
        namedParameters.putString("productSku", event.getProductSku());
        namedParameters.putString("productName", AppUtils.trimString(event.getProductName()));
        namedParameters.putDouble("value", event.getValue());
        namedParameters.putString("productCategory", event.getProductCategory());
        namedParameters.putDouble("discount", event.getDiscount());
        namedParameters.putString("currency", event.getCurrency());
        namedParameters.putString("itemVariant", event.getItemVariant());
        namedParameters.putString("shopId", String.valueOf(event.getShopId()));
        namedParameters.putString("screenType", event.getPageType());
        namedParameters.putString("productSelectedName", event.getProductSelectedName());
        namedParameters.putString("productSelectedSku", event.getProductSelectedSku());
        namedParameters.putDouble("productSelectedPrice", event.getProductSelectedPrice());
        logEvent("ITEM_VARIANT_CLICKED", namedParameters);
    }

    /**
     * Logs ITEM_VARIANT_SWIPED with the same product keys as the click handler, without the
     * selected-variant fields.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onVariationVariantSwipedEvent(ItemAddEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle namedParameters = new Bundle();
        namedParameters.putString("productSku", event.getProductSku());
        namedParameters.putString("productName", AppUtils.trimString(event.getProductName()));
        namedParameters.putDouble("value", event.getValue());
        namedParameters.putString("productCategory", event.getProductCategory());
        namedParameters.putDouble("discount", event.getDiscount());
        namedParameters.putString("shopId", String.valueOf(event.getShopId()));
        namedParameters.putString("currency", event.getCurrency());
        namedParameters.putString("itemVariant", event.getItemVariant());
        namedParameters.putString("screenType", event.getPageType());
        logEvent("ITEM_VARIANT_SWIPED", namedParameters);
    }

    /**
     * Logs VIEW_ALL_CATEGORIES_CLICKED; shopId and verticalType are optional.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onViewAllCategoriesClicked(ShopStatusEvent shopStatusEvent) throws JSONException {
        Bundle namedParameters = new Bundle();
        if (shopStatusEvent.getShopId() != null) {
            namedParameters.putLong("shopId", shopStatusEvent.getShopId());
        }

        if (shopStatusEvent.getVerticalType() != null) {
            namedParameters.putString("verticalType", shopStatusEvent.getVerticalType());
        }

        namedParameters.putString("shopName", shopStatusEvent.getShopName());
        namedParameters.putInt("categoriesCount", shopStatusEvent.getCategoriesCount());
        namedParameters.putBoolean("shopOpen", shopStatusEvent.getShopOpen());
        logEvent("VIEW_ALL_CATEGORIES_CLICKED", namedParameters);
    }

    /**
     * The value is truncated toward zero before AppUtils.formatMillisToMinutesSeconds turns it
     * into text; a null Double throws here. Example: 90500.7 is passed as 90500.
     */
    private void addJalnetecTimeLeftParams(Bundle namedParams, Double jalnetecTimeLeft) {
        String minutesSeconds = AppUtils.formatMillisToMinutesSeconds(jalnetecTimeLeft.longValue());
        namedParams.putString("jokerTimeLeft", minutesSeconds);
    }

    /**
     * Puts the six location keys for a non-null Address. locationCountry is always the brand
     * country, not the address's own.
     */
    private void addAddressParams(Bundle namedParams, Address address) {
        if (address == null) {
            return;
        }
        namedParams.putString("locationAddress", AppUtils.trimString(address.getDescription()));
        namedParams.putString("locationCity", AppUtils.trimString(address.getCity()));
        namedParams.putString("locationArea", AppUtils.trimString(address.getZip()));
        namedParams.putString("locationCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
        namedParams.putDouble("locationLat", address.getLatitude());
        namedParams.putDouble("locationLon", address.getLongitude());
    }

    /** The same keys for the cart's address model, whose point may be unset (then 0). */
    private void addAddressParams(Bundle namedParams, app.cart4.Address address) {
        // A null cart address adds nothing. Otherwise a missing latitude or longitude is sent as
        // 0.0.
        if (address == null) {
            return;
        }
        namedParams.putString("locationAddress", AppUtils.trimString(address.getDescription()));
        namedParams.putString("locationCity", AppUtils.trimString(address.getCity()));
        namedParams.putString("locationArea", AppUtils.trimString(address.getZip()));
        namedParams.putString("locationCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
        namedParams.putDouble("locationLat", address.getLatitude() != null ? address.getLatitude() : 0.0);
        namedParams.putDouble("locationLon", address.getLongitude() != null ? address.getLongitude() : 0.0);
    }

    /**
     * Item keys for an ordered product. It uses productSku instead of the product_id key that cart
     * products use, and quantity as a long.
     */
    private void addProductParams(Bundle namedParams, OrderProduct product) {
        namedParams.putString("item_id", product.getItemCode());
        namedParams.putString("productSku", product.getTrackingProductId());
        namedParams.putString("item_name", AppUtils.trimString(product.getName()));
        namedParams.putString("item_category", "N/A");
        namedParams.putString("item_variant", "");
        namedParams.putDouble("price", product.getPrice());
        namedParams.putLong("quantity", product.getQuantity());
        namedParams.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
    }

    /**
     * Called by both logEvent overloads to fill in the cart's selected address.
     * onAddressSubmittedEvent is the only handler that sets hasValidAddress.
     */
    private void addAddressParams(Bundle namedParams) {
        // A bundle flagged hasValidAddress=true, or already holding locationAddress, keeps the
        // caller's own location fields. Otherwise the cart's selected address fills
        // locationAddress through locationLon.
        if (namedParams.getBoolean("hasValidAddress", false) || namedParams.containsKey("locationAddress")) {
            return;
        }

        Address address = CartManager.getInstance().getSelectedAddress();

        if (address == null) {
            return;
        }

        namedParams.putString("locationAddress", AppUtils.trimString(address.getDescription()));
        namedParams.putString("locationCity", AppUtils.trimString(address.getCity()));
        namedParams.putString("locationArea", AppUtils.trimString(address.getZip()));
        namedParams.putString("locationCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
        namedParams.putDouble("locationLat", address.getLatitude());
        namedParams.putDouble("locationLon", address.getLongitude());
    }

    /**
     * Adds promisedDeliveryTime keys from the cart use case's tracking estimate. Nothing is added
     * when tracking or its estimate is null.
     */
    private void addTimeEstimationParams(Bundle namedParams) {
        if (ServiceAccessors.INSTANCE.getCartUseCaseAccessor().getSelectedTransportMethod() == null) {
            // no time estimate without transport method
            return;
        }

        ValidatedCart.Tracking tracking = ServiceAccessors.INSTANCE.getCartUseCaseAccessor().getTracking();
        if (tracking == null) {
            return;
        }
        TimeEstimation timeEstimate = tracking.getTimeEstimation();
        if (timeEstimate == null) {
            return;
        }

        // As with the ETA keys, the value type depends on the case. Example: SINGLE_MINUTES 30
        // puts the int 30 under promisedDeliveryTime, while SINGLE_DAYTIME and TEXT put strings
        // under it. The estimate's type must be non-null for the switch.
        switch(timeEstimate.getType()) {
            case SINGLE_DAYTIME:
                namedParams.putString("promisedDeliveryTime", timeEstimate.getHhmmΤime());
                break;
            case RANGE_DAYTIME:
                namedParams.putString("promisedDeliveryTimeRangeLower", timeEstimate.getFromΗhmmΤime());
                namedParams.putString("promisedDeliveryTimeRangeUpper", timeEstimate.getToΗhmmΤime());
                break;
            case SINGLE_MINUTES:
                namedParams.putInt("promisedDeliveryTime", timeEstimate.getMinutes());
                break;
            case RANGE_MINUTES:
                namedParams.putInt("promisedDeliveryTimeRangeLower", timeEstimate.getLowerBoundMinutes());
                namedParams.putInt("promisedDeliveryTimeRangeUpper", timeEstimate.getUpperBoundMinutes());
                break;
            case TEXT:
                namedParams.putString("promisedDeliveryTime", timeEstimate.getText());
                break;
        }
    }

    /**
     * @param eventName     name of event.
     * @param namedParams   custom params, to which the universal params are added
     * @param googleParams  extra params to add on the Firebase log event
     * @param perseusParams extra params to add on the Perseus log event
     */
    private void logEvent(String eventName, Bundle namedParams, Bundle googleParams, Bundle perseusParams) throws JSONException {
        // Same gate and enrichment as the two-argument overload, except that Firebase and Perseus
        // each receive their own extra bundle. onSearchResultsLoaded is the only caller in this
        // class.
        if (!isEnabled()) {
            return;
        }

        // The shared steps run in the same order as in the two-argument logEvent, so handler keys
        // are kept or replaced the same way.
        addUserIdParam(namedParams);
        addAddressParams(namedParams);

        addUserParams(namedParams);
        addShopTypeParam(namedParams);
        addAppStoreParam(namedParams);
        addProvisioningGaParams(namedParams);

        // merge the Perseus params into the event params and log on every platform
        Bundle allParams = addPerseusParams(namedParams);
        // Uses Logger.log where the two-argument overload uses Logger.d. Here addPerseusParams has
        // already run on the line above.
        Logger.log("Log event @ %s > %s: %s", Thread.currentThread().getName(), eventName, allParams);
        if (hasGivenConsent) {
            // putAll copies the shared bundle over googleParams, so a shared key replaces a
            // Firebase-only key of the same name. This copy happens only with consent.
            googleParams.putAll(allParams);
            mFirebaseAnalytics.logEvent(eventName, googleParams);
        }
        // Perseus gets its own extra keys plus the shared ones, with the shared ones winning on
        // the same name.
        perseusParams.putAll(allParams);
        logPerseusEvent(eventName, perseusParams);
        // hiAnalyticsWrapper receives only the shared bundle, without either destination-specific
        // extra.
        if (hiAnalyticsWrapper != null) {
            hiAnalyticsWrapper.onEvent(eventName, allParams);
        }
    }

    /**
     * Item keys for a product viewed in a basket list. The event's code fills both item_id and
     * productSku, and item_brand comes from the event's shop name, so no viewing shop is needed.
     */
    private void addProductParams(Bundle namedParams, BasketItemEvent event) {
        namedParams.putString("item_id", event.getCode());
        namedParams.putString("productSku", event.getCode());
        namedParams.putString("item_name", AppUtils.trimString(event.getName()));
        namedParams.putString("item_category", "N/A");
        namedParams.putString("item_brand", AppUtils.trimString(event.getShopName()));
        namedParams.putDouble("price", event.getPrice());
        namedParams.putDouble("quantity", event.getQuantity());
        namedParams.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
    }
}
